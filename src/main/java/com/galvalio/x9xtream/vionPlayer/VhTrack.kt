/*
 * View holder for one track row; its private constructor forces creation through getNewInstance,
 * which inflates the row layout with the parent's context.
 */
package com.galvalio.x9xtream.vionPlayer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemTrackBinding

class VhTrack private constructor(val binding: ItemTrackBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup): VhTrack {
            // Not attached here, because RecyclerView adds the view itself.
            val binding = ItemTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhTrack(binding)
        }
    }
}

/*
 * Holds an inflated small fixed-poster item layout for a RecyclerView row. The private constructor
 * leaves getNewInstance as the only way to create one.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemPosterSmallFixBinding

class VhPosterSmallFix private constructor(val binding: ItemPosterSmallFixBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent:ViewGroup): VhPosterSmallFix {
            // Inflates with the parent's params but leaves attaching the view to RecyclerView.
            val b = ItemPosterSmallFixBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhPosterSmallFix(b)
        }
    }
}

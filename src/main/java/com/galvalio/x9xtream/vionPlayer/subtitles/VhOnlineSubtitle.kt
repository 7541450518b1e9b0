/*
 * Row holder for the results list. getNewInstance inflates the row into parent without attaching
 * it, as RecyclerView requires. The private constructor makes getNewInstance the only way to build
 * one.
 */
package com.galvalio.x9xtream.vionPlayer.subtitles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemOnlineSubtitleBinding

class VhOnlineSubtitle private constructor(val binding: ItemOnlineSubtitleBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup): VhOnlineSubtitle {
            val binding = ItemOnlineSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhOnlineSubtitle(binding)
        }
    }
}

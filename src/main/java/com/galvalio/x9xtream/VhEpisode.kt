/*
 * Holds an inflated episode item layout for a RecyclerView row. Instances are created only through
 * getNewInstance, because the constructor is private.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemEpisodeBinding

class VhEpisode private constructor(val binding: ItemEpisodeBinding):RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent:ViewGroup):VhEpisode {
            // The view is not attached here; RecyclerView adds it.
            val b = ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhEpisode(b)
        }
    }
}

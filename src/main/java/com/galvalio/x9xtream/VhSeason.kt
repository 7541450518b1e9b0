package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemSeasonBinding

class VhSeason private constructor(val binding: ItemSeasonBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhSeason {
            val b = ItemSeasonBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhSeason(b)
        }
    }
}

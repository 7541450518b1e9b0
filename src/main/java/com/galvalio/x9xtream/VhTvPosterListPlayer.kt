package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemTvPosterListPlayerBinding

class VhTvPosterListPlayer private constructor(val binding: ItemTvPosterListPlayerBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhTvPosterListPlayer {
            val b = ItemTvPosterListPlayerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhTvPosterListPlayer(b)
        }
    }
}

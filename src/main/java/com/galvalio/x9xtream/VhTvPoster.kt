package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemTvPosterBinding

class VhTvPoster private constructor(val binding: ItemTvPosterBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhTvPoster {
            val b = ItemTvPosterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhTvPoster(b)
        }
    }
}

package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemTvPosterListBinding

class VhTvPosterList private constructor(val binding: ItemTvPosterListBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhTvPosterList {
            val b = ItemTvPosterListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhTvPosterList(b)
        }
    }
}

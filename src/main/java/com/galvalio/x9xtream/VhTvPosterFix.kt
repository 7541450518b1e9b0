package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemTvPosterFixBinding

class VhTvPosterFix private constructor(val binding: ItemTvPosterFixBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhTvPosterFix {
            val b = ItemTvPosterFixBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhTvPosterFix(b)
        }
    }
}

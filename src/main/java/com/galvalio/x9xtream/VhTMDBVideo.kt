package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemTmdbVideoBinding

class VhTMDBVideo private constructor(val binding: ItemTmdbVideoBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhTMDBVideo {
            val b = ItemTmdbVideoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhTMDBVideo(b)
        }
    }
}

/*
 * Holds an inflated poster item layout for a RecyclerView row. Because the constructor is private,
 * getNewInstance is the only way to build one.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemPosterBinding

class VhPoster private constructor(val binding: ItemPosterBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent:ViewGroup): VhPoster {
            // Attachment is left to RecyclerView, hence false.
            val b = ItemPosterBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhPoster(b)
        }
    }
}

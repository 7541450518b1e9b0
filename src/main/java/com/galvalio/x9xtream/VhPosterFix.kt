/*
 * Holds an inflated fixed-poster item layout for a RecyclerView row. Construction goes only
 * through getNewInstance, because the constructor is private.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemPosterFixBinding

class VhPosterFix private constructor(val binding: ItemPosterFixBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent:ViewGroup): VhPosterFix {
            // The parent gives the layout params, and RecyclerView attaches the view later.
            val b = ItemPosterFixBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhPosterFix(b)
        }
    }
}

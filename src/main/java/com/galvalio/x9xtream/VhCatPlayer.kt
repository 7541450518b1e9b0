/*
 * Holds an inflated player category item layout for a RecyclerView row. Because the constructor is
 * private, getNewInstance is the only way to build one.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemCategoryPlayerBinding

class VhCatPlayer private constructor(val binding: ItemCategoryPlayerBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhCatPlayer {
            // With attachToRoot false, RecyclerView attaches the view itself when laying it out.
            val b = ItemCategoryPlayerBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhCatPlayer(b)
        }
    }
}

/*
 * Holds an inflated category item layout for a RecyclerView. The private constructor makes
 * getNewInstance the only way to create one.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemCategoryBinding

class VhCat private constructor(val binding: ItemCategoryBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhCat {
            // Passing false leaves attaching the view to RecyclerView.
            val b = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhCat(b)
        }
    }
}

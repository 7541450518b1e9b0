/*
 * Holds an inflated embedded-category item layout for a RecyclerView row. The private constructor
 * means instances come only from getNewInstance.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemCatEmbeddedBinding

class VhCatEmbedded private constructor(val binding: ItemCatEmbeddedBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhCatEmbedded {
            // The parent supplies the context and layout params, but attachment is left to
            // RecyclerView.
            val b = ItemCatEmbeddedBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhCatEmbedded(b)
        }
    }
}

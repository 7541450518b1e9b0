/*
 * Wraps an inflated ItemSavedV2Binding as a RecyclerView row; the private constructor leaves
 * getNewInstance as the only way to build one.
 */
package com.galvalio.x9xtream.downloaded

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvalio.x9xtream.databinding.ItemSavedV2Binding

class VhSavedV2 private constructor(val binding: ItemSavedV2Binding) : RecyclerView.ViewHolder(binding.root) {

    companion object{
        fun getNewInstance(parent: ViewGroup) : VhSavedV2 {
            // attachToRoot is false because RecyclerView attaches the view itself, while parent
            // still supplies layout params.
            return VhSavedV2(ItemSavedV2Binding.
            inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}

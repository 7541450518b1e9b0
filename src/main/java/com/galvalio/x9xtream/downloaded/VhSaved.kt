/*
 * Wraps an inflated ItemSavedBinding as a RecyclerView row; the private constructor leaves
 * getNewInstance as the only way to build one.
 */
package com.galvalio.x9xtream.downloaded

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvalio.x9xtream.databinding.ItemSavedBinding

class VhSaved private constructor(
    val binding: ItemSavedBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun getNewInstance(parent: ViewGroup): VhSaved {
            // attachToRoot is false because RecyclerView attaches the view itself, while parent
            // still supplies layout params.
            return VhSaved(ItemSavedBinding.
            inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}

/*
 * Wraps an inflated setting-tab item layout in a RecyclerView view holder and wires click
 * callbacks that receive the holder's current adapter position.
 */
package com.galvalio.x9xtream.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvalio.x9xtream.databinding.ItemSettingTabBinding

class VhTab private constructor(val binding: ItemSettingTabBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Returns the same holder, so the factory call and listener setup can be chained.
     */
    fun setOnClickListener(onClick: (pos: Int, view: View) -> Unit, onLongClick: (pos: Int, view: View) -> Unit = { _, _ -> }): VhTab {
        binding.root.setOnClickListener {
            onClick.invoke(adapterPosition, it)
        }
        binding.root.setOnLongClickListener {
            onLongClick.invoke(adapterPosition, it)
            // Returning true consumes the long press, so the plain click callback does not also
            // fire, even with the default no-op long-click callback.
            true
        }
        return this
    }

    companion object {
        fun getNewInstance(parent: ViewGroup) = VhTab(ItemSettingTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}

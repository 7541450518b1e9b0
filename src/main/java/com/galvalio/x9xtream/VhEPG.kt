/*
 * Holds an inflated EPG item layout for a RecyclerView row. The private constructor forces
 * creation through getNewInstance.
 */
package com.galvalio.x9xtream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemEpgBinding

class VhEPG private constructor(val binding: ItemEpgBinding): RecyclerView.ViewHolder(binding.root) {
    companion object{
        fun getNewInstance(parent: ViewGroup): VhEPG {
            // Inflates against the parent without attaching, as RecyclerView requires.
            val b = ItemEpgBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return VhEPG(b)
        }
    }
}

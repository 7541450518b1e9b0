/*
 * Holds the inflated binding of one catch-up program row for a RecyclerView. The private
 * constructor leaves getNewInstance as the only entry, and it inflates against the parent without
 * attaching, because RecyclerView adds the view itself.
 */
package com.galvalio.x9xtream.catchup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemCatchupProgramBinding

class VhProgram private constructor(val binding: ItemCatchupProgramBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun getNewInstance(parent: ViewGroup): VhProgram {
            val b = ItemCatchupProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhProgram(b)
        }
    }
}

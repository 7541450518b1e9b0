/*
 * Wraps one inflated playlist row for a RecyclerView and forwards row taps and long presses to
 * caller lambdas with the position read at tap time, while setOnClickListener returns the holder
 * for chaining.
 */
package com.galvalio.x9xtream.start

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.databinding.ItemPlaylistBinding

class VhPlaylist private constructor(val binding: ItemPlaylistBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setOnClickListener(
        onClick: (Int, View) -> Unit,
        onLongClick: (Int, View) -> Unit = { _, _ -> },
    ): VhPlaylist {
        binding.root.setOnClickListener {
            onClick(adapterPosition, it)
        }

        binding.root.setOnLongClickListener {
            onLongClick(adapterPosition, it)
            // Consuming the long press stops the ordinary click from also firing.
            true
        }

        return this
    }

    companion object {
        fun getNewInstance(parent: ViewGroup): VhPlaylist {
            val binding = ItemPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VhPlaylist(binding)
        }
    }
}

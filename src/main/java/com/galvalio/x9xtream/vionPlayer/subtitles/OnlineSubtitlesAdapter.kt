/*
 * Shows subtitle search results as a list of titles and passes the tapped item to onClick. setList
 * replaces the whole list and redraws every row.
 */
package com.galvalio.x9xtream.vionPlayer.subtitles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class OnlineSubtitlesAdapter(val fixed: Boolean = false): RecyclerView.Adapter<VhOnlineSubtitle>() {
    private var list = ArrayList<SearchItem>()
    var onClick: (SearchItem) -> Unit = {}

    fun setList(newList: List<SearchItem>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhOnlineSubtitle {
        return VhOnlineSubtitle.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhOnlineSubtitle, position: Int) {
        val item = list[position]
        holder.binding.apply {
            tvName.text = "${item.title}"
            root.setOnClickListener {
                // Reads the holder's position at tap time, not the bound position, so the item
                // still matches if rows moved after binding.
                onClick(list[holder.adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

package com.galvalio.x9xtream.start

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Playlist
import java.util.ArrayList

class PlaylistsAdapter : RecyclerView.Adapter<VhPlaylist>() {
    private val list = ArrayList<Playlist>()

    var click: (Playlist) -> Unit = {}
    var longClick: (Playlist) -> Unit = {}

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list don't
     * show until the next call. Every row is redrawn.
     */
    fun changeList(list: List<Playlist>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPlaylist {
        // The listeners are set once per holder and look up the row by index at click time, so
        // recycled holders act on the right playlist; a holder with no position yet does nothing.
        return VhPlaylist.getNewInstance(parent).setOnClickListener({ i, _ ->
            list.getOrNull(i)?.let(click)
        }, { i, _ ->
            list.getOrNull(i)?.let(longClick)
        })
    }

    override fun onBindViewHolder(holder: VhPlaylist, position: Int) {
        val item = list[position]
        holder.binding.ivLogo.setImageResource(if (item.isApiPlaylist) R.drawable.ic_customer_fill else R.drawable.ic_url_w)
        holder.binding.tvName.text = item.name

        // API playlists show the username and other playlists show the URL. The label below
        // follows the same rule.
        holder.binding.tvUsername.text = if (item.isApiPlaylist) item.username else item.url
        holder.binding.sTvUsername.text = if (item.isApiPlaylist) holder.binding.root.context.getString(R.string.username) else holder.binding.root.context.getString(R.string.url)
        // A new random tint is picked on every bind, so a row's colour can change on scroll.
        holder.binding.ivLogo.imageTintList = MyUtils.randomTintList()
    }

    override fun getItemCount(): Int = list.size
}

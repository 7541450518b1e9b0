/*
 * Adapter for the channel list of one catch-up category. Each row shows the favorite marker, the
 * channel number and name, and the logo. Tapping a row starts ProgramsCatchupActivity with that
 * stream's Bundle under an empty key. setList swaps the whole list on the main thread, so callers
 * on background coroutines can use it.
 */
package com.galvalio.x9xtream.catchup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.VhTvPosterList
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatchupChannelsAdapter: RecyclerView.Adapter<VhTvPosterList>() {

    private val list = arrayListOf<LiveTvStream>()
    fun setList(newList: List<LiveTvStream>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTvPosterList {
        return VhTvPosterList.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhTvPosterList, position: Int) {
        val item = list[position]
        // The listener is set again on every bind, so a recycled row always opens the stream it
        // currently shows.
        holder.binding.root.setOnClickListener {
            it.context.startAct(
                ProgramsCatchupActivity::class.java,
                "" to item.toBundle()
            )
        }

        // GONE removes the marker's space, while VISIBLE shows it only for favorites.
        holder.binding.ivFavorite.visibility = if(item.favorite) View.VISIBLE else View.GONE
        // tvName is nullable in the binding, so the text is set only when that view is present.
        holder.binding.tvName?.let {
            // For example, num 5 and name News give " 5  -  News".
            it.text = " ${item.num}  -  ${item.name}"
        }
        MyUtils.loadPoster(holder.binding.ivLogo, item.streamIcon ?: "")
    }

    override fun getItemCount() = list.size

}

/*
 * Shows movie streams as poster cards in a RecyclerView, using one of three holder layouts chosen
 * by the constructor flags. setList either swaps the backing list at once or runs a DiffUtil diff
 * on an IO thread and applies it on the main thread, and a generation counter drops diffs that a
 * newer call has overtaken. Binding reads prefsX and density, so prefsX must be assigned and a
 * holder created before any row is bound. A tap opens an info screen chosen by playlist type, and
 * a long press opens a sheet whose choice is saved and the row redrawn.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.VhPoster
import com.galvalio.x9xtream.VhPosterFix
import com.galvalio.x9xtream.VhPosterSmallFix
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.home.DiffCallback
import com.galvalio.x9xtream.infos.M3UItemInfoActivity
import com.galvalio.x9xtream.infos.MovieInfoActivity
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.startAct

import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesAdapter(val fixed: Boolean = false, val small: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the first bind, because onBindViewHolder reads moviesTitle from it
     * and lateinit throws if it is read unset.
     */
    lateinit var prefsX: PrefsX
    /**
     * Read only when a card is tapped, to pick which info screen opens, so it too must be assigned
     * before users can tap.
     */
    lateinit var playlist: Playlist
    /**
     * Set in every onCreateViewHolder and passed to loadPoster on bind, and Delegates.notNull
     * throws if it is read before any holder has been created.
     */
    private var density by Delegates.notNull<Float>()

    internal var list = ArrayList<MovieStream>()
    // Counts setList calls, so a diff is applied only while no later call has come.
    private val generation = AtomicInteger()
    /**
     * bulkRefresh swaps the list and redraws everything synchronously; otherwise the diff runs on
     * an IO thread, on a copy of the list taken on the main thread.
     */
    fun setList(newList: List<MovieStream>, bulkRefresh: Boolean = false) {
        val gen = generation.incrementAndGet()
        if (bulkRefresh) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Copying on Main means the IO diff never reads the list while the main thread
                    // is changing it.
                    val oldList = withContext(Dispatchers.Main) { ArrayList(list) }
                    val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
                    withContext(Dispatchers.Main) {
                        // Swapping the list and dispatching updates together on the main thread,
                        // for the latest call only, keeps item counts in step with the
                        // notifications.
                        if (gen != generation.get()) return@withContext
                        list.clear()
                        list.addAll(newList)
                        diffResult.dispatchUpdatesTo(this@MoviesAdapter)
                    }
                } catch (e: Throwable) {
                    // a failed diff leaves the current list untouched
                }
            }
        }
    }

    /**
     * small is checked before fixed, so MoviesAdapter(fixed = true, small = true) gets the small
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        density = parent.context.resources.displayMetrics.density
        return if (small) VhPosterSmallFix.getNewInstance(parent)
        else if (fixed) VhPosterFix.getNewInstance(parent)
        else VhPoster.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]

        val onClick = View.OnClickListener {
            // The item is looked up from the holder's position at tap time rather than the bound
            // position, because rows may have moved since binding.
            val data = list[holder.adapterPosition]
            // API playlists pass the stream's own bundle, while other playlists convert the stream
            // to an M3UItem first.
            if (playlist.isApiPlaylist())
                it.context.startAct(
                    MovieInfoActivity::class.java,
                    "" to data.toBundle()
                )
            else {
                it.context.startAct(
                    M3UItemInfoActivity::class.java,
                    "" to M3UItem.from(data).toBundle()
                )
            }
        }
        // Returning true consumes the long press, so the tap listener does not also fire.
        val onLongClick = View.OnLongClickListener { v ->
            val data = list[holder.adapterPosition]

            MoreItemsSheet().apply {
                this.onClick = { _, any ->
                    MyModificationsHelper.update(v.context, any)
                    // The holder may be rebound by now, so the row is the item's index at the tap.
                    notifyItemChanged(list.indexOf(data))
                }
                this.item = data
            }.also { it.justShow(v.context, "more_sheet") }

            // Redraws the pressed row as soon as the sheet is shown, separately from the redraw
            // after a choice.
            notifyItemChanged(holder.adapterPosition)

            return@OnLongClickListener true
        }

        val name: TextView?
        val posterIv: ImageView?

        if (holder is VhPosterFix) {
            name = holder.binding.tvName
            posterIv = holder.binding.ivLogo
            holder.binding.ivFavorite.visibility =
                if (item.favorite) View.VISIBLE else View.GONE

            holder.binding.root.setOnClickListener(onClick)
            holder.binding.root.setOnLongClickListener(onLongClick)
        } else if (holder is VhPoster) {
            name = holder.binding.tvName
            posterIv = holder.binding.ivLogo
            holder.binding.ivFavorite.visibility =
                if (item.favorite) View.VISIBLE else View.GONE

            holder.binding.root.setOnClickListener(onClick)
            holder.binding.root.setOnLongClickListener(onLongClick)
        } else if (holder is VhPosterSmallFix) {
            name = holder.binding.tvName
            posterIv = holder.binding.ivLogo
            holder.binding.ivFavorite.visibility =
                if (item.favorite) View.VISIBLE else View.GONE

            holder.binding.root.setOnClickListener(onClick)
        } else return

        name?.text = item.name
        posterIv?.let {
            // A missing icon is passed as an empty string rather than null.
            MyUtils.loadPoster(it, item.streamIcon ?: "", density)
        }
        // Applied on every bind, so a changed moviesTitle setting shows on each row as it is
        // rebound.
        name?.visibility = if (!prefsX.moviesTitle) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = list.size
}

/*
 * Shows series posters in a RecyclerView and opens an info screen on tap or a MoreItemsSheet on
 * long press. The `fixed` flag picks one of two poster holder layouts for the whole adapter.
 * setList writes the backing list, and onBindViewHolder and both click handlers read it by
 * position, so a newer setList must win over an older diff still running. density is filled in
 * onCreateViewHolder before any bind uses it. mPlaylist must be set before the first tap or long
 * press, since the handlers read it.
 */
package com.galvalio.x9xtream.home.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.VhPoster
import com.galvalio.x9xtream.VhPosterFix
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.home.DiffCallback
import com.galvalio.x9xtream.infos.M3UItemInfoActivity
import com.galvalio.x9xtream.infos.SeriesInfoActivity
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.startAct
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesAdapter(val fixed: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by binding and by click handlers; it is replaced in place, never
     * reassigned.
     */
    private var list: ArrayList<SeriesStream> = ArrayList()
    // Counts setList calls, so a diff is applied only while no later call has come.
    private val generation = AtomicInteger()
    /**
     * The notNull delegate throws if density is read before it is set; every bind follows the
     * creation of its holder, which sets it.
     */
    var density: Float by Delegates.notNull()
    /**
     * When null, series titles stay visible, because the binding falls back to true.
     */
    var mPrefsX: PrefsX? = null

    /**
     * Read only inside the tap handler, so binding works before it is set, but a tap before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mPlaylist: Playlist

    @SuppressLint("NotifyDataSetChanged")
    fun setList(newList: List<SeriesStream>, bulkRefresh: Boolean = false) {
        // Both paths bump the counter, so a bulk refresh also makes any earlier diff still running
        // discard its result.
        val gen = generation.incrementAndGet()
        // The bulk path swaps the list and redraws everything at once, on the caller's thread,
        // with no diff.
        if (bulkRefresh) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        } else {
            // The diff is computed off the main thread, on a copy of the list taken on Main. The
            // swap and the dispatch then run together on Main, for the latest call only, so the
            // item count always matches the notified changes. Any exception is swallowed by
            // runCatching, and the old list stays in place.
            CoroutineScope(Dispatchers.IO).launch {
                kotlin.runCatching {
                    val oldList = withContext(Dispatchers.Main) { ArrayList(list) }
                    val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, newList))

                    withContext(Dispatchers.Main) {
                        // Example: calls A (gen 1) and B (gen 2) overlap; if A's diff lands after
                        // B's increment, 1 != 2 and A returns without touching the list.
                        if (gen != generation.get()) return@withContext
                        list.clear()
                        list.addAll(newList)
                        diffResult.dispatchUpdatesTo(this@SeriesAdapter)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taken from the parent's display metrics, such as 2.0 on a screen at twice the baseline
        // density, and rewritten on each holder creation.
        density = parent.context.resources.displayMetrics.density

        // viewType is ignored, so every holder made by one adapter is of the same kind.
        return when (fixed) {
            true -> VhPosterFix.getNewInstance(parent)
            else -> VhPoster.getNewInstance(parent)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mSeries = list[position]
        var tvName: TextView? = null
        var ivLogo: ImageView? = null

        val itemClick = View.OnClickListener {
            // The position is read when the click happens, not when the row was bound, so a row
            // that has moved since then still resolves to its current item.
            val clickedItem = list[holder.adapterPosition]

            // API playlists open the series screen with the SeriesStream bundle. Other playlists
            // open the M3U screen with the item converted to an M3UItem.
            if(mPlaylist.isApiPlaylist()) {
                startAct(it.context, SeriesInfoActivity::class.java, "" to clickedItem.toBundle())
            } else {
                startAct(it.context, M3UItemInfoActivity::class.java, "" to M3UItem.from(clickedItem).toBundle())
            }
        }

        val itemLongClick = View.OnLongClickListener {
            // The position is captured once, so the sheet's later callback refreshes this same
            // index.
            val clickedPosition = holder.adapterPosition
            val clickedItem = list[clickedPosition]

            val moreItemsSheet = MoreItemsSheet()

            // Saves the change through MyModificationsHelper, then asks RecyclerView to rebind the
            // captured row.
            moreItemsSheet.onClick = { _, changedItem ->
                MyModificationsHelper.update(it.context, changedItem)
                notifyItemChanged(clickedPosition)
            }
            moreItemsSheet.item = clickedItem
            moreItemsSheet.justShow(it.context, "more_sheet")
            notifyItemChanged(clickedPosition)

            // Returning true marks the long press as consumed.
            true
        }

        // Both branches do the same wiring. A holder of any other type leaves tvName and ivLogo
        // null, and the null-safe calls below then skip it.
        when (holder) {
            is VhPosterFix -> {
                tvName = holder.binding.tvName
                ivLogo = holder.binding.ivLogo
                val ivFavorite = holder.binding.ivFavorite
                ivFavorite.isVisible = mSeries.favorite
                holder.binding.root.setOnClickListener(itemClick)
                holder.binding.root.setOnLongClickListener(itemLongClick)
            }
            is VhPoster -> {
                tvName = holder.binding.tvName
                ivLogo = holder.binding.ivLogo
                val ivFavorite = holder.binding.ivFavorite
                ivFavorite.isVisible = mSeries.favorite
                holder.binding.root.setOnClickListener(itemClick)
                holder.binding.root.setOnLongClickListener(itemLongClick)
            }
        }

        tvName?.text = mSeries.name
        // A missing cover is passed as an empty string.
        ivLogo?.let { MyUtils.loadPoster(it, mSeries.cover ?: "", density) }
        tvName?.isVisible = mPrefsX?.seriesTitle ?: true
    }

    override fun getItemCount(): Int = list.size
}

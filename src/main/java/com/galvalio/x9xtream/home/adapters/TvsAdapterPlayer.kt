/*
 * RecyclerView adapter for the player's channel list: each row shows a number and name label, a
 * favourite marker and a logo, plus the current programme title and progress when that preference
 * is on. setList replaces the rows either at once or through a diff computed on the IO dispatcher
 * and applied on Main, where a shared generation counter discards results from superseded calls. A
 * click passes the whole list and the clicked position to onClick and moves selectedPosition,
 * which binding then turns into the row's selected state and focus.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.VhTvPosterListPlayer
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.home.DiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class TvsAdapterPlayer : RecyclerView.Adapter<VhTvPosterListPlayer>() {
    /**
     * Backing store read by getItemCount and binding; setList refills it in place rather than
     * replacing the reference.
     */
    var list = arrayListOf<LiveTvStream>()
    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    var onClick: (list: List<LiveTvStream>, index: Int) -> Unit = { _, _ -> }
    /**
     * Changed only by clicks; NO_POSITION means no row is selected.
     */
    var selectedPosition = RecyclerView.NO_POSITION // Track the selected item
    // Counts setList calls, so a diff is applied only while no later call has come.
    private val generation = AtomicInteger()
    fun setList(newList: List<LiveTvStream>, bulkRefresh: Boolean = false) {
        // The counter is bumped before the branch, so a bulk refresh also cancels any diff still
        // pending from an earlier call.
        val gen = generation.incrementAndGet()
        if (bulkRefresh) {
            list.clear()
            list.addAll(newList)
            // No diff is computed here, so every row is rebound.
            notifyDataSetChanged()
        } else {
            // Each call starts its own scope, not tied to the adapter or any view.
            CoroutineScope(Dispatchers.IO).launch {
                // The diff runs off the main thread against a copy of the current list taken on
                // Main, and the list is swapped only on Main just before dispatch, for the latest
                // call only, so contents and notifications change together.
                val oldList = withContext(Dispatchers.Main) { ArrayList(list) }
                val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
                withContext(Dispatchers.Main) {
                    // Example: call A gets generation 1 and call B gets 2; if A's diff finishes
                    // after B started, 1 != 2 and A's result is dropped.
                    if (gen != generation.get()) return@withContext
                    list.clear()
                    list.addAll(newList)
                    diffResult.dispatchUpdatesTo(this@TvsAdapterPlayer)
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTvPosterListPlayer {
        return VhTvPosterListPlayer.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhTvPosterListPlayer, position: Int) {
        val stream = list[position]

        holder.binding.root.isSelected = selectedPosition == position
        // The focus request is posted so that it runs after the current pass instead of during
        // binding.
        if (selectedPosition == position && !holder.binding.root.isFocused) {
            holder.binding.root.post{
                holder.binding.root.requestFocus()
            }
        }
        holder.binding.root.setOnClickListener {
            // The position is read at click time, since rows may move after binding, and the
            // whole list is passed with it.
            val position = holder.adapterPosition
            onClick.invoke(list, position)
            val prevPosition = selectedPosition
            selectedPosition = position
            // Both the old and the new rows are rebound, which moves the highlight.
            notifyItemChanged(prevPosition)
            notifyItemChanged(selectedPosition)
        }

        // A null number leaves just " - name".
        val num = stream.num ?: ""
        holder.binding.tvName.text = "$num - ${stream.name}"
        holder.binding.ivFavorite.visibility = if (stream.favorite) View.VISIBLE else View.GONE
        // Hidden by default because holders are reused; only the programme callback shows them.
        holder.binding.pbProgress.visibility = View.GONE
        holder.binding.tvProgramName.visibility = View.GONE

        val prefs = App.prefsX
        // A null prefs object counts as the feature being off.
        if (prefs?.showEPGWithChannelPoster == true) {
            MyModificationsHelper.getProgram(holder.binding.root.context, stream) { epg ->
                val epgStart = epg.start * 1000
                val epgEnd = epg.stop * 1000
                val nowMs = MyUtils.getEPGTimeShiftMillis(prefs) + System.currentTimeMillis()
                // Programmes that ended more than 30 seconds ago show no progress
                if (nowMs > epgEnd + 30000) {
                    holder.binding.pbProgress.progress = 0
                } else {
                    // Example: start 1000 s, stop 4600 s, now 2,800,000 ms gives 1,800,000 /
                    // 3,600,000 = 0.5, so progress is 50.
                    val fraction = if (nowMs >= epgStart) {
                        val epgDuration = epgEnd - epgStart
                        val playedDuration = nowMs - epgStart
                        playedDuration.toDouble() / epgDuration.toDouble()
                    } else {
                        val epgDuration = epgEnd - epgStart
                        val playedDuration = epgStart - nowMs
                        playedDuration.toDouble() / epgDuration.toDouble()
                    }
                    // Fractions below 1 are scaled to a percentage; anything else is passed
                    // through unscaled.
                    val percentage = if (fraction < 1) {
                        fraction * 100
                    } else {
                        fraction
                    }
                    holder.binding.pbProgress.progress = percentage.toInt()
                    holder.binding.tvProgramName.text = epg.title
                    holder.binding.pbProgress.visibility = View.VISIBLE
                    holder.binding.tvProgramName.visibility = View.VISIBLE
                }
            }
        }

        // A missing icon is passed as an empty string.
        MyUtils.loadPoster(holder.binding.ivLogo, stream.streamIcon ?: "")
    }

    override fun getItemCount() = list.size
}

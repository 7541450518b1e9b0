/*
 * Shows live TV channels in a RecyclerView in one of three row layouts and reacts to taps on them.
 * setList either replaces the backing list at once or diffs it on an IO thread and applies the
 * result on Main, and a generation counter drops results that a later call has superseded.
 * onBindViewHolder fills in the name, logo and favorite marker. In the fixed and list layouts it
 * can also show the current program's title and progress. A tap casts the channel when a Cast
 * session is connected and otherwise opens the player with the whole list, while a long press
 * opens a sheet of extra actions. prefsX and playlist are lateinit, so they must be set before an
 * EPG row binds or a cast tap runs.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.VhTvPoster
import com.galvalio.x9xtream.VhTvPosterFix
import com.galvalio.x9xtream.VhTvPosterList
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.home.DiffCallback
import com.galvalio.x9xtream.vionPlayer.TVPlayerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class TvsAdapter(val fixed: Boolean = false, var showList: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var prefsX: PrefsX
    lateinit var playlist: Playlist

    /**
     * The backing list is cleared and refilled in place rather than reassigned, and it is only
     * changed on the Main thread.
     */
    private var list = arrayListOf<LiveTvStream>()
    // Counts setList calls, so a diff is applied only while no later call has come.
    private val generation = AtomicInteger()
    /**
     * The bulk path also increments the generation, so any diff still running from an earlier call
     * is discarded when it returns.
     */
    fun setList(newList: List<LiveTvStream>, bulkRefresh: Boolean = false) {
        val gen = generation.incrementAndGet()
        if (bulkRefresh) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        } else {
            // A fresh scope is created on each call and is never cancelled here, so stale diffs
            // are kept from applying only by the generation check.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The diff runs on an IO thread against a copy of the current list taken on
                    // Main. The list is replaced on Main just before dispatching, for the latest
                    // call only, so the adapter's contents match the updates it reports.
                    val oldList = withContext(Dispatchers.Main) { ArrayList(list) }
                    val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, newList))
                    withContext(Dispatchers.Main) {
                        // For example, if call A takes generation 1 and call B takes generation 2,
                        // A's diff finishing after B started sees 2 and returns without touching
                        // the list.
                        if (gen != generation.get()) return@withContext
                        list.clear()
                        list.addAll(newList)
                        diffResult.dispatchUpdatesTo(this@TvsAdapter)
                    }
                } catch (e: Throwable) {
                    // failures while diffing or dispatching are ignored
                }
            }
        }
    }

    /**
     * viewType is ignored: showList takes priority over fixed, and the plain poster is the
     * fallback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (showList) VhTvPosterList.getNewInstance(parent)
        else if (fixed) VhTvPosterFix.getNewInstance(parent)
        else VhTvPoster.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stream = list[position]

        val clickListener = View.OnClickListener {
            val castContext = CastContext.getSharedInstance()
            val isCCConnected = CastUtils.isConnected(castContext)
            // When casting, the play URL is fetched asynchronously and copied into an M3UItem
            // built from the stream before the cast starts.
            if (isCCConnected) {
                playlist.getTVPlayUrlChromeCast(prefsX, stream) { url ->
                    val m3u = M3UItem.from(stream).apply { itemUrl = url }
                    CastUtils.watchLiveOnChromeCast(it.context, m3u)
                }
            } else if (CastUtils.isConnecting(castContext)) {
                ToastUtils.systemToast(it.context, it.context.getString(R.string.please_wait))
                return@OnClickListener
            } else {
                // The player gets the whole list plus the holder's current adapter position, which
                // follows moves since the row was bound.
                TVPlayerActivity.playChannel(it.context, list, holder.adapterPosition)
            }
        }
        val longClickListener = View.OnLongClickListener {
            val pos = holder.adapterPosition
            val item = list[pos]
            val sheet = MoreItemsSheet()
            // Once the sheet reports a choice, the change is stored and the row is rebound so its
            // favorite marker refreshes.
            sheet.onClick = { _, any ->
                MyModificationsHelper.update(it.context, any)
                notifyItemChanged(pos)
            }
            sheet.item = item
            sheet.justShow(it.context, "more_sheet")

            return@OnLongClickListener true
        }

        var tvName: TextView? = null
        var ivLogo: ImageView? = null
        when (holder) {
            is VhTvPosterFix -> holder.binding.apply {
                // Recycled rows may still show a previous channel's program, so both views are
                // hidden until a program is found.
                this.pbProgress.visibility = GONE
                this.tvProgramName.visibility = GONE
                tvName = this.tvName
                ivLogo = this.ivLogo
                this.ivFavorite.visibility = if (stream.favorite) VISIBLE else GONE
                this.root.setOnClickListener(clickListener)
                this.root.setOnLongClickListener(longClickListener)
                if (prefsX.showEPGWithChannelPoster) {
                    MyModificationsHelper.getProgram(this.root.context, stream) {
                        // Program start and stop are in seconds and are scaled to milliseconds to
                        // compare with the clock.
                        val startTimestamp = it.start * 1000L
                        val stopTimestamp = it.stop * 1000L

                        // The EPG time shift from prefs moves "now" before it is compared with the
                        // program window.
                        val currentTime = System.currentTimeMillis() + MyUtils.getEPGTimeShiftMillis(prefsX)
                        if (currentTime > stopTimestamp + 30000) {// 30 seconds of grace after the program ends
                            // Past the grace window the bar is zeroed but stays hidden, because
                            // the views were set GONE above.
                            this.pbProgress.progress = 0
                        } else {
                            // Example: start 1000 s, stop 4600 s, now 2800 s gives 1800000 /
                            // 3600000 = 0.5, which becomes progress 50.
                            val linear = abs(currentTime - startTimestamp).toDouble() / (stopTimestamp - startTimestamp)
                            val progress = if (linear < 1) linear * 100 else linear


                            this.pbProgress.progress = progress.toInt()
                            this.tvProgramName.text = it.title
                            this.pbProgress.visibility = VISIBLE
                            this.tvProgramName.visibility = VISIBLE
                        }
                    }
                }
            }

            is VhTvPoster -> holder.binding.apply {
                // The plain poster layout has no program views, so it only binds the name, logo,
                // favorite marker and listeners.
                tvName = this.tvName
                ivLogo = this.ivLogo
                this.ivFavorite.visibility = if (stream.favorite) VISIBLE else GONE
                this.root.setOnClickListener(clickListener)
                this.root.setOnLongClickListener(longClickListener)
            }

            is VhTvPosterList -> holder.binding.apply {
                // As in the fixed layout, recycled rows hide the program views until getProgram
                // finds a current program.
                this.pbProgress.visibility = GONE
                this.tvProgramName.visibility = GONE
                tvName = this.tvName
                ivLogo = this.ivLogo
                this.ivFavorite.visibility = if (stream.favorite) VISIBLE else GONE
                this.root.setOnClickListener(clickListener)
                this.root.setOnLongClickListener(longClickListener)
                if (prefsX.showEPGWithChannelPoster) {
                    // The progress math matches the fixed layout, using the same 30-second grace
                    // and time shift.
                    MyModificationsHelper.getProgram(this.root.context, stream) {
                        val startTimestamp = it.start * 1000L
                        val stopTimestamp = it.stop * 1000L

                        val currentTime = System.currentTimeMillis() + MyUtils.getEPGTimeShiftMillis(prefsX)
                        if (currentTime > stopTimestamp + 30000) {// 30 seconds of grace after the program ends
                            this.pbProgress.progress = 0
                        } else {
                            val linear = abs(currentTime - startTimestamp).toDouble() / (stopTimestamp - startTimestamp)
                            val progress = if (linear < 1) linear * 100 else linear


                            this.pbProgress.progress = progress.toInt()
                            this.tvProgramName.text = it.title
                            this.pbProgress.visibility = VISIBLE
                            this.tvProgramName.visibility = VISIBLE
                        }
                    }
                }
            }
        }
        // A missing channel number leaves the label starting with " - ", for example " - News".
        tvName?.text = "${stream.num ?: ""} - ${stream.name}"
        // A stream without an icon passes an empty string to loadPoster.
        ivLogo?.let { MyUtils.loadPoster(it, stream.streamIcon ?: "") }
    }

    /**
     * The count follows the list that is currently applied, which only changes on Main together
     * with its notify call.
     */
    override fun getItemCount(): Int = list.size
}

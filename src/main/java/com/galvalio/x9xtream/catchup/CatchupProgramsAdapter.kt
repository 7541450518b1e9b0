/*
 * Binds EPG listings to programme rows: a Base64-decoded title, an HH:mm start–end range cut from
 * the timestamp strings, and two click handlers. A row tap builds a CatchupStream from the decoded
 * title and a time-shift URL from the current playlist, then opens the player. The download button
 * does the same URL lookup, asks for storage permission and then shows a DownloadersSheet. Both
 * URLs depend on the liveTvStream passed to setList.
 */
package com.galvalio.x9xtream.catchup

import android.util.Base64
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.confirmStoragePermissions
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.downloaded.DownloadersSheet
import com.galvalio.x9xtream.justShow

class CatchupProgramsAdapter : RecyclerView.Adapter<VhProgram>() {
    private var items: List<Epg_listings> = ArrayList()
    private var liveTvStream: LiveTvStream? = null
    /**
     * This replaces the list reference and the channel together, then redraws every row.
     */
    fun setList(newItems: ArrayList<Epg_listings>, liveTvStream: LiveTvStream) {
        items = newItems
        this.liveTvStream = liveTvStream
        notifyDataSetChanged()
    }

    var mCastContext: CastContext? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhProgram {
        return VhProgram.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhProgram, position: Int) {
        // If decoding or substring fails, the error is logged and the rest of that row's binding
        // is skipped.
        try {
            val item = items[position]
            holder.binding.tvName.text = String(Base64.decode(item.title, Base64.DEFAULT), Charsets.UTF_8)
            // For a timestamp shaped like yyyy-MM-dd HH:mm:ss, characters 11 to 15 are HH:mm.
            val start = item.start?.substring(11, 16)
            val end = item.end?.substring(11, 16)

            holder.binding.tvTime.text = "$start - $end"
            holder.binding.root.setOnClickListener { view->
                val title = String(Base64.decode(item.title, Base64.DEFAULT), Charsets.UTF_8)
                // streamUrl stays null while setList has not supplied a channel, and the
                // CatchupStream then carries a null link.
                val streamUrl: String? = liveTvStream?.let {
                    App.getPlaylist()!!.getTimeShiftStream(it, item)
                }
                val catchupStream = CatchupStream(title, streamUrl)
                CatchupExoPlayerActivity.start(view.context, catchupStream)
            }

            holder.binding.btnDownload.setOnClickListener { view ->
                val title = String(Base64.decode(item.title, Base64.DEFAULT), Charsets.UTF_8)
                val streamUrl: String? = liveTvStream?.let {
                    App.getPlaylist()!!.getTimeShiftStream(it, item)
                }
                // The URL is computed before the permission prompt, and a null URL makes the
                // granted callback do nothing.
                view.context.confirmStoragePermissions {
                    if (streamUrl == null)
                        return@confirmStoragePermissions

                    DownloadersSheet(
                        streamUrl,
                        title
                    ).justShow(view.context)
                }
            }
        }
        catch (e:Throwable) {
            MyUtils.log("errr ${e.message}")
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows.
        return try {items.size} catch (_: Throwable){0}
    }
}

/*
 * Lists one season's episodes in a RecyclerView. Each row shows the poster, title, duration,
 * release date and a bar for saved playback progress. Tapping a row first calls the optional item
 * listener. It then sends the episode to a connected cast device, or shows a wait message while
 * one is connecting, or otherwise opens the local player on the whole list starting at that row.
 * The download button checks storage permission, shows a warning until the user confirms it once,
 * and then opens a download sheet for the episode's play URL. defaultThumb is read when a row is
 * bound; seriesName and seasonName are read when it is clicked.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.VhEpisode
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.chromecast.CastUtils.Companion.isConnected
import com.galvalio.x9xtream.chromecast.CastUtils.Companion.isConnecting
import com.galvalio.x9xtream.confirmStoragePermissions
import com.galvalio.x9xtream.database.Episode
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.infoToast
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.downloaded.DownloadersSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EpisodesAdapter(val playlist: Playlist, val prefsX: PrefsX) :
    RecyclerView.Adapter<VhEpisode>() {
    /**
     * This is the backing list, replaced only inside setList's main-thread coroutine. It is read
     * during binding and handed whole to the player.
     */
    private val list = arrayListOf<Episode>()
    var defaultThumb = ""
    var seriesName = ""
    var seasonName = ""
    private var itemClickListener: ((episode: Episode) -> Unit)? = null
    fun setItemClickListener(listener: (episode: Episode) -> Unit) {
        itemClickListener = listener
    }

    /**
     * The swap runs later on the main thread, so callers may call this from any thread. Changes
     * made to newList before the copy runs will show up.
     */
    fun setList(newList: List<Episode>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            // Without diffing, every visible row is rebound after each swap.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VhEpisode.getNewInstance(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: VhEpisode, position: Int) {
        val episode = list[position]
        MyUtils.loadEpisodePoster(
            holder.binding.ivLogo,
            episode.info?.movie_image,
            defaultThumb
        )
        holder.binding.tvName.text = episode.title
        holder.binding.tvDuration.text = holder.binding.root.context.getString(
            R.string.duration_1,
            episode.info?.duration
        )
        holder.binding.tvReleaseDate.text = holder.binding.root.context.getString(
            R.string.release_date_1,
            episode.info?.releasedate
        )

        // The same play URL is the key for saved progress and, in the download handler, the
        // download source.
        val watchurl =
            playlist.getEpisodePlayUrl(episode.id, episode.container_extension)
        val progress = prefsX.playedProgress(watchurl)
        // Progress below 1 hides the bar. A value of 42, for example, shows the bar filled to 42.
        holder.binding.pbProgress.visibility = if (progress >= 1) View.VISIBLE else View.GONE
        holder.binding.pbProgress.progress = progress.toInt()

        holder.binding.root.setOnClickListener {
            // The listener fires before the cast checks, so it runs even when playback goes to a
            // cast device or is held back by a pending connection.
            itemClickListener?.invoke(episode)
            // for chromecast. START here
            val castContext = CastContext.getSharedInstance()
            // When the cast device is neither connected nor connecting, the when block matches
            // nothing and playback falls through to the local player.
            when {
                castContext.isConnected -> {
                    CastUtils.watchOnChromeCast(
                        it.context,
                        episode.toMediaInfo(playlist, defaultThumb)
                    )
                    return@setOnClickListener
                }

                castContext.isConnecting -> {
                    (it.context as? BaseActivity)?.showErrorToast(it.context.getString(R.string.please_wait))
                    return@setOnClickListener
                }
            }
            //Chromecast stop code ends here

            VionPlayerActivity.playSeason(it.context, seriesName, seasonName, list, holder.adapterPosition)
        }

        holder.binding.btnDownload.setOnClickListener {
            it.context.confirmStoragePermissions {
                // Until the user confirms the warning once, the dialog is shown and this tap
                // starts no download; after confirming, the user taps download again. Cancelling
                // leaves the flag false, so the warning returns on the next tap.
                if (!prefsX.understoodMaxCons) {
                    SweetAlertDialog(it.context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(it.context.getString(R.string.important))
                        .setConfirmText(it.context.getString(R.string.yes))
                        .setContentText(it.context.getString(R.string.note_download_connections))
                        .setConfirmClickListener { sDialog ->
                            sDialog.dismiss()
                            prefsX.understoodMaxCons = true
                        }
                        .setCancelClickListener { sDialog -> sDialog.dismiss() }
                        .showCancelButton(true)
                        .show()
                    return@confirmStoragePermissions
                }
                val playUrl = playlist.getEpisodePlayUrl(
                    episode.id,
                    episode.container_extension
                )
                // The sheet's title combines the series, season and episode names set on the
                // adapter.
                val title = MyUtils.getEpisodeTitle(seriesName, seasonName, episode.title)
                val downloadSheet = DownloadersSheet(playUrl, title)
                downloadSheet.justShow(it.context)
            }
        }
        // Returning true consumes the long press, so it shows only the label toast and does not
        // start a download.
        holder.binding.btnDownload.setOnLongClickListener {
            (it.context as? BaseActivity)?.infoToast(it.context.getString(R.string.download))
            true
        }
    }

}

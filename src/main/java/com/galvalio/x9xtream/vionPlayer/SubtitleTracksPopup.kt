/*
 * Dialog listing the player's subtitle tracks, where choosing a row sets that track on the player
 * at once. The online-subtitle and select-subtitle buttons both dismiss and then pass the tapped
 * view to onClick, so the host tells them apart by view. setPlayer must run before the view is
 * created, or the list stays empty.
 */
package com.galvalio.x9xtream.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvalio.x9xtream.databinding.DialogSubtitleTracksBinding
import org.videolan.libvlc.MediaPlayer
import java.lang.ref.WeakReference

class SubtitleTracksPopup : DialogFragment() {
    lateinit var binding: DialogSubtitleTracksBinding
    /**
     * Weak, so the dialog does not keep the player alive; every get() may return null, and the
     * chained calls then do nothing.
     */
    private var myPlayerReference: WeakReference<MediaPlayer>? = null
    var onClick: (View) -> Unit = {}

    fun setPlayer(player: MediaPlayer?) {
        myPlayerReference = if (player != null) WeakReference(player) else null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener { dismiss() }

        binding.btnOnlineSubtitles.setOnClickListener { dismiss(); onClick(it) }
        binding.btnSelectSubtitle.setOnClickListener { dismiss(); onClick(it) }

        val tracksAdapter = TracksAdapter { myPlayerReference?.get()?.setSpuTrack(it) }

        // Uses -2, the adapter's own default, when no player is available.
        tracksAdapter.selected = myPlayerReference?.get()?.spuTrack ?: -2
        binding.rvAudios.adapter = tracksAdapter
        myPlayerReference?.get()?.spuTracks?.let { tracksAdapter.changeList(it) }


        binding.rvAudios.adapter = tracksAdapter

    }

    override fun onDestroy() {
        // Drops the player reference before the fragment is torn down.
        myPlayerReference?.clear()
        super.onDestroy()
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSubtitleTracksBinding.inflate(inflater, container, false)
        return binding.root
    }
}

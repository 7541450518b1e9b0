/*
 * Lists the audio tracks of a libVLC MediaPlayer in a dialog and switches the player to the picked
 * track. The player must be supplied through setPlayer before the view is created and is held only
 * weakly, so every player call silently does nothing once it is collected or cleared in onDestroy.
 */
package com.galvalio.x9xtream.vionPlayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galvalio.x9xtream.databinding.DialogAudioTracksBinding
import java.lang.ref.WeakReference
import org.videolan.libvlc.MediaPlayer

class AudioTracksPopup: DialogFragment() {

    lateinit var binding: DialogAudioTracksBinding
    private var myPlayerReference: WeakReference<MediaPlayer>? = null

    fun setPlayer(player: MediaPlayer?) {
        // A null player stores no reference, so later lookups yield null.
        myPlayerReference = player?.let { WeakReference(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { dismiss() }

        val adapter = TracksAdapter(
            onSelect = {
                myPlayerReference?.get()?.setAudioTrack(it)
            }
        )

        // Falls back to -2 when the player is unset or already collected.
        adapter.selected = myPlayerReference?.get()?.audioTrack ?: -2
        binding.rvAudios.adapter = adapter

        myPlayerReference?.get()?.audioTracks?.let { adapter.changeList(it) }
        binding.rvAudios.adapter = adapter

    }

    override fun onDestroy() {
        myPlayerReference?.clear()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAudioTracksBinding.inflate(inflater, container, false)
        return binding.root
    }

}

/*
 * Provides the same brightness, volume and speed controls as a DialogFragment, holding the libVLC
 * player through a weak reference so the dialog does not keep it alive. Callers pass the player
 * with setPlayer and assign prefsX before showing. onViewCreated then wires the sliders, and
 * onDismiss drops the reference so later speed changes reach no player. Unlike ControlDialog, it
 * neither reads the current brightness nor handles the volume keys, so the brightness slider
 * starts at its layout value.
 */
package com.galvalio.x9xtream.vionPlayer

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.databinding.DialogControlsBinding
import java.lang.ref.WeakReference
import org.videolan.libvlc.MediaPlayer

class ControlDialogFragment: DialogFragment() {

    private var myPlayerReference: WeakReference<MediaPlayer>? = null
    private lateinit var binding: DialogControlsBinding
    lateinit var prefsX: PrefsX

    fun setPlayer(player: MediaPlayer?) {
        // A null player leaves the reference null, which hides the speed controls in
        // onViewCreated.
        this.myPlayerReference = player?.let { WeakReference(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogControlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Set the listener for the SeekBar
        binding.seekbarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress in 0..100) {
                    binding.tvProgressBrightness.text = progress.toString()
                }

                // Zero only updates the label, and the window and prefsX keep their previous
                // brightness; progress 75 becomes 0.75f.
                if (progress <= 0) return
                // Calculate the brightness value (0 to 1)
                val brightness = progress / 100.0f
                // Set the new brightness value to the screen
                val layoutParams = requireActivity().window.attributes
                layoutParams.screenBrightness = brightness
                requireActivity().window.attributes = layoutParams

                prefsX.brightness = brightness
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })

        val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekbarVolume.max = max
        // Max comes first so that the current volume is not clamped by the layout's max.
        binding.seekbarVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.tvProgressVolume.text = binding.seekbarVolume.progress.toString()
        binding.seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                binding.tvProgressVolume.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })

        // A player that was never set, or that has been garbage collected, counts as not seekable.
        val isSeekable = myPlayerReference?.get()?.isSeekable ?: false
        if (!isSeekable) {
            binding.sTvSpeed.visibility = View.GONE
            binding.speedContainer.visibility = View.GONE
        }

        binding.btnReset.setOnClickListener {
            binding.seekbarSpeed.progress = 4
            // Applied directly because the listener passes speed to the player only for user
            // changes; progress 4 is 1.0x.
            setSpeed(1f, myPlayerReference?.get())
        }

        binding.seekbarSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Each step is 0.25x; after onDismiss, get() returns null, and only the log
                    // line runs.
                    setSpeed(progress / 4f, myPlayerReference?.get())
                }
                val speed = progress / 4f
                setTextOfTv(speed, binding.tvProgressSpeed)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        myPlayerReference?.get()?.let {
            val speed = it.rate
            setTextOfTv(speed, binding.tvProgressSpeed)
            // Truncates down to a quarter step; for example, rate 1.6 gives progress 6, which is
            // 1.5x.
            binding.seekbarSpeed.progress = (speed * 4).toInt()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If this instance is shown again after dismissal, it needs another setPlayer call before
        // the speed controls reach a player.
        myPlayerReference?.clear()
    }

    fun setTextOfTv(speed: Float, tv: TextView) {
        // Formats with two decimals in the default locale, so 0.75 shows as 0.75x.
        val roundedSpeed = String.format("%.2f", speed)
        tv.text = "${roundedSpeed}x"
    }

    fun setSpeed(speed: Float, mediaPlayer: MediaPlayer?) {
        mediaPlayer?.rate = speed
        MyUtils.log("speed $speed")
    }
}

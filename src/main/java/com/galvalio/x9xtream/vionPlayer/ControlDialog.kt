/*
 * Shows a dialog of player controls over an activity: one slider sets the activity window's
 * brightness and saves it to prefsX, one sets the music stream volume through AudioManager, and
 * one sets the libVLC player's playback rate in quarter steps. The hardware volume keys move the
 * volume slider, and its listener then applies the change. The caller must assign player and
 * prefsX before the dialog is first shown, because onCreate reads player to decide whether the
 * speed controls appear and the brightness listener writes to prefsX.
 */
package com.galvalio.x9xtream.vionPlayer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.SeekBar
import android.widget.TextView
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.databinding.DialogControlsBinding
import org.videolan.libvlc.MediaPlayer

class ControlDialog(var activity: Activity) : Dialog(activity) {

    /**
     * When null or not seekable at onCreate, the speed controls are hidden, and setSpeed does
     * nothing with a null player.
     */
    var player: MediaPlayer? = null
    lateinit var binding: DialogControlsBinding
    lateinit var prefsX: PrefsX

    /**
     * Consumes the volume keys so the system does not change the volume itself; each press moves
     * the volume slider one step within 0..max, and the slider's listener then sets the stream
     * volume.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                binding.seekbarVolume.progress =
                    (binding.seekbarVolume.progress + 1).coerceAtMost(binding.seekbarVolume.max)
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                binding.seekbarVolume.progress =
                    (binding.seekbarVolume.progress - 1).coerceAtLeast(0)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogControlsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set the current screen brightness as the initial progress value of the SeekBar
        var currentBrightness = (activity.window.attributes.screenBrightness * 100).toInt()
        // A window brightness of 0, or none set (-1), falls back to the system setting, whose scale
        // can go above 100.
        if (currentBrightness <= 0) {
            currentBrightness = Settings.System.getInt(
                activity.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                0
            )
        }
        // Progress is set before the listener below is attached, so this starting value is not
        // written back to the window or to prefsX.
        binding.seekbarBrightness.progress = currentBrightness

        // A larger system value such as 180 still moves the slider but leaves the label unchanged.
        if (currentBrightness in 0..100) {
            binding.tvProgressBrightness.text = currentBrightness.toString()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Set the listener for the SeekBar
        binding.seekbarBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress in 0..100) {
                    binding.tvProgressBrightness.text = progress.toString()
                }

                // Zero only updates the label; the window brightness and the saved value stay as
                // they were.
                if (progress <= 0) return
                // Calculate the brightness value (0 to 1)
                val brightness = progress / 100.0f
                // Set the new brightness value to the screen
                val layoutParams = activity.window.attributes
                layoutParams.screenBrightness = brightness
                activity.window.attributes = layoutParams

                // Saved after the window is updated, so progress 40 is stored as 0.4f.
                prefsX.brightness = brightness
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // No-op
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // No-op
            }
        })

        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Max is set before progress so that the current volume is not clamped by the slider's
        // layout max.
        binding.seekbarVolume.max = max
        binding.seekbarVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.tvProgressVolume.text = binding.seekbarVolume.progress.toString()
        binding.seekbarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Flags 0 applies the level without showing the system volume UI; this runs for
                // key presses and programmatic changes as well as drags.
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

        // The != true check treats a null player the same as one that cannot seek.
        if (player?.isSeekable != true) {
            binding.sTvSpeed.visibility = View.GONE
            binding.speedContainer.visibility = View.GONE
        }

        binding.btnReset.setOnClickListener {
            // Progress 4 maps to 1.0x; the listener skips setSpeed for programmatic changes, so
            // the speed is applied directly here.
            binding.seekbarSpeed.progress = 4
            setSpeed(1f, player)
        }

        binding.seekbarSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags reach the player; each step is 0.25x, so progress 6 gives 1.5x.
                if (fromUser) {
                    setSpeed(progress / 4f, player)
                }
                setTextOfTv(progress / 4f, binding.tvProgressSpeed)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        player?.let {
            val speed = it.rate
            setTextOfTv(speed, binding.tvProgressSpeed)
            // Truncates down to a quarter step: rate 1.1 gives progress 4, and if that changes the
            // progress, the listener relabels it 1.00x.
            binding.seekbarSpeed.progress = (speed * 4).toInt()
        }
    }

    fun setTextOfTv(speed: Float, tv: TextView) {
        // Uses the default locale, so 1.5 shows as 1.50x with that locale's decimal separator.
        val roundedSpeed = String.format("%.2f", speed)
        tv.text = "${roundedSpeed}x"
    }

    fun setSpeed(speed: Float, mediaPlayer: MediaPlayer?) {
        // A null player is ignored, but the speed is still logged.
        mediaPlayer?.rate = speed
        MyUtils.log("speed $speed")
    }
}

/*
 * Cycles a stored aspect-ratio preference through a fixed order, applies it to a libVLC player's
 * video scale and a matching indicator icon, and picks a resolution badge drawable from a video
 * width. changeAspect writes the next value into the preference and then calls updateAspectRatio,
 * which reads it back, so the preference is the only state the two methods share.
 */
package com.galvalio.x9xtream.vionPlayer

import android.widget.ImageView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import org.videolan.libvlc.MediaPlayer

class PlayerUtils {

    companion object {

        /**
         * Resolved on first use, not at class load; the `!!` throws if App.prefsX is still null at
         * that moment.
         */
        private val prefs by lazy { App.prefsX!! }

        fun changeAspect(mediaPlayer: MediaPlayer?, iv: ImageView) {
            val currentAspect = prefs.aspectRatio
            // The cycle is Default, Screen Fit, Best Fit, 16:9, 4:3, Original, then back to
            // Default; any unrecognised stored value restarts at Default.
            val newAspect = when (currentAspect) {
                "Default" -> "Screen Fit"
                "Screen Fit" -> "Best Fit"
                "Best Fit" -> "16:9"
                "Original" -> "Default"
                "16:9" -> "4:3"
                "4:3" -> "Original"
                else -> "Default"
            }
            prefs.aspectRatio = newAspect
            updateAspectRatio(mediaPlayer, iv)
        }

        /**
         * Takes the mode from the preference, not from a parameter; a stored value matching no
         * branch changes neither player nor icon, and a null player still gets its icon updated.
         */
        fun updateAspectRatio(mediaPlayer: MediaPlayer?, iv: ImageView) {
            val aspect = prefs.aspectRatio

            when (aspect) {
                "Default" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL)
                    iv.setImageResource(R.drawable.ic_full)
                }

                "4:3" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_4_3)
                    iv.setImageResource(R.drawable.ic_4_3)
                }

                "16:9" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_16_9)
                    iv.setImageResource(R.drawable.ic_16_9)
                }

                "Original" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_ORIGINAL)
                    iv.setImageResource(R.drawable.vp_ic_display)
                }

                "Screen Fit" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN)
                    iv.setImageResource(R.drawable.ic_full_2)
                }

                "Best Fit" -> {
                    mediaPlayer?.setVideoScale(MediaPlayer.ScaleType.SURFACE_BEST_FIT)
                    iv.setImageResource(R.drawable.ic_center_inside)
                }
            }
        }

        /**
         * Thresholds are tested in rising order and each later match overwrites the earlier one,
         * so the highest exceeded threshold wins: width 1920 passes 600, 1200 and 1900 but not
         * 2000, giving ic_full_hd; widths up to 600 keep ic_minus.
         */
        fun getProperResLogo(width: Int): Int {
            var logo = R.drawable.ic_minus
            logo = if (width < 100) R.drawable.ic_minus else logo
            logo = if (width > 600) R.drawable.ic_sd else logo
            logo = if (width > 1200) R.drawable.ic_hd else logo
            logo = if (width > 1900) R.drawable.ic_full_hd else logo
            logo = if (width > 2000) R.drawable.ic_qhd else logo
            logo = if (width > 3800) R.drawable.ic_4k else logo
            logo = if (width > 6000) R.drawable.ic_8k else logo
            return logo
        }

    }
}

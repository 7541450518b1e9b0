/*
 * Connects this screen to the PlaybackService media session through a MediaController, loads the
 * stations chosen in StationsActivity into the player, and keeps the name, logo, play button and
 * progress bar in step with playback. onCreate starts the service, wires the buttons and calls
 * connectNow. When the controller future completes, connectNow replaces any earlier controller and
 * registers a Player.Listener that feeds updateUi and updateBuffering. Only if the intent carries
 * launchingWithIntentToPlay does it build MediaItems from StationsActivity.staticList. A Runnable
 * reposted every 10 seconds on handler steps the blurred background while in landscape.
 */
package com.galvalio.x9xtream.radio

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivityRadioPlayerBinding
import com.galvalio.x9xtream.fullscreen
import com.galvalio.x9xtream.home.BlurImagesSlider
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RadioPlayerActivity : BaseActivity() {
    lateinit var binding: ActivityRadioPlayerBinding
    lateinit var blurImagesSlider: BlurImagesSlider
    private var mediaController: MediaController? = null
    /**
     * Written on an IO coroutine in connectNow and read back on the main thread inside
     * withContext.
     */
    private var mediaItemsPlaylist: List<MediaItem>? = null
    /**
     * Stays -1 until a playlist loads; it is set to -1 again when the selected station's id
     * matches no item.
     */
    var currentPlaylistIndex = -1
    private lateinit var spinAnim: Animation

    /**
     * Background Recursive loop
     * */
    private val runner: Runnable = object : Runnable {
        // Returning before postDelayed ends the loop once the activity is finishing, destroyed or
        // not landscape. While paused or stopped it keeps rescheduling but skips the image change.
        // The isInitialized check is needed because blurImagesSlider is only assigned at the end
        // of onCreate.
        override fun run() {
            if (isFinishing || isDestroyed || !isLand()) return
            if (!isPaused && !isStopped && this@RadioPlayerActivity::blurImagesSlider.isInitialized) {
                blurImagesSlider.nextImage(binding.ivBackground)
            }
            handler.postDelayed(this, 10000L)
        }
    }

    /**
     * Sets the margins on the existing layout params in place. The close button drops below the
     * status bar and the previous button rises above the navigation bar.
     */
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())

        // Get status bar height and navigation bar height
        val statusBarHeight = systemBars.top
        val navigationBarHeight = systemBars.bottom

        // Apply insets to your views

        (binding.btnClose.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            statusBarHeight
        (binding.btnPrev.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
            navigationBarHeight

        /**
         * Now return CONSUMED if you didn't want the children
         * views to also receive (and potentially act on)
         * the insets.
         */
        return WindowInsetsCompat.CONSUMED
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        MyUtils.log("onNewIntent")
        // connectNow reads the play flag from the new intent
        setIntent(newIntent)
        // Builds a fresh controller for the new intent; the current one is released only once the
        // new future completes.
        connectNow()
        // Hides the bar now unless the current controller reports buffering.
        updateBuffering(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyUtils.log("onCreate")
        binding = ActivityRadioPlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        spinAnim = AnimationUtils.loadAnimation(this, R.anim.spin)
        // The spin lasts 10 seconds per cycle, and fill is enabled so the final transform state is
        // kept.
        spinAnim.duration = 10000
        spinAnim.setFillEnabled(true)

        drawStatus()
        fullscreen()

        // start the service
        startService(Intent(this, PlaybackService::class.java))

        binding.btnClose.setOnClickListener {
            onBackPressed()
        }
        // Taps before the controller connects do nothing because the calls are null-safe.
        binding.btnPrev.setOnClickListener {
            mediaController?.seekToPreviousMediaItem()
        }
        binding.btnNext.setOnClickListener {
            mediaController?.seekToNextMediaItem()
        }
        // isPlaying is false while buffering with playWhenReady set, so a tap during buffering
        // calls play() rather than pause().
        binding.btnToggle.setOnClickListener {
            if (mediaController?.isPlaying == true) {
                mediaController?.pause()
            } else {
                mediaController?.play()
            }
        }

        // The bar stays up until one of connectNow's paths or a playback-state change calls
        // updateBuffering(false).
        updateBuffering(true)
        connectNow()
        // Setups Background images slider
        blurImagesSlider = BlurImagesSlider(WeakReference(this), runner, handler)
        blurImagesSlider.setupNow(binding.ivBackground)
    }

    fun connectNow() {
        val sessionToken = SessionToken(this, ComponentName(applicationContext, PlaybackService::class.java))
        MyUtils.log("onConnected sessionToken = $sessionToken")
        val controllerFuture: ListenableFuture<MediaController> =
            MediaController.Builder(this, sessionToken).buildAsync()
        // directExecutor runs this block on whichever thread completes the future, and the block
        // touches views directly.
        controllerFuture.addListener({
            // Call controllerFuture.get() to retrieve the MediaController.
            // MediaController implements the Player interface, so it can be
            // attached to the PlayerView UI component.

            MyUtils.log("getToString ${controllerFuture.get()}")

            // A controller from an earlier connectNow is released as this one replaces it.
            mediaController?.release()
            mediaController = controllerFuture.get()
            // This is the same instance as the field. The listener below is attached to it, but
            // its callbacks read the field, which a later connectNow points at a newer controller.
            val newMediaController = controllerFuture.get()
            /**
             * Update the UI status and player controls when the MediaController connects
             * */
            updateUi(mediaController!!)
            /**
             * Listens for changes in the player state and
             * update the status and player controls
             * */
            MyUtils.log("before AddListener")
            newMediaController.addListener(object : Player.Listener {
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                    super.onMediaMetadataChanged(mediaMetadata)
                    mediaController?.let {
                        updateUi(it)
                    }
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    mediaController?.let {
                        updateUi(it)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The bar kept up while buffering goes once buffering ends.
                    updateBuffering(false)
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    mediaController?.let {
                        updateUi(it)
                    }
                }
            })
            MyUtils.log("after AddListener")
            /**
             * Check if the activity was launched with an intent to play a station
             * Then play the station selected by user or play the whole list
             * Else just stop the progressbar
             * */
            if (!intent.getBooleanExtra("launchingWithIntentToPlay", false)) {
                // Without the flag the controller keeps whatever it already holds, and only the
                // bar is cleared.
                updateBuffering(false)
                return@addListener
            }

            // Copies the shared static list so the IO coroutine maps a fixed snapshot.
            val list: ArrayList<RadioStation> = ArrayList()
            list.addAll(StationsActivity.staticList)
            val position: Int = StationsActivity.staticListPosition
            MyUtils.log("after getting statics list.isNotEmpty() =  ${list.isNotEmpty()} list.size < 150 = ${list.size < 150} ")
            // For example, 40 stations load as a playlist, while 200 stations take the else branch
            // and play only the station at position.
            if (list.isNotEmpty() && list.size < 161) {
                setSingleStationMode(false)
                MyUtils.log("Before map")
                // initialize mediaItemsPlaylist
                CoroutineScope(Dispatchers.IO).launch {
                    // mapNotNull drops stations without a resolved URL. With 10 stations where
                    // station 3 has none, 9 items remain, and the station at position 5 ends up at
                    // index 4.
                    mediaItemsPlaylist = list.mapNotNull { station ->
                        getMediaItemForStation(station)
                    }
                    withContext(Dispatchers.Main) {
                        newMediaController.clearMediaItems()
                        // The queue has already been cleared at this point, so a null playlist
                        // leaves the player empty.
                        val mediaItems = mediaItemsPlaylist ?: return@withContext
                        newMediaController.setMediaItems(mediaItems)
                        MyUtils.log("After map")
                        // Dropped stations shift the items, so the selected one is found by its id.
                        currentPlaylistIndex = mediaItems.indexOfFirst { it.mediaId == list.getOrNull(position)?.stationuuid }
                        // If no item carries the selected id, the playlist stays loaded but
                        // unprepared, and the bar is left as it was.
                        if (currentPlaylistIndex < 0) return@withContext
                        if (currentPlaylistIndex >= mediaItems.size) return@withContext
                        newMediaController.seekToDefaultPosition(currentPlaylistIndex)
                        // Items are set and the start index is chosen before prepare, so the
                        // player begins at the selected station.
                        newMediaController.prepare()
                        newMediaController.play()
                        updateBuffering(false)
                    }
                }
            } else if (list.isNotEmpty()) {
                setSingleStationMode(true)
                // play single now
                val station = list[position]
                // A station without a URL returns here, leaving the previous items and the bar
                // untouched.
                val mediaItem : MediaItem = getMediaItemForStation(station) ?: return@addListener
                newMediaController.clearMediaItems()
                newMediaController.setMediaItems(arrayListOf(mediaItem))
                MyUtils.log("Only 1 item playing...")
                newMediaController.prepare()
                newMediaController.play()
                updateBuffering(false)
            }
        }, MoreExecutors.directExecutor())
    }

    override fun onDestroy() {
        // Releasing only drops this activity's connection; stopping the started service is left to
        // other code.
        mediaController?.release()
        super.onDestroy()
    }

    private fun setSingleStationMode(singleStation: Boolean) {
        // Disabled buttons are dimmed to 0.4 alpha and also made unfocusable.
        binding.btnPrev.alpha = if (singleStation) 0.4f else 1f
        binding.btnNext.alpha = if (singleStation) 0.4f else 1f
        binding.btnPrev.isEnabled = singleStation.not()
        binding.btnNext.isEnabled = singleStation.not()
        binding.btnPrev.isFocusable = singleStation.not()
        binding.btnNext.isFocusable = singleStation.not()
    }

    fun updateBuffering(loading: Boolean) {
        if (loading) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            // A missing controller counts as IDLE, so the bar hides. A true argument always shows
            // the bar, whatever the player state.
            val playbackState = mediaController?.playbackState ?: Player.STATE_IDLE
//        the state may be, IDLE, BUFFERING, READY, ENDED
            if (playbackState != Player.STATE_BUFFERING) {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Updates the UI with the current metadata and player controls.
     * */
    fun updateUi(mediaController: MediaController) {
        // Player events that arrive while paused or stopped leave the screen unchanged until a
        // later event calls this again.
        if (isFinishing || isDestroyed || isPaused || isStopped) return
        MyUtils.log("updateUi")
        val mediaItem = mediaController.currentMediaItem
        binding.tvName.text = mediaItem?.mediaMetadata?.title

        // The placeholder shows while loading and when the item has no artwork URI.
        Glide.with(this).load(mediaItem?.mediaMetadata?.artworkUri).placeholder(R.drawable.logo_with_bg).into(binding.ivLogo)

        // Update the play/pause button icon based on the playback state
        binding.btnToggle.setImageResource(
            if (mediaController.playWhenReady) R.drawable.vp_ic_playing
            else R.drawable.vp_ic_paused
        )

        // Follows playWhenReady rather than isPlaying, so the logo spins during buffering too.
        // Each call restarts the animation.
        if (mediaController.playWhenReady) binding.ivLogo.startAnimation(spinAnim)
        else binding.ivLogo.clearAnimation()
    }

    private fun getMediaItemForStation(station: RadioStation): MediaItem? {
        val streamURL = station.url_resolved
        // A null result makes mapNotNull skip the station, or ends the single-station path early.
        if (streamURL.isNullOrEmpty()) return null
        return MediaItem.Builder()
            .setUri(station.url_resolved)
            .setMediaId(station.stationuuid)
            .setMediaMetadata(updateMetadata(station))
            .build()
    }
    /**
     * Country becomes the album title and language the artist. The artwork URI points at the
     * favicon, while the embedded artwork bytes are the app logo. The logo is decoded and encoded
     * again on every call, once per station in the playlist path.
     */
    private fun updateMetadata(station: RadioStation): MediaMetadata {

        val bitmapImage = BitmapFactory.decodeResource(resources, R.drawable.logo_with_bg)

        return MediaMetadata.Builder()
            .setTitle(station.name)
            .setAlbumTitle(station.country)
            .setArtist(station.language)
            .setArtworkUri(station.favicon.toUri())
            .setIsBrowsable(false)
            .setMediaType(MediaMetadata.MEDIA_TYPE_RADIO_STATION)
            .setArtworkData(bitmapToByteArray(bitmapImage), null)
            .build()
    }

    /**
     * With the PNG default the output is lossless, and Android ignores the quality value for that
     * format.
     */
    fun bitmapToByteArray(bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, quality: Int = 100): ByteArray {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(format, quality, outputStream)
        return outputStream.toByteArray()
    }
}

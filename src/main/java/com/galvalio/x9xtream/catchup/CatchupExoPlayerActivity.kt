/*
 * Plays one catch-up stream, taken from the launching Intent's extras, in a Media3 ExoPlayer, and
 * resolves its link through MyUtils.getRealStreamUrl before the player is prepared.
 * initializePlayer builds the player once and keeps it in exoPlayer. The start/resume and
 * pause/stop callbacks then only toggle playWhenReady according to the SDK level, and onDestroy
 * alone releases the player. Taps and the D-pad centre key show the control view, and its
 * visibility listener shows or hides the 10-second rewind and forward buttons along with it.
 */
package com.galvalio.x9xtream.catchup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.databinding.ActivityCatchupExoPlayerBinding
import com.galvalio.x9xtream.enterFullScreen

class CatchupExoPlayerActivity : BaseActivity() {
    lateinit var binding: ActivityCatchupExoPlayerBinding
    private var exoPlayer: ExoPlayer? = null
    var catchupStream: CatchupStream? = null

    companion object {
        /**
         * The stream travels as Intent extras written by toBundle, and onCreate reads them back
         * with fromBundle, which needs the "link" key to be present.
         */
        fun start(context: Context, catchupStream: CatchupStream) {
            val intent = Intent(context, CatchupExoPlayerActivity::class.java)
            intent.putExtras(catchupStream.toBundle())
            context.startActivity(intent)
        }
    }

    private fun initializePlayer() {
        // A player kept from before (paused in onPause or onStop) plays on instead of a new one.
        exoPlayer?.let { it.playWhenReady = true; return }
        // Create a player instance.
        val player = ExoPlayer.Builder(this)
            .build()
        binding.playerView.player = player
        val link = catchupStream?.link
        MyUtils.log("initializePlayer link= $link")
        binding.styledPlayerControlView.player = player
        // The media item, prepare and autoplay happen only inside this callback, so the player is
        // attached to both views but has nothing to play until the resolved URL arrives.
        MyUtils.getRealStreamUrl(link!!) { url ->
            // Set the media source to be played.
            val mediaItem = MediaItem.Builder().setUri(url).setMimeType("application/mp4").build()
            player.setMediaItem(mediaItem)
            // Prepare the player.
            player.prepare()
            // Autoplay the media item.
            player.playWhenReady = true
        }

        player.addListener(object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // The spinner is visible only in STATE_BUFFERING, and every other state hides it.
                binding.pbBuffering.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                // This latches true the first time the player is ready, set to play, and reporting
                // a non-zero video width.
                if (playWhenReady && playbackState == Player.STATE_READY && !hasSetResolution && player.videoSize.width != 0) {
                    hasSetResolution = true
                }

            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                MyUtils.log("errrr $error")
            }
        })

        // The player is stored here so that later calls from onStart or onResume take the
        // early-return branch instead of building a second player.
        exoPlayer = player
    }
    /**
     * This starts false, is only ever set to true, and is not reset when a kept player is reused.
     */
    var hasSetResolution = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatchupExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a "link" extra, onCreate stops here, before fullscreen, the touch and key
        // handling, and the seek buttons are set up.
        catchupStream = CatchupStream.fromBundle(intent.extras) ?: return
        enterFullScreen(this, binding.playerView)
        // Acting only on ACTION_UP makes one tap toggle the controls once. Returning true consumes
        // every touch event on the player view.
        binding.playerView.setOnTouchListener { _, event ->
            if(event.actionMasked == MotionEvent.ACTION_UP) {
                if(binding.styledPlayerControlView.isFullyVisible == false)
                    binding.styledPlayerControlView.show()
                else
                    binding.styledPlayerControlView.hide()
            }
            true
        }
        // The seek buttons mirror the control view, so they appear only while the controls are
        // fully visible.
        binding.styledPlayerControlView.addVisibilityListener {
            if(binding.styledPlayerControlView.isFullyVisible) {
                binding.btnRewind.visibility = View.VISIBLE
                binding.btnForward.visibility = View.VISIBLE
            }
            else {
                binding.btnRewind.visibility = View.GONE
                binding.btnForward.visibility = View.GONE
            }
        }

        // This seeks 10000 ms back from the current position, so 25000 ms goes to 15000 ms. Any
        // exception is swallowed.
        binding.btnRewind.setOnClickListener {
            try {
                exoPlayer?.currentPosition?.let {
                    exoPlayer?.seekTo(it - 10*1000)
                }
            }
            catch (_: Throwable){

            }
        }
        // This seeks 10000 ms forward, so 25000 ms goes to 35000 ms.
        binding.btnForward.setOnClickListener {
            try {
                exoPlayer?.currentPosition?.let {
                    exoPlayer?.seekTo(it + 10*1000)
                }
            }
            catch (_: Throwable){

            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus)
            // Fullscreen is applied again each time the window regains focus.
            enterFullScreen(this, binding.playerView)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // D-pad centre is consumed only to reveal hidden controls. While they are visible, it and
        // every other key go to the default handling.
        if(binding.styledPlayerControlView.isFullyVisible == false) {
            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                binding.styledPlayerControlView.show()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // From API 24 the player lives from onStart to onStop, below that from onResume to onPause.
    public override fun onStart() {
        super.onStart()
        // On API 24 and above this runs on every start. Below 24 it runs only before a player
        // exists, and onResume handles the rest.
        if (Util.SDK_INT >= 24 || exoPlayer == null) {
            initializePlayer()
        }
    }

    public override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < 24 || exoPlayer == null) {
            initializePlayer()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Below API 24 playback stops at onPause, and onResume restarts it.
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    /**
     * This only pauses. The player object is kept, so the next initializePlayer call resumes it
     * rather than rebuilding it.
     */
    private fun releasePlayer() {
        exoPlayer?.playWhenReady = false
    }

    override fun onDestroy() {
        // This is the only place the player is released, and nulling the field makes a later
        // initializePlayer build a new one.
        exoPlayer?.playWhenReady = false
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }
}

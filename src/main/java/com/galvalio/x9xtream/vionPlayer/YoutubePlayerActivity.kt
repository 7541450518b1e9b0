/*
 * Plays one YouTube video full screen, with a custom overlay for play, pause, seek, lock and back.
 * onCreate builds the player view and wires the overlay; once the player is ready, the listener
 * callbacks post the player's state, duration and current second into LiveData fields. Observers
 * on those fields redraw the seek bar, the time labels and the play icon, and schedule the
 * overlay's auto-hide. Button handlers read the same fields to decide where to seek or whether to
 * restart. While locked, screen taps and back presses are ignored until the unlock button is
 * pressed.
 */
package com.galvalio.x9xtream.vionPlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.databinding.ActivityYoutubePlayerBinding
import com.galvalio.x9xtream.enterFullScreen
import com.galvalio.x9xtream.infoToast
import com.galvalio.x9xtream.toQualityString
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

class YoutubePlayerActivity : BaseActivity(), YouTubePlayerListener {

    private var resumed = false

    private var player: YouTubePlayer? = null

    private var videoId = ""

    private var assignedControllerHiding = false

    private var assignedTitleHiderHiding = false

    /**
     * Set when the player reports ENDED and cleared on PLAYING, so the toggle button knows to
     * restart from zero instead of resuming.
     */
    private var ended = false

    /**
     * Starts as PAUSED so the toggle's first press calls play() rather than pause().
     */
    private val state = MutableLiveData(PlayerConstants.PlayerState.PAUSED)

    /**
     * Duration in seconds, filled by onVideoDuration; 0 until then.
     */
    private val length = MutableLiveData(0f)

    /**
     * Current time in seconds, updated about once a second by onCurrentSecond.
     */
    private val position = MutableLiveData(0f)

    private var isLocked = false

    private var aboutToEnd = false

    private var firstTime = true

    lateinit var binding:ActivityYoutubePlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If inflation fails the activity closes at once, because every later step needs the
        // binding.
        try {
            binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        }catch (exception:Exception){
            finish()
            return
        }
        setContentView(binding.root)

        sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))

        enterFullScreen(this,binding.root)

        handler = Handler(mainLooper)

        videoId = intent.getStringExtra(KEY_VIDEO_ID) ?: ""

        // Lets the player view follow this activity's lifecycle, so playback reacts to pause and
        // destroy without manual calls.
        lifecycle.addObserver(binding.youtubePlayerView)

        // using pre-made custom ui
        val options = IFramePlayerOptions.Builder()
            .rel(0)
            .ccLoadPolicy(0)
            .ivLoadPolicy(3)
            .controls(0)
            .build()

        // Registers this activity as the listener, so onReady and the other callbacks below drive
        // all playback.
        binding.youtubePlayerView.initialize(this, options)


        binding.included.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.clickSink.setOnClickListener {
            if (!isLocked){
                showController()
            }
        }

        binding.included.customController.setOnClickListener {
            hideController()
        }


        binding.included.btnForward.setOnClickListener {
            position.value?.let {
                // Seeks relative to the last reported second, e.g. 42 becomes 52.
                player?.seekTo(it + 10)
            }
        }

        binding.included.btnRewind.setOnClickListener {
            position.value?.let {
                player?.seekTo(it - 10)
            }
        }

        binding.included.btnToggle.setOnClickListener {
            // After the video ends, play() alone would not restart, so the player is rewound to 0
            // first.
            if (ended) {
                ended = false
                player?.seekTo(0f)
                player?.play()
            } else {
                if (state.value == PlayerConstants.PlayerState.PLAYING) {
                    showTitleHider()
                    player?.pause()
                } else {
                    player?.play()
                }
            }
        }

        // Example: at 30 of 120 seconds the ratio is 0.25 and the bar shows 25; from 118 seconds
        // on, the video is treated as about to end.
        position.observe(this) {
            val duration = length.value ?: 0f
            val progress = it / duration
            binding.included.seekBar.progress = (progress * 100).toInt()
            binding.included.tvPosition.text = MyUtils.formatMillis((it * 1000).toLong())
            if (it > 0f && duration > 0f && it + 2 >= duration) {
                aboutToEnd = true
                showTitleHider()
            }
            // Called each second, but only the first call after showController actually schedules
            // a hide.
            hideControllerAfterTimeout()
        }

        binding.included.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Maps the bar's 0–100 value back to seconds, e.g. 25 on a 120-second video seeks
                // to 30.
                val time = (length.value ?: 0f) * ((seekBar?.progress ?: 0) / 100f)
                player?.seekTo(time)
            }

        })

        length.observe(this) {
            // The formatter takes milliseconds, so seconds are scaled by 1000, as for the position
            // label.
            binding.included.tvDuration.text = MyUtils.formatMillis((it * 1000).toLong())
        }

        state.observe(this) {
            when (it) {
                PlayerConstants.PlayerState.BUFFERING -> {
                    showBuffering()
                }
                PlayerConstants.PlayerState.PLAYING -> {
                    ended = false
                    hideBuffering()
                    binding.included.btnToggle.setImageResource(R.drawable.vp_ic_playing)
                }
                PlayerConstants.PlayerState.PAUSED -> {
                    hideBuffering()
                    binding.included.btnToggle.setImageResource(R.drawable.vp_ic_paused)
                }
                PlayerConstants.PlayerState.ENDED -> {
                    ended = true
                }
                else -> {}
            }
        }

        binding.included.btnLock.setOnClickListener {
            lock()
        }

        binding.btnUnlock.setOnClickListener {
            unlock()
        }

        // Places the unlock button at the lock button's current coordinates so it appears in the
        // same spot.
        binding.btnUnlock.x = binding.included.btnLock.x
        binding.btnUnlock.y = binding.included.btnLock.y
    }

    /**
     * While locked, back only shows a toast and the activity stays open.
     */
    override fun onBackPressed() {
        if (!isLocked){
            super.onBackPressed()
        }else{
            infoToast(this, getString(R.string.locked))
        }
    }

    /**
     * Hides the overlay; with isLocked set, taps on the click sink no longer bring it back.
     */
    private fun lock(){
        isLocked = true
        binding.btnUnlock.visibility = View.VISIBLE
        hideController()
    }

    private fun unlock(){
        isLocked = false
        binding.btnUnlock.visibility = View.INVISIBLE
    }

    private fun showController() {
        // Cancels any pending hide before the flag is cleared, so an older timer cannot close the
        // overlay that was just shown.
        handler.removeCallbacksAndMessages(null)
        binding.included.customController.visibility = View.VISIBLE
        assignedControllerHiding = false
        binding.included.btnToggle.requestFocus()
    }

    private fun hideController() {
        binding.included.customController.visibility = View.GONE
    }

    private fun showBuffering() {
        binding.pbBuffering.visibility = View.VISIBLE
    }

    private fun hideBuffering() {
        binding.pbBuffering.visibility = View.GONE
    }

    /**
     * The flag allows one pending hide at a time; it hides the overlay 4 seconds after the first
     * position update that follows showController.
     */
    private fun hideControllerAfterTimeout() {
        if (!assignedControllerHiding) {
            assignedControllerHiding = true
            handler.postDelayed({
                hideController()
            }, 4000)
        }
    }

    private fun showTitleHider() {
        assignedTitleHiderHiding = false
    }


    /**
     * Any player error shows a toast and closes the activity; there is no retry.
     */
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        ToastUtils.systemToast(this,R.string.error)
        finish()
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // postValue is used so the update reaches the main thread, where the observers touch
        // views.
        position.postValue(second)
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
    ) {
        binding.included.tvRes.text = playbackQuality.toQualityString()
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlayerConstants.PlaybackRate
    ) {

    }

    /**
     * Until this runs, player is null and the buttons' player?. calls do nothing.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {
        this.player = youTubePlayer
        // Passing the lifecycle makes the library start playback if the activity is resumed and
        // only cue the video otherwise, starting at second 0.
        youTubePlayer.loadOrCueVideo(lifecycle,videoId,0f)
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        this.state.postValue(state)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        length.postValue(duration)
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {

    }

    companion object {

        private const val KEY_VIDEO_ID = "video_id"
        /**
         * Entry point: passes the video id as an extra, which onCreate reads; a missing extra
         * gives an empty id.
         */
        fun launch(context: Context, videoId: String) {
            val intent = Intent(context, YoutubePlayerActivity::class.java).apply {
                putExtra(KEY_VIDEO_ID, videoId)
            }
            context.startActivity(intent)
        }
    }
}

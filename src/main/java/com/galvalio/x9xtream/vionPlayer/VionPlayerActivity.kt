/*
 * Plays a single stream, a local file or a list of episodes full screen with LibVLC under an
 * overlay controller. onCreate reads the intent extras, wires the touch, button and seek handlers,
 * registers LiveData observers, and then builds the engine and starts the first item.
 * addPlayerListeners turns player events into updates of the LiveData fields. Their observers
 * redraw the controller, drive the spinner and the failure overlay, and resume from and save
 * progress keyed by currentUrl. playCurrentEpisode resets the per-item flags so each episode gets
 * its own resume, resolution and aspect handling, and onDestroy frees the player and then the
 * engine off the main thread.
 */
package com.galvalio.x9xtream.vionPlayer

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Rational
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.OfflineSheet
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Episode
import com.galvalio.x9xtream.database.EpisodesSerializer
import com.galvalio.x9xtream.databinding.ActivityVionPlayerBinding
import com.galvalio.x9xtream.dialogFilePicker.model.DialogConfig
import com.galvalio.x9xtream.dialogFilePicker.model.SupportFile
import com.galvalio.x9xtream.dialogFilePicker.view.FilePickerDialogFragment
import com.galvalio.x9xtream.enterFullScreen
import com.galvalio.x9xtream.infoToast
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.vionPlayer.subtitles.OnlineSubtitlesDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

class VionPlayerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityVionPlayerBinding


    /**
     * Set to false when an episode starts; nothing else in this class reads it.
     */
    private var hasUpdatedAspectRatio = false
    private var hasCheckedForResolution = false
    /**
     * These LiveData fields are written from player events, taps and seeks, and the observers
     * registered in onCreate turn each change into a UI change.
     */
    private val isFailed = MutableLiveData(false)
    private val isBuffering = MutableLiveData(true)
    private val isPlaying = MutableLiveData(false)
    /**
     * Both duration and position are in milliseconds, the same unit the seek bar's max and
     * progress use.
     */
    private val duration = MutableLiveData(0L)
    private val position = MutableLiveData(0L)
    /**
     * While true, the main controller stays hidden and only the unlock button is offered; onResume
     * clears it.
     */
    private val isLocked = MutableLiveData(false)


    /**
     * Built in onCreate together with mediaPlayer, and released after it in onDestroy.
     */
    private var libVLC: LibVLC? = null
    var mediaPlayer: MediaPlayer? = null

    private var offlineSheet: OfflineSheet? = null


    // intent extras
    var isLocal = false
    lateinit var name: String
    var isSeason = false
    lateinit var nameSeason: String
    lateinit var uri: String
    var tmdbId = ""

    private var hasPlayedOnce = false
    private var hasCheckedForResume = false
    private var lastProgressSaveTime: Long = 0
    /**
     * Index into episodes, read from the intent and stepped by the prev and next buttons; -1 when
     * the intent gives none.
     */
    var currentEpisode = -1
    lateinit var episodes: ArrayList<Episode>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVionPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This broadcast goes out before the player starts; its action string is the only thing
        // this class sets on it.
        sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))


        // The saved brightness is applied only when it is not negative and the remember setting is
        // on. Otherwise the window keeps its default brightness.
        if (prefsX.getBrightness() >= 0f && prefsX.getRememberBrightness()){
            val layout = window.attributes
            layout.screenBrightness = prefsX.getBrightness()
            window.attributes = layout
        }


        controllerHandler = Handler(Looper.getMainLooper())

        tvBattery = binding.includedController.tvBattery
        bm = getSystemService(BATTERY_SERVICE) as? BatteryManager
        batteryHandler = Handler(Looper.getMainLooper())
        // The battery readout is first refreshed 200 ms after creation, through batteryRun on the
        // main looper.
        batteryHandler.postDelayed(batteryRun, 200)


        name = intent.getStringExtra(KEY_NAME).orEmpty()
        nameSeason = intent.getStringExtra(KEY_NAME_SEASON).orEmpty()
        uri = intent.getStringExtra(KEY_URI).orEmpty()
        tmdbId = intent.getStringExtra(KEY_TMDB_ID).orEmpty()


        isLocal = intent.getBooleanExtra(KEY_IS_LOCAL, false)
        isSeason = intent.getBooleanExtra(KEY_IS_SEASON, false)
        currentEpisode = intent.getIntExtra(KEY_CURRENT_EPISODE, -1)


        // A season shows its title per episode in playCurrentEpisode, so only a single item sets
        // the name here.
        if (isSeason) {
            // If the episode bundle cannot be read, onCreate returns here, before any listener,
            // observer or player has been set up.
            episodes = EpisodesSerializer.fromBundle(intent.extras) ?: return
        } else {
            binding.includedController.tvName.text = name
        }


        binding.progressBar.visibility = View.VISIBLE



        // The listener acts only on ACTION_UP and returns true, so it consumes every touch on the
        // two views. One tap hides a visible controller. Otherwise it shows the full controller
        // when unlocked, or the locked overlay when locked.
        val toggleController = View.OnTouchListener { _, action ->
            if (action.actionMasked == MotionEvent.ACTION_UP) {
                if (binding.includedController.customController.visibility == View.VISIBLE) {
                    hideController()
                } else if (isLocked.value != true) {
                    showController()
                    // Focus goes to the play/pause button so a remote or D-pad can act on the
                    // controller right away.
                    binding.includedController.btnToggle.requestFocus()
                } else {
                    showControllerLocked()
                }
            }
            true
        }

        binding.videoLayout.setOnTouchListener(toggleController)
        binding.includedController.centerContainer.setOnTouchListener(toggleController)

        binding.includedController.btnDisplaySetting.setOnClickListener(this)
        binding.includedController.btnBack.setOnClickListener(this)
        binding.includedController.btnToggle.setOnClickListener(this)

        binding.includedController.btnRewind.setOnClickListener(this)
        binding.includedController.btnForward.setOnClickListener(this)
        binding.includedController.btnLock.setOnClickListener(this)


        // The toggle icon follows the playing state.
        isPlaying.observe(this) {
            binding.includedController.btnToggle.setImageResource(if (it) R.drawable.vp_ic_playing else R.drawable.vp_ic_paused)
        }


        // Runs on every position tick. A positive position clears the failure overlay and marks
        // that playback has started. After that it handles resume once per item, throttled
        // progress saving and a one-time resolution badge.
        position.observe(this) { pos ->
            if (pos > 0L) isFailed.postValue(false)
            binding.includedController.tvPosition.text = MyUtils.formatMillis(pos)
            binding.includedController.seekBar.progress = pos.toInt()
            if (pos > 0) hasPlayedOnce = true

            // Check for resume
            if (!hasCheckedForResume && (mediaPlayer?.length ?: 0) > 10000 && currentUrl != "0") {
                // Resume runs once per item, only when the length is over 10 s and currentUrl is a
                // real key rather than "0". The stored value is a percentage: 40 of a 3,600,000 ms
                // item seeks to 1,440,000 ms. At 99 or more the item counts as finished and
                // restarts from zero.
                val playedPercentage = prefsX.playedProgress(currentUrl)
                val resumePoint = playedPercentage / 100
                if (playedPercentage < 99f) mediaPlayer?.setTime((mediaPlayer!!.length * resumePoint).toLong())
                hasCheckedForResume = true
                // This tick's position is from before the seek, so it is not saved either.
                return@observe
            }

            // Until resume has been handled, nothing is saved. This keeps early ticks from
            // overwriting the stored percentage. A clip of 8000 ms never passes the 10000 ms check
            // above, so its progress is never saved.
            if (!hasCheckedForResume) return@observe

            // Debounce storage writes
            val currentTime = System.currentTimeMillis()
            // This limits saved-progress writes to one per 2000 ms. lastProgressSaveTime holds the
            // time of the last write here.
            if (currentTime - lastProgressSaveTime > 2000) {
                try {
                    // Progress is stored as a percentage of length: a position of 900,000 ms in a
                    // 3,600,000 ms item saves 25.0. A null length returns from the observer, which
                    // also skips the resolution check for that tick.
                    val progress = (pos.toDouble() / (mediaPlayer?.length ?: return@observe).toDouble()) * 100
                    prefsX.playedProgress(currentUrl, progress.toFloat())
                } catch (_: Throwable) {
                }
                // The timestamp moves even when the write threw, so a failing write is tried again
                // only after another 2000 ms, not on every tick.
                lastProgressSaveTime = currentTime
            }


            // Resolution update
            if (!hasCheckedForResolution) {
                val width = mediaPlayer?.currentVideoTrack?.width

                val height = mediaPlayer?.currentVideoTrack?.height

                if (width != null && width != 0 && height != null && height != 0) {
                    val resLogo = PlayerUtils.getProperResLogo(width)
                    binding.includedController.ivResolution.setImageResource(resLogo)
                    binding.includedController.ivResolution.visibility = View.VISIBLE

                    hasCheckedForResolution = true
                }
            }
        }


        // seekBar.max is set to the length in ms, so the progress values written by the position
        // observer line up with it.
        duration.observe(this) {
            binding.includedController.tvDuration.text = MyUtils.formatMillis(it)
            binding.includedController.seekBar.max = it.toInt()
        }

        // The spinner shows only while buffering and not failed, so the failure overlay is never
        // covered by a spinning indicator.
        isBuffering.observe(this) {
            if (it && isFailed.value != true) binding.progressBar.visibility = View.VISIBLE
            else binding.progressBar.visibility = View.INVISIBLE
        }

        // Locking hides the main controller and shows the unlock button. Unlocking brings the
        // controller back.
        isLocked.observe(this) {
            binding.includedControllerLocked.btnUnlock.isVisible = it
            if (it) hideController()
            else showController()
        }

        binding.includedController.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Only drags by the user seek. The position observer also sets progress on every
                // tick, and reacting to that would seek the player to where it already is.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        try {
                            // The spinner is shown until the next TimeChanged event reports the
                            // new position and clears buffering.
                            isBuffering.postValue(true)
                            mediaPlayer?.setTime(progress.toLong())
                        } catch (_: Throwable) {
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

        binding.includedControllerLocked.btnUnlock.setOnClickListener {
            isLocked.postValue(false)
        }

        enterFullScreen(this, binding.videoLayout)




        // Each popup is handed the current player; mediaPlayer may still be null if engine setup
        // failed.
        binding.includedController.btnAudioTrack.setOnClickListener {
            val audioTracks = AudioTracksPopup()
            audioTracks.setPlayer(mediaPlayer)
            audioTracks.show(supportFragmentManager, "2")
        }

        binding.includedController.btnSubtitleTrack.setOnClickListener {
            val subtitleTracks = SubtitleTracksPopup()
            subtitleTracks.setPlayer(mediaPlayer)
            // Clicks inside the subtitle popup are forwarded to this activity's onClick, which
            // handles the file-picker and online-subtitles ids.
            subtitleTracks.onClick = { view: View -> onClick(view) }
            subtitleTracks.show(supportFragmentManager, "2")
        }

        binding.includedController.btnSettings.setOnClickListener {
            val controlDialog = ControlDialogFragment()
            controlDialog.setPlayer(mediaPlayer)
            controlDialog.prefsX = prefsX
            controlDialog.show(supportFragmentManager, "1")
        }



        // The failure overlay follows isFailed. The retry label is picked from connectivity at the
        // moment the state changes, not when the overlay is later shown.
        isFailed.observe(this) {
            binding.failedContainer.isVisible = it
            binding.btnRetry.text =
                if (MyUtils.hasInternet(this)) getString(R.string.failed_to_load) else getString(R.string.notice_offline)
        }

        // Engine options: subtitles are decoded as UTF-8 and network caching is raised to 50000
        // ms. Any failure while building the engine or starting playback finishes the activity.
        try {
            val customOptions = ArrayList<String>()
            customOptions.add("--subsdec-encoding")
            customOptions.add("UTF-8")
            customOptions.add("--network-caching=50000")

            libVLC = LibVLC(this, customOptions)
            mediaPlayer = MediaPlayer(libVLC)

            // The user agent from preferences is used for both the application name and the HTTP
            // user agent.
            libVLC?.setUserAgent(prefsX.getUserAgent(), prefsX.getUserAgent())

            // The prev and next buttons are shown only for a season. Their visibility is what
            // EndReached and the media keys in onKeyDown check before skipping.
            if (!isSeason) playUri()
            else {
                playCurrentEpisode()
                binding.includedController.btnPrev.isVisible = true
                binding.includedController.btnNext.isVisible = true
            }


        } catch (_: Throwable) {
            finish()
        }

        // Listeners go on after the first play call; with a null player this does nothing.
        addPlayerListeners()


        binding.includedController.btnPrev.setOnClickListener {
            // Prev stops at index 0 without any message.
            if (currentEpisode - 1 >= 0) {
                currentEpisode--
                playCurrentEpisode()
            }
        }

        binding.includedController.btnNext.setOnClickListener {
            // Next advances only while a later episode exists. With 5 episodes at index 4, 4 + 1
            // equals the size, so the last-item toast is shown instead.
            if (currentEpisode + 1 < episodes.size) {
                currentEpisode++
                playCurrentEpisode()
            } else if (currentEpisode + 1 == episodes.size) infoToast(getString(R.string.last_item))
        }

        // Picture-in-picture is requested on API 26 and up with a fixed 16:9 ratio. Any failure to
        // enter it is ignored.
        binding.includedController.btnPip.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                try {
                    val aspectRatio = Rational(16, 9)
                    enterPictureInPictureMode(
                        PictureInPictureParams.Builder()
                            .setAspectRatio(aspectRatio)
                            .build()
                    )
                } catch (_: Throwable) {
                }
        }


        // The button is shown only when MyUtils.hasPip allows it.
        binding.includedController.btnPip.isVisible = MyUtils.hasPip(this)

    }

    /**
     * The controller is hidden while in picture-in-picture and shown again when leaving it.
     */
    override fun onPictureInPictureModeChanged(inPip: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(inPip, newConfig)
        if (inPip) hideController()
        else showController()
    }



    /**
     * This is the key for saved progress. For a season it is the current episode's play URL, and
     * for a single item it is the intent URI. A season with no episode loaded gives "0", which the
     * resume check skips.
     */
    val currentUrl get() = if (isSeason && currentEpisodeItem != null) playlist.getEpisodePlayUrl(
        currentEpisodeItem?.id,
        currentEpisodeItem?.container_extension
    ) else if (!isSeason) uri else "0"

    /**
     * Maps LibVLC events to the LiveData fields. Playing also posts the length, since the length
     * may not be known before playback starts.
     */
    fun addPlayerListeners() {
        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.Playing -> {
                    isPlaying.postValue(true)
                    duration.postValue(mediaPlayer?.length)
                }

                MediaPlayer.Event.Paused -> isPlaying.postValue(false)

                MediaPlayer.Event.Stopped -> isPlaying.postValue(false)

                // At the end, autoplay moves to the next episode only when the setting is on and
                // the next button is visible, which is only the case for a season. Otherwise the
                // same media is set again so the next play starts over, and the toggle shows a
                // replay icon.
                MediaPlayer.Event.EndReached -> {
                    isBuffering.postValue(false)
                    isPlaying.value = false


                    if (prefsX.getAutoPlayNext() && binding.includedController.btnNext.isVisible) {
                        binding.includedController.btnNext.performClick()
                    } else {
                        mediaPlayer?.setMedia(mediaPlayer?.getMedia())
                        binding.includedController.btnToggle.setImageResource(R.drawable.ic_replay)
                    }
                }

                // Each time tick ends buffering, publishes the position and makes sure one
                // auto-hide timer is pending.
                MediaPlayer.Event.TimeChanged -> {
                    isBuffering.postValue(false)
                    position.postValue(mediaPlayer?.time)
                    hideControllerOnTimeout()

                    // Aspect ratio is applied once per item, on the first tick where the video
                    // track reports both dimensions. playCurrentEpisode clears resolutionSet for
                    // the next episode.
                    if (!resolutionSet) {
                        val width = mediaPlayer?.currentVideoTrack?.width
                        val height = mediaPlayer?.currentVideoTrack?.height
                        if (width != null && width != 0 && height != null && height != 0) {
                            PlayerUtils.updateAspectRatio(mediaPlayer, binding.includedController.btnDisplaySetting)
                            resolutionSet = true
                        }
                    }
                }

                // A playback error shows the failure overlay; the event details are only logged.
                MediaPlayer.Event.EncounteredError -> {
                    isFailed.postValue(true)
                    val type = event.esChangedType
                    MyUtils.log("esChangedType $type")
                    MyUtils.log("event ${event.toString()}")
                }

                MediaPlayer.Event.Buffering -> isBuffering.postValue(true)

                MediaPlayer.Event.LengthChanged -> duration.postValue(mediaPlayer?.length)
            }
        }
    }


    /**
     * A local item is opened as a file path, anything else as a parsed URI. The player is given
     * the media before this reference is released.
     */
    private fun playUri() {
        val media = if (isLocal) getMediaOffline(uri) else getMedia(uri)
        mediaPlayer?.setMedia(media)
        media.release()
        mediaPlayer?.play()
        downloadSubtitle()
    }

    /**
     * The episode now loaded. currentUrl reads it, so it must be set before playback ticks arrive.
     */
    var currentEpisodeItem: Episode? = null

    /**
     * Clears every per-item flag first, so the next episode gets its own resume check, resolution
     * badge and aspect ratio. Clearing tmdbId makes downloadSubtitle stop before any download for
     * episodes.
     */
    private fun playCurrentEpisode() {
        hasCheckedForResume = false
        hasCheckedForResolution = false
        hasUpdatedAspectRatio = false
        resolutionSet = false
        tmdbId = ""


        val episode = episodes[currentEpisode]
        currentEpisodeItem = episode

        // An episode without an id or container extension only gets the resets above; the previous
        // media stays loaded.
        if (episode.container_extension != null && episode.id != null) {
            // A title like "Show S01E02" counts as naming its season and episode. It is shown
            // alone if it already contains the series name, and otherwise prefixed with it. Other
            // titles get both the series and season names.
            val hasSeasonAndEpisode = episode.title?.contains(Regex("s\\d.*e\\d.*", RegexOption.IGNORE_CASE)) ?: false

            if (hasSeasonAndEpisode) {
                if (episode.title.orEmpty().contains(name, true)) {
                    binding.includedController.tvName.text = episode.title
                } else {
                    binding.includedController.tvName.text = "$name | ${episode.title}"
                }
            } else {
                binding.includedController.tvName.text = "$name | $nameSeason | ${episode.title}"
            }

            val url = playlist.getEpisodePlayUrl(episode.id, episode.container_extension)

            val media = getMedia(url)

            mediaPlayer?.setMedia(media)
            media.release()
            mediaPlayer?.play()
            showController()

            downloadSubtitle()
        }
    }

    /**
     * Cleared by playCurrentEpisode and set once the aspect ratio has been applied for the current
     * item.
     */
    private var resolutionSet = false


    /**
     * Opens a file picker limited to the listed subtitle extensions. It starts in the
     * Download/Subtitles folder when that folder exists.
     */
    private fun chooseSubtitles() {
        val libPath = "/storage/emulated/0/Download/Subtitles"
        val initialDirectory = File(libPath)
        val configs = DialogConfig.Builder()
            .supportFiles(
                SupportFile(
                    ".srt",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".ssa",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".ass",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".xml",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".ttml",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".dfxp",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".sub",
                    R.drawable.vp_ic_subtitle
                ),
                SupportFile(
                    ".vtt",
                    R.drawable.vp_ic_subtitle
                )
            )

        if (initialDirectory.exists()) configs.initialDirectory(initialDirectory.absolutePath)

        FilePickerDialogFragment.Builder()
            .configs(configs.build())
            .onFilesSelected { files ->
                if (!files.isNullOrEmpty()) {
                    try {
                        mediaPlayer?.addSlave(
                            0,
                            Uri.fromFile(files[0]), true
                        )
                    } catch (_: Exception) {
                        showErrorToast("Error....")
                    }
                }
            }.build().show(supportFragmentManager, null)
    }

    override fun getOfflineSheet() = offlineSheet

    /**
     * On devices without touch, the first back press only hides a visible controller, and the next
     * one leaves.
     */
    override fun onBackPressed() {
        if (isControllerVisible() && !MyUtils.isTouchEnabled(this)) hideController()
        else super.onBackPressed()
    }

    /**
     * While locked, a click coming from the video or center area only reveals the unlock button
     * and skips the rest. Every other click ends by cancelling the pending auto-hide.
     */
    override fun onClick(v: View?) {
        if (isLocked.value == true && (v?.id == R.id.video_layout || v?.id == R.id.center_container)) {
            binding.includedControllerLocked.btnUnlock.visibility = View.VISIBLE
            return
        }

        when (v?.id) {
            R.id.btn_select_subtitle -> chooseSubtitles()

            R.id.btn_online_subtitles -> {
                OnlineSubtitlesDialog(this).show()
                // The controller is hidden 1 s after the online subtitles dialog opens.
                handler.postDelayed({ hideController() }, 1000)
            }

            R.id.btn_lock -> isLocked.postValue(true)

            // The on-screen buttons jump 10 s; the media keys in onKeyDown jump 30 s.
            R.id.btn_rewind -> rewind(-10000)

            R.id.btn_forward -> forward(10000)

            // Toggles from the LiveData state, not by asking the player.
            R.id.btn_toggle -> if (isPlaying.value == true) mediaPlayer?.pause() else mediaPlayer?.play()


            R.id.btn_back -> onBackPressed()

            R.id.btn_display_setting -> {
                PlayerUtils.changeAspect(mediaPlayer, binding.includedController.btnDisplaySetting)
            }
        }

        resetHiding()
    }


    fun isControllerVisible() = binding.includedController.customController.isVisible
    fun hideController() {
        binding.includedController.customController.visibility = View.GONE
    }

    /**
     * In picture-in-picture the controller is hidden instead of shown; otherwise it becomes
     * visible.
     */
    fun showController() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                hideController()
            }
        } else {
            binding.includedController.customController.visibility = View.VISIBLE
        }
    }

    fun hideControllerLocked() {
        binding.includedControllerLocked.customController.visibility = View.GONE
    }

    /**
     * Same picture-in-picture rule as showController, applied to the locked overlay.
     */
    fun showControllerLocked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
                hideControllerLocked()
            }
        } else {
            binding.includedControllerLocked.customController.visibility = View.VISIBLE
        }
    }

    /**
     * Regaining focus shows the controller, restores full screen and refocuses play/pause; losing
     * focus hides the controller.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            showController()
            enterFullScreen(this, binding.videoLayout)
            binding.includedController.btnToggle.requestFocus()
        } else hideController()
    }

    /**
     * True while a hide is queued, so repeated time ticks do not stack more callbacks on
     * controllerHandler.
     */
    private var hidingAssigned = false
    /**
     * Only one hide is queued at a time. TimeChanged calls this on every tick, so the first tick
     * queues a hide 10 s later. When it runs, it hides both controllers, clears the flag and
     * re-enters full screen, after which the next tick queues another.
     */
    private fun hideControllerOnTimeout() {
        if (!hidingAssigned) {
            controllerHandler.postDelayed({
                hideController()
                hideControllerLocked()
                hidingAssigned = false
                enterFullScreen(this, binding.videoLayout)
            }, 10000)
            hidingAssigned = true
        }
    }

    /**
     * The defaults are not used by any caller here; every call passes its own step.
     */
    private fun rewind(change: Long = -50000) {
        seek(change)
    }

    private fun forward(change: Long = 50000) {
        seek(change)
    }

    /**
     * Seeks relative to the current time and clamps the result at 0. At 4000 ms, a 10 s rewind
     * lands on 0 rather than -6000.
     */
    fun seek(change: Long) {
        var currentPosition = mediaPlayer?.time ?: 0L
        currentPosition += change
        if (currentPosition < 0) currentPosition = 0
        try {
            mediaPlayer?.setTime(currentPosition)
        } catch (t: Throwable) {
            MyUtils.log("errrr ${t.message}")
        }
    }


    /**
     * Network items are opened from a parsed URI with a network-caching option added.
     */
    private fun getMedia(url: String): Media {
        MyUtils.log("url   $url")
        val media = Media(libVLC, Uri.parse(url))
        media.addOption(":network-caching")
        return media
    }

    /**
     * This uses the path constructor, so a local path is not parsed as a URI.
     */
    private fun getMediaOffline(url: String) = Media(libVLC, url)

    fun isEmpty(s: String) = TextUtils.isEmpty(s)

    /**
     * Playback pauses whenever the activity is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer?.pause()
    }

    /**
     * Pausing and detaching the views happen on the main thread. Stopping and releasing run on an
     * IO coroutine, and mediaPlayer is cleared there so later calls through ?. do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()

        MyUtils.log("onDestroy")
        try {
            mediaPlayer?.pause()
            mediaPlayer?.detachViews()
            CoroutineScope(Dispatchers.IO).launch {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
                // The engine goes after the player built on it.
                libVLC?.release()
                MyUtils.log("media player stopped and released within coroutine scope")
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Views are attached here and not in onCreate, so they are attached again each time the
     * activity returns. Any lock is cleared on return.
     */
    override fun onResume() {
        super.onResume()
        if (isLocked.value == true) isLocked.postValue(false)
        try {
            mediaPlayer?.attachViews(binding.videoLayout, null, true, false)
        } catch (_: Throwable) {
        }
    }

    /**
     * When the network comes back, the failure overlay is dropped, the retry label reset and
     * playback resumed.
     */
    override fun networkReconnected() {
        super.networkReconnected()
        binding.failedContainer.visibility = View.GONE
        binding.btnRetry.text = getString(R.string.failed_to_load)
        mediaPlayer?.play()
    }

    /**
     * Runs on an IO coroutine and only when subtitle downloads are enabled. Both language folders
     * are emptied or created first, even if no download follows. With an empty tmdbId it stops
     * after that; otherwise it fetches each language into its own folder and hands the player to
     * MyUtils.downloadSubtitleNow.
     */
    private fun downloadSubtitle() {
        CoroutineScope(Dispatchers.IO).launch {
            if (!prefsX.getDownloadSubtitles()) return@launch

            // delete previous files
            if (movieSubsLang1Folder?.exists() == true) movieSubsLang1Folder?.listFiles()
                ?.forEach(File::delete)
            else movieSubsLang1Folder?.mkdir()

            if (movieSubsLang2Folder?.exists() == true) movieSubsLang2Folder?.listFiles()
                ?.forEach(File::delete)
            else movieSubsLang2Folder?.mkdir()

            val lang1 = prefsX.getSubLang1()
            val lang2 = prefsX.getSubLang2()
            if (TextUtils.isEmpty(tmdbId)) return@launch
            MyUtils.downloadSubtitleNow(this@VionPlayerActivity, lang1, tmdbId, movieSubsLang1Folder ?: return@launch, mediaPlayer)
            MyUtils.downloadSubtitleNow(this@VionPlayerActivity, lang2, tmdbId, movieSubsLang2Folder ?: return@launch, mediaPlayer)
        }
    }

    /**
     * Drops every pending callback on controllerHandler, so the next time tick queues a fresh 10 s
     * hide.
     */
    private fun resetHiding() {
        controllerHandler.removeCallbacksAndMessages(null)
        hidingAssigned = false
    }

    /**
     * D-pad center on a hidden controller only shows it. Any other key first cancels the pending
     * hide, then media keys are mapped to controller actions. Previous and next keys act only when
     * their buttons are visible, which is only for a season.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !isControllerVisible()) {
            showController()
            binding.includedController.btnToggle.requestFocus()
            return true
        }
        resetHiding()

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.includedController.btnSettings.performClick()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            binding.includedController.btnToggle.performClick()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            mediaPlayer?.pause()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            mediaPlayer?.play()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            forward(30000)
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            rewind(-30000)
            return true
        }

        if ((keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS || keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN)
            && binding.includedController.btnPrev.isVisible
        ) {
            binding.includedController.btnPrev.performClick()
            return true
        }

        if ((keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD || keyCode == KeyEvent.KEYCODE_CHANNEL_UP)
            && binding.includedController.btnNext.isVisible
        ) {
            binding.includedController.btnNext.performClick()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Extra keys shared by the three start helpers below and by onCreate, which reads them
         * back.
         */
        private const val KEY_NAME = "name"
        private const val KEY_NAME_SEASON = "name_season"
        private const val KEY_URI = "url"
        private const val KEY_IS_LOCAL = "local"
        private const val KEY_IS_SEASON = "season"
        private const val KEY_TMDB_ID = "tmdb_id"
        private const val KEY_CURRENT_EPISODE = "position"

        /**
         * Starts a network item. The default tmdbId is not empty, so downloadSubtitle goes on to
         * fetch subtitles unless a caller passes an empty one.
         */
        fun playURL(context: Context?, name: String = "", url: String, tmdbId: String = "337339"){
            context?.startAct(VionPlayerActivity::class.java,
                KEY_IS_LOCAL to false,
                KEY_NAME to name,
                KEY_URI to url,
                KEY_TMDB_ID to tmdbId)
        }

        /**
         * Starts a local file; no tmdbId is passed, so no subtitles are fetched.
         */
        fun playLocal(context: Context?, name: String = "", path: String) {
            context?.startAct(
                VionPlayerActivity::class.java,
                KEY_IS_LOCAL to true,
                KEY_NAME to name,
                KEY_URI to path
            )
        }

        /**
         * Starts a season at the given episode index. The list is packed with
         * EpisodesSerializer.toBundle and read back with fromBundle in onCreate.
         */
        fun playSeason(context: Context?, seriesName:String = "", seasonName: String = "", list: ArrayList<Episode>, position:Int) {
            context?.startAct(
                VionPlayerActivity::class.java,
                KEY_IS_LOCAL to false,
                KEY_NAME to seriesName,
                KEY_NAME_SEASON to seasonName,
                KEY_IS_SEASON to true,
                KEY_CURRENT_EPISODE to position,
                "" to EpisodesSerializer.toBundle(list)
            )
        }
    }

    var bufferingStart: Long = 0
}

/*
 * Plays a list of live TV channels with LibVLC inside a full-screen activity, with an on-screen
 * controller, a lock mode, EPG now/next display, channel zapping and picture-in-picture. The
 * channel list arrives either in the launch Intent or, for large lists, through a companion field
 * that onCreate empties once it is read. playCurrentChannel drives each channel change: it builds
 * the stream URL, hands a Media to the player, re-installs the event listener and starts the EPG
 * load, whose callback starts a 5-second progress poll. Player events and user input reach the UI
 * only through LiveData fields and their observers, and the controller hides itself 10 seconds
 * after playback time starts advancing unless a click or key press resets that timer.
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
import android.text.TextUtils
import android.util.Rational
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.enterFullScreen
import com.galvalio.x9xtream.infoToast
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.toSeconds
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.database.ChannelsSerializer
import com.galvalio.x9xtream.database.EPGProgram
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.databinding.ActivityVionPlayerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import kotlin.math.abs

class TVPlayerActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityVionPlayerBinding

    /**
     * Both flags are cleared by playCurrentChannel, so the aspect ratio and the resolution badge
     * are worked out again for each channel on its first usable TimeChanged events.
     */
    private var hasUpdatedAspectRatio = false
    private var hasCheckedForResolution = false

    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Player events are posted into these LiveData fields from the LibVLC listener, and the
     * observers set up in onCreate turn them into view changes on the main thread.
     */
    private val isFailed = MutableLiveData(false)
    private val isBuffering = MutableLiveData(true)
    private val isPlaying = MutableLiveData(false)
    private val duration = MutableLiveData(0L)
    private val position = MutableLiveData(0L)
    private val isLocked = MutableLiveData(false)
    private var hasPlayedOnce = false
    private var bufferingStart: Long = 0

    /**
     * Index into channels of the channel now playing; -1 means none, and playCurrentChannel does
     * nothing for any index outside 0 until channels.size.
     */
    var currentChannel = -1
    var currentChannelItem: LiveTvStream? = null
    lateinit var channels: ArrayList<LiveTvStream>
    private var epgPrograms: List<EPGProgram>? = null
    private var currentEPGItem: EPGProgram? = null

    private var lastKeyDownTime = 0L

    private var hidingAssigned = false

    private var item: LiveTvStream? = null

    private var resolutionSet = false

    /**
     * True when the list was handed over through bigList instead of the Intent extras.
     */
    private var isBigList = false

    companion object {

        private const val KEY_CURRENT_CHANNEL = "position"
        const val KEY_IS_BIG_LIST = "KEY_IS_BIG_LIST"

        /**
         * Lists of up to 1099 items travel in the Intent as a serialized bundle; a list of 1100 or
         * more is copied into bigList and only a flag goes in the Intent. The copy means that
         * clearing bigList in onCreate leaves the caller's list untouched.
         */
        fun playChannel(context: Context?, list: ArrayList<LiveTvStream>, position: Int) {

            if (list.size < 1100) {
                context?.startAct(TVPlayerActivity::class.java, KEY_CURRENT_CHANNEL to position, "" to ChannelsSerializer.toBundle(list))
            } else {
                val intent = Intent(context, TVPlayerActivity::class.java)
                intent.putExtra(KEY_CURRENT_CHANNEL, position)
                intent.putExtra(KEY_IS_BIG_LIST, true)
                bigList = ArrayList(list)
                context?.startActivity(intent)
            }
        }

        var bigList: ArrayList<LiveTvStream>? = null

        /** The setter form Extensions.startAct calls; its JVM name differs from the property's setter. */
        @JvmName("putBigList")
        fun setBigList(list: ArrayList<LiveTvStream>?) { bigList = list }
    }

    /**
     * When the controller is showing and touch is not enabled, the first Back press only hides the
     * controller; a second press closes the activity.
     */
    override fun onBackPressed() {
        if (isControllerVisible() && !MyUtils.isTouchEnabled(this)) {
            hideController()

        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVionPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sends this app-specific action to any receiver that handles it, before the video starts.
        sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))

        // A saved brightness is applied to this window only when the remember option is on and the
        // stored value is not negative.
        if (prefsX.brightness >= 0 && prefsX.rememberBrightness) {
            window.attributes = window.attributes.apply {
                screenBrightness = prefsX.brightness
            }
        }

        controllerHandler = Handler(mainLooper)
        tvBattery = binding.includedController.tvBattery
        bm = getSystemService(BATTERY_SERVICE) as? BatteryManager
        batteryHandler = Handler(mainLooper)
        // Battery display updates start 200 ms after creation, with batteryRun posted on the main
        // looper.
        batteryHandler.postDelayed(batteryRun, 200)



        currentChannel = intent.getIntExtra(KEY_CURRENT_CHANNEL, -1)
        isBigList = intent.getBooleanExtra(KEY_IS_BIG_LIST, false)
        // In the big-list case the companion list is copied, then cleared and set to null, so each
        // hand-over can be read only once; a missing list gives an empty channel list.
        channels = if (isBigList) ArrayList<LiveTvStream>().apply {
            addAll(bigList ?: arrayListOf())
            bigList?.clear()
            bigList = null
        } else {
            // Throws if the extras hold no channel list, because of the non-null assertion.
            ChannelsSerializer.fromBundle(intent.extras)!!
        }

        binding.progressBar.visibility = View.VISIBLE

        // Every touch is consumed, and only ACTION_UP acts: a visible controller is hidden, and a
        // hidden one is shown in its normal form or in the locked form, depending on isLocked.
        val touchListener = View.OnTouchListener { view, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                if (binding.includedController.customController.visibility == View.VISIBLE) {
                    hideController()

                } else if (isLocked.value != true) {
                    showController()
                } else {
                    showControllerLocked()
                }
            }
            true
        }

        binding.videoLayout.setOnTouchListener(touchListener)
        binding.includedController.centerContainer.setOnTouchListener(touchListener)

        binding.includedController.btnDisplaySetting.setOnClickListener(this)
        binding.includedController.btnBack.setOnClickListener(this)
        binding.includedController.btnToggle.setOnClickListener(this)
        binding.includedController.btnRewind.setOnClickListener(this)
        binding.includedController.btnForward.setOnClickListener(this)
        binding.includedController.btnLock.setOnClickListener(this)

        isPlaying.observe(this) { playing ->
            binding.includedController.btnToggle.setImageResource(if (playing) R.drawable.vp_ic_playing else R.drawable.vp_ic_paused)
        }

        // Playback time above zero counts as proof the stream works, so any failure overlay is
        // cleared.
        position.observe(this) {
            if (it > 0) {
                hasPlayedOnce = true
                isFailed.postValue(false)
            }
        }

        // The spinner stays hidden while the failure overlay is up, even if buffering is reported.
        isBuffering.observe(this) {

            if (it && isFailed.value != true) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.INVISIBLE
            }
        }

        // Locking hides the full controller and shows only the unlock button; unlocking brings the
        // controller back.
        isLocked.observe(this) {
            binding.includedControllerLocked.btnUnlock.visibility = if (it) View.VISIBLE else View.GONE
            if (it) hideController() else showController()
        }

        binding.includedControllerLocked.btnUnlock.setOnClickListener {
            isLocked.postValue(false)
        }

        enterFullScreen(this, binding.videoLayout)

        binding.includedController.btnAudioTrack.setOnClickListener {
            val popup = AudioTracksPopup()
            popup.setPlayer(mediaPlayer)
            popup.show(supportFragmentManager, "2")
        }

        binding.includedController.btnSubtitleTrack.setOnClickListener {
            val popup = SubtitleTracksPopup()
            popup.setPlayer(mediaPlayer)
            popup.show(supportFragmentManager, "2")
        }

        binding.includedController.btnSettings.setOnClickListener {
            val dialog = ControlDialog(this)
            dialog.player = mediaPlayer
            dialog.prefsX = prefsX
            dialog.show()
        }

        // The retry text changes with connectivity: a load-failure message when online, an offline
        // notice otherwise.
        isFailed.observe(this) { visible ->
            binding.failedContainer.visibility = if (visible) View.VISIBLE else View.GONE

            if (MyUtils.hasInternet(this)) {
                binding.btnRetry.text = getString(R.string.failed_to_load)
            } else {
                binding.btnRetry.text = getString(R.string.notice_offline)
            }
        }

        // If creating LibVLC, the player or the first playback throws, the activity finishes; the
        // calls after this block use ?. on the player, so they skip a null player.
        try {

            val args: ArrayList<String> = ArrayList()
            args.add("--no-gnutls-system-trust")
            libVLC = LibVLC(this)
            mediaPlayer = MediaPlayer(libVLC)
            libVLC?.setUserAgent(prefsX.userAgent, prefsX.userAgent)
            playCurrentChannel()

            // Live channels show zapping, EPG and list buttons; the seek buttons and time labels
            // are hidden, and the seek bar has no thumb and swallows touches, so it only shows EPG
            // progress.
            binding.includedController.btnPrev.visibility = View.VISIBLE
            binding.includedController.btnNext.visibility = View.VISIBLE
            binding.includedController.btnEpg.visibility = View.VISIBLE
            binding.includedController.btnList.visibility = View.VISIBLE
            binding.includedController.btnRewind.visibility = View.GONE
            binding.includedController.btnForward.visibility = View.GONE
            binding.includedController.playerTimesContainer.visibility = View.GONE
            binding.includedController.seekBar.thumb = null
            binding.includedController.seekBar.setOnTouchListener { v, event ->
                true
            }

            binding.includedController.btnEpg.setOnClickListener {
                // An absent program list is replaced with an empty one, so the dialog always gets
                // a list.
                val list: List<EPGProgram> = epgPrograms?.ifEmpty { arrayListOf() } ?: arrayListOf()

                EPGDialog(list).apply {
                    setStyle(STYLE_NORMAL, R.style.DialogEPGThem)
                    show(supportFragmentManager, "")
                }
            }

            // The dialog opens on the current channel's category and stream; choosing a stream
            // replaces the whole channel list and index, plays it, hides the controller and shows
            // the channel name in a toast.
            binding.includedController.btnList.setOnClickListener {
                ChannelsDialog().run {
                    selectedCategoryId = currentChannelItem?.categoryId ?: ""
                    selectedStreamId = currentChannelItem?.streamId ?: -1
                    prefsX = this@TVPlayerActivity.prefsX
                    setStyle(STYLE_NORMAL, R.style.DialogEPGThem)
                    show(supportFragmentManager, "")

                    this.onStreams = { list, position ->
                        this@TVPlayerActivity.channels = list as ArrayList<LiveTvStream>
                        this@TVPlayerActivity.currentChannel = position
                        playCurrentChannel()
                        hideController()

                        currentChannelItem?.let { item ->
                            this@TVPlayerActivity.infoToast(item.name)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            finish()
        }
        addPlayerListeners()

        binding.includedController.btnPrev.setOnClickListener {
            // Zapping stops at both ends of the list with a toast instead of wrapping around.
            if (currentChannel - 1 >= 0) {
                currentChannel--
                playCurrentChannel()
            } else {
                infoToast(getString(R.string.first_item))
            }
        }
        binding.includedController.btnNext.setOnClickListener {
            if (currentChannel + 1 < channels.size) {
                currentChannel++
                playCurrentChannel()
            } else {
                // The last-item toast appears only when the index is exactly the last one, not
                // when it is already past the end.
                if (currentChannel + 1 == channels.size) {
                    infoToast(getString(R.string.last_item))
                }
            }
        }

// dont allow seeking
        binding.includedController.seekBar.isFocusable = false


        // Picture-in-picture exists only from API 26, and this always asks for a 16:9 window; any
        // failure to enter it is ignored.
        binding.includedController.btnPip.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val aspectRatio = Rational(16, 9)
                    val params = PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build()
                    enterPictureInPictureMode(params)
                } catch (e: Throwable) {
                }
            }
        }

        binding.includedController.btnPip.visibility = if (MyUtils.hasPip(this)) View.VISIBLE else View.GONE
    }

    /**
     * The controller is hidden while in picture-in-picture and shown again on return.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        if (isInPictureInPictureMode) {
            hideController()
        } else {
            showController()
        }
    }

    /**
     * The old listener is removed before the new one is set, so the repeated calls from
     * playCurrentChannel leave exactly one listener on the player.
     */
    private fun addPlayerListeners() {

        mediaPlayer?.setEventListener(null)

        mediaPlayer?.setEventListener { event ->
            when (event.type) {
                MediaPlayer.Event.LengthChanged -> {
                    duration.postValue(mediaPlayer?.length)
                }

                MediaPlayer.Event.Buffering -> {
                    isBuffering.postValue(true)
                }

                MediaPlayer.Event.Playing -> {

                    isPlaying.postValue(true)
                    duration.postValue(mediaPlayer?.length)
                }

                MediaPlayer.Event.Paused -> {
                    isPlaying.postValue(false)
                }

                MediaPlayer.Event.Stopped -> {
                    isPlaying.postValue(false)
                }

                // At end of stream the same media is set again, the toggle shows a replay icon,
                // and playback restarts 2 seconds later through the shared handler.
                MediaPlayer.Event.EndReached -> {
                    isBuffering.postValue(false)
                    isPlaying.value = false

                    mediaPlayer?.setMedia(mediaPlayer?.media)

                    binding.includedController.btnToggle.setImageResource(R.drawable.ic_replay)
                    handler.postDelayed({
                        mediaPlayer?.play()
                    }, 2000)
                }

                MediaPlayer.Event.EncounteredError -> {
                    isFailed.postValue(true) // it will hide progress bar
                }

                // TimeChanged marks the stream as running: buffering and failure flags are
                // cleared, position moves on, and the auto-hide timer is started if none is
                // pending.
                MediaPlayer.Event.TimeChanged -> {
                    isBuffering.postValue(false)
                    isFailed.postValue(false)
                    position.postValue(mediaPlayer?.time)
                    // enable auto hide of controller
                    hideControllerOnTimeout()

                    // If reading the video track throws, the rest of this event is skipped, and
                    // the aspect and resolution checks are tried again on a later event.
                    try {
                        mediaPlayer?.currentVideoTrack
                    } catch (e: Exception) {
                        return@setEventListener
                    }


                    // The aspect ratio is set once per channel, as soon as the track reports a
                    // non-zero width and height.
                    if (!hasUpdatedAspectRatio) {
                        val width = mediaPlayer?.currentVideoTrack?.width
                        val height = mediaPlayer?.currentVideoTrack?.height

                        if (width != null && width != 0 && height != null && height != 0) {
                            PlayerUtils.updateAspectRatio(mediaPlayer, binding.includedController.btnDisplaySetting)
                            hasUpdatedAspectRatio = true
                        }
                    }

                    // Widths of 100 or less hide the badge. A wider track shows the logo for that
                    // width, and the check keeps running on later events while that logo is
                    // ic_minus.
                    if (!hasCheckedForResolution) {
                        val width = mediaPlayer?.currentVideoTrack?.width

                        if (width != null && width > 100) {
                            val logo = PlayerUtils.getProperResLogo(width)
                            binding.includedController.ivResolution.setImageResource(logo)
                            binding.includedController.ivResolution.visibility = View.VISIBLE

                            if (logo != R.drawable.ic_minus) {
                                hasCheckedForResolution = true
                            }
                        } else {
                            binding.includedController.ivResolution.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }


    /**
     * Flags and the resolution icon are reset before the bounds check, so even an out-of-range
     * index clears the badge from the previous channel.
     */
    fun playCurrentChannel() {
        hasCheckedForResolution = false
        hasUpdatedAspectRatio = false
        binding.includedController.ivResolution.setImageDrawable(null)

        if (currentChannel < 0) return
        if (currentChannel >= channels.size) return

        currentChannelItem = channels[currentChannel]
        binding.includedController.tvName.text = currentChannelItem!!.num.toString() + " - " + currentChannelItem!!.name
        
        // API playlists build the URL from the stream id and preferences; other playlists use the
        // stored item URL, or an empty string when it has none.
        val url = if (playlist.isApiPlaylist()) {
            playlist.getTVPlayUrl(prefsX, currentChannelItem!!.streamId.toString())
        } else {
            currentChannelItem!!.itemUrl ?: ""
        }
        
        val media = getMedia(url)

        binding.includedController.ivLogo.visibility = View.VISIBLE
        Glide.with(this).load(currentChannelItem!!.streamIcon).placeholder(R.drawable.logo_white)
                .transform(RoundedCorners(7))
                .into(binding.includedController.ivLogo)

        mediaPlayer?.setMedia(media)
        // After setMedia the player keeps its own reference to the Media, so the local reference
        // is released straight away.
        media.release()
        mediaPlayer?.play()
        showController()

        // add listeners
        addPlayerListeners()

        binding.includedController.seekBar.progress = 0
        // Clearing the cached programs makes the EPG button show an empty list until the new
        // channel's programs are loaded.
        epgPrograms = null
        showEPG()

        // Records when the channel was last watched, in seconds, and stores the change.
        currentChannelItem?.watched = System.currentTimeMillis().toSeconds()
        MyModificationsHelper.update(this, currentChannelItem)
    }

    /**
     * EPG start and stop are in seconds, so they are scaled to milliseconds and shown in 12-hour
     * form, e.g. "08:00 PM - 09:00 PM".
     */
    private fun getStartStopTimes(item: EPGProgram): String {
        return MyUtils.getDate(
            this,
            item.start * 1000L,
            "hh:mm a"
        ) + " - " + MyUtils.getDate(this, item.stop * 1000L, "hh:mm a")
    }

    /**
     * Runs from showEPG and then every 5 seconds through progressUpdater, moving the seek bar to
     * the share of the current program that has passed.
     */
    private fun updateProgress() {
        MyUtils.log("updateProgress()")

        if (currentEPGItem == null) {
            binding.includedController.seekBar.progress = 0
            return
        }

        val start = currentEPGItem!!.start * 1000L
        val end = currentEPGItem!!.stop * 1000L
        // The current time is moved by the EPG time shift from preferences, so it is compared on
        // the same clock as the guide's times.
        val timeShift = MyUtils.getEPGTimeShiftMillis(prefsX)
        val currentTime = System.currentTimeMillis() + timeShift

        // Once the clock is more than 30 seconds past the program's end, polling stops and the
        // guide is reloaded; showEPG then calls this method again for the new current program.
        if (currentTime > end + 30_000) {
            showEPG()
            handler.removeCallbacks(progressUpdater)
            return
        }

        // Example: start 20:00, stop 21:00 and now 20:30 give diff 1,800,000 ms over a range of
        // 3,600,000 ms, so 0.5 becomes progress 50 on the 0 to 100 bar.
        val diff = currentTime - start
        val range = end - start
        var percent = abs(diff).toDouble() / range

        if (percent < 1.0) {
            percent *= 100
        }

        binding.includedController.seekBar.progress = percent.toInt()

        // Only the pending poll is cleared before progressUpdater is posted again; the delayed
        // replay and the DPAD hides on the same handler stay.
        handler.removeCallbacks(progressUpdater)

        // A finishing or destroyed activity stops rescheduling, which ends the polling loop.
        if (!isDestroyed && !isFinishing) {
            handler.postDelayed(progressUpdater, 5000)
        }
    }

    private val progressUpdater = Runnable {
        updateProgress()
    }

    /**
     * The guide is read for the channel's EPG id, and the callback takes the first program as now
     * and the second, if there is one, as next.
     */
    private fun showEPG() {
        MyUtils.log("showEPG()")

        if (currentChannelItem == null) return

        LocalDb.getEPGPrograms(this, currentChannelItem!!.epgChannelId) {
            if (it.isEmpty()) {
                binding.includedController.epgNowContainer.visibility = View.GONE
                binding.includedController.epgNextContainer.visibility = View.GONE
                // With no programs both rows are hidden, the bar is reset, and currentEPGItem is
                // cleared so updateProgress stops at its null check.
                binding.includedController.seekBar.progress = 0
                MyUtils.log("empty epg programs list received")
                currentEPGItem = null
                return@getEPGPrograms
            }

            binding.includedController.seekBar.max = 100
            binding.includedController.epgNowContainer.visibility = View.VISIBLE
            binding.includedController.epgNextContainer.visibility = View.VISIBLE

            val epg = it.first()
            currentEPGItem = epg

            epgPrograms = it

            binding.includedController.tvEpgNowTitle.text = getString(R.string.now_program, epg.title)
            binding.includedController.tvEpgNowTitle.isSelected = true
            binding.includedController.tvEpgNowTime.text = getStartStopTimes(epg)

            updateProgress()

            val epgNext = if (it.size > 1) it[1] else null
            epgNext?.let { item ->
                binding.includedController.tvEpgNextTitle.text = getString(R.string.next_program, item.title)
                binding.includedController.tvEpgNextTitle.isSelected = true
                binding.includedController.tvEpgNextTime.text = getStartStopTimes(item)
            }
        }

    }

    /**
     * All controller buttons share this handler; afterwards resetHiding cancels any pending
     * auto-hide, so the 10-second timer starts again from the next TimeChanged.
     */
    override fun onClick(v: View?) {
        if (isLocked.value == true && (v?.id == R.id.video_layout || v?.id == R.id.center_container)) {
            binding.includedControllerLocked.btnUnlock.visibility = View.VISIBLE
            return
        }

        if (v?.id == R.id.btn_lock) {
            isLocked.postValue(true)

        } else if (v?.id == R.id.btn_rewind) {
            // Seek steps are 10 seconds here, in place of the 50-second defaults of rewind and
            // forward.
            rewind(-10_000)

        } else if (v?.id == R.id.btn_forward) {
            forward(10_000)

        } else if (v?.id == R.id.btn_toggle) {

            if (isPlaying.value == true) mediaPlayer?.pause() else mediaPlayer?.play()

        } else if (v?.id == R.id.btn_back) {
            onBackPressed()

        } else if (v?.id == R.id.btn_display_setting) {
            PlayerUtils.changeAspect(mediaPlayer, binding.includedController.btnDisplaySetting)
        }

        resetHiding()
    }

    private fun hideSheets() {
    }

    fun hideController() {
        binding.includedController.customController.visibility = View.GONE
    }

    /**
     * Before API 24 picture-in-picture cannot be queried, so the controller is simply shown; from
     * API 24 it stays hidden while in that mode.
     */
    private fun showController() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            hideController()
        } else {
            binding.includedController.customController.visibility = View.VISIBLE
        }
    }

    fun hideControllerLocked() {
        binding.includedControllerLocked.customController.visibility = View.GONE
    }

    fun showControllerLocked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode) {
            hideControllerLocked()
        } else {
            binding.includedControllerLocked.customController.visibility = View.VISIBLE
        }
    }

    private fun isControllerVisible(): Boolean {
        return binding.includedController.customController.visibility == View.VISIBLE
    }

    /**
     * Regaining focus, for example after a dialog closes, shows the controller, restores full
     * screen and puts focus on play/pause; losing focus hides it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            showController()
            enterFullScreen(this, binding.videoLayout)
            binding.includedController.btnToggle.requestFocus()
        } else {
            hideController()
        }
    }

    /**
     * Hide controller on time if media has been playing
     * for some times without controller any interaction
     */
    private fun hideControllerOnTimeout() {
        // Called on every TimeChanged event; the flag keeps a single pending hide, which after 10
        // seconds hides both controller forms and restores full screen, and resetHiding cancels
        // it.
        if (!hidingAssigned) {
            controllerHandler.postDelayed({
                hideController()
                hideControllerLocked()
                hidingAssigned = false
                enterFullScreen(this, binding.videoLayout)
            }, 10_000)
            hidingAssigned = true
        }
    }

    /**
     * The target time is clamped at zero: at 5,000 ms a delta of -10,000 gives -5,000, which
     * becomes 0. Errors from the player are only logged.
     */
    private fun seek(delta: Long) {
        var pos = (mediaPlayer?.time ?: 0L) + delta
        if (pos < 0) pos = 0

        try {
            mediaPlayer?.time = pos
        } catch (e: Throwable) {
            MyUtils.log("errrr " + e.message)
        }
    }

    private fun forward(change: Long = 50_000) {
        seek(change)
    }

    private fun rewind(change: Long = -50_000) {
        seek(change)
    }

    /**
     * Each Media is built from the parsed URL on the shared LibVLC instance, with the
     * network-caching option added.
     */
    private fun getMedia(url: String): Media {
        MyUtils.log("url   $url")
        val uri = Uri.parse(url)

        val media = Media(libVLC, uri)
        media.addOption(":network-caching")
        return media
    }

    private fun getMediaOffline(path: String): Media {
        return Media(libVLC, path)
    }

    private fun isEmpty(text: String): Boolean {
        return TextUtils.isEmpty(text)
    }

    /**
     * Playback is paused whenever the activity is no longer visible; errors are ignored.
     */
    override fun onStop() {
        super.onStop()

        try {
            mediaPlayer?.pause()
        } catch (e: Throwable) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyUtils.log("onDestroy")

        // Pause and view detaching run on the calling thread, while stop and release run on an IO
        // coroutine; the player is released before LibVLC.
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
        } catch (e: Throwable) {
            MyUtils.log("ERRORRR onDestroy $e")
        }
    }

    /**
     * Returning to the activity always unlocks the controls and attaches the player's video output
     * to the layout, with subtitles on and no TextureView.
     */
    override fun onResume() {
        super.onResume()
        if (isLocked.value == true) {
            isLocked.postValue(false)
        }

        try {
            mediaPlayer?.attachViews(binding.videoLayout, null, true, false)
        } catch (e: Throwable) {
        }
    }

    /**
     * Removes every pending callback on controllerHandler, not only the auto-hide one, and clears
     * the flag so a new hide can be scheduled.
     */
    private fun resetHiding() {
        controllerHandler.removeCallbacksAndMessages(null)
        hidingAssigned = false
    }

    /**
     * When the controller is hidden, DPAD center only shows it and focuses play/pause. Any other
     * key first cancels auto-hide, then media, channel and guide keys are mapped to the matching
     * controller buttons.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        MyUtils.log("keycode $keyCode")

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && !isControllerVisible()) {
            showController()
            binding.includedController.btnToggle.requestFocus()
            return true
        }

        resetHiding()

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            binding.includedController.btnList.performClick()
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

        if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD ||
            keyCode == KeyEvent.KEYCODE_MEDIA_NEXT ||
            keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD ||
            keyCode == KeyEvent.KEYCODE_CHANNEL_UP
        ) {
            binding.includedController.btnNext.performClick()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND ||
            keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS ||
            keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD ||
            keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN
        ) {
            binding.includedController.btnPrev.performClick()
            return true
        }

        if (keyCode == KeyEvent.KEYCODE_GUIDE) {
            binding.includedController.btnEpg.performClick()
            return true
        }

        // With the controller hidden, DPAD up and down zap to the next or previous channel;
        // playCurrentChannel shows the controller, so it is hidden again after 1 second.
        if (!isControllerVisible() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            binding.includedController.btnNext.performClick()
            handler.postDelayed({
                hideController()
            }, 1000)
            return true
        }

        if (!isControllerVisible() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            binding.includedController.btnPrev.performClick()
            handler.postDelayed({
                hideController()
            }, 1000)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * After the network returns, the failure overlay is removed, its text reset, and playback
     * resumed on the current media.
     */
    override fun networkReconnected() {
        super.networkReconnected()
        binding.failedContainer.visibility = View.GONE
        binding.btnRetry.text = getString(R.string.failed_to_load)

        mediaPlayer?.play()
    }
}

// Stand-in for LibVLC's native engine (org.videolan.libvlc LibVLC, Media, MediaPlayer), whose .so files load on
// Android devices only: Robolectric shadows that open the media, report its events and list its tracks.
// Register them with @Config(shadows = [ShadowLibVLC::class, ShadowVLCObject::class, ShadowMedia::class,
// ShadowMediaPlayer::class]).
package org.videolan.libvlc

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import org.videolan.libvlc.interfaces.ILibVLC
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.util.DisplayManager
import org.videolan.libvlc.util.VLCVideoLayout
import java.io.File

@Implements(value = LibVLC::class)
class ShadowLibVLC {
    var userAgent: String? = null

    /**
     * The options list is ignored in this stub, while LibVLC hands it to the native engine.
     */
    @Implementation
    fun __constructor__(context: Context, options: List<String>?) {}

    @Implementation
    fun __constructor__(context: Context) {}

    @Implementation
    fun setUserAgent(name: String?, http: String?) {
        // Only the HTTP user agent is kept here, for ShadowMedia's probe. LibVLC also takes the
        // application name from the first argument.
        userAgent = http
    }
}

/** Only instruments the base class, so that its release() and reference count run as written without the engine. */
@Implements(className = "org.videolan.libvlc.VLCObject")
class ShadowVLCObject

@Implements(value = Media::class)
class ShadowMedia {
    private lateinit var location: Uri
    private var engine: ILibVLC? = null
    val pendingSlaves = mutableListOf<Uri>()
    /** What opening the media found; read once, on the first play. */
    var info: MediaProbe.Info? = null

    @Implementation
    fun __constructor__(libVLC: ILibVLC?, path: String) {
        engine = libVLC
        location = Uri.fromFile(File(path))
    }

    @Implementation
    fun __constructor__(libVLC: ILibVLC?, uri: Uri) {
        engine = libVLC
        location = uri
    }

    /** Options tune the engine's input (caching, codecs); the stand-in has nothing to tune. */
    @Implementation
    fun addOption(option: String) {}

    @Implementation
    fun getUri(): Uri = location

    fun open(): MediaProbe.Info = info ?: MediaProbe.probe(location, (engine?.let { Shadow.extract<ShadowLibVLC>(it) })?.userAgent)
        .also { info = it }
}

@Implements(value = MediaPlayer::class)
class ShadowMediaPlayer {
    @RealObject
    lateinit var real: MediaPlayer

    enum class State { IDLE, OPENING, PLAYING, PAUSED, STOPPED, ENDED, ERROR }

    private class Track(val type: Int, val id: Int, val name: String)

    var state = State.IDLE
        private set
    private var current: Media? = null
    private var listener: MediaPlayer.EventListener? = null
    private val events = Handler(Looper.getMainLooper())
    private val clock = Handler(Looper.getMainLooper())
    private var time = 0L
    private var since = 0L
    private var rate = 1f
    private val tracks = mutableListOf<Track>()
    private var audioTrack = -1
    private var spuTrack = -1
    private var videoSize: Pair<Int, Int>? = null

    /**
     * While playing, this stub reports only TimeChanged, every TICK_MS of the main looper's clock.
     * Under Robolectric that clock moves only when the looper is idled for a time. The engine
     * plays in real time and also sends Buffering, PositionChanged and Vout events.
     */
    private val tick = object : Runnable {
        override fun run() {
            synchronized(this@ShadowMediaPlayer) {
                if (state != State.PLAYING) return
                advance()
                val length = length()
                if (length > 0 && time >= length) {
                    time = length
                    state = State.ENDED
                    emit(MediaPlayer.Event.EndReached)
                } else {
                    emit(MediaPlayer.Event.TimeChanged, time)
                    clock.postDelayed(this, TICK_MS)
                }
            }
        }
    }

    @Implementation
    fun __constructor__(libVLC: ILibVLC?) {
        latest = this
    }

    @Implementation
    @Synchronized
    fun setEventListener(listener: MediaPlayer.EventListener?) {
        // As the library does: events not yet delivered to the old listener are dropped.
        events.removeCallbacksAndMessages(null)
        this.listener = listener
    }

    @Implementation
    @Synchronized
    fun setMedia(media: IMedia?) {
        val old = current
        (media as? Media)?.retain()
        current = media as? Media
        old?.release()
        reset(State.IDLE)
        emit(MediaPlayer.Event.MediaChanged)
    }

    @Implementation
    @Synchronized
    fun getMedia(): IMedia? = current

    @Implementation
    @Synchronized
    fun play() {
        val media = current ?: return
        when (state) {
            State.PLAYING, State.OPENING -> return
            State.PAUSED, State.ENDED -> {
                if (state == State.ENDED) time = 0
                start()
            }
            else -> {
                state = State.OPENING
                emit(MediaPlayer.Event.Opening)
                // The engine opens the media on its own thread, after play() has returned.
                clock.post { open(media) }
            }
        }
    }

    private fun open(media: Media) {
        val info = try {
            Shadow.extract<ShadowMedia>(media).open()
        } catch (e: Exception) {
            null
        }
        synchronized(this) {
            if (state != State.OPENING || media != current) return
            if (info == null) {
                state = State.ERROR
                emit(MediaPlayer.Event.EncounteredError)
                return
            }
            info.tracks.forEach { tracks += Track(it.type, tracks.size, it.name) }
            Shadow.extract<ShadowMedia>(media).pendingSlaves.forEach { addSlaveTrack(it, false) }
            videoSize = info.videoSize
            audioTrack = tracks.firstOrNull { it.type == AUDIO }?.id ?: -1
            start()
            emit(MediaPlayer.Event.LengthChanged, length())
            tracks.forEach { emit(MediaPlayer.Event.ESAdded, it.type.toLong(), it.id.toLong()) }
        }
    }

    private fun start() {
        state = State.PLAYING
        since = SystemClock.uptimeMillis()
        emit(MediaPlayer.Event.Playing)
        clock.postDelayed(tick, TICK_MS)
    }

    @Implementation
    @Synchronized
    fun pause() {
        if (state != State.PLAYING) return
        advance()
        clock.removeCallbacks(tick)
        state = State.PAUSED
        emit(MediaPlayer.Event.Paused)
    }

    @Implementation
    @Synchronized
    fun stop() {
        if (state == State.IDLE || state == State.STOPPED) return
        reset(State.STOPPED)
        emit(MediaPlayer.Event.Stopped)
    }

    private fun reset(to: State) {
        clock.removeCallbacksAndMessages(null)
        state = to
        time = 0
        tracks.clear()
        audioTrack = -1
        spuTrack = -1
        videoSize = null
    }

    private fun advance() {
        val now = SystemClock.uptimeMillis()
        if (state == State.PLAYING) time += ((now - since) * rate).toLong()
        since = now
    }

    private fun length(): Long = current?.let { Shadow.extract<ShadowMedia>(it).info?.lengthMs } ?: -1

    private fun opened() = state == State.PLAYING || state == State.PAUSED || state == State.ENDED

    @Implementation
    @Synchronized
    fun getTime(): Long {
        advance()
        return if (opened()) time else -1
    }

    @Implementation
    @Synchronized
    fun setTime(time: Long): Long {
        if (!opened()) return -1
        advance()
        val length = length()
        this.time = if (length > 0) time.coerceIn(0, length) else time.coerceAtLeast(0)
        return this.time
    }

    @Implementation
    @Synchronized
    fun getLength(): Long = if (opened()) length() else -1

    @Implementation
    @Synchronized
    fun isSeekable() = opened() && length() > 0

    @Implementation
    @Synchronized
    fun getRate() = rate

    @Implementation
    @Synchronized
    fun setRate(rate: Float) {
        advance()
        this.rate = rate
    }

    // The stand-in draws no picture: the video views and their scaling have nothing to show.
    @Implementation
    fun attachViews(layout: VLCVideoLayout, dm: DisplayManager?, subtitles: Boolean, textureView: Boolean) {}

    @Implementation
    fun detachViews() {}

    @Implementation
    fun setVideoScale(type: MediaPlayer.ScaleType) {}

    @Implementation
    @Synchronized
    fun getCurrentVideoTrack(): IMedia.VideoTrack? {
        val (width, height) = videoSize ?: return null
        val id = tracks.firstOrNull { it.type == VIDEO }?.id ?: return null
        // Apart from the id, width and height, this track's fields are fixed zeros, nulls and ones
        // here, where the engine fills them from the stream.
        return IMedia.VideoTrack(null, null, 0, id, 0, 0, 0, null, null, height, width, 1, 1, 0, 0, 0, 0)
    }

    @Implementation
    fun getAudioTracks() = descriptions(AUDIO)

    @Implementation
    @Synchronized
    fun getAudioTrack() = audioTrack

    @Implementation
    @Synchronized
    fun setAudioTrack(id: Int) = select(AUDIO, id)?.let { audioTrack = it; true } ?: false

    @Implementation
    fun getSpuTracks() = descriptions(TEXT)

    @Implementation
    @Synchronized
    fun getSpuTrack() = spuTrack

    @Implementation
    @Synchronized
    fun setSpuTrack(id: Int) = select(TEXT, id)?.let { spuTrack = it; true } ?: false

    /** Like the engine: "Disable" (-1) first, or null when the media has no track of that type. */
    @Synchronized
    private fun descriptions(type: Int): Array<MediaPlayer.TrackDescription>? {
        val list = tracks.filter { it.type == type }
        if (!opened() || list.isEmpty()) return null
        return (listOf(-1 to "Disable") + list.map { it.id to it.name }).map { (id, name) ->
            MediaPlayer.TrackDescription::class.java.getDeclaredConstructor(Int::class.java, String::class.java)
                .apply { isAccessible = true }.newInstance(id, name)
        }.toTypedArray()
    }

    private fun select(type: Int, id: Int): Int? {
        if (id != -1 && tracks.none { it.type == type && it.id == id }) return null
        emit(MediaPlayer.Event.ESSelected, type.toLong(), id.toLong())
        return id
    }

    /** Subtitle slaves (type 0) join the playing input at once, or the media's list until it plays. */
    @Implementation
    @Synchronized
    fun addSlave(type: Int, slave: Uri, select: Boolean): Boolean {
        val media = current ?: return false
        // Audio slaves (type 1) are refused in this stub, while LibVLC adds them as further audio
        // tracks.
        if (type != 0) return false
        if (!opened()) {
            Shadow.extract<ShadowMedia>(media).pendingSlaves += slave
            return true
        }
        addSlaveTrack(slave, select)
        return true
    }

    private fun addSlaveTrack(slave: Uri, select: Boolean) {
        // An unreadable file adds no track, as with the engine, which fails later and quietly.
        if (!MediaProbe.readable(slave)) return
        val track = Track(TEXT, tracks.size, slave.lastPathSegment ?: slave.toString())
        tracks += track
        emit(MediaPlayer.Event.ESAdded, TEXT.toLong(), track.id.toLong())
        if (select) spuTrack = select(TEXT, track.id) ?: spuTrack
    }

    @Implementation
    @Synchronized
    fun onReleaseNative() {
        reset(State.IDLE)
        current?.release()
        current = null
    }

    private fun emit(type: Int, arg1: Long? = null, arg2: Long? = null) {
        val event = if (arg2 != null) newEvent(type, arg1!!, arg2)
        else if (arg1 != null) newEvent(type, arg1) else newEvent(type)
        events.post { synchronized(this) { listener }?.onEvent(event) }
    }

    private fun newEvent(type: Int, vararg args: Long): MediaPlayer.Event {
        val types = arrayOf<Class<*>>(Int::class.java) + args.map { Long::class.java }
        return MediaPlayer.Event::class.java.getDeclaredConstructor(*types).apply { isAccessible = true }
            .newInstance(type, *args.toTypedArray())
    }

    companion object {
        const val TICK_MS = 250L
        private const val AUDIO = 0
        private const val VIDEO = 1
        private const val TEXT = 2

        /** The player built last (tests reach the players' private fields through it). */
        @JvmStatic
        var latest: ShadowMediaPlayer? = null

        @Resetter
        @JvmStatic
        fun reset() {
            latest = null
        }
    }
}

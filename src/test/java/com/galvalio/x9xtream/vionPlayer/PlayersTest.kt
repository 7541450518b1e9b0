/*
 * Robolectric tests open the live TV and video players the way a tap would, against a
 * StandIn.Server and shadowed LibVLC classes, then check what the player shows, what media it
 * plays and what it stores. setUp points the catalogue at the server and stores its playlist, one
 * News category with two channels, and two EPG programs for the first channel around the current
 * time. Every player is built from the intent its launch call started on a throwaway host, and
 * ShadowMediaPlayer.latest gives the engine of the most recent player. Playback is asynchronous,
 * so the tests wait for the PLAYING state and the expected URI before asserting.
 */
package com.galvalio.x9xtream.vionPlayer

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.EPGProgram
import com.galvalio.x9xtream.database.Episode
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.dialogFilePicker.view.FilePickerDialogFragment
import com.galvalio.x9xtream.vionPlayer.subtitles.OnlineSubtitlesDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.videolan.libvlc.ShadowLibVLC
import org.videolan.libvlc.ShadowMedia
import org.videolan.libvlc.ShadowMediaPlayer
import org.videolan.libvlc.ShadowVLCObject
import java.io.File
import java.net.URL
import java.time.Duration

/** Jobs J10/J11 (live TV, EPG), J13/J14 (movie, episodes) and J30 (subtitles), on the LibVLC stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLibVLC::class, ShadowVLCObject::class, ShadowMedia::class, ShadowMediaPlayer::class])
class PlayersTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val dao get() = LocalDb.dao(app)
    /**
     * The real media player behind the most recent shadow; read it after playing so that it
     * belongs to the current player.
     */
    private val vlc get() = ShadowMediaPlayer.latest!!.real
    private lateinit var server: StandIn.Server
    private lateinit var prefs: PrefsX
    /**
     * A movie URL on the server in the movie/user/password/id.ext form.
     */
    private val movie get() = "${server.url}/movie/demo/demo123/201.mp4"

    @Before
    fun setUp() {
        server = StandIn.startIfPresent()!!
        prefs = Catalogue.onServer(app, server)
        // EPG times are in seconds: the first program began 10 minutes ago and ends in 20, and the
        // second runs the 30 minutes after that, so one is now and the other is next.
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            dao.insert(App.playlist!!)
            dao.insertCategories(listOf(Category().apply { categoryId = "1"; categoryName = "News"; type = 3 }))
            dao.insertTvs(listOf(channel(101, 1, "News One", "newsone.example"), channel(102, 2, "World News", "worldnews.example")))
            // Programs are keyed by the hash of the EPG channel id that channel 101 carries;
            // channel 102 gets no programs, which the EPG dialog test relies on.
            val hash = "newsone.example".hashCode().toLong()
            dao.insertEPGPrograms(listOf(EPGProgram(0, hash, "newsone.example", "Morning News", now - 600, now + 1200, ""),
                EPGProgram(0, hash, "newsone.example", "Noon Report", now + 1200, now + 3000, "")))
        }
    }

    @After
    fun tearDown() = server.destroy()

    private fun channel(id: Int, num: Int, name: String, epg: String) = LiveTvStream().apply {
        streamId = id; this.num = num; this.name = name; epgChannelId = epg; categoryId = "1"
    }

    /**
     * Reads category 1's channels, with 6 as given, and sorts them by number so that index 0 is
     * News One.
     */
    private fun channels() = ArrayList(runBlocking { dao.getTvs("1", 6) }.sortedBy { it.num })

    /**
     * Polls every 100 ms under the given label.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, 100, cond)

    /** Waits until the stand-in plays url, then lets the player see its first second. */
    private fun playing(url: String) {
        waitFor("playing $url") { ShadowMediaPlayer.latest?.state == ShadowMediaPlayer.State.PLAYING && vlc.media?.uri.toString() == url }
        // Advances the main looper by one second, so callbacks posted for that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Runs what a tap starts: the activity the app's own launcher call started from a screen. */
    private inline fun <reified T : Activity> open(start: (Activity) -> Unit): ActivityController<T> {
        // A bare AppCompatActivity acts as the launching screen; its next started intent is
        // replayed to build the player, so the player gets exactly the extras its launch call
        // wrote.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        start(host)
        return Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Fragment> AppCompatActivity.shown() = supportFragmentManager.fragments.filterIsInstance<T>().last()

    /** The row of a list that shows text (the list is laid out first, as the screen would). */
    private fun row(list: RecyclerView, text: String): View {
        // Lays the list out at 1080 by 4000 so rows are bound as children; rows below that height
        // would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Collects the text of every TextView under a row, depth first.
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.first { r -> texts(r).any { it.contains(text) } }
    }

    /** What dragging the seek bar does. */
    private fun seek(player: Activity, ms: Long) {
        val bar = player.findViewById<SeekBar>(R.id.seek_bar)
        // Calls the listener with fromUser true, which is what a drag reports.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, ms.toInt(), true)
    }

    @Test
    fun liveChannelPlaysWithNameAndEpgAndZapsToNext() {
        // With the default stream format, live channels play at server/user/password/id with no
        // extension.
        val screen = open<TVPlayerActivity> { TVPlayerActivity.playChannel(it, channels(), 0) }
        val tv = screen.get()
        playing("${server.url}/demo/demo123/101")
        assertEquals("1 - News One", tv.text(R.id.tv_name))
        // The now and next titles come from the two programs inserted in setUp.
        waitFor("the EPG") { tv.text(R.id.tv_epg_now_title).contains("Morning News") }
        assertTrue(tv.text(R.id.tv_epg_next_title).contains("Noon Report"))
        // Playing a channel marks it watched in the database.
        waitFor("the watched mark") { channels()[0].watched > 0 }

        tv.click(R.id.btn_next)
        playing("${server.url}/demo/demo123/102")
        assertEquals("2 - World News", tv.text(R.id.tv_name))
        // with the controller hidden, DPAD down zaps back and shows it for a second, though the
        // guide comes in meanwhile
        tv.hideController()
        tv.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null)
        StandIn.waitFor("the guide") { tv.findViewById<View>(R.id.epg_now_container).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // After 1.1 s, the controller shown by the key press has hidden again.
        assertTrue(!tv.findViewById<View>(R.id.btn_next).isShown)
        // Locking replaces the controls with a visible unlock button.
        tv.click(R.id.btn_lock)
        assertEquals(View.VISIBLE, tv.findViewById<View>(R.id.btn_unlock).visibility)

        // closed, the player releases its engine too
        val engine = vlc.libVLC
        // Pause, stop and destroy run the full teardown; the engine captured just before is then
        // checked for release.
        screen.pause().stop().destroy()
        waitFor("the engine released") { engine.isReleased }
    }

    @Test
    fun liveControlsStartAtTheSystemBrightness() {
        // A system brightness of 60 appears as the text 60 in the control dialog's brightness
        // label.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 60)
        val tv = open<TVPlayerActivity> { TVPlayerActivity.playChannel(it, channels(), 0) }.get()
        tv.click(R.id.btn_settings)
        assertEquals("60", (ShadowDialog.getLatestDialog() as ControlDialog).binding.tvProgressBrightness.text.toString())
    }

    @Test
    fun epgDialogListsTheGuideOrShowsItIsEmpty() {
        // Format 2 switches the play URL to the /live/user/password/id.m3u8 form.
        prefs.streamFormat = 2
        val tv = open<TVPlayerActivity> { TVPlayerActivity.playChannel(it, channels(), 0) }.get()
        playing("${server.url}/live/demo/demo123/101.m3u8")
        waitFor("the EPG") { tv.text(R.id.tv_epg_now_title).contains("Morning News") }
        tv.click(R.id.btn_epg)
        // News One lists its two programs; after zapping, World News has none, so the dialog shows
        // its empty message.
        assertEquals(2, tv.shown<EPGDialog>().adapter.itemCount)

        tv.click(R.id.btn_next)
        playing("${server.url}/live/demo/demo123/102.m3u8")
        tv.click(R.id.btn_epg)
        assertEquals(View.VISIBLE, tv.shown<EPGDialog>().binding.emptyListMessageContainer.visibility)
    }

    @Test
    fun channelListSwitchesChannelAndAudioTracksAreListed() {
        val tv = open<TVPlayerActivity> { TVPlayerActivity.playChannel(it, channels(), 0) }.get()
        playing("${server.url}/demo/demo123/101")
        tv.click(R.id.btn_audio_track)
        val audio = tv.shown<AudioTracksPopup>()
        // Choosing Disable sets the engine's audio track to -1, and the list offered more than one
        // track.
        row(audio.binding.rvAudios, "Disable").performClick()
        assertEquals(-1, vlc.audioTrack)
        assertTrue(vlc.audioTracks!!.size > 1)
        audio.dismiss()

        tv.click(R.id.btn_list)
        val list = tv.shown<ChannelsDialog>()
        val cats = list.requireView().findViewById<RecyclerView>(R.id.rv_cats)
        // Categories and channels load asynchronously, so each list is awaited before a row in it
        // is clicked.
        waitFor("the categories") { (cats.adapter?.itemCount ?: 0) > 0 }
        row(cats, "News").performClick()
        val streams = list.requireView().findViewById<RecyclerView>(R.id.rv_channels)
        waitFor("the channels") { (streams.adapter?.itemCount ?: 0) == 2 }
        row(streams, "World News").performClick()
        playing("${server.url}/demo/demo123/102")
        assertEquals("2 - World News", tv.text(R.id.tv_name))
    }

    @Test
    fun movieResumesWhereItStopped() {
        val first = open<VionPlayerActivity> { VionPlayerActivity.playURL(it, "Night Chase", movie, "1001") }
        val player = first.get()
        playing(movie)
        assertEquals("Night Chase", player.text(R.id.tv_name))
        // Seeking to half the length and pressing forward moves playback on; the resume check
        // below allows half plus 10 to 15 s.
        val half = vlc.length / 2
        seek(player, half)
        player.click(R.id.btn_forward)
        Thread.sleep(2100) // the player writes its progress at most every 2 s
        // Progress past the midpoint reads back above 50.
        waitFor("the saved progress") { prefs.playedProgress(movie) > 50f }
        val engine = vlc.libVLC
        first.pause().stop().destroy()
        waitFor("the engine released") { engine.isReleased }

        // The same URL opens again and must start from the saved time, not from zero.
        val again = open<VionPlayerActivity> { VionPlayerActivity.playURL(it, "Night Chase", movie, "1001") }.get()
        playing(movie)
        assertTrue("resumed at ${vlc.time}", vlc.time in half + 10_000..half + 15_000)
        assertTrue("saved ${prefs.playedProgress(movie)}", prefs.playedProgress(movie) > 50f)

        // a movie has no next item: at its end it waits to be replayed
        assertEquals(View.GONE, again.findViewById<View>(R.id.btn_next).visibility)
        // Seeking to 500 ms before the end lets the shadow reach the end; the player goes IDLE and
        // the activity stays open.
        seek(again, vlc.length - 500)
        waitFor("the end") { ShadowMediaPlayer.latest?.state == ShadowMediaPlayer.State.IDLE }
        assertTrue(!again.isFinishing)
    }

    @Test
    fun nextEpisodeStartsAtTheEndOfOne() {
        // Episodes play at series/user/password/id with their extension, so the ids 3011 and 3012
        // give the two URLs awaited below.
        fun episode(id: String, title: String) = Episode(id, id.takeLast(1), title, "mp4", null, null, null, "1", null)
        val episodes = arrayListOf(episode("3011", "Arrival"), episode("3012", "The Well"))
        val player = open<VionPlayerActivity> { VionPlayerActivity.playSeason(it, "Quiet Valley", "Season 1", episodes, 0) }.get()
        playing("${server.url}/series/demo/demo123/3011.mp4")
        assertEquals("Quiet Valley | Season 1 | Arrival", player.text(R.id.tv_name))

        // Reaching the end of one episode starts the next in the list and changes the title, and
        // prev goes back to the first.
        seek(player, vlc.length - 500)
        playing("${server.url}/series/demo/demo123/3012.mp4")
        assertEquals("Quiet Valley | Season 1 | The Well", player.text(R.id.tv_name))
        player.click(R.id.btn_prev)
        playing("${server.url}/series/demo/demo123/3011.mp4")
    }

    @Test
    fun speedAndBrightnessControlsActOnThePlayer() {
        val player = open<VionPlayerActivity> { VionPlayerActivity.playURL(it, "Night Chase", movie, "1001") }.get()
        playing(movie)
        player.click(R.id.btn_settings)
        val controls = player.shown<ControlDialogFragment>().requireView()
        val speed = controls.findViewById<SeekBar>(R.id.seekbar_speed)
        // Speed progress 6 gives a rate of 1.5, and brightness progress 40 is stored as 0.4.
        shadowOf(speed).onSeekBarChangeListener.onProgressChanged(speed, 6, true)
        assertEquals(1.5f, vlc.rate)
        controls.findViewById<SeekBar>(R.id.seekbar_brightness).progress = 40
        assertEquals(0.4f, prefs.brightness)
    }

    @Test
    fun localSubtitleFileIsChosenFromThePicker() {
        // The picker is walked from Download to Subtitles to the file by three taps, so the file
        // is written there.
        val dir = File(Environment.getExternalStorageDirectory(), "Download/Subtitles").apply { mkdirs() }
        // The file's content is fetched from the server's subtitle path.
        File(dir, "night_chase.en.srt").writeBytes(URL("${server.url}/~player/subtitles-v2/files/night_chase.en.srt").readBytes())
        val player = open<VionPlayerActivity> { VionPlayerActivity.playURL(it, "Night Chase", movie, "1001") }.get()
        playing(movie)
        player.click(R.id.btn_subtitle_track)
        player.shown<SubtitleTracksPopup>().binding.btnSelectSubtitle.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = (player.shown<FilePickerDialogFragment>().dialog as AlertDialog).listView
        for (name in listOf("Download", "Subtitles", "night_chase.en.srt")) {
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as File).name == name }, 0)
        }
        // The picked file is added as the last subtitle track and selected.
        val added = vlc.spuTracks!!.last()
        assertEquals("night_chase.en.srt", added.name)
        assertEquals(added.id, vlc.spuTrack)
    }

    @Test
    fun automaticAndOnlineSubtitlesAreDownloadedAndChosen() {
        prefs.downloadSubtitles = true
        prefs.subLang1 = "en"
        prefs.subLang2 = "fr"
        val player = open<VionPlayerActivity> { VionPlayerActivity.playURL(it, "Night Chase", movie, "1001") }.get()
        playing(movie)
        // With automatic download on and two languages set, three subtitle tracks appear, and the
        // row movie_sub_0.vtt selects the track at index 1.
        waitFor("the automatic subtitles") { vlc.spuTracks?.size == 3 }
        player.click(R.id.btn_subtitle_track)
        val popup = player.shown<SubtitleTracksPopup>()
        row(popup.binding.rvAudios, "movie_sub_0.vtt").performClick()
        assertEquals(vlc.spuTracks!![1].id, vlc.spuTrack)

        popup.binding.btnOnlineSubtitles.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val online = ShadowDialog.getLatestDialog() as OnlineSubtitlesDialog
        online.binding.etQuery.setText("night")
        online.binding.btnSearch.performClick()
        waitFor("the search results") { online.adapter.itemCount == 1 }
        row(online.binding.recyclerView, "Night Chase (2021)").performClick()
        // The online result is saved under Downloads/Subtitles with a file-safe name, Night Chase
        // (2021) becoming Night_Chase__2021_.srt, and added as the last track.
        waitFor("the online subtitle") { vlc.spuTracks!!.last().name == "Night_Chase__2021_.srt" }
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Subtitles/Night_Chase__2021_.srt").exists())

        // with the subtitle server out of reach, a search stops and says so
        prefs.putString("host.subtitles", "http://127.0.0.1:1")
        popup.binding.btnOnlineSubtitles.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val failing = ShadowDialog.getLatestDialog() as OnlineSubtitlesDialog
        failing.binding.etQuery.setText("night")
        failing.binding.btnSearch.performClick()
        waitFor("the failed search") { failing.binding.pbRefreshing.visibility == View.GONE && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.failed_to_load), ShadowToast.getTextOfLatestToast())
    }
}

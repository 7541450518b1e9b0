package com.galvalio.x9xtream.multiscreen

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.home.row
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
import org.robolectric.Shadows.shadowOf

/** Job J22: choose a layout, pick a channel for a screen, play it, and restore the choice on reopening. */
@RunWith(RobolectricTestRunner::class)
class MultiScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: StandIn.Server
    private lateinit var prefs: PrefsX

    @Before
    fun setUp() {
        server = StandIn.startIfPresent()!!
        // The PrefsX returned here is kept so that later assertions can read the layout and
        // channel the activity saved.
        prefs = Catalogue.onServer(app, server)
        runBlocking {
            LocalDb.dao(app).insertCategories(listOf(Category().apply { categoryId = "1"; categoryName = "News"; type = 3 }))
            // The ids 101 and 102 give channel numbers 1 and 2 through id - 100. Stream id 101 is
            // what ends the expected stream URL.
            LocalDb.dao(app).insertTvs(listOf(101 to "News One", 102 to "World News").map { (id, n) ->
                LiveTvStream().apply { streamId = id; num = id - 100; name = n; categoryId = "1" } })
        }
    }

    @After
    fun tearDown() = server.destroy()

    /**
     * Polls every 50 ms until cond holds.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, 50, cond)

    private fun multi(intent: Intent) = Robolectric.buildActivity(MultiScreenActivity::class.java, intent).setup()
    private fun Activity.screen1() = findViewById<PlayerView>(R.id.player_view_1)

    @Test
    fun aPickedChannelPlaysInItsScreenAndTheChoiceIsRestored() {
        val choose = Robolectric.buildActivity(ChooseMultiScreenActivity::class.java).setup().get()
        choose.findViewById<View>(R.id.btn_multi_1).performClick()
        // The chooser's first button must send choice 1. Its started intent is reused as-is to
        // build the screen under test.
        val screen = multi(shadowOf(app).nextStartedActivity!!.also { assertEquals(1, it.getIntExtra("choice", 0)) })
        val act = screen.get()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.iv_add_player1).visibility)

        // an empty screen asks PickActivity for a channel, by its slot number
        act.screen1().let { if (MyUtils.notTouch(act)) it else it.videoSurfaceView!! }.performClick()
        val ask = shadowOf(act).nextStartedActivityForResult!!
        assertEquals(1, ask.requestCode)
        val pick = Robolectric.buildActivity(PickActivity::class.java, ask.intent).setup().get()
        waitFor("categories") { pick.binding.rvCats.adapter!!.itemCount > 0 }
        pick.binding.rvCats.row("News").performClick()
        waitFor("channels") { pick.binding.rvChannels.adapter!!.itemCount == 2 }
        pick.binding.rvChannels.row("News One").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // The picked channel's result intent is handed back to the screen, as on returning from
        // PickActivity; only after this does screen 1 get a player.
        shadowOf(act).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(pick).resultIntent)

        val player = act.screen1().player!!
        assertEquals("${server.url}/demo/demo123/101", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // the stand-in's short stream may already have played to its end when the loop looks
        waitFor("playing") { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED }
        assertEquals(null, player.playerError)
        assertEquals(View.GONE, act.findViewById<View>(R.id.iv_add_player1).visibility)
        // The layout number and the picked channel are both saved in PrefsX; these saved values
        // are what the restore path reads.
        assertEquals(1, prefs.multiLayout)
        assertTrue(prefs.getString("channel1").contains("News One"))
        // back from another screen, the stream paused on leaving plays on
        screen.pause().stop().restart().resume()
        // playWhenReady must be true again after the pause, stop, restart and resume cycle.
        assertTrue(player.playWhenReady)

        // reopened with restore, the same layout plays the same channel
        val again = multi(Intent(app, MultiScreenActivity::class.java).putExtra("restore", true)).get()
        assertEquals("${server.url}/demo/demo123/101", again.screen1().player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // and the focused screen is heard
        assertEquals(1f, again.screen1().player!!.volume)
    }

    @Test
    fun withoutALayoutTheScreenCloses() {
        // Only create() is run, with no choice extra, so the activity must call finish during
        // creation.
        assertTrue(Robolectric.buildActivity(MultiScreenActivity::class.java).create().get().isFinishing)
    }
}

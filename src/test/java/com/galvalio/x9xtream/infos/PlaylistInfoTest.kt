package com.galvalio.x9xtream.infos

import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Playlist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job J32: the account of the current playlist, from the stand-in panel's user_info. */
@RunWith(RobolectricTestRunner::class)
class PlaylistInfoTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: StandIn.Server

    @Before
    fun setUp() {
        // The !! makes setUp fail at once if startIfPresent gives null, so neither test runs
        // without a server.
        server = StandIn.startIfPresent()!!
    }

    @After
    fun tearDown() = server.destroy()

    @Test
    fun apiPlaylistShowsStatusTrialAndConnections() {
        App.playlist = Playlist(1, "Panel", "trialuser", "trial123", server.url, "", 1, true)
        val b = Robolectric.buildActivity(PlaylistInfoActivity::class.java).setup().get().binding
        // This gives a deadline of ten seconds, polled in 50 ms steps. An empty status text means
        // the account answer has not been bound yet.
        val end = System.currentTimeMillis() + 10_000
        while (b.tvStatus.text.isEmpty() && System.currentTimeMillis() < end) StandIn.settle(50)
        // The expected texts follow the order status, trial, max connections, active connections.
        // The trial field shows the localised yes string, not a raw flag.
        assertEquals(listOf("Active", app.getString(R.string.yes), "2", "1"),
            listOf(b.tvStatus, b.tvTrial, b.tvMaxCons, b.tvActiveCons).map { it.text.toString() })
        // The M3U8 address is built from the server URL and the playlist's username and password,
        // so it changes whenever any of those three values changes.
        assertEquals("${server.url}/get.php?username=trialuser&password=trial123&type=m3u_plus&output=m3u8",
            b.tvM3u8Url.text.toString())
    }

    @Test
    fun urlPlaylistShowsItsAddress() {
        App.playlist = Playlist(2, "List", "", "", "", "http://127.0.0.1:9/list.m3u", 2, true)
        val b = Robolectric.buildActivity(PlaylistURLInfoActivity::class.java).setup().get().binding
        assertEquals(listOf("List", "http://127.0.0.1:9/list.m3u"), listOf(b.tvName.text, b.tvPlaylistUrl.text).map { "$it" })
    }
}

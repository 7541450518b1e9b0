package com.galvalio.x9xtream.catchup

import android.content.Intent
import android.util.Base64
import android.widget.TextView
import androidx.media3.common.Player
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.downloaded.DownloadersSheet
import com.galvalio.x9xtream.home.row
import com.galvalio.x9xtream.home.rows
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URL

/** Job J12: catch-up categories, channels, the archive by day, and a programme played from the timeshift URL. */
@RunWith(RobolectricTestRunner::class)
class CatchupTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: StandIn.Server
    private val news = LiveTvStream().apply { streamId = 101; num = 1; name = "News One"; epgChannelId = "newsone.example"; categoryId = "1" }

    @Before
    fun setUp() {
        server = StandIn.startIfPresent()!!
        Catalogue.onServer(app, server)
        runBlocking {
            LocalDb.dao(app).insertCategories(listOf(Category().apply { categoryId = "1"; categoryName = "News"; type = 3 }))
            LocalDb.dao(app).insertTvs(listOf(news, LiveTvStream().apply { streamId = 103; num = 3; name = "No Guide"; epgChannelId = ""; categoryId = "1" }))
        }
    }

    @After
    fun tearDown() = server.destroy()

    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, 50, cond)

    private fun started(cls: Class<*>): Intent =
        shadowOf(app).nextStartedActivity!!.also { assertEquals(cls.name, it.component!!.className) }

    /** The panel's archived programmes of the channel, as the app reads them. */
    private fun archived() = Gson().fromJson(URL(App.playlist!!.getCatchupUrl("101")).readText(), ShortEpg::class.java)
        .epg_listings.filter { (it.has_archive ?: 0) > 0 }

    private fun title(p: Epg_listings) = String(Base64.decode(p.title, Base64.DEFAULT))

    @Test
    fun archiveShowsOneTabPerDayAndAProgrammeOpensItsTimeshift() {
        // a guided channel of another category is not listed under News
        runBlocking { LocalDb.dao(app).insertTvs(listOf(LiveTvStream().apply { streamId = 104; num = 4; name = "Sports One"; epgChannelId = "sports.example"; categoryId = "2" })) }
        val cats = Robolectric.buildActivity(CatchupCatsActivity::class.java).setup().get()
        waitFor("categories") { cats.binding.recyclerView.adapter!!.itemCount == 1 }
        assertEquals("1", cats.binding.recyclerView.row("News").findViewById<TextView>(R.id.tv_count).text.toString())
        cats.binding.recyclerView.row("News").performClick()
        val channels = Robolectric.buildActivity(CatchupChannelsActivity::class.java, started(CatchupChannelsActivity::class.java)).setup().get()
        waitFor("channels") { channels.binding.recyclerView.adapter!!.itemCount == 1 }
        channels.binding.recyclerView.rows()[0].performClick()
        val programs = Robolectric.buildActivity(ProgramsCatchupActivity::class.java, started(ProgramsCatchupActivity::class.java)).setup().get()

        val pager = programs.binding.viewPager
        val tab = { (pager.adapter as FragmentStatePagerAdapter).getItem(pager.adapter!!.count - 1) }
        waitFor("days") { pager.adapter != null && pager.currentItem == pager.adapter!!.count - 1 && tab().view != null }
        val archive = archived()
        val days = archive.map { it.start!!.substring(0, 10) }.distinct()
        assertEquals(days.map { MyUtils.formatTabName(it) }, (0 until pager.adapter!!.count).map { "${pager.adapter!!.getPageTitle(it)}" })
        // the last day is shown, with only its programmes that are in the archive
        val today = archive.filter { it.start!!.startsWith(days.last()) }
        val rows = tab().requireView().findViewById<RecyclerView>(R.id.recycler_view).rows()
        assertEquals(today.map { title(it) }, rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })

        rows[0].performClick()
        waitFor("player") { shadowOf(app).peekNextStartedActivity() != null }
        val link = started(CatchupExoPlayerActivity::class.java).getStringExtra("link")
        assertEquals(App.playlist!!.getTimeShiftStream(news, today[0]), link)
        // its download button hands the same timeshift on to the downloaders
        rows[0].findViewById<android.view.View>(R.id.btn_download).performClick()
        waitFor("downloaders") { programs.supportFragmentManager.fragments.any { it is DownloadersSheet } }
    }

    @Test
    fun aChannelWithoutArchiveShowsNoDays() {
        val worldNews = LiveTvStream().apply { streamId = 102; num = 2; name = "World News"; epgChannelId = "worldnews.example"; categoryId = "1" }
        val intent = Intent(app, ProgramsCatchupActivity::class.java).putExtras(worldNews.toBundle())
        val programs = Robolectric.buildActivity(ProgramsCatchupActivity::class.java, intent).setup().get()
        // the loading dialog closes once the panel's answer is read
        waitFor("the answer") { programs.binding.viewPager.adapter != null }
        assertEquals(0, programs.binding.viewPager.adapter!!.count)
    }

    @Test
    fun aProgrammePlaysFromTheArchiveWithTenSecondSteps() {
        val p = archived().first()
        val intent = Intent(app, CatchupExoPlayerActivity::class.java)
            .putExtras(CatchupStream(title(p), App.playlist!!.getTimeShiftStream(news, p)).toBundle())
        val screen = Robolectric.buildActivity(CatchupExoPlayerActivity::class.java, intent).setup()
        val act = screen.get()
        val player = act.binding.playerView.player!!
        waitFor("playing") { player.playbackState == Player.STATE_READY && player.currentPosition > 0 }
        assertEquals(3600L, player.duration / 1000)
        // paused, and with the player's own reports in, the position holds still between the steps
        player.pause()
        waitFor("paused") { !player.isPlaying }
        StandIn.settle(200)
        val at = player.currentPosition
        act.binding.btnForward.performClick()
        assertEquals(at + 10_000, player.currentPosition)
        act.binding.btnRewind.performClick()
        assertEquals(at, player.currentPosition)
        // away and back, the same player plays on
        screen.pause().stop().restart().resume()
        assertSame(player, act.binding.playerView.player)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun aLinkReachesThePlayerRedirectedWithItsPortOrAsItIs() {
        val redirect = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        redirect.createContext("/old") { it.responseHeaders.add("Location", "/new"); it.sendResponseHeaders(302, -1); it.close() }
        redirect.start()
        val at = "http://127.0.0.1:${redirect.address.port}"
        try {
            // an rtsp link, which java.net.URL can't read, goes to the player unchanged
            for ((link, played) in listOf("$at/old" to "$at/new", "rtsp://127.0.0.1/news" to "rtsp://127.0.0.1/news")) {
                val intent = Intent(app, CatchupExoPlayerActivity::class.java).putExtras(CatchupStream("News", link).toBundle())
                val player = Robolectric.buildActivity(CatchupExoPlayerActivity::class.java, intent).setup().get().binding.playerView.player!!
                waitFor("the media item") { player.currentMediaItem != null }
                assertEquals(played, player.currentMediaItem!!.localConfiguration!!.uri.toString())
            }
        } finally {
            redirect.stop(0)
        }
    }
}

package com.galvalio.x9xtream.services

import android.app.Service
import android.app.job.JobScheduler
import android.content.Intent
import android.view.View
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.business.parser.M3UParserNew
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.home.ManualRefreshActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Jobs J5 (content refresh) and J6 (EPG refresh), run as the job scheduler runs them. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val dao get() = LocalDb.dao(app)
    private lateinit var server: StandIn.Server

    @Before
    fun setUp() {
        Catalogue.freshDb()
        server = StandIn.startIfPresent()!!
        // The flags are reset so that a wait on them reflects this run and not a value left over
        // from an earlier test.
        listOf(App.refreshingMovies, App.refreshingSeries, App.refreshingTvs, App.refreshingStatus, App.refreshingEPG)
            .forEach { it.value = false }
    }

    @After
    fun tearDown() {
        server.destroy()
        Catalogue.freshDb()
    }

    private fun login(p: Playlist) {
        // The playlist is stored in the database before it becomes App.playlist.
        runBlocking { dao.insert(p) }
        App.playlist = p
    }

    /** What JobIntentService does with an enqueued intent, on its worker thread: the job lasts while it runs. */
    private fun <T : Service> run(cls: Class<T>): Thread {
        val service = Robolectric.buildService(cls).create().get()
        // onHandleWork is not public, so it is made accessible and called with an empty Intent on
        // a daemon thread. A job that hangs therefore cannot keep the test JVM alive. The thread
        // is returned so a test can wait for the job to end.
        return thread(isDaemon = true) { cls.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, Intent()) }
    }

    private fun waitUntil(cond: () -> Boolean) = StandIn.waitFor("it", cond = cond)

    /**
     * The first four rows getCatsParental returns are dropped, so the expected lists hold only the
     * rows after them.
     */
    private fun names(type: Int) = runBlocking { dao.getCatsParental(type).drop(4).map { it.categoryName } }

    @Test
    fun xtreamPlaylistFillsCategoriesAndStreams() {
        login(Playlist(1, "Panel", "demo", "demo123", server.url, "", 1, true))
        run(MyRefreshService::class.java)
        // refreshingStatus turning true is what the test treats as the refresh being done.
        waitUntil { App.refreshingStatus.value == true }
        assertEquals(listOf("Action", "Comedy"), names(1))
        assertEquals(listOf("Drama"), names(2))
        assertEquals(listOf("Kids", "News", "Sports"), names(3))
        runBlocking {
            assertEquals(listOf("News One", "World News"), dao.getTvs("1", 6).map { it.name })
            // The epg channel id stored here is the id the EPG test later looks up.
            assertEquals("newsone.example", dao.getTvs("1", 6)[0].epgChannelId)
            assertEquals(3, dao._getAllMoviesCount())
            assertEquals(listOf(301, 302), dao.getSeries("20", 5).map { it.seriesId })
        }
    }

    @Test
    fun m3uPlaylistIsDownloadedAndParsed() {
        val p = Playlist(2, "List", "", "", "", "${server.url}/playlist/demo/demo123/m3u_plus", 2, true)
        login(p)
        // a live category locked in parental control stays locked
        val news = Category().apply { categoryId = "News"; categoryName = "News"; type = 3; isLocked = true }
        // The locked category is saved under the playlist's key before the run, so the refresh
        // must reapply the lock to the freshly parsed News category.
        MyModificationsHelper.saveListToFile(app, "${p.key}_${MyModificationsHelper.CATEGORIES_MODIFIED_FILE_POSTFIX}", Gson().toJson(listOf(news)))
        val job = run(MyRefreshService::class.java)
        // The wait is for the thread to end before counting series, which are stored by the time
        // onHandleWork returns.
        waitUntil { !job.isAlive }
        assertEquals(5, runBlocking { dao._getAllSeriesCount() })
        waitUntil { App.refreshingStatus.value == true }
        assertTrue(runBlocking { dao.getCatsParental(3) }.single { it.categoryName == "News" }.isLocked)
        assertEquals(listOf("Action", "Comedy"), names(1))
        assertEquals(listOf("Kids", "News", "Sports"), names(3))
        runBlocking {
            // The names are sorted because the query order is not part of what is checked.
            assertEquals(listOf("Night Chase", "Harbor Run"), dao.getMovies("Action", 4).mapNotNull { it.name }.sortedDescending())
            assertEquals("${server.url}/live/demo/demo123/101.ts", dao.getTvs("News", 6)[0].itemUrl)
        }
    }

    @Test
    fun m3uEntriesKeepSecureUrlsTitlesWithCommasAndTheirGroup() {
        // The first entry uses an https URL. The second entry's title contains a comma after
        // "News", and both entries share group News.
        val m3u = "#EXTM3U\n#EXTINF:-1 tvg-name=\"A\" group-title=\"News\",A\nhttps://h/live/1.ts\n" +
            "#EXTINF:-1 tvg-name=\"B\" group-title=\"News\" tvg-logo=\"b.png\",News, late\nhttp://h/live/2.ts\n"
        val parsed = M3UParserNew().parseFile(m3u.byteInputStream())
        assertEquals(listOf("https://h/live/1.ts", "http://h/live/2.ts"), parsed.tvs.map { it.itemUrl })
        // Both entries are in group News, so there is exactly one live category.
        assertEquals(listOf("News"), parsed.tvCats.map { it.categoryName })
    }

    @Test
    fun unreachablePanelOpensManualRefresh() {
        // Port 9 on localhost refuses the panel. The wait needs both the job's end and all three
        // content flags back at false.
        login(Playlist(1, "Panel", "demo", "demo123", "http://127.0.0.1:9", "", 1, true))
        val job = run(MyRefreshService::class.java)
        waitUntil { !job.isAlive && !(App.refreshingMovies.value!! || App.refreshingSeries.value!! || App.refreshingTvs.value!!) }
        assertEquals(ManualRefreshActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun failedRefreshOpensManualRefreshWhichRetries() {
        login(Playlist(1, "Panel", "demo", "wrong", server.url, "", 1, true))
        run(MyRefreshService::class.java)
        var next: Intent? = null
        // The intent is captured inside the condition because nextStartedActivity removes it when
        // read.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ManualRefreshActivity::class.java.name, next!!.component!!.className)

        val screen = Robolectric.buildActivity(ManualRefreshActivity::class.java, next).setup().get()
        // The screen gets 100 ms to show its failure message.
        StandIn.settle(100)
        assertEquals(app.getString(R.string.apis_data_refresh_failed), screen.binding.tvFailedMsg.text.toString())
        assertEquals(View.VISIBLE, screen.binding.tvFailedMsg.visibility)
        screen.binding.btnTryAgain.performClick()
        assertFalse(screen.binding.btnTryAgain.isEnabled)
        // After the retry, the button stays disabled and a job with this id is pending in the
        // JobScheduler.
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.id == 54534 })
    }

    @Test
    fun failedM3uDownloadOpensManualRefreshWithItsMessage() {
        login(Playlist(2, "List", "", "", "", "${server.url}/playlist/none.m3u", 2, true))
        run(MyRefreshService::class.java)
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ManualRefreshActivity::class.java.name, next!!.component!!.className)
        // A failed download must leave no content flag set to refreshing.
        assertFalse(App.refreshingMovies.value!! || App.refreshingSeries.value!! || App.refreshingTvs.value!!)
        val screen = Robolectric.buildActivity(ManualRefreshActivity::class.java, next).setup().get()
        assertEquals(app.getString(R.string.m3u_file_download_failed), screen.binding.tvFailedMsg.text.toString())
    }

    @Test
    fun xmltvIsParsedWithChannelTimesAndTexts() {
        // The first programme carries a +0100 offset and a channel. The second has neither, so it
        // shows what happens when both are missing.
        val xml = """<tv><programme start="20240101120000 +0100" stop="20240101130000 +0100" channel="a.tv">
            <title>Noon</title><desc>Midday</desc></programme><programme start="20240101130000" stop="20240101140000">
            <title>Orphan</title></programme></tv>"""
        val (noon, orphan) = XmlTvParser.parse(xml.byteInputStream()).allPrograms
        // The numeric channel id is the channel string's hashCode widened to Long, and the
        // original string is kept next to it.
        assertEquals(listOf("a.tv".hashCode().toLong(), "a.tv", "Noon", "Midday"),
            listOf(noon.channelId, noon.channelIdOriginal, noon.title, noon.description))
        // The +0100 offset is taken off, so the stored UTC times are an hour before the written
        // wall times. Stop minus start is 3,600,000 ms.
        assertEquals(listOf(1704106800000L, 1704110400000L), listOf(noon.startTimeUtcMillis, noon.endTimeUtcMillis))
        // A programme with no channel gets the channel id -1.
        assertEquals(-1L, orphan.channelId)
    }

    @Test
    fun epgRefreshStoresTheGuide() {
        login(Playlist(1, "Panel", "demo", "demo123", server.url, "", 1, true))
        val job = run(MyEPGRefreshService::class.java)
        // now is in seconds, the unit getEPGProgram takes and the unit in which start and stop are
        // compared.
        val now = System.currentTimeMillis() / 1000
        waitUntil { !job.isAlive }
        val current = runBlocking { dao.getEPGProgram(now, "newsone.example") }!!
        waitUntil { App.refreshingEPG.value == false }
        // The extra second on now allows for the programme starting in the same second that now
        // was read.
        assertTrue(current.start <= now + 1 && now <= current.stop)
        assertTrue(current.title in listOf("Morning Brief", "Midday Report", "Business Today", "Evening News"))
        // A channel with no guide entries gives null rather than a programme.
        assertEquals(null, runBlocking { dao.getEPGProgram(now, "nosuch.example") })
    }
}

/*
 * Drives the download screens end to end under Robolectric against a local HTTP server that setUp
 * starts and that StandIn.pointHostsAt points the app's hosts at. Each downloader test walks one
 * flow: the downloader sheet's Intent, then DownloadedActivity or DownloadedV2Activity, a finished
 * row, local playback from that row, and deletion through its sheet and confirm dialog. The
 * helpers share the steps. pickDownloader returns the Intent a sheet button starts,
 * openDownloader1 binds a real DownloadQueueService before it launches the list, row forces a
 * layout so view holders exist, and only reads the downloader's single record. Download threads
 * run in the background, so every check polls through waitFor instead of asserting at once.
 */
package com.galvalio.x9xtream.downloaded

import android.app.Application
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.OfflineSheet
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.business.downloader.DownloadManagerImpl
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo
import com.galvalio.x9xtream.chromecast.WebServer
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    /**
     * Robolectric's application; shadowOf(app) on it reports the activities started and the
     * service connections bound by all the screens below.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StandIn.Server
    /**
     * A getter, so it reads the server only when called; evaluating it when the class is built
     * would touch the lateinit before setUp assigns it.
     */
    private val movieUrl get() = "${server.url}/movie/demo/demo123/201.mp4"

    @Before
    fun setUp() {
        // Assigned before any screen is built, so code that reads App.prefsX during setup finds
        // prefs backed by this test's application.
        App.prefsX = PrefsX(app)
        // The !! makes setUp throw, and so fail the test, when startIfPresent returns null.
        server = StandIn.startIfPresent()!!
        StandIn.pointHostsAt(app, server)
    }

    @After
    fun tearDown() {
        // Destroyed after every test, so each setUp starts its own server.
        server.destroy()
    }

    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, 200, cond)

    /**
     * Reads the whole body and closes the stream through use; tests use it to get the expected
     * bytes without going through the downloader.
     */
    private fun fetch(url: String) = URL(url).openStream().use { it.readBytes() }

    /** The downloader sheet an info screen opens for url; clicks one of its two buttons. */
    private fun pickDownloader(url: String, first: Boolean): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DownloadersSheet(url, "Night Chase").justShow(host)
        // Idling the main looper runs the pending fragment transaction; without it
        // findFragmentByTag finds nothing and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag("mTag") as DownloadersSheet
        (if (first) sheet.binding.btnDownloader1 else sheet.binding.btnDownloader2).performClick()
        // nextStartedActivity pops the oldest intent not yet read, so this is the intent started
        // by the button click.
        return shadowOf(app).nextStartedActivity
    }

    private fun row(list: RecyclerView, position: Int = 0): RecyclerView.ViewHolder {
        // A RecyclerView creates and binds holders only when laid out; without this measure and
        // layout, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun clickSheetButton(act: AppCompatActivity, id: Int) {
        // Idling first lets the sheet opened by the previous click attach its view; idling after
        // runs what the button posted, such as a dialog or a transaction.
        shadowOf(Looper.getMainLooper()).idle()
        act.supportFragmentManager.findFragmentByTag("mTag")!!.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmDialog() {
        // getLatestDialog is the most recently shown dialog, here the confirmation the sheet's
        // delete button opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
    }

    private fun assertPlaysLocally(path: String) {
        // Pops the next started intent, so it must be called right after the click that starts the
        // player.
        val play = shadowOf(app).nextStartedActivity
        assertEquals(VionPlayerActivity::class.java.name, play.component?.className)
        assertTrue(play.getBooleanExtra("local", false))
        assertEquals(path, play.getStringExtra("url"))
    }

    private fun openDownloader1(intent: Intent): ActivityController<DownloadedActivity> {
        // create() runs the service's onCreate; registering its onBind binder makes the activity's
        // bindService connect to this instance, in process.
        val service = Robolectric.buildService(DownloadQueueService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, DownloadQueueService::class.java),
            ComponentName(app, DownloadQueueService::class.java), service.onBind(intent))
        // Built with the downloader's own intent, so the activity reads the url and name that the
        // sheet or the test put in it.
        return Robolectric.buildActivity(DownloadedActivity::class.java, intent).setup()
    }

    /**
     * singleOrNull gives null both when there is no record and when there are several, so waits
     * built on only() also fail if a duplicate entry appears.
     */
    private fun only(): DownloadInfo? = DownloadManagerImpl.getInstance(app, null).findAll().singleOrNull()

    @Test
    fun downloader1DownloadsAMovieThatPlaysFromTheListAndIsDeleted() {
        val intent = pickDownloader(movieUrl, first = true)
        assertEquals(DownloadedActivity::class.java.name, intent.component?.className)
        val screen = openDownloader1(intent)
        val act = screen.get()
        // Fetched straight from the server so the saved file can be compared byte for byte.
        val expected = fetch(movieUrl)
        // The wait's label ties status 5 to a finished download; only()?.status stays null until
        // the record exists.
        waitFor("the download to finish") { only()?.status == 5 }
        val path = only()!!.path
        assertTrue(path.endsWith("Night_Chase.mp4"))
        assertArrayEquals(expected, File(path).readBytes())

        waitFor("the finished row") { act.adapter.itemCount == 1 }
        val vh = row(act.binding.recyclerView) as VhSaved
        assertEquals("Completed", vh.binding.tvStatus.text.toString())
        // The row's description must begin with MyUtils' size text for exactly the downloaded byte
        // count.
        assertTrue(vh.binding.tvDes.text.startsWith(MyUtils.convertToStringRepresentation(expected.size.toLong())!!))

        vh.binding.root.performClick()
        assertPlaysLocally(path)

        vh.binding.btnMore.performClick()
        clickSheetButton(act, R.id.btn_delete)
        confirmDialog()
        waitFor("the row to go") { act.adapter.itemCount == 0 }
        assertFalse(File(path).exists())
        assertTrue(DownloadManagerImpl.getInstance(app, null).findAll().isEmpty())

        // back on the screen, the deleted movie isn't queued again; closed, it leaves the service
        screen.pause().resume()
        // Gives a re-queue on resume time to happen before the list is checked for emptiness.
        StandIn.settle(300)
        assertTrue(DownloadManagerImpl.getInstance(app, null).findAll().isEmpty())
        screen.pause().stop().destroy()
        // After destroy no service connection is left, so closing the screen unbinds from
        // DownloadQueueService.
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }

    @Test
    fun downloader1PausesAndResumesWhereItStopped() {
        // A host that sends its 192 KiB slowly and serves byte ranges, so a pause lands mid-way.
        val body = ByteArray(192 * 1024) { (it % 253).toByte() }
        // Handler threads add to this list while the test thread reads last(), hence a
        // copy-on-write list.
        val ranges = CopyOnWriteArrayList<String?>()
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        slow.createContext("/film.mp4") { ex ->
            val range = ex.requestHeaders.getFirst("Range").also { ranges.add(it) }
            // "bytes=65536-" becomes 65536; with no Range header the body is sent from 0.
            val from = range?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
            if (range != null) ex.responseHeaders.add("Content-Range", "bytes $from-${body.size - 1}/${body.size}")
            ex.responseHeaders.add("Accept-Ranges", "bytes")
            // Partial replies send the remaining length: from 65536 gives 206 with 131072 bytes.
            ex.sendResponseHeaders(if (range != null) 206 else 200, (body.size - from).toLong())
            // Writes fail once the downloader drops the connection on pause; the empty catch lets
            // that handler thread end quietly.
            try {
                ex.responseBody.use { out ->
                    for (at in from until body.size step 4096) {
                        out.write(body, at, minOf(4096, body.size - at)); out.flush(); Thread.sleep(25)
                    }
                }
            } catch (_: Exception) {
            }
        }
        // Without an executor the server handles exchanges on its single dispatcher thread, so the
        // resumed request would wait behind the paused one's handler.
        slow.executor = Executors.newCachedThreadPool()
        slow.start()
        try {
            val url = "http://127.0.0.1:${slow.address.port}/film.mp4"
            // The url and name extras go straight to the activity, skipping the downloader sheet.
            val act = openDownloader1(Intent(app, DownloadedActivity::class.java).putExtra("url", url).putExtra("name", "Slow Film")).get()
            // A lambda, so each call lays the list out again and gets the holder currently bound
            // at position 0.
            val vh = { row(act.binding.recyclerView) as VhSaved }
            // A progress strictly between 1 and 99 proves the download is mid-way when the pause
            // is pressed.
            waitFor("progress on screen") { act.adapter.itemCount == 1 && vh().binding.progressBar.progress in 1..99 }
            assertEquals("Downloading...", vh().binding.tvStatus.text.toString())

            vh().binding.btnMore.performClick()
            clickSheetButton(act, R.id.btn_pause)
            waitFor("the pause") { only()!!.status == 4 }
            // The first sleep lets in-flight writes land; the two lengths 300 ms apart must match,
            // proving writing really stopped.
            Thread.sleep(200)
            val file = File(only()!!.path)
            val stoppedAt = file.length()
            Thread.sleep(300)
            assertEquals(stoppedAt, file.length())
            assertTrue(stoppedAt < body.size)

            vh().binding.btnMore.performClick()
            clickSheetButton(act, R.id.btn_resume)
            waitFor("the end") { only()!!.status == 5 }
            // The request after resume must ask for bytes from the paused length, so the download
            // continued rather than restarting.
            assertEquals("bytes=$stoppedAt-", ranges.last())
            assertArrayEquals(body, file.readBytes())
        } finally {
            // stop(0) closes the server without waiting for open exchanges to finish.
            slow.stop(0)
        }
    }

    @Test
    fun downloader2ListsTheSystemDownloadPlaysAndDeletesIt() {
        val intent = pickDownloader(movieUrl, first = false)
        assertEquals(DownloadedV2Activity::class.java.name, intent.component?.className)
        // Android's DownloadManager does the fetching: here the test does it and marks it done.
        val dm = app.getSystemService(DownloadManager::class.java)
        // The first row's id is the request the second downloader enqueued; moveToFirst assumes
        // that request is the only one.
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(dm).getRequest(id)
        // The destination Uri's path is the local file the list will show and the test writes.
        val path = Uri.parse(shadowOf(request).destination.toString()).path!!
        val bytes = fetch(shadowOf(request).uri.toString())
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        // Marking the shadow request successful with matching total and so-far sizes makes the row
        // read "Completed".
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        shadowOf(request).totalSize = bytes.size.toLong()
        shadowOf(request).bytesSoFar = bytes.size.toLong()

        val act = Robolectric.buildActivity(DownloadedV2Activity::class.java, intent).setup().get()
        waitFor("the list") { act.binding.recyclerView.adapter!!.itemCount == 1 }
        val vh = row(act.binding.recyclerView) as VhSavedV2
        assertEquals("Completed", vh.binding.tvStatus.text.toString())
        assertTrue(vh.binding.tvDes.text.startsWith(MyUtils.convertToStringRepresentation(bytes.size.toLong())!!))
        assertTrue(path.endsWith("Night_Chase.mp4"))

        vh.binding.root.performClick()
        assertPlaysLocally(path)

        vh.binding.btnMore.performClick()
        clickSheetButton(act, R.id.btn_delete)
        confirmDialog()
        waitFor("the row to go") { act.binding.recyclerView.adapter!!.itemCount == 0 }
        assertFalse(File(path).exists())
        // A count of 0 shows that deleting the row also removes the system download entry.
        assertEquals(0, dm.query(DownloadManager.Query()).use { it.count })
    }

    @Test
    fun webServerServesTheSavedFileToACastReceiverWithRanges() {
        // The space in the name checks that serverUrl percent-encodes it as %20.
        val file = File(app.filesDir, "My Film.mp4").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        val web = WebServer.newInstance()
        // A loopback address, so serverUrl resolves to this machine.
        web.serverIpAddress = "127.0.0.1"
        web.path = file.path
        assertTrue(web.serverUrl.endsWith("/My%20Film.mp4"))
        val c = URL(web.serverUrl).openConnection() as HttpURLConnection
        // An inclusive range: 100-199 is 100 bytes, the same as copyOfRange(100, 200).
        c.setRequestProperty("Range", "bytes=100-199")
        assertEquals(206, c.responseCode)
        assertArrayEquals(file.readBytes().copyOfRange(100, 200), c.inputStream.readBytes())
        // The same server asked for another name must answer 404, so only the file at web.path is
        // served.
        val other = URL(web.serverUrl.replace("My%20Film.mp4", "secret.db")).openConnection() as HttpURLConnection
        assertEquals(404, other.responseCode)
        web.stop()
    }

    @Test
    fun offlineSheetOpensTheDownloads() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = OfflineSheet()
        sheet.justShow(host)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's button must start DownloadedActivity, the first downloader's list.
        sheet.binding.btnSeeDownloads.performClick()
        assertEquals(DownloadedActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}

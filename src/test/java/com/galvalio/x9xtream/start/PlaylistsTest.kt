/*
 * Robolectric tests add, edit, select and delete playlists through the start screens against a
 * StandIn.Server, then read the result back from LocalDb. setUp empties the database and clears
 * App.playlist before starting the server, and tearDown stops the server and empties the database
 * again, so no playlist carries over between tests. Saving and logging in finish asynchronously,
 * so the tests poll with waitUntil or let time pass with StandIn.settle before reading the
 * database. startIfPresent is unwrapped with !!, so every test fails at once when no server is
 * available.
 */
package com.galvalio.x9xtream.start

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.DatabaseHelper
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.PlaylistDbHelper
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs J2 (manage playlists), J3 (add by M3U URL) and J4 (add by Xtream login), against the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class PlaylistsTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: StandIn.Server

    @Before
    fun setUp() {
        Catalogue.freshDb()
        App.playlist = null
        server = StandIn.startIfPresent()!!
    }

    @After
    fun tearDown() {
        server.destroy()
        Catalogue.freshDb()
    }

    /**
     * Reads the playlists straight from the DAO, blocking the test thread until the query returns.
     */
    private fun playlists() = runBlocking { LocalDb.dao(app).getPlaylists() }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Polls the condition through StandIn.waitFor under the label it.
     */
    private fun waitUntil(cond: () -> Boolean) = StandIn.waitFor("it", cond = cond)

    /**
     * Fills the login form with a fixed name, the server URL and user demo, then presses add; the
     * screen is returned so its field errors and finishing state can be checked.
     */
    private fun addApi(password: String): AddApiActivity {
        val screen = Robolectric.buildActivity(AddApiActivity::class.java).setup().get()
        screen.type(R.id.et_name, "Panel")
        screen.type(R.id.et_server, server.url)
        screen.type(R.id.et_username, "demo")
        screen.type(R.id.et_password, password)
        screen.findViewById<android.view.View>(R.id.btn_add).performClick()
        return screen
    }

    @Test
    fun loginPlaylistNeedsEveryFieldAndTheRightPassword() {
        val empty = addApi("")
        // An empty password is rejected on the form with the required error.
        assertEquals(app.getString(R.string.required), empty.findViewById<EditText>(R.id.et_password).error)
        addApi("wrong")
        // A wrong password gives no error to wait for, so the test waits 1.5 s and then checks
        // that nothing was stored.
        StandIn.settle(1500)
        assertTrue(playlists().isEmpty())

        val ok = addApi("demo123")
        waitUntil { playlists().isNotEmpty() }
        val p = playlists().single()
        // A login playlist is stored with type 1 and the server URL as its host.
        assertEquals(listOf("Panel", "demo", server.url, 1), listOf(p.name, p.username, p.host, p.type))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) // the screen's 1 s delay
        assertTrue(ok.isFinishing)
        // Once finishing, the screen has started MyPlaylistsActivity.
        assertEquals(MyPlaylistsActivity::class.java.name, shadowOf(ok).nextStartedActivity.component!!.className)
    }

    private fun addUrl(url: String): AddUrlActivity {
        val screen = Robolectric.buildActivity(AddUrlActivity::class.java).setup().get()
        screen.type(R.id.et_name, "List")
        screen.type(R.id.et_url, url)
        screen.findViewById<android.view.View>(R.id.btn_add).performClick()
        return screen
    }

    @Test
    fun urlPlaylistIsXtreamForGetPhpLinksAndPlainOtherwise() {
        // A get.php link is split into its username and host and stored as type 1, while any other
        // accepted link is stored whole as type 2.
        addUrl("${server.url}/get.php?username=demo&password=demo123&type=m3u_plus&output=ts")
        waitUntil { playlists().size == 1 }
        assertEquals(listOf(1, "demo", server.url), playlists()[0].let { listOf(it.type, it.username, it.host) })

        addUrl("${server.url}/playlist/demo/demo123/m3u_plus")
        waitUntil { playlists().size == 2 }
        assertEquals(2, playlists()[1].type)

        // refused by the server, and not a URL at all (logged to Firebase Analytics, which stays off here)
        for (url in listOf("${server.url}/playlist/demo/wrong/m3u_plus", "not a url")) {
            // Each refused entry sets not_a_valid_url on the URL field and stores nothing, so the
            // count stays at two.
            val bad = addUrl(url)
            waitUntil { bad.findViewById<EditText>(R.id.et_url).error != null }
            assertEquals(app.getString(R.string.not_a_valid_url), bad.findViewById<EditText>(R.id.et_url).error)
        }
        assertEquals(2, playlists().size)
    }

    @Test
    fun playlistsAreListedEditedSelectedAndDeleted() {
        runBlocking {
            // The rows go in straight through the DAO: one login playlist and one URL playlist,
            // both with the last argument false.
            LocalDb.dao(app).insert(Playlist(0, "Panel", "demo", "demo123", server.url, "", 1, false))
            LocalDb.dao(app).insert(Playlist(0, "List", "", "", "", "${server.url}/playlist/demo/demo123/m3u_plus", 2, false))
        }
        val list = Robolectric.buildActivity(MyPlaylistsActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rv.adapter!!.itemCount == 2 }
        // The list is laid out so that it has child rows to click and long-click; without a layout
        // it has no children.
        rv.measure(exactly(1000), exactly(2000)); rv.layout(0, 0, 1000, 2000)

        // edit: the sheet sends an API playlist to AddApiActivity with its id, which fills the form
        rv.getChildAt(0).performLongClick()
        // The 200 ms settle lets the sheet open before its edit button is looked up.
        StandIn.settle(200)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_edit).performClick()
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(AddApiActivity::class.java.name, edit.component!!.className)
        // The started intent carries the playlist id, so the form loads the stored values, and
        // saving updates that row rather than adding one, as the count of two shows.
        val form = Robolectric.buildActivity(AddApiActivity::class.java, edit).setup().get()
        waitUntil { form.findViewById<EditText>(R.id.et_username).text.toString() == "demo" }
        form.type(R.id.et_name, "Renamed")
        form.findViewById<android.view.View>(R.id.btn_add).performClick()
        waitUntil { playlists().any { it.name == "Renamed" } }
        assertEquals(2, playlists().size)

        // select: logs the playlist in, so the launcher and DatabaseHelper find it
        rv.getChildAt(1).performClick()
        waitUntil { App.playlist?.name == "List" }
        // DatabaseHelper reads back the same current playlist, with the URL of the selected row.
        assertEquals("List", DatabaseHelper(app).retrieveCurrentPlaylist()!!.name)
        assertEquals("${server.url}/playlist/demo/demo123/m3u_plus", DatabaseHelper(app).retrieveCurrentPlaylist()!!.url)

        // delete, after the confirm dialog
        rv.getChildAt(0).performLongClick()
        // Deleting takes two dialogs, the sheet's delete button and then confirm; each settle lets
        // the next dialog appear before it is read.
        StandIn.settle(200)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_delete).performClick()
        StandIn.settle(200)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm_button).performClick()
        waitUntil { playlists().size == 1 }
        assertEquals("List", playlists()[0].name)
    }

    @Test
    fun loginAndLogoutClearTheCatalogueAndAnswerOnTheMainThread() {
        // Catalogue.fill puts content in the database, so the login can be seen to clear it.
        Catalogue.fill(app)
        val onMain = mutableListOf<Boolean>()
        // Each callback records whether it ran on the main looper, so both login and logout must
        // answer there for the list to end as two trues.
        PlaylistDbHelper.login(app, Playlist(0, "List", "", "", "", "${server.url}/playlist/demo/demo123/m3u_plus", 2)) { onMain += Looper.myLooper() == Looper.getMainLooper() }
        waitUntil { onMain.size == 1 }
        // only the four built-in categories are left
        assertEquals(4, runBlocking { LocalDb.dao(app).getCatsParental(3) }.size)
        PlaylistDbHelper.logout(app) { onMain += Looper.myLooper() == Looper.getMainLooper() }
        waitUntil { onMain.size == 2 }
        assertEquals(listOf(true, true), onMain)
    }

    /**
     * An exact measure spec, so the list is laid out at the given size.
     */
    private fun exactly(px: Int) = android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY)
}

/*
 * Robolectric tests follow SpActivity to the screen it opens, with and without a current playlist,
 * and check the host override and locale helpers. The started activity is polled for up to 5 s
 * with StandIn.waitForStartedActivity, and the !! fails a test when nothing starts.
 */
package com.galvalio.x9xtream.start

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.home.MainActivity
import com.galvalio.x9xtream.settings.LocaleHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun firstStartOpensTheEmptyPlaylistList() {
        Robolectric.buildActivity(SpActivity::class.java).setup()
        val next = StandIn.waitForStartedActivity(app, 5000)!!
        assertEquals(MyPlaylistsActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(MyPlaylistsActivity::class.java, next).setup().get()
        StandIn.settle(300)
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aCurrentPlaylistOpensTheHomeScreen() {
        // The playlist is inserted with its last argument true; SpActivity then sets App.playlist
        // to it and opens MainActivity.
        runBlocking { LocalDb.dao(app).insert(Playlist(0, "Home", "u", "p", "http://127.0.0.1:9", "", 1, true)) }
        Robolectric.buildActivity(SpActivity::class.java).setup()
        val next = StandIn.waitForStartedActivity(app, 5000)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("Home", App.playlist!!.name)
    }

    @Test
    fun hostSettingPointsAnOutsideHostElsewhere() {
        // App.host returns the given default until a preference named host. plus the key overrides
        // it.
        assertEquals("http://parental.example", App.host("parental", "http://parental.example"))
        PrefsX(app).putString("host.parental", "http://127.0.0.1:1")
        assertEquals("http://127.0.0.1:1", App.host("parental", "http://parental.example"))
    }

    @Test
    fun chosenLanguageAppliesToTheContext() {
        val base: Context = app
        // With no language stored, onAttach returns the same context; once ar is stored it returns
        // one whose configuration has the ar locale and right-to-left layout.
        assertEquals(base, LocaleHelper.onAttach(base))
        PrefsX(app).language = "ar"
        val context = LocaleHelper.onAttach(base)
        assertEquals("ar", context.resources.configuration.locales[0].language)
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, context.resources.configuration.layoutDirection)
    }
}

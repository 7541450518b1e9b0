/*
 * Follows a new user against a StandIn server. An empty database gets a playlist, the app's
 * refresh service fills it, and the live TV tab lists its categories. A channel marked favourite
 * must still be listed after a second refresh. refresh calls the service's work method directly by
 * reflection and waits on App.refreshingStatus, so no job scheduler is involved. A server is
 * started for each test instance and destroyed after the test.
 */
package com.galvalio.x9xtream.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.home.adapters.MoreItemsSheet
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.services.MyRefreshService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A playlist served by the stand-in panel, refreshed by the app's own refresh service. */
@RunWith(RobolectricTestRunner::class)
class NewUserTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * If startIfPresent returns null, the !! fails the test when the instance is built.
     */
    private val server = StandIn.startIfPresent()!!

    @After
    fun tearDown() = server.destroy()

    /** What the job scheduler does with the refresh the app enqueues. */
    private fun refresh() {
        // The flag is cleared first, so the wait below only sees this refresh finish and not a
        // true value left from before.
        App.refreshingStatus.value = false
        val service = Robolectric.buildService(MyRefreshService::class.java).create().get()
        // onHandleWork is not public, so it is made accessible and invoked with an empty Intent on
        // the calling thread.
        MyRefreshService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        waitFor("the refresh") { App.refreshingStatus.value == true }
    }

    private fun channels(catId: String, name: String): RecyclerView {
        // The screen reads its category from extras built from a type-3 Category with the given id
        // and name.
        val act = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java,
            Intent(app, TvsCategoryInfoActivity::class.java).putExtras(Category.new(catId, name, 3).toBundle())).setup().get()
        return act.findViewById(R.id.recycler_view)
    }

    @Test
    fun tabsListTheCatalogueAndAFavouriteSurvivesARefresh() {
        val prefs = Catalogue.fresh(app)
        val playlist = Playlist(0, "Panel", "demo", "demo123", server.url, "", 1, true)
        runBlocking { LocalDb.dao(app).insert(playlist) }
        App.playlist = playlist
        refresh()
        // The flag is set before MainActivity is built, so the live TV tab is created with it off.
        prefs.tvsNested = false

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // main.tags maps bottom-menu items to tab tags. The item tagged "tv" is found and its view
        // is clicked.
        main.findViewById<View>(main.tags.entries.first { it.value == "tv" }.key.itemId).performClick()
        waitFor("live TV") { main.supportFragmentManager.findFragmentById(R.id.container) is TvFragment }
        val tv = main.supportFragmentManager.findFragmentById(R.id.container) as TvFragment
        // Seven rows are expected. The assertion drops the first four and compares the last three,
        // with each row's texts joined by a space.
        waitFor("categories") { tv.binding.recyclerView.adapter?.itemCount == 7 }
        assertEquals(listOf("Kids 1", "News 2", "Sports 1"), tv.binding.recyclerView.rows().drop(4)
            .map { it.texts().joinToString(" ") })

        val sports = channels("2", "Sports")
        waitFor("channels") { sports.adapter?.itemCount == 1 }
        // A long click opens the sheet tagged more_sheet, and its favourite button is pressed once
        // the sheet's view exists.
        sports.row("Sport Arena").performLongClick()
        val act = sports.context as TvsCategoryInfoActivity
        waitFor("the sheet") { (act.supportFragmentManager.findFragmentByTag("more_sheet") as MoreItemsSheet?)?.view != null }
        (act.supportFragmentManager.findFragmentByTag("more_sheet") as MoreItemsSheet).binding.btnFavorite.performClick()
        // The favourite counts as saved once a file in filesDir, named from the playlist key plus
        // _m_tvs.txt, contains the channel name.
        waitFor("the saved mark") { java.io.File(app.filesDir, "${playlist.key}_m_tvs.txt").run { exists() && readText().contains("Sport Arena") } }

        refresh()
        // The favourites list is opened only after a second refresh, so the mark must survive the
        // reload. Each name is cut after " - " so only the channel name is compared.
        val favorite = channels("-29", "Favorite")
        waitFor("favourites") { (favorite.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Sport Arena"), favorite.names().map { it.substringAfter(" - ") })
    }
}

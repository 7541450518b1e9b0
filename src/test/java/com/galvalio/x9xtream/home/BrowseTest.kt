/*
 * Drives the browsing screens under Robolectric against a local database seeded before each test
 * by Catalogue.fill, which also returns the PrefsX that tests change before building screens.
 * Tests go through real UI: MainActivity's bottom tabs, the category rows they show, the info
 * activities those rows start, and the bottom sheets that long clicks open. Loads run
 * asynchronously, so each assertion first polls with waitFor until an adapter reaches the expected
 * count. The started-intent helper carries each tap's Intent to the next screen, and the open
 * helper checks its target before building it. Later tests target races: a short list set right
 * after a long one, holders that move or are rebound, and the offline sheet following
 * App.hasInternet.
 */
package com.galvalio.x9xtream.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.OfflineSheet
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.EPGProgram
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.downloaded.DownloadedActivity
import com.galvalio.x9xtream.home.adapters.MoreItemsSheet
import com.galvalio.x9xtream.home.adapters.TvsAdapterPlayer
import com.galvalio.x9xtream.infos.MovieCategoryInfoActivity
import com.galvalio.x9xtream.infos.SeriesCategoryInfoActivity
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.multiscreen.PickActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * Read on every access and cast to App, the application class the tests need.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var prefs: PrefsX
    private val dao get() = LocalDb.dao(app)

    @Before
    fun setUp() {
        // Every name and count asserted below comes from this seed, so changing Catalogue.fill
        // changes the expectations.
        prefs = Catalogue.fill(app)
    }

    /**
     * The !! fails when the preceding tap started no activity.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity!!

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Taps the bottom-navigation tab with that tag and returns the fragment it shows. */
    private fun MainActivity.open(tag: String): androidx.fragment.app.Fragment {
        // tags maps menu items to tag names; the item is found by its value and its view clicked
        // by itemId, and first() throws for an unknown tag.
        findViewById<View>(tags.entries.first { it.value == tag }.key.itemId).performClick()
        var f: androidx.fragment.app.Fragment? = null
        // Done only when previousTag has switched and the container holds a fragment; f is
        // captured so the fragment seen by the last check is returned.
        waitFor("tab $tag") { f = supportFragmentManager.findFragmentById(R.id.container); previousTag == tag && f != null }
        return f!!
    }

    private fun <T : android.app.Activity> open(intent: Intent, cls: Class<T>): T {
        // Checking the target first makes a wrong destination fail here, not inside the build of
        // another activity.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun list(act: android.app.Activity) = act.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Type 3 is the category type the landscape test expects to reach TvsCategoryInfoActivity.
     */
    private fun tvCategory(id: String, name: String) =
        Intent(app, TvsCategoryInfoActivity::class.java).putExtras(Category.new(id, name, 3).toBundle())

    @Test
    fun homeShowsRecentlyAddedAndFavouriteRows() {
        // Bravo is marked favourite before MainActivity is built, so the favourite movies row
        // loads one item.
        runBlocking { dao.update(dao.getMovies("10", 4).first { it.name == "Bravo" }.apply { favorite = true }) }
        val home = main().supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        waitFor("recent rows") { home.binding.rvRecentMovies.adapter?.itemCount == 3 }
        assertEquals(listOf("Charlie", "Bravo", "Alpha"), home.binding.rvRecentMovies.names())
        waitFor("recent series") { home.binding.rvRecentSeries.adapter?.itemCount == 3 }
        waitFor("favourite movies") { home.binding.rvFavoriteMovies.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, home.binding.sTvFavoriteMovies.visibility)
        // With no favourite series the row's adapter is never set, so it stays null.
        assertNull(home.binding.rvFavoriteSeries.adapter)
    }

    @Test
    fun liveTvListsCategoriesWithCountsAndACategoryItsChannels() {
        // Set before MainActivity is built, so TvFragment reads it when it lays out its six
        // category rows.
        prefs.tvsNested = false
        val tv = main().open("tv") as TvFragment
        waitFor("categories") { tv.binding.recyclerView.adapter?.itemCount == 6 }
        val counts = tv.binding.recyclerView.rows().associate {
            it.findViewById<TextView>(R.id.tv_name).text.toString() to it.findViewById<TextView>(R.id.tv_count).text.toString()
        }
        assertEquals(mapOf("All" to "4", "Continue Watching" to "0", "Recently Added" to "50", "Favorite" to "0",
            "News" to "3", "Sports" to "1"), counts)

        tv.binding.recyclerView.row("News").performClick()
        val news = open(started(), TvsCategoryInfoActivity::class.java)
        waitFor("channels") { list(news).adapter?.itemCount == 3 }
        assertEquals(listOf("1 - BBC One", "2 - BBC Two", "3 - Late Show"), list(news).names())
    }

    @Test
    fun movieRowsOpenTheCategoryGridAndSearchNarrowsIt() {
        val movies = main().open("movies") as MoviesFragment
        // The category rows are added to nestedContainer asynchronously; the Action row is looked
        // for only once at least 4 are there.
        waitFor("rows") { movies.binding.nestedContainer.childCount >= 4 }
        val action = (0 until movies.binding.nestedContainer.childCount).map { movies.binding.nestedContainer.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == "Action" }
        assertEquals(2, action.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        action.findViewById<View>(R.id.btn_more).performClick()
        val grid = open(started(), MovieCategoryInfoActivity::class.java)
        waitFor("movies") { list(grid).adapter?.itemCount == 2 }
        assertEquals(listOf("Alpha", "Bravo"), list(grid).names())

        grid.binding.btnSearch.performClick()
        // "BR" matches Bravo, so search ignores case; the empty text below restores both movies.
        grid.binding.etSearch.setText("BR")
        waitFor("search") { list(grid).adapter?.itemCount == 1 }
        assertEquals(listOf("Bravo"), list(grid).names())
        grid.binding.etSearch.setText("")
        waitFor("full list") { list(grid).adapter?.itemCount == 2 }
    }

    @Test
    fun seriesCategorySwitchesToAnotherFromTheSheet() {
        prefs.seriesNested = false
        val series = main().open("series") as SeriesFragment
        waitFor("categories") { series.binding.recyclerView.adapter?.itemCount == 6 }
        series.binding.recyclerView.row("Crime").performClick()
        val crime = open(started(), SeriesCategoryInfoActivity::class.java)
        waitFor("series") { list(crime).adapter?.itemCount == 2 }
        assertEquals(listOf("Delta", "Echo"), list(crime).names())

        // Tapping the title opens EmbedSheet, whose rows show each category's name with its count,
        // such as "Comedy (1)".
        crime.binding.tvName.performClick()
        var sheet: EmbedSheet? = null
        waitFor("the sheet") { sheet = crime.supportFragmentManager.findFragmentByTag("EmbedSheet") as EmbedSheet?; sheet?.view != null }
        waitFor("its categories") { sheet!!.binding.rvCats.adapter?.itemCount == 6 }
        sheet!!.binding.rvCats.row("Comedy (1)").performClick()
        waitFor("the other category") { list(crime).adapter?.itemCount == 1 }
        // Picking from the sheet swaps the activity's category in place: the title and the list
        // change without a new activity starting.
        assertEquals("Comedy", crime.binding.tvName.text)
        assertEquals(listOf("Foxtrot"), list(crime).names())
    }

    @Test
    fun searchFromTheMainScreenFiltersAllChannelsByNameLeavingAdultOut() {
        val act = main()
        act.open("tv")
        act.binding.btnSearch.performClick()
        val search = open(started(), TvsCategoryInfoActivity::class.java)
        assertEquals(View.VISIBLE, search.binding.etSearch.visibility)
        // Search begins with all 4 channels, the 3 in News and the 1 in Sports.
        waitFor("all channels") { list(search).adapter?.itemCount == 4 }
        search.binding.etSearch.setText("bbc")
        waitFor("matches") { list(search).adapter?.itemCount == 2 }
        assertEquals(listOf("1 - BBC One", "2 - BBC Two"), list(search).names().sorted())
        search.binding.etSearch.setText("late")
        // Late Show is listed under News above, yet the search finds nothing, the case the test's
        // name calls leaving adult out.
        waitFor("no adult match") { list(search).adapter?.itemCount == 0 }
    }

    @Test
    fun favouriteAddedFromTheSheetShowsInFavorite() {
        val sports = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java, tvCategory("2", "Sports")).setup().get()
        waitFor("channel") { list(sports).adapter?.itemCount == 1 }
        // A long click opens MoreItemsSheet under the "more_sheet" tag.
        list(sports).row("Sky Sports").performLongClick()
        var sheet: MoreItemsSheet? = null
        waitFor("the sheet") { sheet = sports.supportFragmentManager.findFragmentByTag("more_sheet") as MoreItemsSheet?; sheet?.view != null }
        // A channel that is not yet a favourite shows the add label.
        assertEquals(app.getString(R.string.add_to_favorites), sheet!!.binding.btnFavorite.text)
        sheet!!.binding.btnFavorite.performClick()
        // The heart on the same row shows that the favourite change reached the already open list.
        waitFor("the heart") { list(sports).row("Sky Sports").findViewById<View>(R.id.iv_favorite).visibility == View.VISIBLE }

        // Category id "-29" named Favorite lists the channels marked favourite.
        val favorite = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java, tvCategory("-29", "Favorite")).setup().get()
        waitFor("favourites") { list(favorite).adapter?.itemCount == 1 }
        assertEquals(listOf("4 - Sky Sports"), list(favorite).names())

        val home = main().supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        waitFor("recent movies") { home.binding.rvRecentMovies.adapter?.itemCount == 3 }
        home.binding.rvRecentMovies.row("Alpha").performLongClick()
        // The home fragment's sheet is looked up through its parentFragmentManager.
        waitFor("the movie sheet") { sheet = home.parentFragmentManager.findFragmentByTag("more_sheet") as MoreItemsSheet?; sheet?.view != null }
        sheet!!.binding.btnFavorite.performClick()
        waitFor("the movie's heart") { home.binding.rvRecentMovies.row("Alpha").findViewById<View>(R.id.iv_favorite).visibility == View.VISIBLE }
    }

    @Test
    fun watchedItemShowsInHistoryUntilCleared() {
        val action = Robolectric.buildActivity(MovieCategoryInfoActivity::class.java,
            Intent(app, MovieCategoryInfoActivity::class.java).putExtras(Category.new("10", "Action", 1).toBundle())).setup().get()
        waitFor("movies") { list(action).adapter?.itemCount == 2 }
        list(action).row("Alpha").performLongClick()
        var sheet: MoreItemsSheet? = null
        waitFor("the sheet") { sheet = action.supportFragmentManager.findFragmentByTag("more_sheet") as MoreItemsSheet?; sheet?.view != null }
        sheet!!.binding.btnRecentWatch.performClick()
        // The watched mark lands in the movies read under category id "-27", the list that the
        // clear below empties.
        waitFor("the mark") { runBlocking { dao.getMovies("-27", 4) }.isNotEmpty() }

        val history = Robolectric.buildActivity(WatchHistoryActivity::class.java).setup().get()
        waitFor("history") { history.binding.rvMovies.adapter?.itemCount == 1 }
        assertEquals(listOf("Alpha"), history.binding.rvMovies.names())
        history.binding.btnClearMovies.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        waitFor("cleared") { runBlocking { dao.getMovies("-27", 4) }.isEmpty() }
        // A fresh activity checks that the clear reached the database, not only the first screen's
        // adapter.
        val again = Robolectric.buildActivity(WatchHistoryActivity::class.java).setup().get()
        waitFor("empty history") { again.binding.rvMovies.adapter?.itemCount == 0 }
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeEasyUiOpensTheTvHomeAndItsCards() {
        // With easy UI on and landscape qualifiers, MainActivity starts MainActivityLand.
        prefs.isEasyUi = true
        main()
        val land = open(started(), MainActivityLand::class.java)
        land.binding.btnMovies.performClick()
        val items = open(started(), LandItemsActivity::class.java)
        // The movies button passes type 2 to LandItemsActivity.
        assertEquals(2, items.intent.getIntExtra("type", 0))
        assertEquals(app.getString(R.string.movies), items.binding.tvName.text)
        waitFor("movies fragment") { items.supportFragmentManager.findFragmentById(R.id.container) is MoviesFragment }
        items.binding.btnSearch.performClick()
        val search = started()
        assertEquals(MovieCategoryInfoActivity::class.java.name, search.component!!.className)
        assertEquals(true, search.getBooleanExtra("open_search", false))
        // The search goes to the category with id "-30" and asks for the search to open.
        assertEquals("-30", Category.fromBundle(search.extras)!!.categoryId)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeSearchLooksInItsOwnSection() {
        // Each triple pairs a LandItemsActivity type with the activity its search must start and
        // the category type it passes: 1 gives TV with type 3, 3 gives series with type 2.
        for ((type, cls, catType) in listOf(Triple(1, TvsCategoryInfoActivity::class.java, 3), Triple(3, SeriesCategoryInfoActivity::class.java, 2))) {
            val items = Robolectric.buildActivity(LandItemsActivity::class.java, Intent(app, LandItemsActivity::class.java).putExtra("type", type)).setup().get()
            items.binding.btnSearch.performClick()
            val search = started()
            assertEquals(cls.name, search.component!!.className)
            assertEquals(catType, Category.fromBundle(search.extras)!!.type)
        }
    }

    @Test
    fun aListSetRightAfterALongerOneStays() {
        /** A long list and at once a short one, as two quick refreshes set them: the short one, set last, stays. */
        fun <T> RecyclerView.setTwice(long: List<T>, set: (List<T>) -> Unit) {
            // Waiting for the first load keeps it from landing after the two sets and replacing
            // them.
            waitFor("the first list") { (adapter?.itemCount ?: 0) > 0 }
            set(long)
            set(long.take(2))
            // Gives the long list's slower update time to finish; if it finished last, the long
            // list would win.
            StandIn.settle(1_500)
            // Both the adapter and the laid-out rows must hold the 2 items, so the screen matches
            // the data.
            assertEquals(listOf(2, 2), listOf(adapter!!.itemCount, rows().size))
        }
        // 3000 items make the first list's update slow enough to overlap the second set.
        val many = 1..3000
        val series = open(Intent(app, SeriesCategoryInfoActivity::class.java).putExtras(Category.new("20", "Crime", 2).toBundle()), SeriesCategoryInfoActivity::class.java)
        list(series).setTwice(many.map { SeriesStream().apply { seriesId = it; name = "S$it" } }) { series.adapter.setList(it) }
        val movies = open(Intent(app, MovieCategoryInfoActivity::class.java).putExtras(Category.new("10", "Action", 1).toBundle()), MovieCategoryInfoActivity::class.java)
        list(movies).setTwice(many.map { MovieStream().apply { streamId = it; name = "M$it" } }) { movies.adapter.setList(it) }
        val tvs = many.map { LiveTvStream().apply { streamId = it; num = it; name = "T$it" } }
        val news = open(tvCategory("1", "News"), TvsCategoryInfoActivity::class.java)
        list(news).setTwice(tvs) { news.adapter.setList(it) }
        val pick = Robolectric.buildActivity(PickActivity::class.java).setup().get()
        waitFor("categories") { pick.binding.rvCats.adapter?.itemCount == 6 }
        pick.binding.rvCats.row("News").performClick()
        // PickActivity's channel list uses TvsAdapterPlayer, so its setList is reached through a
        // cast.
        pick.binding.rvChannels.setTwice(tvs) { (pick.binding.rvChannels.adapter as TvsAdapterPlayer).setList(it) }
    }

    @Test
    fun aPickedChannelIsTheRowTappedAfterTheListMoved() {
        val pick = Robolectric.buildActivity(PickActivity::class.java).setup().get()
        waitFor("categories") { pick.binding.rvCats.adapter?.itemCount == 6 }
        pick.binding.rvCats.row("News").performClick()
        waitFor("news") { pick.binding.rvChannels.adapter?.itemCount == 3 }
        // Lays the list out so holders are bound to the News positions before the list changes
        // under them.
        pick.binding.rvChannels.rows()
        // All lists Sky Sports first, so the news rows move down by one without being bound again
        pick.binding.rvCats.row("All").performClick()
        waitFor("all") { pick.binding.rvChannels.adapter?.itemCount == 4 }
        pick.binding.rvChannels.row("BBC One").performClick()
        // The result must name BBC One, the channel on the tapped row, not the channel now at that
        // holder's old position.
        assertEquals("BBC One", LiveTvStream.fromBundle(shadowOf(pick).resultIntent.extras)!!.name)
    }

    @Test
    fun aFavouriteChannelRowReboundForAChannelWithoutProgrammeShowsNone() {
        // In seconds, so the programme seeded below runs from ten minutes before now to ten
        // minutes after and is current.
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            // Channels numbered 1 and 2 become favourites; only number 1 gets the "bbc1" EPG
            // channel that the programme is stored under.
            dao.getTvs("1", 4).filter { it.num!! < 3 }.forEach { dao.update(it.apply { favorite = true; if (num == 1) epgChannelId = "bbc1" }) }
            dao.insertEPGPrograms(listOf(EPGProgram(0, "bbc1".hashCode().toLong(), "bbc1", "Breakfast", now - 600, now + 600, "")))
        }
        val rv = (main().supportFragmentManager.findFragmentById(R.id.container) as HomeFragment).binding.rvFavoriteTvs
        waitFor("favourite channels") { rv.adapter?.itemCount == 2 }
        val row = rv.row("BBC One")
        waitFor("its programme") { row.findViewById<TextView>(R.id.tv_program_name).text == "Breakfast" }
        // as when the grid scrolls, the row is bound again, now for the other channel
        rv.adapter!!.bindViewHolder(rv.getChildViewHolder(row), rv.getChildAdapterPosition(rv.row("BBC Two")))
        StandIn.settle(300)
        // GONE shows that the rebound row dropped the programme loaded for the previous channel.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_program_name).visibility)
    }

    @Test
    fun offlineSheetComesAndGoesWithTheConnection() {
        val online = MutableLiveData(true)
        // Replaced before the activity is built, so the activity observes this test-controlled
        // value.
        App.hasInternet = online
        val act = Robolectric.buildActivity(WatchHistoryActivity::class.java).setup().get()
        online.value = false
        var sheet: OfflineSheet? = null
        waitFor("the sheet") { sheet = act.supportFragmentManager.findFragmentByTag("mTag") as OfflineSheet?; sheet?.view != null }
        sheet!!.binding.btnSeeDownloads.performClick()
        assertEquals(DownloadedActivity::class.java.name, started().component!!.className)
        online.value = true
        // Going back online removes the sheet again, so its tag no longer finds a fragment.
        waitFor("the sheet to go") { act.supportFragmentManager.findFragmentByTag("mTag") == null }
        assertNull(act.supportFragmentManager.findFragmentByTag("mTag"))
    }
}

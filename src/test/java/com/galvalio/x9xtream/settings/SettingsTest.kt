/*
 * Robolectric tests drive the settings screens by clicking their radio buttons, check boxes and
 * spinners, then check both the value PrefsX stored and what a reader of that value shows, such as
 * a play URL, the EPG shift, the live TV list or another screen's theme. Each test starts from
 * Catalogue.fill, which fills the database and returns the preferences the app reads. Spinner
 * tests depend on the system property set in setUp and cleared in tearDown, so a selection only
 * reaches its listener after select lays the spinner out and idles the main looper.
 */
package com.galvalio.x9xtream.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.getColorFromAttribute
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.home.FragmentMore
import com.galvalio.x9xtream.home.MainActivity
import com.galvalio.x9xtream.home.TvFragment
import com.galvalio.x9xtream.home.WatchHistoryActivity
import com.galvalio.x9xtream.home.names
import com.galvalio.x9xtream.home.row
import com.galvalio.x9xtream.home.waitFor
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.start.SpActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Read through a getter each time, so every test sees the application Robolectric created for
     * it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var prefs: PrefsX

    @Before
    fun setUp() {
        prefs = Catalogue.fill(app)
        // spinners report a selection after layout, as on a device, not from inside setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * Takes the next intent started through the application; the !! fails the test when nothing
     * was started.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity!!

    private fun click(act: android.app.Activity, id: Int) = act.findViewById<View>(id).performClick()

    /**
     * With real spinner selection on, setSelection alone reports nothing, so the spinner is
     * measured and laid out at a fixed 600 by 100 and the main looper idled, which delivers
     * onItemSelected.
     */
    private fun select(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        spinner.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        spinner.layout(0, 0, 600, 100)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Builds MainActivity through create, start and resume, so it reads the preferences as they
     * stand at that moment; call it only after the settings under test have changed.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun generalSettingsAreStoredAndChangeWhatTheirReadersShow() {
        val act = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Format 2 makes the play URL for stream 4 end in /live/u/p/4.m3u8; the TS choice gives
        // the plain host/user/password/id form, as the next assertion shows.
        click(act, R.id.rb_stream_hls)
        assertEquals(2, prefs.streamFormat)
        assertTrue(App.playlist!!.getTVPlayUrl(prefs, "4").endsWith("/live/u/p/4.m3u8"))
        click(act, R.id.rb_stream_ts)
        assertEquals("http://127.0.0.1:9/u/p/4", App.playlist!!.getTVPlayUrl(prefs, "4"))

        // An empty user agent is not read back as empty: prefs.userAgent falls back to 9Xtream.
        act.findViewById<EditText>(R.id.et_useragent).setText("")
        assertEquals("9Xtream", prefs.userAgent)
        act.findViewById<EditText>(R.id.et_useragent).setText("Agent/1")
        assertEquals("Agent/1", prefs.userAgent)

        // Positions are looked up by value, so reordering subtitlesLanguages or the
        // time_shift_hours array does not break the test.
        select(act.findViewById(R.id.spinner_sub_lang1), subtitlesLanguages.indexOfFirst { it.code == "fr" })
        assertEquals("fr", prefs.subLang1)
        select(act.findViewById(R.id.spinner_timeshift_hours), app.resources.getStringArray(R.array.time_shift_hours).indexOf("1"))
        assertEquals("1", prefs.timeShiftHours)
        // One hour of time shift is 3,600,000 ms from getEPGTimeShiftMillis.
        assertEquals(3_600_000L, com.galvalio.x9xtream.MyUtils.getEPGTimeShiftMillis(prefs))

        // rb_t_cats makes live TV open on its category list; unticking the favourite movies box
        // shows that a check box writes its preference at once.
        click(act, R.id.rb_t_cats)
        act.findViewById<android.widget.CheckBox>(R.id.cb_h_favorite_movies).isChecked = false
        assertEquals(false, prefs.showHomeFavoriteMovies)
        val main = home()
        // main.tags maps bottom navigation items to tab tags, and the item tagged tv is clicked to
        // open live TV.
        main.findViewById<View>(main.tags.entries.first { it.value == "tv" }.key.itemId).performClick()
        waitFor("live TV") { main.supportFragmentManager.findFragmentById(R.id.container) is TvFragment }
        val tv = main.supportFragmentManager.findFragmentById(R.id.container) as TvFragment
        // Six items and a hidden nested scroll view mean the category list is shown instead of the
        // rows layout.
        waitFor("categories, not rows") { tv.binding.recyclerView.adapter?.itemCount == 6 }
        assertEquals(View.GONE, tv.binding.nestedScrollview.visibility)
    }

    @Test
    fun chosenThemeAppliesToEveryScreenOnRecreation() {
        val act = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        // rb_3 stores theme 3; idling 700 ms lets any delayed recreation run before another
        // activity is built.
        click(act, R.id.rb_3)
        assertEquals(3, prefs.appTheme)
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS)
        val other = Robolectric.buildActivity(WatchHistoryActivity::class.java).setup().get()
        // A screen created afterwards resolves colorPrimary from the chosen theme.
        assertEquals(0xFF43A047.toInt(), other.getColorFromAttribute(com.google.android.material.R.attr.colorPrimary))
    }

    @Test
    fun chosenLanguageAppliesAfterTheRestart() {
        val act = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        // Tapping the French row opens a confirm dialog; only its confirm button stores the
        // language and restarts at SpActivity.
        act.binding.recyclerView.row("French").findViewById<View>(R.id.root_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertEquals("fr", prefs.language)
        assertEquals(SpActivity::class.java.name, started().component!!.className)
        val next = Robolectric.buildActivity(WatchHistoryActivity::class.java).setup().get()
        // A newly created activity's configuration carries the stored locale.
        assertEquals("fr", next.resources.configuration.locales[0].language)
    }

    @Test
    fun sortOrdersAreStoredAndOrderTheLists() {
        val act = Robolectric.buildActivity(SortSettingsActivity::class.java).setup().get()
        // The Z to A choices are stored as code 10 for items and code 3 for categories.
        click(act, R.id.rb_tv_items_z_to_a)
        click(act, R.id.rb_tv_cats_z_to_a)
        assertEquals(10, prefs.tvsItemsOrder)
        assertEquals(3, prefs.tvsCatsOrder)

        // The category screen reads its category from the extras built by Category.toBundle; with
        // Z to A items, its three channels come in descending order.
        val news = Robolectric.buildActivity(TvsCategoryInfoActivity::class.java,
            Intent(app, TvsCategoryInfoActivity::class.java).putExtras(Category.new("1", "News", 3).toBundle())).setup().get()
        val list = news.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("channels") { list.adapter?.itemCount == 3 }
        assertEquals(listOf("3 - Late Show", "2 - BBC Two", "1 - BBC One"), list.names())

        // With tvsNested off, live TV lists categories flat; the first four items are dropped and
        // the last two follow the Z to A category order chosen above.
        prefs.tvsNested = false
        val main = home()
        main.findViewById<View>(main.tags.entries.first { it.value == "tv" }.key.itemId).performClick()
        waitFor("live TV") { main.supportFragmentManager.findFragmentById(R.id.container) is TvFragment }
        val tv = main.supportFragmentManager.findFragmentById(R.id.container) as TvFragment
        waitFor("categories") { tv.binding.recyclerView.adapter?.itemCount == 6 }
        assertEquals(listOf("Sports", "News"), tv.binding.recyclerView.names().drop(4))
    }

    @Test
    fun tabSettingsChooseTheDefaultTabAndLabels() {
        val act = Robolectric.buildActivity(SettingCustomizeTabsActivity::class.java).setup().get()
        // Position 1 of the tab spinner makes the tv tab the default, and position 2 of the label
        // spinner stores none.
        select(act.findViewById(R.id.spinner), 1)
        select(act.findViewById(R.id.spinner_label_mode), 2)
        assertEquals("tv", prefs.tabs().single { it.isDefault }.tag)
        assertEquals("none", prefs.labelMode)

        val main = home()
        // MainActivity opens on the default tab, turns labelMode none into unlabelled items and
        // keeps the four menu titles in order.
        waitFor("the default tab") { main.supportFragmentManager.findFragmentById(R.id.container) is TvFragment }
        val nav = main.binding.btmNav as BottomNavigationView
        assertEquals(NavigationBarView.LABEL_VISIBILITY_UNLABELED, nav.labelVisibilityMode)
        assertEquals(listOf("Home", "Live TV", "Movies", "Series"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
    }

    @Test
    fun speedTestOpensFromTheMoreMenu() {
        // The more menu is the fragment with id f_more inside MainActivity; its speed button
        // starts the MainActivity of the egcodes.com.speedtest package.
        val more = home().supportFragmentManager.findFragmentById(R.id.f_more) as FragmentMore
        more.binding.btnSpeed.performClick()
        assertEquals(egcodes.com.speedtest.MainActivity::class.java.name, started().component!!.className)
    }
}

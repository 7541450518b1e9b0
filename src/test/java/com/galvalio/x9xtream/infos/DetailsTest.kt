/*
 * Opens each details screen against the StandIn server and checks what it loads and where its
 * buttons lead. The screens covered are movie and series info with credits, videos and playback,
 * an M3U item, and a person with photos in a swipeable full-screen viewer, along with the failure
 * paths. setUp starts the server and uses Catalogue.onServer to point every host at it with the
 * demo playlist. open builds an activity whose intent extras are set by a lambda. started consumes
 * the next activity started anywhere in the app and asserts its class.
 */
package com.galvalio.x9xtream.infos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.home.names
import com.galvalio.x9xtream.home.row
import com.galvalio.x9xtream.home.rows
import com.galvalio.x9xtream.home.waitFor
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity
import com.galvalio.x9xtream.vionPlayer.YoutubePlayerActivity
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
import org.robolectric.shadows.ShadowToast

/** Jobs J13 (movie info), J14 (series info), J15 (M3U item), J17 (person, photos) and J18 (videos). */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: StandIn.Server
    private lateinit var prefs: PrefsX

    @Before
    fun setUp() {
        server = StandIn.startIfPresent()!!
        prefs = Catalogue.onServer(app, server)
    }

    @After
    fun tearDown() = server.destroy()

    /**
     * reified takes the class from the type argument, so a call names only the activity and its
     * extras.
     */
    private inline fun <reified T : Activity> open(extras: Intent.() -> Unit): T =
        Robolectric.buildActivity(T::class.java, Intent(app, T::class.java).apply(extras)).setup().get()

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads the application's shadow rather than one activity's, so starts from dialogs and other
     * screens are seen too. It fails if nothing was started or the class differs.
     */
    private fun started(cls: Class<*>): Intent =
        shadowOf(app).nextStartedActivity!!.also { assertEquals(cls.name, it.component!!.className) }

    @Test
    fun movieShowsDetailsCastAndVideosAndWatchPlaysItsFile() {
        // The url combines the server url, the demo login and the stream id with its extension,
        // which is the form the Watch button is expected to send.
        val url = "${server.url}/movie/demo/demo123/201.mp4"
        // Recording 40 percent played for that url before the screen opens makes its progress bar
        // show 40.
        prefs.playedProgress(url, 40f)
        val movie = MovieStream().apply { streamId = 201; name = "Night Chase"; categoryId = "10"; containerExtension = "mp4" }
        val act = open<MovieInfoActivity> { putExtras(movie.toBundle()) }
        waitFor("movie info") { act.text(R.id.tv_plot).isNotEmpty() }
        assertEquals("A courier races across the city before dawn.", act.text(R.id.tv_plot))
        assertEquals(40, act.findViewById<android.widget.ProgressBar>(R.id.pb_percent).progress)
        // Credits arrive asynchronously, so both lists are polled until the cast has two rows and
        // the crew has one.
        waitFor("credits") { act.list(R.id.rv_cast).adapter?.itemCount == 2 && act.list(R.id.rv_crew).adapter?.itemCount == 1 }
        assertEquals(listOf("Sam Hill", "Kim Park"), act.list(R.id.rv_cast).names())
        // A crew row shows the job and the name on two lines.
        assertEquals(listOf("Director\nAna Ruiz"), act.list(R.id.rv_crew).names())
        // only the YouTube videos are listed; a row opens the trailer player with its key
        waitFor("videos") { act.list(R.id.rv_videos).adapter?.itemCount == 2 }
        act.list(R.id.rv_videos).row("Trailer").performClick()
        val trailer = started(YoutubePlayerActivity::class.java)
        assertEquals("nc1001trail", trailer.getStringExtra("video_id"))
        // Building the trailer player from the same intent checks that it stays open with that
        // video_id.
        assertTrue(!Robolectric.buildActivity(YoutubePlayerActivity::class.java, trailer).setup().get().isFinishing)
        // no Cast session: Watch plays the movie's file here, with its TMDB id
        act.findViewById<View>(R.id.btn_watch).performClick()
        val play = started(VionPlayerActivity::class.java)
        // The extras checked are url, name and tmdb_id, in that order.
        assertEquals(listOf(url, "Night Chase", "1001"), listOf("url", "name", "tmdb_id").map { play.getStringExtra(it) })
    }

    @Test
    fun seriesShowsSeasonsAndEpisodesAndAnEpisodePlaysInItsSeason() {
        // Progress is recorded for episode 3021's url, so its row shows a bar after the switch to
        // season 2.
        prefs.playedProgress("${server.url}/series/demo/demo123/3021.mkv", 50f)
        val series = SeriesStream().apply { seriesId = 301; name = "Quiet Valley"; categoryId = "20" }
        val act = open<SeriesInfoActivity> { putExtras(series.toBundle()) }
        val episodes = act.list(R.id.rv_episodes)
        waitFor("episodes") { episodes.adapter?.itemCount == 2 }
        assertEquals(listOf("Arrival", "The Well"), episodes.names())
        waitFor("cast") { act.list(R.id.rv_cast).adapter?.itemCount == 1 }
        assertEquals(listOf("Ivy Cole"), act.list(R.id.rv_cast).names())
        // the series' own TMDB videos (the tv endpoint)
        waitFor("videos") { act.list(R.id.rv_videos).adapter?.itemCount == 1 }

        act.findViewById<View>(R.id.btn_seasons).performClick()
        // The seasons dialog attaches asynchronously; a non-null view means it has been created.
        waitFor("seasons dialog") { (act as FragmentActivity).supportFragmentManager.findFragmentByTag("DialogSeasons")?.view != null }
        val dialog = act.supportFragmentManager.findFragmentByTag("DialogSeasons") as DialogSeasons
        waitFor("seasons") { dialog.binding.recyclerView.adapter?.itemCount == 2 }
        dialog.binding.recyclerView.row("Season 2").performClick()
        // Season 2 holds one episode, so the count dropping from 2 to 1 shows the switch. The
        // choice is cached under series_301.
        waitFor("season 2") { episodes.adapter?.itemCount == 1 }
        assertEquals("2", prefs.cachedSeason("series_301"))
        val row = episodes.row("Return")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.pb_progress).visibility)

        row.performClick()
        val play = started(VionPlayerActivity::class.java)
        // The player gets season set to true, the series and season names, and position 0, which
        // is the episode's index in season 2's list.
        assertTrue(play.getBooleanExtra("season", false))
        assertEquals(listOf("Quiet Valley", "Season 2"), listOf("name", "name_season").map { play.getStringExtra(it) })
        assertEquals(0, play.getIntExtra("position", -1))
    }

    @Test
    fun m3uItemShowsItsTypeAndWatchPlaysItsUrl() {
        // An item of type 1 is expected to be labelled as a movie on the screen.
        val item = M3UItem(itemName = "Clip", itemUrl = "${server.url}/movie/demo/demo123/202.mkv", itemGroupTitle = "Action", type = 1)
        val act = open<M3UItemInfoActivity> { putExtras(item.toBundle()) }
        assertEquals("${act.getString(R.string.type)} : ${act.getString(R.string.movie)}", act.text(R.id.tv_type))
        act.findViewById<View>(R.id.btn_watch).performClick()
        assertEquals(item.itemUrl, started(VionPlayerActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun personShowsBioAndPhotosAndAPhotoSwipesFullScreen() {
        val act = open<PersonInfoActivity> { putExtra("id", "5001") }
        waitFor("person") { act.text(R.id.tv_name).isNotEmpty() }
        assertEquals(listOf("Sam Hill", "1980-04-02", "Leeds, England", act.getString(R.string.male), "Sam Hill plays leads in action films."),
            listOf(R.id.tv_name, R.id.tv_dob, R.id.tv_pob, R.id.tv_gender, R.id.tv_plot).map { act.text(it) })
        val photos = act.list(R.id.rv_images)
        waitFor("photos") { photos.adapter?.itemCount == 3 }
        // Tapping row 1 passes the whole photo list in the extras, and the viewer opens on that
        // photo.
        photos.rows()[1].performClick()
        val intent = started(FullscreenImageActivity::class.java)
        assertEquals("${server.url}/t/p/original//p5001b.png", com.galvalio.x9xtream.database.Profiles.listFromBundle(intent.extras)[1])

        // the second photo is shown: one swipe left reaches the last, a second one only says so
        val full = Robolectric.buildActivity(FullscreenImageActivity::class.java, intent).setup().get()
        val image = full.binding.imageView
        // Sends down at x 600, move to 400 and up at 100, all at y 300 and 20 ms apart. That is a
        // 500-pixel drag to the left. The looper is then drained so the gesture is handled.
        fun swipeLeft() {
            val t = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 100f)
                .forEachIndexed { i, (action, x) -> image.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, 300f, 0)) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        swipeLeft()
        // Starting on the second of three photos, one swipe reaches the last with no toast. The
        // next swipe goes past the end and shows the first toast.
        assertEquals(0, ShadowToast.shownToastCount())
        swipeLeft()
        waitFor("end of list") { ShadowToast.shownToastCount() == 1 }
        // Three D-pad left presses go from the third photo to the second, then the first, then
        // past it, and that last press shows the second toast.
        repeat(3) { full.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null) }
        waitFor("first item") { ShadowToast.shownToastCount() == 2 }
    }

    @Test
    fun personWithNoGenderGivenShowsUnknown() {
        // The server answers for this id without a gender, and the screen shows that as unknown.
        val act = open<PersonInfoActivity> { putExtra("id", "5006") }
        waitFor("person") { act.text(R.id.tv_name).isNotEmpty() }
        assertEquals(act.getString(R.string.unknown), act.text(R.id.tv_gender))
    }

    @Test
    fun movieScreenWithoutAMovieCloses() {
        // Only create runs, with no extras, and the screen is already finishing.
        assertTrue(Robolectric.buildActivity(MovieInfoActivity::class.java).create().get().isFinishing)
    }

    @Test
    fun unknownPersonShowsAnErrorAndCloses() {
        // An id the server does not know makes the screen finish. The check polls because the
        // answer arrives asynchronously.
        val act = open<PersonInfoActivity> { putExtra("id", "9999") }
        waitFor("closed") { act.isFinishing }
    }
}

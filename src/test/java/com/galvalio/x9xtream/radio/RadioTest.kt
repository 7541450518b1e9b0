package com.galvalio.x9xtream.radio

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.inAppBilling.PacksActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var prefs: PrefsX
    private lateinit var server: StandIn.Server
    private lateinit var controller: ServiceController<PlaybackService>
    private val service get() = controller.get()
    private lateinit var cats: ActivityController<RadioCatsActivity>

    @Before
    fun setUp() {
        prefs = PrefsX(app)
        App.prefsX = prefs
        server = StandIn.startIfPresent()!!
        StandIn.pointHostsAt(app, server)
        // The media session service the screens' MediaControllers bind to.
        controller = Robolectric.buildService(PlaybackService::class.java).create()
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
        // The binder registered here is what Robolectric hands back when a screen binds to the
        // session service, so the screens talk to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PlaybackService::class.java), service.onBind(bind))
    }

    @After
    fun tearDown() {
        server.destroy()
        controller.destroy()
    }

    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, 50, cond)

    /**
     * The list is measured and laid out at 480 by 3000 pixels so that every row is attached as a
     * child. Only attached children are read, in their on-screen order.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /**
     * The name must be among the laid-out rows, because the row is looked up by its index in
     * names.
     */
    private fun row(list: RecyclerView, name: String): View = list.getChildAt(names(list).indexOf(name))

    /** The controllers the screens hold on the service's session. */
    private fun connected() = service.sessions.single().connectedControllers.size

    /** Runs seen each time the session's player is ready to play. */
    private fun onReady(seen: (Player) -> Unit) = service.sessions.single().player.let { player ->
        player.addListener(object : Player.Listener {
            // The listener stays registered, so seen runs on every change into STATE_READY, not
            // only the first.
            override fun onPlaybackStateChanged(state: Int) { if (state == Player.STATE_READY) seen(player) }
        })
    }

    private fun tapGermany(): Intent {
        // The controller is kept in cats so that the premium test can pause and resume this screen
        // later.
        cats = Robolectric.buildActivity(RadioCatsActivity::class.java).setup()
        val list = cats.get().binding.recyclerView
        waitFor("the countries") { names(list) == listOf(app.getString(R.string.my_favorite), "France", "Germany") }
        row(list, "Germany").performClick()
        // The intent started by the Germany row is returned. It goes to the packs screen or to the
        // stations screen, depending on the premium flag at click time.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun withoutPremiumACountryLeadsToThePacks() {
        assertEquals(PacksActivity::class.java.name, tapGermany().component?.className)
    }

    @Test
    fun premiumUserSearchesStationsKeepsAFavouriteAndPlaysAndStopsOne() {
        // Premium is set before tapping, since the row chooses its target when it is clicked.
        prefs.isPremiumUser = true
        val toStations = tapGermany()
        assertEquals(StationsActivity::class.java.name, toStations.component?.className)
        val screen = Robolectric.buildActivity(StationsActivity::class.java, toStations).setup()
        val stations = screen.get()
        val list = stations.binding.recyclerView
        waitFor("the stations") { names(list) == listOf("Alpen Jazz Radio", "Berlin Klassik", "Rhein Pop FM") }

        stations.binding.etSearch.setText("POP")
        // "POP" matches "Rhein Pop FM", so the search ignores case.
        waitFor("the search") { names(list) == listOf("Rhein Pop FM") }

        // A long click adds the station to favourites, which the manager stores, and shows the
        // favourite icon on its row.
        row(list, "Rhein Pop FM").performLongClick()
        waitFor("the favourite") {
            runBlocking { RadioFavoritesManager.retrieveAllFavorites(app) }.map { it.name } == listOf("Rhein Pop FM")
        }
        assertEquals(View.VISIBLE, row(list, "Rhein Pop FM").findViewById<View>(R.id.iv_favorite_icon).visibility)

        row(list, "Rhein Pop FM").performClick()
        val toPlayer = shadowOf(app).nextStartedActivity
        assertTrue(toPlayer.getBooleanExtra("launchingWithIntentToPlay", false))
        // The activity is built but not yet set up, so the onReady listener is in place before
        // playback can reach READY.
        val opened = Robolectric.buildActivity(RadioPlayerActivity::class.java, toPlayer)
        // the progress bar stays up while the stream buffers, until it is ready to play
        var barWhenReady = -1
        // The progress bar's visibility is recorded at the moment the player first becomes ready.
        onReady { barWhenReady = opened.get().binding.progressBar.visibility }
        val player = opened.setup().get()
        val notifications = app.getSystemService(NotificationManager::class.java)
        waitFor("the station to play") {
            // Playback counts as started only when the name is shown, the service reports playing,
            // notification 55 carries the station title, and the bar is hidden.
            player.binding.tvName.text == "Rhein Pop FM" && service.isPlaying().value == true &&
                shadowOf(notifications).getNotification(55)?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE) == "Rhein Pop FM"
                && player.binding.progressBar.visibility == View.GONE
        }
        assertEquals(View.VISIBLE, barWhenReady)

        // screens resumed again and again hold one controller each, and a closed player holds none
        val counts = (1..3).map { cats.pause().resume(); screen.pause().resume(); StandIn.settle(200); connected() }
        assertEquals(List(3) { counts[0] }, counts)
        opened.pause().stop().destroy()
        // Destroying the player screen must drop exactly one controller from the session.
        waitFor("the player's controller to go") { connected() == counts[0] - 1 }

        // Every video player sends this before it starts.
        app.sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))
        // The cancel broadcast must make the service stop itself.
        waitFor("the service to stop") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun anOpenPlayerPlaysTheFavouriteChosenPastOneWithoutAStream() {
        prefs.isPremiumUser = true
        val germany = Robolectric.buildActivity(StationsActivity::class.java, tapGermany()).setup().get().binding.recyclerView
        waitFor("the stations") { names(germany).size == 3 }
        // one favourite kept from when the directory had no stream for it, then two with one
        val favourites = { runBlocking { RadioFavoritesManager.retrieveAllFavorites(app) }.size }
        // The station with id "gone" is added directly with empty fields, so the directory holds
        // no stream for it.
        RadioFavoritesManager.addToFavorites(app, RadioStation("gone", "Old FM", "", "", "Germany", "", "german"))
        waitFor("the first favourite") { favourites() == 1 }
        listOf("Berlin Klassik", "Rhein Pop FM").forEachIndexed { n, name ->
            row(germany, name).performLongClick()
            waitFor("the favourite $name") { favourites() == n + 2 }
        }
        // The country code "favorite_radios" opens the favourites list. Its rows keep the order in
        // which the favourites were added.
        val mine = Intent(app, StationsActivity::class.java).putExtras(Country("", "favorite_radios", -1).toBundle())
        val list = Robolectric.buildActivity(StationsActivity::class.java, mine).setup().get().binding.recyclerView
        waitFor("the favourites") { names(list) == listOf("Old FM", "Berlin Klassik", "Rhein Pop FM") }

        // the player is open already, as the mini player opens it, when a favourite is chosen
        val player = Robolectric.buildActivity(RadioPlayerActivity::class.java).setup()
        val played = mutableListOf<String>()
        onReady { played += "${it.mediaMetadata.title}" }
        row(list, "Berlin Klassik").performClick()
        player.newIntent(shadowOf(app).nextStartedActivity)
        waitFor("the chosen station to play") { played.isNotEmpty() }
        // The first title to reach READY must be the chosen station.
        assertEquals("Berlin Klassik", played.first())
    }

    @Test
    fun stationsOutOfReachEndTheLoadingWithAMessage() {
        // Port 1 on localhost is set as BASE_URL so the stations request fails. The screen must
        // hide its loading view and toast failed_to_load.
        prefs.putString("BASE_URL", "http://127.0.0.1:1")
        val germany = Intent(app, StationsActivity::class.java).putExtras(Country("Germany", "DE", 3).toBundle())
        val stations = Robolectric.buildActivity(StationsActivity::class.java, germany).setup().get()
        waitFor("the failure") { stations.binding.loading.visibility == View.GONE && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.failed_to_load), ShadowToast.getTextOfLatestToast())
    }
}

package com.galvalio.x9xtream.radio

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var prefs: PrefsX
    private lateinit var server: StandIn.Server
    private lateinit var controller: ServiceController<PlaybackService>
    private val service get() = controller.get()

    @Before
    fun setUp() {
        prefs = PrefsX(app)
        App.prefsX = prefs
        server = StandIn.startIfPresent()!!
        StandIn.pointHostsAt(app, server)
        // The media session service the screens' MediaControllers bind to.
        controller = Robolectric.buildService(PlaybackService::class.java).create()
        val bind = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PlaybackService::class.java), service.onBind(bind))
    }

    @After
    fun tearDown() {
        server.destroy()
        controller.destroy()
    }

    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, 50, cond)

    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    private fun row(list: RecyclerView, name: String): View = list.getChildAt(names(list).indexOf(name))

    private fun tapGermany(): Intent {
        val cats = Robolectric.buildActivity(RadioCatsActivity::class.java).setup().get()
        waitFor("the countries") { names(cats.binding.recyclerView) == listOf(app.getString(R.string.my_favorite), "France", "Germany") }
        row(cats.binding.recyclerView, "Germany").performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun withoutPremiumACountryLeadsToThePacks() {
        assertEquals(PacksActivity::class.java.name, tapGermany().component?.className)
    }

    @Test
    fun premiumUserSearchesStationsKeepsAFavouriteAndPlaysAndStopsOne() {
        prefs.isPremiumUser = true
        val toStations = tapGermany()
        assertEquals(StationsActivity::class.java.name, toStations.component?.className)
        val stations = Robolectric.buildActivity(StationsActivity::class.java, toStations).setup().get()
        val list = stations.binding.recyclerView
        waitFor("the stations") { names(list) == listOf("Alpen Jazz Radio", "Berlin Klassik", "Rhein Pop FM") }

        stations.binding.etSearch.setText("POP")
        waitFor("the search") { names(list) == listOf("Rhein Pop FM") }

        row(list, "Rhein Pop FM").performLongClick()
        waitFor("the favourite") {
            runBlocking { RadioFavoritesManager.retrieveAllFavorites(app) }.map { it.name } == listOf("Rhein Pop FM")
        }
        assertEquals(View.VISIBLE, row(list, "Rhein Pop FM").findViewById<View>(R.id.iv_favorite_icon).visibility)

        row(list, "Rhein Pop FM").performClick()
        val toPlayer = shadowOf(app).nextStartedActivity
        assertTrue(toPlayer.getBooleanExtra("launchingWithIntentToPlay", false))
        val player = Robolectric.buildActivity(RadioPlayerActivity::class.java, toPlayer).setup().get()
        val notifications = app.getSystemService(NotificationManager::class.java)
        waitFor("the station to play") {
            player.binding.tvName.text == "Rhein Pop FM" && service.isPlaying().value == true &&
                shadowOf(notifications).getNotification(55)?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE) == "Rhein Pop FM"
        }

        // Every video player sends this before it starts.
        app.sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))
        waitFor("the service to stop") { shadowOf(service).isStoppedBySelf }
    }
}

/*
 * Base class for the app's screens. On creation it applies the stored theme, records the
 * orientation and opens the DAO. It also registers a receiver that recreates the activity on the
 * app's refresh action, and follows the shared connectivity signal to show or dismiss an offline
 * sheet. Preferences and the current playlist come lazily from App-wide fields, so activities
 * share one instance once it is set. Lifecycle overrides keep the pause, stop and running flags
 * current for dialogs to check, and subclasses customise behaviour through open hooks such as
 * refresh, onInsets and onCheckedActivation.
 */
package com.galvalio.x9xtream

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.DatabaseDAO
import com.galvalio.x9xtream.database.DatabaseHelper
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.settings.LocaleHelper
import com.galvalio.x9xtream.start.MyPlaylistsActivity

import java.io.File
import java.net.URLEncoder

import kotlinx.coroutines.Job

open class BaseActivity : AppCompatActivity() {
    open lateinit var id: String
    open lateinit var category: Category
    open lateinit var handler: Handler
    open lateinit var batteryHandler: Handler
    open lateinit var controllerHandler: Handler
    open lateinit var dao: DatabaseDAO
    open var bm: BatteryManager? = null
    open var tvBattery: TextView? = null
    var isPaused = false
    var isStopped = false
    var isMyActivityRunning = false
    var filterJob: Job? = null

    /**
     * Prefers the App-wide playlist, otherwise loads the current one from the database and caches
     * it in App. When none is stored it starts MyPlaylistsActivity but still returns a non-null
     * placeholder with id -1 and empty strings.
     */
    open val playlist: Playlist by lazy { App.playlist ?: run {
        MyUtils.log("Retriving playlist from DATABASE")
        val databaseHelper = DatabaseHelper(this)
        val storedPlaylist = databaseHelper.retrieveCurrentPlaylist()
        if (storedPlaylist != null) {
            MyUtils.log("Retrieved playlist from DATABASE")
            App.playlist = storedPlaylist
        } else {
            MyUtils.log("Retrieved playlist from DATABASE is null")
            startAct(MyPlaylistsActivity::class.java)
        }
        App.playlist?: Playlist(-1, "", "", "", "", "", 0, true)
    }}
    /**
     * Creates PrefsX once and stores it in App, so later activities reuse that instance.
     */
    open val prefsX: PrefsX by lazy { App.prefsX ?: run {
        App.prefsX = PrefsX(this)
        App.prefsX!!
    } }

    private val offlineSheet = OfflineSheet()

    /** The sheet shown while offline; a screen that shows none returns null. */
    open fun getOfflineSheet(): OfflineSheet? = offlineSheet

    /**
     * Set when connectivity is lost and cleared on the next online report, so an online report
     * with no loss before it does not trigger networkReconnected.
     */
    var wasOfflineOnce = false
    open var refreshReceiver: BroadcastReceiver? = null


    /**
     * Writes the battery capacity to tvBattery and reposts itself every 10000 ms; clearing the
     * handler first keeps a single pending run. It needs bm set and batteryHandler initialised by
     * a subclass. With touch disabled it hides the label and stops rescheduling.
     */
    open val batteryRun: Runnable = object : Runnable {
        override fun run() {
            if (MyUtils.isTouchEnabled(this@BaseActivity)) {
                bm?.let { batteryManager ->
                    val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                    try {
                        tvBattery?.text = "$level%"
                        batteryHandler.removeCallbacksAndMessages(null)
                        batteryHandler.postDelayed(this, 10000)
                    } catch (ignored: Throwable) {
                    }
                }
            } else {
                tvBattery?.visibility = View.GONE
            }
        }
    }

    var movieSubsLang1Folder: File? = null
    var movieSubsLang2Folder: File? = null


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Landscape sets App.land and hides the system bars; portrait only clears App.land. Any other
     * orientation, or a null configuration, leaves App.land as it was.
     */
    private fun adjustNavigationBarTransparency(newConfig: Configuration?) {
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            App.land = true
            hideSystemUI()
        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            App.land = false
        }
    }

    open fun hideSystemUI() {
        drawStatus()
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    open fun showSystemUI() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun isLand() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun drawStatus() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    fun dontDrawStatus() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    open fun onInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }
    /**
     * Routes the root view's insets to onInsets, whose default consumes them all, so child views
     * get none unless a subclass overrides it. Only this View overload installs the listener.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                onInsets(v, insets)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The theme has to be set before views are inflated, so subclasses need to call
            // setContentView after super.onCreate. Values outside 1 to 7, for example 0, fall back
            // to Theme1.
            when (prefsX.appTheme) {
                1 -> setTheme(R.style.Theme1)
                2 -> setTheme(R.style.Theme2)
                3 -> setTheme(R.style.Theme3)
                4 -> setTheme(R.style.Theme4)
                5 -> setTheme(R.style.Theme5)
                6 -> setTheme(R.style.Theme6)
                7 -> setTheme(R.style.Theme7)
                else -> setTheme(R.style.Theme1)
            }
        } catch (ignored: Exception) {}

        adjustNavigationBarTransparency(resources.configuration)

        movieSubsLang1Folder = getExternalFilesDir("movies_subs_lang1")
        movieSubsLang2Folder = getExternalFilesDir("movies_subs_lang2")

        handler = Handler(mainLooper)
        dao = LocalDb.dao(this)
        // A receiver a subclass assigned before this point is kept instead of this default one.
        if (refreshReceiver == null) refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "com.galvalio.x9xtream.refresh") {
                    try { recreate() } catch (ignored: Throwable) {}
                }
            }
        }
        val filter = IntentFilter("com.galvalio.x9xtream.refresh")
        // From Android 13 the registration takes an export flag; not exported keeps outside apps
        // from sending this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(refreshReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(refreshReceiver, filter)
        }

        // Tied to this activity's lifecycle. Example: offline then online shows the sheet, then
        // dismisses it and calls networkReconnected, while two online reports in a row call
        // nothing. The isAdded checks stop the sheet being shown or dismissed twice.
        App.hasInternet?.observe(this) {
            if (it) {
                getOfflineSheet()?.let { sheet -> if (sheet.isAdded) sheet.dismiss() }
                if (wasOfflineOnce) {
                    networkReconnected()
                }
                wasOfflineOnce = false
            } else {
                wasOfflineOnce = true
                getOfflineSheet()?.let { sheet -> if (!sheet.isAdded) sheet.justShow(this) }
            }
        }
    }

    open fun networkReconnected() {
        MyUtils.log("networkReconnected()")
        refresh()
    }

    open fun refresh() {
        // To be overridden in activity extending BaseActivity
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate and drops the reference to the receiver.
        unregisterReceiver(refreshReceiver)
        refreshReceiver = null
        super.onDestroy()
    }

    /**
     * Replaces whatever occupies containerId, or returns false without a transaction for a null
     * fragment. commit is asynchronous, so the fragment is not yet attached when this returns
     * true.
     */
    fun loadFragment(containerId: Int, fragment: Fragment?): Boolean {
        //switching fragment
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .replace(containerId, fragment)
                .commit()
            return true
        }
        return false
    }

    /**
     * Play installs ask Play Core; other installs ask the version server, whose answer
     * VersionCheckCallback shows.
     */
    fun checkForUpdates() {
        if (prefsX.isInstalledFromPlaystore) {
            MyUtils.checkUpdates(this, UpdateAvailableDialog(this))
        } else {
            RetrofitClient.api.getAvailableVersion(App.host("version", "https://vendor.example") + "/api/version.php")
                .enqueue(VersionCheckCallback(this))
        }
    }

    /**
     * Asks the activation server about this device ID; ActivationCallback stores the answer and
     * calls onCheckedActivation. Play installs are activated by their purchases, not asked.
     */
    fun checkActivation() {
        if (prefsX.isInstalledFromPlaystore) return
        // The device ID is URL-encoded as UTF-8 so characters such as spaces or & cannot break the
        // query string.
        val url = App.host("activation", "https://vendor.example") +
                "/api/check-device-id.php?device_id=" + URLEncoder.encode(prefsX.myDeviceID, "UTF-8")
        RetrofitClient.api.getString(url).enqueue(ActivationCallback(this))
    }

    /**
     * Called by ActivationCallback only after a successful reply with a body, once the premium
     * flags are stored.
     */
    open fun onCheckedActivation() {

    }

    override fun onResume() {
        super.onResume()
        isMyActivityRunning = true
        isPaused = false
        isStopped = false
    }

    /**
     * isStopped is not touched here; only onResume clears it, so isPaused and isStopped are both
     * true after onStop.
     */
    override fun onPause() {
        super.onPause()
        isMyActivityRunning = false
        isPaused = true
    }

    override fun onStop() {
        super.onStop()
        isMyActivityRunning = false
        isStopped = true
    }

}

/*
 * Checks that each button of the More fragment starts the expected Android intent. For feedback
 * and logout, the button first shows a confirmation dialog. setUp hosts a FragmentMore inside
 * AboutPackCustomTrialActivity with new prefs and a playlist. click presses a button, drains the
 * main looper and returns the next activity the host started. confirmDialog presses the confirm
 * button of the latest dialog, so it must follow a click that opened one.
 */
package com.galvalio.x9xtream.inAppBilling

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.app.JobIntentService
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.home.FragmentMore
import com.galvalio.x9xtream.start.MyPlaylistsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The More drawer's actions (FragmentMore, MyUtils) each hand on to what Android offers. */
@RunWith(RobolectricTestRunner::class)
class MoreActionsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private lateinit var host: AboutPackCustomTrialActivity
    private lateinit var more: FragmentMore

    @Before
    fun setUp() {
        App.prefsX = PrefsX(ctx)
        App.playlist = Playlist(1, "Home", "user", "pass", "http://127.0.0.1:9", "", 1, true)
        host = Robolectric.buildActivity(AboutPackCustomTrialActivity::class.java).setup().get()
        more = FragmentMore()
        // commitNow attaches the fragment synchronously, so requireView in click works right away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
    }

    private fun click(id: Int): Intent? {
        more.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the intent it returns. Each call therefore sees only
        // activities started since the previous one, and null means none.
        return shadowOf(host).nextStartedActivity
    }

    private fun confirmDialog() {
        // getLatestDialog returns the last dialog shown. If none was shown, the call fails with a
        // NullPointerException.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rateSharePrivacyAndFeedbackStartTheirIntents() {
        val rate = click(R.id.btn_comment)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=${ctx.packageName}", rate.dataString)

        val share = click(R.id.btn_share)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${ctx.packageName}"))

        val privacy = click(R.id.btn_privacy)!!
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://privacy.example/policy", privacy.dataString)

        assertEquals(null, click(R.id.btn_email)) // first the notice, then the mail
        confirmDialog()
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:feedback@support.example?subject=9Xtream"))
    }

    @Test
    fun confirmedLogoutReturnsToThePlaylists() {
        assertEquals(null, click(R.id.btn_my_playlists))
        confirmDialog()
        // After confirmation the playlists screen may not have started yet. The looper is idled in
        // 20 ms steps for up to 10 seconds until an intent appears.
        val end = System.currentTimeMillis() + 10_000
        var next = shadowOf(host).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(host).nextStartedActivity
        }
        assertEquals(MyPlaylistsActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun forceRefreshQueuesTheContentRefreshJob() {
        // nothing left by an earlier test: no refresh running, no job queue of an earlier app
        listOf(App.refreshingTvs, App.refreshingMovies, App.refreshingSeries).forEach { it.value = false }
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer")
            .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // One press must both queue a job with the JobScheduler and reset the refreshed stamp to
        // 0.
        click(R.id.btn_force_refresh)
        val jobs = ctx.getSystemService(JobScheduler::class.java).allPendingJobs
        // The queued job is matched by its id only.
        assertTrue(jobs.any { it.id == 54534 })
        assertEquals(0L, App.prefsX!!.refreshed)
    }
}

/*
 * Exercises the premium screens: the packs list and where it leads, the Play billing paths,
 * activation against the StandIn server, the start and end of the trial, and the update prompts.
 * setUp puts new prefs on App.prefsX, starts a server and points every outside host at it;
 * tearDown destroys the server. open builds an activity through its full lifecycle, with a Pack's
 * bundle as extras when one is given. started returns the class name of the next activity
 * launched, or null.
 */
package com.galvalio.x9xtream.inAppBilling

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.briletra.inAppBilling.MyBillingUtility
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.UpdateAvailableDialog
import com.galvalio.x9xtream.VersionCheckCallback
import com.galvalio.x9xtream.database.VersionResponse
import com.galvalio.x9xtream.home.Catalogue
import com.galvalio.x9xtream.home.MainActivity
import com.galvalio.x9xtream.start.SpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private lateinit var prefs: PrefsX
    private lateinit var server: StandIn.Server

    @Before
    fun setUp() {
        prefs = PrefsX(ctx)
        App.prefsX = prefs
        server = StandIn.startIfPresent()!!
        StandIn.pointHostsAt(ctx, server)
    }

    @After
    fun tearDown() {
        server.destroy()
    }

    /**
     * Polls through StandIn.waitFor until cond holds; what names the wait when it fails.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, cond = cond)

    /**
     * Each call consumes the intent it reads, so a second call only sees a later start.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    private fun <T : Activity> open(cls: Class<T>, pack: Pack? = null): T =
        Robolectric.buildActivity(cls, Intent(ctx, cls).also { i -> pack?.let { i.putExtras(it.toBundle()) } })
            .setup().get()

    @Test
    fun packsListShowsAndOpensThePackTapped() {
        val act = open(PacksActivity::class.java)
        val rv = act.binding.rv
        assertEquals(2, rv.adapter!!.itemCount)
        // Measuring and laying out at 480 by 2000 makes the adapter bind its view holders. Without
        // that, findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 2000)
        // Position 0 is the free trial and opens the custom trial screen. Position 1 opens the
        // custom pack screen.
        val trial = rv.findViewHolderForAdapterPosition(0) as VhPack
        assertEquals(ctx.getString(R.string.free_trial), trial.tvName.text.toString())
        assertEquals("3 DAYS", trial.tvPrice.text.toString())
        trial.rootView.performClick()
        assertEquals(AboutPackCustomTrialActivity::class.java.name, started(act))
        (rv.findViewHolderForAdapterPosition(1) as VhPack).rootView.performClick()
        assertEquals(AboutPackCustomActivity::class.java.name, started(act))
    }

    @Test
    fun premiumUserSeesThePremiumViewInsteadOfPacks() {
        // Lifetime premium alone is enough to hide the list.
        prefs.isLifetimePremiumUser = true
        val act = open(PacksActivity::class.java)
        assertEquals(View.GONE, act.binding.rv.visibility)
        assertEquals(View.VISIBLE, act.binding.conPremium.visibility)
    }

    @Test
    fun playStorePurchaseAttemptEndsUnpaid() {
        val act = open(AboutPackActivity::class.java,
            Pack(1, "xtream.monthly", 1, "", "Monthly", "", 30, .6f, Pack.TYPE_SUBSCRIPTION))
        act.binding.btnPlaystore.performClick()
        // Idling the looper for two seconds lets the billing connection attempt end before its
        // state and the toast are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(act.myBillingUtility!!.isConnected)
        // the store isn't here: the screen says so
        assertEquals("Service disconnected, try later.", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isPremiumUser)
        assertNull(started(act))
        assertFalse(act.isFinishing)
    }

    @Test
    fun purchaseTheStoreReportsMakesLifetimePremiumAndRestarts() {
        // Catalogue.fill calls fresh, which resets the hosts, so the StandIn hosts are pointed at
        // the server again afterwards.
        Catalogue.fill(ctx)
        StandIn.pointHostsAt(ctx, server)
        prefs.myDeviceID = "dev-42"
        // Setting the installer to the Play Store package makes this run count as a Play install
        // for the check after the restart.
        ctx.packageManager.setInstallerPackageName(ctx.packageName, "com.android.vending")
        val act = open(AboutPackInAppActivity::class.java,
            Pack(1, "xtream.onetime", 0, "", "One time", "", -1, 20.99f, Pack.TYPE_IN_APP_PURCHASE))
        // The store is not here: the test stands in for its report of a paid, acknowledged purchase.
        val field = MyBillingUtility::class.java.getDeclaredField("myInappBillingListener")
        field.isAccessible = true
        val listener = field.get(act.myBillingUtility) as MyInappBillingListener
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Purchase takes the order JSON and a signature, which is empty here.
        val paid = Purchase("""{"productId":"xtream.onetime","purchaseState":0,"purchaseToken":"t1","acknowledged":true}""", "")
        listener.onPurchasesUpdated(ok, mutableListOf(paid))
        assertTrue(prefs.isLifetimePremiumUser)
        assertEquals(SpActivity::class.java.name, started(act))
        assertTrue(act.isFinishing)
        // the home screen the restart opens keeps it: a Play install doesn't ask the device-ID server
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // settle(1500) lets the home screen's start-up work run before premium is checked again.
        StandIn.settle(1500)
        assertTrue(prefs.isLifetimePremiumUser)
    }

    @Test
    fun activationRefreshStaysUnactivatedAgainstTheStandIn() {
        prefs.myDeviceID = "dev-42"
        // premium is set by the test only, so each refusal has something to take back
        prefs.isPremiumUser = true
        val act = open(AboutPackCustomActivity::class.java)
        assertTrue(act.binding.tvDeviceId.text.contains("dev-42"))
        // The screen checks activation as soon as it opens, so the first refusal clears the flag
        // before any button is pressed.
        waitFor("the activation server's first refusal") { !prefs.isPremiumUser }
        // Premium is set again so the refusal triggered by the refresh button can be seen clearing
        // it.
        prefs.isPremiumUser = true
        act.binding.btnRefresh.performClick()
        waitFor("the activation server's refusal") { !prefs.isPremiumUser }
        assertFalse(prefs.isLifetimePremiumUser)
        assertNull(started(act))
        assertFalse(act.isFinishing)
    }

    @Test
    fun trialStartsAndShowsItsState() {
        val before = open(AboutPackCustomTrialActivity::class.java)
        assertEquals(View.VISIBLE, before.binding.conSteps.visibility)
        assertNotEquals(View.VISIBLE, before.binding.conOnTrial.visibility)
        before.binding.btnStartTrial.performClick()
        // Starting the trial stores a start time above zero and restarts through SpActivity.
        assertTrue(prefs.trialStartedAt > 0)
        assertEquals(SpActivity::class.java.name, started(before))

        // A second screen, opened with the stored start time, shows only the running-trial panel.
        val during = open(AboutPackCustomTrialActivity::class.java)
        assertEquals(View.VISIBLE, during.binding.conOnTrial.visibility)
        assertNotEquals(View.VISIBLE, during.binding.conSteps.visibility)
        assertNotEquals(View.VISIBLE, during.binding.conTrialFished.visibility)
    }

    @Test
    fun trialEndsAfterThreeDays() {
        // The start is set 73 hours back (3 × 24 + 1), one hour past three days, so the screen
        // shows the finished panel.
        prefs.trialStartedAt = System.currentTimeMillis() - (3 * 24 + 1) * 3_600_000L
        val act = open(AboutPackCustomTrialActivity::class.java)
        assertEquals(View.VISIBLE, act.binding.conTrialFished.visibility)
        assertNotEquals(View.VISIBLE, act.binding.conOnTrial.visibility)
    }

    @Test
    fun newerVersionFromTheStandInShowsTheUpdateDialog() {
        val act = open(AboutPackCustomTrialActivity::class.java)
        // The dialog only appears once the StandIn version answer arrives, hence the wait.
        act.checkForUpdates()
        waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(ctx.getString(R.string.please_update), shadowOf(dialog).title.toString())
        // the stand-in's version is optional: it may be put off
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        assertTrue(shadowOf(dialog).isCancelable)
    }

    @Test
    fun forcedUpdateCanOnlyBeAccepted() {
        val act = open(AboutPackCustomTrialActivity::class.java)
        // The response goes to the callback directly without any request. The dialog it shows must
        // refuse cancelling and have no visible negative button.
        VersionCheckCallback(act).invoke(Response.success(VersionResponse(40, 1)), null)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        // Accepting opens a second dialog whose message names the update site.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("app-updates.example"))
    }

    @Test
    fun versionAnswerAfterTheScreenClosedShowsNothing() {
        val act = open(AboutPackCustomTrialActivity::class.java)
        // The screen finishes before the answer arrives, so the late callback must show no dialog.
        act.finish()
        VersionCheckCallback(act).invoke(Response.success(VersionResponse(40, 0)), null)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun playUpdatePromptLeadsToTheStorePage() {
        val act = open(AboutPackCustomTrialActivity::class.java)
        // The positive button of the Play update prompt opens this package's store page.
        UpdateAvailableDialog(act).invoke()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=${ctx.packageName}",
            shadowOf(act).nextStartedActivity?.dataString)
    }
}

package com.galvalio.x9xtream.parent

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.StandIn
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LocalDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ParentControlTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private lateinit var prefs: PrefsX
    /**
     * The server is nullable because only the recovery test starts one; tearDown destroys it only
     * if it was set.
     */
    private var server: StandIn.Server? = null

    @Before
    fun setUp() {
        prefs = PrefsX(ctx)
        // The screens read App.prefsX, so installing this instance lets the assertions see what
        // the screens write.
        App.prefsX = prefs
        App.playlist = null
        // a database of this test's own, not one an earlier test left open
        LocalDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server?.destroy()
    }

    private fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, cond = cond)

    /**
     * This reads and removes the next started activity. It gives null when none was started, which
     * the wrong-PIN assertion relies on.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun pinIsSetThenWrongPinRefusedAndRightPinOpensControl() {
        val first = Robolectric.buildActivity(ParentAuthenticateActivity::class.java).setup().get()
        // With no PIN saved yet, the authenticate screen sends the user to the screen that sets
        // one.
        assertEquals(ParentAddPasswordActivity::class.java.name, started(first))

        val add = Robolectric.buildActivity(ParentAddPasswordActivity::class.java).setup().get()
        add.binding.etPassword.setText("1234")
        add.binding.etConfirmPassword.setText("1234")
        add.binding.btnPositive.performClick()
        // Matching PIN and confirmation values are saved, and the user is sent back to
        // authenticate.
        assertEquals("1234", prefs.parentPass)
        assertEquals(ParentAuthenticateActivity::class.java.name, started(add))

        // A fresh authenticate screen is built because only now is there a saved PIN to check
        // against.
        val auth = Robolectric.buildActivity(ParentAuthenticateActivity::class.java).setup().get()
        auth.binding.etPassword.setText("9999")
        auth.binding.btnPositive.performClick()
        // A wrong PIN shows as an error on the password field and starts no activity.
        assertEquals(ctx.getString(R.string.wrong_password), auth.binding.etPassword.error?.toString())
        assertNull(started(auth))

        auth.binding.etPassword.setText("1234")
        auth.binding.btnPositive.performClick()
        assertEquals(ParentControlActivity::class.java.name, started(auth))
    }

    @Test
    fun lockedCategoryLeavesItsListAndComesBackOnceUnlocked() {
        // An email is saved first because, without one, the control screen holds to the email
        // page.
        prefs.parentEmail = "parent@example.com"
        val dao = LocalDb.dao(ctx)
        runBlocking {
            dao.insertCategories(listOf(Category().apply { categoryId = "7"; categoryName = "News"; type = 3 }))
        }
        // The DAO is queried directly for type 3 categories, so the test sees whether the lock
        // removed News from the list the other screens use.
        fun listed() = runBlocking { dao.getCats(3, 0) }.any { it.categoryName == "News" }
        assertTrue(listed())

        val act = Robolectric.buildActivity(ParentControlActivity::class.java).setup().get()
        // the first tab is live TV
        val tab = (act.binding.viewPager.adapter as MusicViewPagerAdapter).getItem(0) as ParentCategoriesFragment
        // The five items are the single inserted category plus four other rows. That is why News
        // is at adapter position 4.
        waitFor("the live TV categories") { tab.adapter.itemCount == 5 }
        val rv = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView creates view holders only after measure and layout. A 480 by 2000 pixel
        // size gives room for all five rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 2000)
        val row = rv.findViewHolderForAdapterPosition(4)!!.itemView

        // The first click on the row locks News and the second click on the same view unlocks it.
        // Each click is confirmed against the DAO before the next one.
        row.performClick()
        waitFor("the category to be locked") { !listed() }

        row.performClick()
        waitFor("the category to be unlocked") { listed() }
    }

    @Test
    fun categoryPagesComeBackWithTheirListsAfterRotation() {
        prefs.parentEmail = "parent@example.com"
        // recreate() stands in for rotation: the fragment manager restores the pages, and every
        // restored page must rebuild a non-empty list.
        val again = Robolectric.buildActivity(ParentControlActivity::class.java).setup().recreate().get()
        waitFor("the restored pages' categories") {
            val pages = again.supportFragmentManager.fragments.filterIsInstance<ParentCategoriesFragment>()
            pages.isNotEmpty() && pages.all { it.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        }
    }

    @Test
    fun pinChangeNeedsTheOldPin() {
        prefs.parentPass = "1234"
        prefs.parentEmail = "parent@example.com"
        val act = Robolectric.buildActivity(ParentControlActivity::class.java).setup().get()
        // This opens page 3, the settings page. Idling the main looper lets the pager create that
        // fragment before it is looked up.
        act.binding.viewPager.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        val page = (act.binding.viewPager.adapter as MusicViewPagerAdapter).getItem(3) as ParentSettingFragment

        // A wrong old PIN must leave the stored PIN at 1234 and toast wrong_old_password.
        page.binding.etOldPassword.setText("0000")
        page.binding.etPassword.setText("5678")
        page.binding.etConfirmPassword.setText("5678")
        page.binding.btnPositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1234", prefs.parentPass)
        assertEquals(ctx.getString(R.string.wrong_old_password), ShadowToast.getTextOfLatestToast())

        // The same new values are used again; only the old PIN changes to the right one, so this
        // time 5678 is saved.
        page.binding.etOldPassword.setText("1234")
        page.binding.btnPositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5678", prefs.parentPass)
        assertEquals(ctx.getString(R.string.updated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun controlScreenKeepsToTheEmailPageUntilAnEmailIsSaved() {
        val act = Robolectric.buildActivity(ParentControlActivity::class.java).setup().get()
        // There is no saved email here, so asking for page 1 must land on page 4, the email page.
        act.binding.viewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, act.binding.viewPager.currentItem)

        val page = (act.binding.viewPager.adapter as MusicViewPagerAdapter).getItem(4) as ParentSetting1Fragment
        // An invalid address sets a field error and saves nothing, so parentEmail keeps its empty
        // default.
        page.binding.etEmail.setText("not-an-email")
        page.binding.btnPositive.performClick()
        assertNotNull(page.binding.etEmail.error)
        assertEquals("", prefs.parentEmail)
        page.binding.etEmail.setText("parent@example.com")
        page.binding.btnPositive.performClick()
        assertEquals("parent@example.com", prefs.parentEmail)
    }

    @Test
    fun forgottenPinRecoveryReachesTheStandIn() {
        val s = StandIn.startIfPresent()!!
        server = s
        StandIn.pointHostsAt(ctx, s)
        prefs.parentPass = "1234"
        val noEmail = Robolectric.buildActivity(ParentAuthenticateActivity::class.java).setup().get()
        // With no email saved, the recovery button is hidden.
        assertEquals(View.GONE, noEmail.binding.btnNegative.visibility)

        prefs.parentEmail = "parent@example.com"
        val act = Robolectric.buildActivity(ParentAuthenticateActivity::class.java).setup().get()
        act.binding.btnNegative.performClick()
        // The button is disabled as soon as it is clicked, before the answer arrives, so the
        // request cannot be sent twice.
        assertFalse(act.binding.btnNegative.isEnabled)
        waitFor("the stand-in's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Your parental PIN was sent to parent@example.com", ShadowToast.getTextOfLatestToast())
    }
}

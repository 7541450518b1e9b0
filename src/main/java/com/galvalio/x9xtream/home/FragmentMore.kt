/*
 * Builds the home area's "more" screen. It shows the current playlist's name, username or URL, and
 * its last refresh time, and hooks the menu buttons to activities, dialogs or service calls.
 * onCreateView must run first, because it creates the binding and the shared spin animation that
 * onViewCreated uses. onViewCreated sends the user back to the playlist picker when App.playlist
 * is null, before any of that data is read. Refresh icons spin while the refreshing LiveData in
 * App report true. A helper lists installed apps that can open video, with one entry per package.
 */
package com.galvalio.x9xtream.home

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.catchup.CatchupCatsActivity
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.FragmentMoreBinding
import com.galvalio.x9xtream.downloaded.DownloadedActivity
import com.galvalio.x9xtream.downloaded.DownloadedV2Activity
import com.galvalio.x9xtream.inAppBilling.PacksActivity
import com.galvalio.x9xtream.infos.PlaylistInfoActivity
import com.galvalio.x9xtream.infos.PlaylistURLInfoActivity
import com.galvalio.x9xtream.multiscreen.ChooseMultiScreenActivity
import com.galvalio.x9xtream.multiscreen.MultiScreenActivity
import com.galvalio.x9xtream.parent.ParentAuthenticateActivity
import com.galvalio.x9xtream.radio.RadioCatsActivity
import com.galvalio.x9xtream.services.MyEPGRefreshService
import com.galvalio.x9xtream.services.MyRefreshService
import com.galvalio.x9xtream.settings.LanguagesActivity
import com.galvalio.x9xtream.settings.SettingCustomizeTabsActivity
import com.galvalio.x9xtream.settings.SettingsActivity
import com.galvalio.x9xtream.settings.SortSettingsActivity
import com.galvalio.x9xtream.settings.ThemesActivity
import com.galvalio.x9xtream.start.MyPlaylistsActivity
import com.galvalio.x9xtream.startAct
import egcodes.com.speedtest.MainActivity
import java.util.Calendar
import java.util.TimeZone

class FragmentMore : BaseFragment() {
    /**
     * Set only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMoreBinding
    /**
     * One Animation instance shared by the TV, movie and series refresh observers, which all drive
     * the same icon.
     */
    lateinit var spinAnim: Animation

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        spinAnim = AnimationUtils.loadAnimation(context, R.anim.spin)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no active playlist, open MyPlaylistsActivity and finish every activity in this
        // task's affinity. Returning here keeps the !! below from throwing.
        if (App.playlist == null) {
            startAct(MyPlaylistsActivity::class.java)
            activity?.finishAffinity()
            return
        }
        // select playlist details data.
        val playlistNow = App.playlist!!
        // API playlists show a customer icon, the username and a forward arrow. URL playlists show
        // a link icon and their URL, and the arrow is hidden.
        binding.ivLogo.setImageResource(if (playlistNow.isApiPlaylist) R.drawable.ic_customer_fill_w else R.drawable.ic_url_w)
        binding.tvName.text = playlistNow.name
        binding.tvUsername.text = if (playlistNow.isApiPlaylist) playlistNow.username else playlistNow.url
        binding.sTvUsername.text = if (playlistNow.isApiPlaylist) getString(R.string.username) else getString(R.string.url)
        binding.ivForward.visibility = if (playlistNow.isApiPlaylist) View.VISIBLE else View.GONE
        // playlistNow is captured when the view is created, so a click uses that playlist even if
        // App.playlist changes later.
        binding.cardPlaylist.setOnClickListener {
            // only api playlist can see his info.
            if (playlistNow.isApiPlaylist) {
                startAct(PlaylistInfoActivity::class.java)
            } else {
                startAct(PlaylistURLInfoActivity::class.java)
            }
        }

        // show last refreshed date/time.
        val lastRefreshed = prefs.refreshed
        // prefs.refreshed is read as epoch milliseconds. Values below 2, such as 0 when no refresh
        // has run, hide the label. INVISIBLE keeps its layout space, and the text below is still
        // set.
        binding.tvRefreshed.visibility = if (lastRefreshed < 2) View.INVISIBLE else View.VISIBLE
        val refreshedCalendar = Calendar.getInstance()
        refreshedCalendar.timeInMillis = lastRefreshed
        refreshedCalendar.timeZone = TimeZone.getDefault()
        // context is null once the fragment is detached, and then the refreshed text stays unset.
        // The pattern gives a 12-hour time with an AM/PM marker.
        context?.let {
            binding.tvRefreshed.text = getString(
                R.string.refreshed_on,
                MyUtils.getDate(it, refreshedCalendar.timeInMillis, "MMM dd, yyyy | hh:mm a")
            )
        }

        binding.btnMultiscreen.setOnClickListener {
            val layout = prefs.multiLayout

            // Only a stored layout from 1 to 5 offers the restore dialog. With 0, a negative value
            // or anything above 5, the user goes straight to choosing a layout.
            if (layout in 1 .. 5) {
                SweetAlertDialog(context, SweetAlertDialog.QUESTION_TYPE)
                    .setTitleText(getString(R.string.restore_previous))
                    .setContentText(getString(R.string.restore_the_previously_chosen_layout_and_channels))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setCancelClickListener {
                        it.dismiss()
                        // Declining the restore opens the same chooser as having no stored layout.
                        startAct(ChooseMultiScreenActivity::class.java)
                    }
                    .setConfirmClickListener {
                        it.dismiss()
                        // Both answers dismiss the dialog first. Only this path opens
                        // MultiScreenActivity directly and passes the "restore" extra as true.
                        startAct(MultiScreenActivity::class.java, Pair("restore", true))
                    }
                    .showCancelButton(true).show()
            } else {
                startAct(ChooseMultiScreenActivity::class.java)
            }
        }

        binding.btnWatchHistory.setOnClickListener { startAct(WatchHistoryActivity::class.java) }

        binding.btnEpgRefresh.setOnClickListener {
            // A forced EPG refresh runs only for API playlists. URL playlists get an error dialog
            // explaining the limit instead.
            if (playlistNow.isApiPlaylist) {
                context?.let { it1 -> MyEPGRefreshService.forceRefresh(it1) }
            } else {
                SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).showCancelButton(false)
                    .setTitleText("")
                    .setContentText(getString(R.string.epg_only_apis_notice))
                    .setConfirmText(getString(R.string.i_got_it))
                    .setConfirmClickListener { it.dismiss() }.show()
            }
        }

        // The emitted value is ignored: all three flags are re-read on each change, so the icon
        // keeps spinning while any of them is true. For example, if TVs finish while movies are
        // still refreshing, the spin continues until movies report false.
        val observerRefreshing = Observer { isEnabled: Boolean ->
            if (App.refreshingTvs.value == true || App.refreshingMovies.value == true || App.refreshingSeries.value == true) binding.btnForceRefreshIcon.startAnimation(
                spinAnim
            ) else binding.btnForceRefreshIcon.clearAnimation()
        }
        // Binding to viewLifecycleOwner removes these observers when the view is destroyed. That
        // stops late emissions from touching a dead binding.
        App.refreshingTvs.observe(viewLifecycleOwner, observerRefreshing)
        App.refreshingMovies.observe(viewLifecycleOwner, observerRefreshing)
        App.refreshingSeries.observe(viewLifecycleOwner, observerRefreshing)
        App.refreshingEPG.observe(viewLifecycleOwner) {
            // Its own animation, since clearing a shared one would stop the other icon too.
            if (it) binding.btnEpgRefreshIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.spin))
            else binding.btnEpgRefreshIcon.clearAnimation()
        }

        binding.btnSorting.setOnClickListener { startAct(SortSettingsActivity::class.java) }

        binding.btnParental.setOnClickListener { startAct(ParentAuthenticateActivity::class.java) }

        // Uses the activity, so a click while the fragment is detached does nothing.
        binding.btnForceRefresh.setOnClickListener { activity?.let { it1 -> MyRefreshService.forceRefresh(it1) } }

        binding.btnSpeed.setOnClickListener { startAct(MainActivity::class.java) }

        binding.btnMyPlaylists.setOnClickListener {
            // Logging out needs a confirmation. The dialog is dismissed before
            // PlaylistDbHelper.logout runs, and its callback then moves to the playlist picker.
            SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText("")
                .setContentText(getString(R.string.confirm_logout))
                .setConfirmText(getString(R.string.yes_sure))
                .setConfirmClickListener {
                    it.dismiss()
                    context?.let { it1 ->
                        PlaylistDbHelper.logout(it1) {
                            // context is checked again inside the callback because the fragment
                            // may have detached while logout ran. In that case no navigation
                            // happens.
                            context?.let { ctx ->
                                startActivity(
                                    Intent(ctx, MyPlaylistsActivity::class.java)
                                )
                                // Finishing the affinity clears the home stack, so Back from the
                                // playlist picker does not return here.
                                activity?.finishAffinity()
                            }
                        }
                    }
                }.showCancelButton(true).show()
        }

        binding.btnCatchup.setOnClickListener { startAct(CatchupCatsActivity::class.java) }

        binding.btnPrivacy.setOnClickListener { MyUtils.gotoPrivacy(context) }

        binding.btnDownloader1.setOnClickListener { startAct(DownloadedActivity::class.java) }

        binding.btnLanguage.setOnClickListener { startAct(LanguagesActivity::class.java) }

        binding.btnDownloader2.setOnClickListener { startAct(DownloadedV2Activity::class.java) }

        binding.btnTabsSettings.setOnClickListener { startAct(SettingCustomizeTabsActivity::class.java) }

        binding.btnSettings.setOnClickListener { startAct(SettingsActivity::class.java) }

        binding.btnThemes.setOnClickListener { startAct(ThemesActivity::class.java) }

        binding.btnGetPremium.setOnClickListener { startAct(PacksActivity::class.java) }

        binding.btnComment.setOnClickListener { MyUtils.rateNow(context) }

        binding.btnEmail.setOnClickListener { MyUtils.sendFeedback(context) }

        binding.btnShare.setOnClickListener { MyUtils.shareApp(context) }

        // rbEasy is nullable in the binding, so the listener is set only when the inflated layout
        // contains that view.
        binding.rbEasy?.setOnClickListener {
            prefs.setEasyUi(true)
            // recreate rebuilds the hosting activity, so it starts again with the easy UI
            // preference just saved.
            activity?.recreate()
        }

        // This button shows only a "coming soon" toast.
        binding.btnExternalPlayers.setOnClickListener { ToastUtils.systemToast(context, R.string.coming_soon) }

        binding.btnRadio.setOnClickListener { startAct(RadioCatsActivity::class.java) }
    }

    fun logout() {
        context?.apply {
        }
    }

    /**
     * Holds one resolved app's label, package name and icon, as loaded from its ApplicationInfo.
     */
    data class VideoPlayerAppInfo(
        val appName: String,
        val packageName: String,
        val appIcon: Drawable?
    )

    /**
     * Lists apps with an activity that accepts ACTION_VIEW for any video MIME type.
     * MATCH_DEFAULT_ONLY keeps only activities that also handle CATEGORY_DEFAULT. An empty query
     * result gives an empty list.
     */
    fun getVideoPlayerApps(packageManager: PackageManager): List<VideoPlayerAppInfo> {
        val videoPlayerApps = mutableListOf<VideoPlayerAppInfo>()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            type = "video/*"
        }

        val resolveInfoList =
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

        for (resolveInfo in resolveInfoList) {
            // The label and icon come from the application, not the activity, so every activity of
            // one package yields the same entry.
            val appInfo = resolveInfo.activityInfo.applicationInfo
            val appName = appInfo.loadLabel(packageManager).toString()
            val packageName = appInfo.packageName
            val appIcon = appInfo.loadIcon(packageManager)

            videoPlayerApps.add(VideoPlayerAppInfo(appName, packageName, appIcon))
        }

        // Remove duplicate apps based on package names
        val uniqueVideoPlayerApps = mutableSetOf<String>()
        /**
         * Set.add returns false for a package already seen, so the filter keeps the first entry
         * per package in query order. For example, results A, B, A become A, B.
         */
        val filteredVideoPlayerApps = videoPlayerApps.filter {
            uniqueVideoPlayerApps.add(it.packageName)
        }

        return filteredVideoPlayerApps
    }

}

/*
 * Landscape "easy UI" home screen. On creation it sends the user to MainActivity unless the device
 * is landscape and the easy-UI preference is on; otherwise it wires buttons that open the other
 * screens. Four refreshing flags held on App share one observer, which drives a spinning icon and
 * a "refreshed on" label. A self-reposting runnable on the shared handler drives BlurImagesSlider,
 * which changes the background every ten seconds. Exiting with back and logging out of the
 * playlist both require a confirmation dialog.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.catchup.CatchupCatsActivity
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.ActivityMainTvBinding
import com.galvalio.x9xtream.downloaded.DownloadedActivity
import com.galvalio.x9xtream.downloaded.DownloadedV2Activity
import com.galvalio.x9xtream.infos.PlaylistInfoActivity
import com.galvalio.x9xtream.infos.PlaylistURLInfoActivity
import com.galvalio.x9xtream.services.MyEPGRefreshService
import com.galvalio.x9xtream.services.MyRefreshService
import com.galvalio.x9xtream.settings.TvSettingsActivity
import com.galvalio.x9xtream.start.MyPlaylistsActivity
import com.galvalio.x9xtream.startAct
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone

class MainActivityLand : BaseActivity() {
    lateinit var blurImagesSlider: BlurImagesSlider
    lateinit var binding: ActivityMainTvBinding
    /**
     * Handed to BlurImagesSlider together with handler. Once posted, it reschedules itself every
     * 10000 ms and stops at the first tick after the activity is finishing or destroyed.
     */
    private val runner: Runnable = object : Runnable {
        override fun run() {
            if (!isFinishing && !isDestroyed) {
                // Only advance the background while the screen is visible and the slider exists
                if (!isPaused && !isStopped && this@MainActivityLand::blurImagesSlider.isInitialized) {
                    blurImagesSlider.nextImage(binding.ivBackground)
                }
                // Reposting continues while paused or stopped, so the loop keeps ticking but only
                // changes the image when the screen is visible.
                handler.postDelayed(this, 10000)
            }
        }
    }

    /**
     * Only the dialog's confirm button reaches the superclass back handling. Cancelling leaves the
     * screen open.
     */
    override fun onBackPressed() {
        SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
            .setTitleText(getString(R.string.confirm_exit))
            .setConfirmText(getString(R.string.yes_exit))
            .setConfirmClickListener { dialog ->
                dialog.dismiss()
                super@MainActivityLand.onBackPressed()
            }
            .showCancelButton(true)
            .show()
    }

    private lateinit var spinAnim: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before inflating, so after a redirect binding and blurImagesSlider are never
        // initialized. The runner's isInitialized check covers the slider.
        if (!isLand() || !prefsX.isEasyUi) {
            startAct(MainActivity::class.java)
            finish()
            return
        }
        binding = ActivityMainTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Glide.with(this).load(R.drawable.logo_white).fitCenter().into(binding.ivLogo)
        CastUtils.setupCast(this) {

        }
        // The "type" extra is 1, 2 or 3, depending on whether the TV, movies or series button was
        // pressed.
        binding.btnTv.setOnClickListener { startAct(LandItemsActivity::class.java, "type" to 1) }
        binding.btnMovies.setOnClickListener { startAct(LandItemsActivity::class.java, "type" to 2) }
        binding.btnSeries.setOnClickListener { startAct(LandItemsActivity::class.java, "type" to 3) }
        binding.btnSettings.setOnClickListener { startAct(TvSettingsActivity::class.java) }
        binding.btnDownloader1.setOnClickListener { startAct(DownloadedActivity::class.java) }
        binding.btnDownloader2.setOnClickListener { startAct(DownloadedV2Activity::class.java) }
        binding.btnPlaylistStatus.setOnClickListener {
            if (playlist.isApiPlaylist)
                startAct(PlaylistInfoActivity::class.java)
            else startAct(PlaylistURLInfoActivity::class.java)
        }
        binding.btnCatchup.setOnClickListener { startAct(CatchupCatsActivity::class.java) }
        // Always forces a content refresh. The EPG refresh is added only for API playlists.
        binding.btnRefresh.setOnClickListener {
            MyRefreshService.forceRefresh(this)
            if (playlist.isApiPlaylist) MyEPGRefreshService.forceRefresh(this)
        }
        binding.btnPlaylists.setOnClickListener {
            SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("")
                .setContentText(getString(R.string.confirm_logout))
                .setConfirmText(getString(R.string.yes_sure))
                .setConfirmClickListener { dialog ->
                    dialog.dismiss()
                    // Once logout completes, finishAffinity clears this task, so back cannot
                    // return to this screen.
                    PlaylistDbHelper.logout(this) {
                        startAct(MyPlaylistsActivity::class.java)
                        finishAffinity()
                    }

                }
                .showCancelButton(true)
                .show()
        }
        spinAnim = AnimationUtils.loadAnimation(this, R.anim.spin)

        // Ignores its own argument and re-reads all four flags, so whichever flag fires, the
        // combined state is recomputed. For example, if EPG turns false while movies is still
        // true, the spinner stays.
        val refreshingObserver: (Boolean) -> Unit = {
            if (App.refreshingEPG?.value == true || App.refreshingMovies?.value == true || App.refreshingSeries?.value == true || App.refreshingTvs?.value == true) {
                binding.ivRefreshing.visibility = View.VISIBLE
                binding.ivRefreshing.startAnimation(spinAnim)
                binding.tvRefreshed.text = getString(R.string.refreshing)
            } else {
                binding.ivRefreshing.clearAnimation()
                binding.ivRefreshing.visibility = View.GONE
                val refreshedAtMillis = prefsX.refreshed
                binding.tvRefreshed.visibility =
                    if (refreshedAtMillis < 2L) View.INVISIBLE else View.VISIBLE
                Calendar.getInstance().let { calendar ->
                    calendar.timeInMillis = refreshedAtMillis
                    calendar.timeZone = TimeZone.getDefault()
                    val date =
                        MyUtils.getDate(this, calendar.timeInMillis, "MMM dd | hh:mm a")
                    binding.tvRefreshed.text =
                        getString(R.string.refreshed_on, date)
                }
            }
        }
        // Safe calls skip any flag that is null. Observing with this activity as lifecycle owner
        // ties delivery to its lifecycle.
        App.refreshingEPG?.observe(this, refreshingObserver)
        App.refreshingMovies?.observe(this, refreshingObserver)
        App.refreshingSeries?.observe(this, refreshingObserver)
        App.refreshingTvs?.observe(this, refreshingObserver)

        // Turns the easy-UI preference off and recreates the activity. The guard in onCreate then
        // redirects to MainActivity.
        binding.rbDetailed.setOnClickListener {
            prefsX.isEasyUi = false
            recreate()
        }

        // Receives the same runner and handler that the runner reposts on, so the slider and the
        // ten-second loop share one handler.
        blurImagesSlider = BlurImagesSlider(WeakReference(this), runner, handler)
        blurImagesSlider.setupNow(binding.ivBackground)

        // Runs only on the landscape easy-UI path, after the layout and observers are in place.
        checkForUpdates()
        checkActivation()
        MyRefreshService.tryBackgroundRefresh(applicationContext)
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onCheckedActivation() {
        super.onCheckedActivation()
    }
}

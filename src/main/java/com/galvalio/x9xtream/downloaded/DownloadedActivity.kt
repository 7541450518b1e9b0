/*
 * Lists saved downloads and lets the user play, pause, resume or delete them while a bound
 * DownloadQueueService does the download work. The list comes from the DownloadManager on an IO
 * coroutine and is pushed to SavedAdapter on the main thread. The screen refreshes when the
 * service connects, when its isChanging data fires, after each sheet action and a few times after
 * a completion broadcast. A url and name passed in the launching intent are queued on the service
 * once it connects. Play casts the file through a local WebServer when a Cast session is
 * connected, or opens it in VionPlayerActivity otherwise.
 */
package com.galvalio.x9xtream.downloaded

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.OfflineSheet
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.business.downloader.DownloadManagerImpl
import com.galvalio.x9xtream.business.downloader.callback.DownloadManager
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo
import com.galvalio.x9xtream.business.parser.M3UItem
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.chromecast.WebServer
import com.galvalio.x9xtream.confirm
import com.galvalio.x9xtream.databinding.ActivityDownloadedBinding
import com.galvalio.x9xtream.infoToast
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils

class DownloadedActivity : BaseActivity() {
    private var offlineSheet: OfflineSheet? = null
    override fun getOfflineSheet(): OfflineSheet? {
        return offlineSheet
    }

    lateinit var binding: ActivityDownloadedBinding

    /**
     * Set in onCreate, so refresh must not run before that; the service reference below is null
     * until onServiceConnected and again after disconnect.
     */
    lateinit var downloadManager: DownloadManager
    var downloadService: DownloadQueueService? = null

    val adapter = SavedAdapter()

    var startedNewDownload = false
    /**
     * A download waiting to be queued, read from the launch intent and used up in onConnected once
     * the service is bound.
     */
    var toBeAddedUrl: String? = null
    var toBeAddedName: String? = null


    override fun refresh() {
        // The lookup runs off the main thread and only the adapter and view updates go back to
        // Main; a destroyed or finishing screen skips the whole pass.
        CoroutineScope(Dispatchers.IO).launch {
            MyUtils.log("Refreshing....")
            if (this@DownloadedActivity.isDestroyed || isFinishing) {
                return@launch
            }

            // distinct() drops repeated entries; a null result leaves the current list in place
            // but still shows the empty view.
            val result: List<DownloadInfo>? = downloadManager.findAll()?.distinct()

            withContext(Dispatchers.Main) {
                if (result != null) {
                    adapter.changeList(result)
                    adapter.notifyDataSetChanged()
                }
                // The empty-state view is shown only when there is nothing to list
                binding.conEmpty.visibility =
                    if ((result?.size ?: 0) >= 1) View.GONE else View.VISIBLE
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvName.text = getString(R.string.downloader1)
        binding.ivEmptyLogo.setImageResource(R.drawable.ic_save_one)
        binding.tvEmptyExplain.text = getString(R.string.explain_empty_downloader_1)

        // Both the intent value and a missing intent give false unless the extra is exactly true.
        startedNewDownload =
            intent?.getBooleanExtra("startedNewDownload", false) == true
        toBeAddedUrl = intent?.getStringExtra("url")
        toBeAddedName = intent?.getStringExtra("name")

        downloadManager = DownloadManagerImpl.getInstance(this, null)

        val linearLayoutManager = LinearLayoutManager(this)

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter


        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, linearLayoutManager.orientation)
        )

        // Calls the manager's pause directly rather than going through the service.
        adapter.markComplete = {
            downloadManager.pause(it)
        }
        adapter.onPlay = {
            play(it)
        }
        adapter.onOptionClick = {
            MoreSavedSheet().apply {
                item = it
                // Service actions are no-ops through the safe calls while the service is unbound.
                onClick = { v, downloadInfo ->
                    when (v.id) {
                        R.id.btn_resume -> {
                            downloadService?.resume(downloadInfo)
                        }
                        R.id.btn_play -> {
                            play(downloadInfo)
                        }
                        R.id.btn_pause -> {
                            downloadService?.pause(downloadInfo)
                        }
                        R.id.btn_delete -> {
                            // The download is paused before the confirm dialog, so cancelling the
                            // dialog still leaves it paused.
                            downloadService?.pause(downloadInfo)

                            this@DownloadedActivity.confirm(
                                "Please Confirm",
                                "Do you want to permanently delete \"${
                                    FilenameUtils.getName(
                                        downloadInfo.path
                                    )
                                }\""
                            ) {
                                downloadService?.delete(downloadInfo)
                                actionCommitted()
                            }
                        }
                    }
                    actionCommitted()
                }
            }.justShow(this@DownloadedActivity)
        }

        refresh()


        CastUtils.setupCast(this) {
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }


        // The notification permission only exists from API 33, so older versions skip the request;
        // a denial only shows a toast while the screen is running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val desc = getString(R.string.perms_necessary_notifs)
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        desc,
                        getString(R.string.ok),
                        getString(R.string.cancel)
                    )
                }.onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.grant_manually_perms_notifs),
                        getString(R.string.ok),
                        getString(R.string.cancel)
                    )
                }.request { allGranted, grantedList, deniedList ->
                    if (!allGranted && isMyActivityRunning) {
                        try {
                            infoToast(
                                this,
                                getString(R.string.perms_necessary_notifs)
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
        }




        AdsUtils.loadAdmobBanner(
            this,
            prefsX,
            "YOUR_ADMOB_BANNER_AD_UNIT_ID",
            binding.adContainer
        )

        // With no saved state the !! throws and the catch keeps the intent value; after recreation
        // the saved false wins, so the interstitial below shows at most once per new download.
        try {
            startedNewDownload = savedInstanceState!!.getBoolean("startedNewDownload")
        } catch (t: Throwable) {
        }
        if (startedNewDownload) {
            startedNewDownload = false


            AdsUtils.loadAdmobInterstitial(
                this,
                prefsX,
                "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
            ) {
                if (!this@DownloadedActivity.isFinishing && !this@DownloadedActivity.isDestroyed) {
                    it.show(this@DownloadedActivity)
                }
            }

        }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)



        // Always false, so a rotated or restored screen never repeats the interstitial.
        outState.putBoolean("startedNewDownload", false)
    }

    fun actionCommitted() {
        refresh()
        // The second refresh two seconds later picks up changes the service applies after the call
        // returns.
        handler.postDelayed({ refresh() }, 2000)
    }


    private val connection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes the binder is DownloadQueueService's own local binder; any other
            // binder would throw ClassCastException here.
            val binder = service as DownloadQueueService.DownloadQueueBinder
            downloadService = binder.getService()

            // Pending work and the observer are set up before the first refresh against the live
            // service.
            onConnected()

            refresh()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            downloadService = null
        }
    }


    fun play(downloadInfo: DownloadInfo) {
        val castCtx = CastContext.getSharedInstance()
        // Three cases: connected casts, connecting only asks the user to wait, and anything else
        // plays on the device.
        if (CastUtils.isConnected(castCtx)) {




            // The Cast receiver can't read a phone path, so the file is served over HTTP at the
            // device's IP and that URL goes into the media item.
            val webServer = WebServer.newInstance()
            val serverIp = MyUtils.getIpAddress(true)
            webServer.serverIpAddress = serverIp

            webServer.path = downloadInfo.path

            MyUtils.log("To Visit in Chrome ${webServer.serverUrl}")


            // Only the title and URL are filled; the display name is the file name, e.g.
            // /a/b/clip.mp4 gives clip.mp4.
            val item = M3UItem(
                null,
                FilenameUtils.getName(downloadInfo.path),
                webServer.serverUrl,
                null,
                null
            )

            val mediaInfo = item.toMediaInfo()

            CastUtils.watchOnChromeCast(this, mediaInfo)

        } else if (CastUtils.isConnecting(castCtx)) {

            infoToast(this, getString(R.string.please_wait))

        } else {

            VionPlayerActivity.playLocal(
                this,
                name = FilenameUtils.getName(downloadInfo.path),
                path = downloadInfo.path
            )

        }
    }

    private fun onConnected() {
        // Needs both values; toBeAddedName is left as is, but the null url stops a second add.
        if (toBeAddedUrl != null && toBeAddedName != null) {
            downloadService?.addDownload(toBeAddedUrl!!, toBeAddedName!!)
            // Queued once: a reconnect or a recreated screen doesn't queue it again.
            toBeAddedUrl = null
            intent.removeExtra("url")
        }
        // Observed with this activity as lifecycle owner, so callbacks stop when the screen is
        // destroyed.
        downloadService?.isChanging?.observe(this) {
            refresh()
        }
        downloadService?.startRunner()

    }



    override fun onResume() {
        super.onResume()

        try {
            if (!isFinishing && !isDestroyed) {
                // Starting the service before binding keeps it alive after onPause unbinds, so
                // downloads carry on off screen.
                startService(Intent(this, DownloadQueueService::class.java))
                bindService(
                    Intent(this, DownloadQueueService::class.java),
                    connection,
                    BIND_AUTO_CREATE
                )
            }
        } catch (t: Throwable) {
        }





        // The receiver object is built once and reused across resumes.
        if (downloadCompletedReceiver == null) {
            downloadCompletedReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent?.action == "com.galvalio.x9xtream.downloadcompleted") {
                        // Three staggered refreshes at 1, 3 and 5 seconds give the manager's
                        // records time to show the finished state.
                        handler.postDelayed({ refresh() }, 1000)
                        handler.postDelayed({ refresh() }, 3000)
                        handler.postDelayed({ refresh() }, 5000)
                    }
                }
            }
        }

        // From API 33 a runtime receiver must declare whether it is exported; NOT_EXPORTED accepts
        // only broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(
                downloadCompletedReceiver,
                IntentFilter("com.galvalio.x9xtream.downloadcompleted"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            this.registerReceiver(
                downloadCompletedReceiver,
                IntentFilter("com.galvalio.x9xtream.downloadcompleted")
            )
        }

    }


    override fun onPause() {
        super.onPause()
        // onResume binds again.
        try {
            unbindService(connection)
        } catch (e: IllegalArgumentException) {
        }
    }

    var downloadCompletedReceiver: BroadcastReceiver? = null

    override fun onDestroy() {

        // Unregistered only here, after which the receiver is cleared.
        this.unregisterReceiver(downloadCompletedReceiver)
        downloadCompletedReceiver = null

        super.onDestroy()
    }


}

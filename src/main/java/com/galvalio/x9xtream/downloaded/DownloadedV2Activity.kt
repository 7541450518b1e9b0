/*
 * Shows the user's finished downloads, lets them play, cast or delete each one, and keeps the list
 * current while the screen is visible. refresh reads the history through DownloadHistoryManager
 * off the main thread and hands the result to SavedAdapterV2. It is called by a 3 s poller started
 * in onResume, by delayed reloads after a download-completed broadcast, and by actionCommitted
 * after a sheet action. All of these share the inherited handler, so
 * removeCallbacksAndMessages(null) in onPause, onStop and delete stops every pending reload at
 * once. While the options sheet is open, sheetIsShowing turns refresh into a no-op.
 */
package com.galvalio.x9xtream.downloaded

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.OfflineSheet
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ads.AdsUtils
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadedV2Activity : BaseActivity() {

    lateinit var binding: ActivityDownloadedBinding
    private var offlineSheet: OfflineSheet? = null
    /**
     * Read from the launch intent, but after recreation it comes from the saved state, where
     * onSaveInstanceState always writes false, so the interstitial is not requested again on
     * recreation.
     */
    private var startedNewDownload = false

    /**
     * True from the moment the options sheet opens until its dismiss callback runs, so the list
     * does not reload under an open sheet.
     */
    var sheetIsShowing = false
    private val adapter = SavedAdapterV2()
    val filesLoading = MutableLiveData<Boolean>(false)
    /**
     * One list reused by every load: it is cleared and refilled in refresh, then passed to
     * adapter.changeList.
     */
    val filesList = ArrayList<DownloadedFile>()
    /**
     * The latest load; each refresh cancels the previous one so only the newest read fills
     * filesList.
     */
    private var job: Job? = null
    private var downloadCompletedReceiver: BroadcastReceiver? = null
    /**
     * A new Runnable is built on each onResume.
     */
    private lateinit var refreshPoller: Runnable

    override fun getOfflineSheet(): OfflineSheet? {
        return offlineSheet
    }

    override fun refresh() {
        if (sheetIsShowing) return
        filesLoading.postValue(true)
        job?.cancel()
        // Runs on Main, so the list changes in order and a cancelled load stops at its read.
        job = CoroutineScope(Dispatchers.Main).launch {
            val downloadHistoryManager = DownloadHistoryManager(this@DownloadedV2Activity)
            // The clear happens before the IO read, so a load cancelled during the read leaves
            // filesList empty until the next load finishes.
            filesList.clear()
            filesList.addAll(withContext(Dispatchers.IO) { downloadHistoryManager.getDownloadHistory() })
            adapter.changeList(filesList)
            withContext(Dispatchers.Main) {
                filesLoading.postValue(false)
                // The empty-state view shows only when the history has zero entries, e.g. size 0
                // gives VISIBLE and size 1 gives GONE.
                binding.conEmpty.visibility = if (filesList.size < 1) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startedNewDownload = intent.getBooleanExtra("startedNewDownload", false)

        binding.tvName.text = getString(R.string.downloader2)
        binding.ivEmptyLogo.setImageResource(R.drawable.ic_save_two)
        binding.tvEmptyExplain.text = getString(R.string.explain_empty_downloader_2)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

        adapter.onClick = {
            play(it)
        }
        // Opening the sheet sets sheetIsShowing first, so polling reloads return early until the
        // sheet is dismissed.
        adapter.onOptionClick = {

            sheetIsShowing = true

            val sheet = MoreSavedSheetV2()
            sheet.setItem(it)
            sheet.setOnDismissed {
                sheetIsShowing = false
            }
            sheet.setOnClick { view, saved ->
                when (view.id) {
                    // Resume and pause do nothing here, but they still reach actionCommitted
                    // below.
                    R.id.btn_resume, R.id.btn_pause -> {
                    }

                    R.id.btn_play -> {

                        play(saved)
                    }

                    R.id.btn_delete -> {
                        // Clears the poller and any broadcast reloads before the confirm dialog
                        // appears.
                        handler.removeCallbacksAndMessages(null)
                        confirm(
                            getString(R.string.please_confirm),
                            getString(R.string.confirm_delete, saved.title)
                        ) {
                            // Deletes by id and path, then actionCommitted reloads so the removed
                            // entry leaves the list.
                            DownloadManagerHelper.deleteDownload(this, saved.id, saved.path)
                            actionCommitted()
                        }
                    }
                }
                // Runs after every button, including delete before the user confirms, so polling
                // resumes immediately after any click.
                actionCommitted()
            }

            sheet.justShow(this)
        }

        CastUtils.setupCast(this) { s ->
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val msg = getString(R.string.perms_necessary_notifs)

            PermissionX.init(this)
                .permissions(Manifest.permission.POST_NOTIFICATIONS)
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, msg, getString(R.string.ok), getString(R.string.cancel))
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.grant_manually_perms_notifs), getString(R.string.ok), getString(R.string.cancel))
                }
                .request { allGranted, grantedList, deniedList ->
                    if (!allGranted) {
                        // The denial result can arrive after the user has left, so the toast is
                        // shown only while the activity is still running.
                        if (!isMyActivityRunning) return@request
                        try {
                            infoToast(this, getString(R.string.perms_necessary_notifs))
                        } catch (e: Exception) {
                        }

                    }
                }
        }

        AdsUtils.loadAdmobBanner(this, prefsX, "YOUR_ADMOB_BANNER_UNIT_ID", binding.adContainer)

        if (savedInstanceState != null) {
            try {
                startedNewDownload = savedInstanceState.getBoolean("startedNewDownload")
            } catch (t: Throwable) {
            }
        }

        // The interstitial is shown only when its load completes, and is skipped if the activity
        // is finishing or already destroyed by then.
        if (startedNewDownload) {
            AdsUtils.loadAdmobInterstitial(this, prefsX, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID") {
                if (isFinishing || isDestroyed) return@loadAdmobInterstitial
                it.show(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores false rather than the current value, so a recreated activity treats the download
        // as already handled.
        outState.putBoolean("startedNewDownload", false)
    }

    /**
     * Drops pending callbacks, reloads now and restarts the 3 s polling after 2 s. refreshPoller
     * is assigned in onResume, so this must only run after onResume.
     */
    fun actionCommitted() {
        handler.removeCallbacksAndMessages(null)
        refresh()
        handler.postDelayed(refreshPoller, 2000L)
    }

    fun play(downloadedFile: DownloadedFile) {
        // Checks three cases in order: a connected cast session streams the file, a connecting
        // session asks the user to wait, and otherwise the local player opens it.
        if (CastUtils.isConnected(CastContext.getSharedInstance())) {
            val ipAddress = MyUtils.getIpAddress(true)

            // Serves the local file over HTTP so the cast device can stream it
            val webServer = WebServer.newInstance()
            webServer.setServerIpAddress(ipAddress)
            webServer.setPath(downloadedFile.path)

            MyUtils.log("To Visit in Chrome " + webServer.getServerUrl())

            // Only the title and the server URL are filled in; toMediaInfo turns this item into
            // what the cast call takes.
            val item = M3UItem(null, downloadedFile.title, webServer.getServerUrl(), null, null, 0)
            CastUtils.watchOnChromeCast(this, item.toMediaInfo())
        } else if (CastUtils.isConnecting(CastContext.getSharedInstance())) {
            infoToast(this, getString(R.string.please_wait))
        } else {
            // A null title is passed as an empty string.
            VionPlayerActivity.playLocal(this, downloadedFile.title ?: "", downloadedFile.path)
        }
    }

    override fun onResume() {
        super.onResume()

        // The receiver object is created once and reused on later resumes.
        if (downloadCompletedReceiver == null) {
            downloadCompletedReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "com.galvalio.x9xtream.downloadcompleted") {
                        // Reloads three times, at 1, 3 and 5 s after the broadcast.
                        handler.postDelayed({
                            refresh()
                        }, 1000L)
                        handler.postDelayed({
                            refresh()
                        }, 3000L)
                        handler.postDelayed({
                            refresh()
                        }, 5000L)
                    }
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
            // keeps other apps from delivering to it.
            registerReceiver(downloadCompletedReceiver, IntentFilter("com.galvalio.x9xtream.downloadcompleted"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(downloadCompletedReceiver, IntentFilter("com.galvalio.x9xtream.downloadcompleted"))
        }

        // Refreshes the list every 3 seconds while the activity is in the foreground
        refreshPoller = object : Runnable {
            override fun run() {
                refresh()
                // Re-posts itself, so the chain continues every 3 s until the handler's callbacks
                // are removed.
                handler.postDelayed(this, 3000L)
            }
        }

        // Posted with no delay, so the first reload happens right after resume.
        handler.post(refreshPoller)
    }

    override fun onPause() {
        super.onPause()
        // Stops the poller and any delayed broadcast reloads while the screen is not in the
        // foreground.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        // The receiver is unregistered only here, and the field is cleared so the reference is not
        // kept.
        unregisterReceiver(downloadCompletedReceiver)
        downloadCompletedReceiver = null
        super.onDestroy()
    }
}

/*
 * Runs downloads through a shared DownloadManager and shows their progress as notifications, as a
 * bound service. Clients bind through DownloadQueueBinder and call addDownload, resume, pause,
 * delete or startDownload; each call hands work to the manager and then schedules progressUpdater
 * on a main-thread Handler. Each tick reads the running downloads, posts one notification per
 * item, keeps the service in the foreground with the first one, schedules the next tick and flips
 * isChanging so observers can refresh. When nothing is running, the tick clears all notifications,
 * leaves the foreground, stops the loop and broadcasts a completion intent.
 */
package com.galvalio.x9xtream.downloaded

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.business.downloader.DownloadManagerImpl
import com.galvalio.x9xtream.business.downloader.callback.DownloadManager
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo
import java.io.File
import org.apache.commons.io.FilenameUtils

class DownloadQueueService : Service() {

    var handler: Handler? = null
    var notificationManager: NotificationManager? = null
    private val binder = DownloadQueueBinder()

    /**
     * Toggled on each tick that has running downloads, so observers should react to the change
     * itself rather than to true or false.
     */
    val isChanging = MutableLiveData<Boolean>(false)

    /**
     * Assigned in onCreate, so no other method may run before the service is created.
     */
    lateinit var downloadManager: DownloadManager

    override fun onCreate() {
        super.onCreate()

        downloadManager = DownloadManagerImpl.getInstance(applicationContext, null)

        notificationManager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        handler = Handler(mainLooper)
        // The first tick comes 100 ms after creation; if nothing is running then, it stops the
        // loop and sends the completion broadcast straight away.
        handler?.postDelayed(progressUpdater, 100)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
    }

    private fun getLaunchIntent(): PendingIntent {
        val notificationIntent = Intent(this, DownloadedActivity::class.java)
        // All notifications use request code 1 and the same intent, so tapping any of them opens
        // DownloadedActivity.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 1, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 1, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    // Refreshes the progress notifications every 2 seconds while downloads are running
    val progressUpdater = object : Runnable {
        override fun run() {
            try {
                val allRunning = downloadManager.findAllRunning()
                if (allRunning.isNotEmpty()) {
                    val builders = ArrayList<NotificationCompat.Builder>()
                    for (item in allRunning) {

                        val title = FilenameUtils.getName(item.path)
                        val notiBuilder = NotificationCompat.Builder(this@DownloadQueueService, App.CHANNEL_DOWNLOADS)
                            .setSmallIcon(R.drawable.ic_logo_notif)
                            .setContentTitle(title)
                            .setContentIntent(getLaunchIntent())
                            .setProgress(100, (((item.progress.toFloat() / item.size.toFloat()) * 100F).toInt()), false)
                            .setOngoing(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setSound(null)

                        builders.add(notiBuilder)
                        notificationManager?.let {
                            // Keying the notification by the id hash makes each tick update the
                            // same notification for an item instead of adding a new one.
                            it.notify(item.id.hashCode(), notiBuilder.build())
                        }
                    }
                    // Uses the same id as the first item's notification, so the foreground
                    // notification replaces that one rather than appearing twice.
                    startForeground(allRunning.first().id.hashCode(), builders.first().build())

                    // Clears any extra posts of progressUpdater queued by startRunner calls, so
                    // only one 2-second tick stays scheduled.
                    handler?.removeCallbacksAndMessages(null)
                    handler?.postDelayed(this, 2000)

                    isChanging.postValue(!(isChanging.value?:false))

                } else {
                    notificationManager?.cancelAll()
                    // After this no tick stays queued; the loop restarts only through startRunner
                    // or onDownloadSuccess.
                    handler?.removeCallbacksAndMessages(null)
                    stopForeground(true)
                    sendBroadcast(Intent("com.galvalio.x9xtream.downloadcompleted"))
                }
            } catch (e: Throwable) {
                MyUtils.log("eeerrrr run() ${e.message}")
                // Any failure while building notifications retries after 2 seconds; earlier queued
                // posts are not cleared here.
                handler?.postDelayed(this, 2000)
            }
        }
    }

    inner class DownloadQueueBinder : Binder() {
        fun getService(): DownloadQueueService {
            return this@DownloadQueueService
        }
    }

    fun startRunner() {
        // Each call queues another post; the next tick that finds running downloads drops the
        // extra ones.
        handler?.postDelayed(progressUpdater, 1000)
    }

    fun startDownload() {
        val all = downloadManager.findAllDownloading()
        // Only unpaused items are restarted, and a failure on one item is swallowed so the rest
        // still start.
        all?.forEach {
            if (!it.isPause) {
                try {
                    downloadManager.download(it)
                }catch (e: Throwable) {

                }
            }
        }
        startRunner()
    }

    fun resume(item: DownloadInfo) {
        // For a download that stopped with an error, range support is inverted before resuming.
        if (item.status == DownloadInfo.STATUS_ERROR) {
            item.setSupportRanges(!item.isSupportRanges)
        }
        downloadManager.resume(item)
        startRunner()
    }

    fun delete(item: DownloadInfo) {
        downloadManager.remove(item)
        // The record is removed before the file, and the result of the file delete is ignored.
        File(item.path).delete()
        startRunner()
    }

    fun pause(item: DownloadInfo) {
        downloadManager.pause(item)
        startRunner()
    }

    fun addDownload(url: String, fName: String) {
        if (TextUtils.isEmpty(url)) return
        val fixedUrl = MyUtils.formatURLProtocol(url)
        val ext = FilenameUtils.getExtension(fixedUrl)
        // An extension longer than 10 characters is replaced by mp4; a URL with no dot gives an
        // empty extension, so the name ends in a bare dot.
        val extLast = if (ext.length > 10) "mp4" else ext
        // Each whitespace character becomes an underscore: "My Film" with extension mkv becomes
        // "My_Film.mkv".
        val fileName = fName.replace(("\\s").toRegex(), "_") + ".$extLast"
        val title = fileName.trim()
        // Files go into a folder named after the app inside the public Downloads directory.
        val directory = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ),
            getString(R.string.app_name)
        )
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, title)
        val downloadInfo = DownloadInfo.Builder().setUrl(fixedUrl).setPath(file.absolutePath).build()
        downloadInfo.setSupportRanges(true)
        downloadInfo.setSupportRanges(2)

        try {
            val allList = downloadManager.findAll()
            val sameItem = allList?.let {
                // Duplicates are found with contains, that is DownloadInfo equality; an equal
                // stored item is not downloaded again.
                it.contains(downloadInfo)
            }?:false

            if (!sameItem) {
                downloadManager.download(downloadInfo)
            }

        } catch (e: Throwable) {
        }

        // Runs even when the item was a duplicate or the download call failed.
        startRunner()
    }

    fun onDownloadSuccess() {
        ToastUtils.systemToast(this, R.string.download_completed)
        // Schedules a tick 1 second later, so the notifications are rebuilt once the finished item
        // is no longer running.
        handler?.postDelayed(progressUpdater, 1000)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder = binder
}

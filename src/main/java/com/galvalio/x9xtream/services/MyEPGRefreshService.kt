/*
 * Downloads an XMLTV guide for the current playlist and replaces the stored EPG programs with its
 * parsed contents, running as a JobIntentService job. The companion's forceRefresh and
 * tryBackgroundRefresh decide whether to enqueue that job, using a last-refresh time kept in
 * PrefsX and the App.refreshingEPG flag. onHandleWork then blocks in epg() until the
 * download-and-parse chain completes a CompletableDeferred. Each end of that chain, success or
 * failure, posts false to App.refreshingEPG and shows a toast; only success stores a new refresh
 * time.
 */
package com.galvalio.x9xtream.services

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.JobIntentService

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.firebase.analytics.FirebaseAnalytics
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.database.DatabaseHelper
import com.galvalio.x9xtream.database.EPGProgram
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.Playlist

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MyEPGRefreshService : JobIntentService() {

    var prefsX: PrefsX? = null

    /**
     * Resolved once per service instance on first use: App.playlist, else the database's current
     * playlist, else a placeholder Playlist built from empty strings.
     */
    val playlist by lazy {
        App.playlist ?: DatabaseHelper(this).retrieveCurrentPlaylist()
        ?: Playlist(
            0,
            "",
            "",
            "",
            "",
            "",
            1,
            true
        )
    }

    override fun onCreate() {
        super.onCreate()
        // refreshSuccessful and the user-agent lookup both read prefsX through safe calls, so if
        // it were null the time stamp would be skipped and the default agent used.
        prefsX = PrefsX(this)
    }

    /**
     * Called only after the new programs are inserted; the time it stores is what
     * tryBackgroundRefresh compares against its one-day window.
     */
    internal fun refreshSuccessful() {
        prefsX?.refreshedEPG = System.currentTimeMillis()
        ToastUtils.systemToast(this, R.string.refreshed_epg_in_background)
        App.refreshingEPG.postValue(false)
    }

    private fun failedToRefresh() {
        App.refreshingEPG.postValue(false)
        ToastUtils.systemToast(this, R.string.failed_to_refresh_epg)
    }

    override fun onHandleWork(intent: Intent) {
        // A playlist whose isApiPlaylist is false ends the job at once, before refreshingEPG is
        // set, so nothing is downloaded or toasted.
        if (!playlist.isApiPlaylist) {
            return
        }

        // Returns when the refresh has ended, so the job (and its wake lock) lasts as long as it.
        runBlocking {
            epg()
        }
    }

    suspend fun epg() {

        App.refreshingEPG.postValue(true)

        try {

            val url: String = playlist.xmltvUrl

            MyUtils.log(url)

            // Any earlier copy is deleted so the parser reads only this download.
            val file = File(getExternalFilesDir(null), "epg_file.xml")
            if (file.exists()) file.delete()

            // Completed once the download has failed or its programs are handled.
            val done = CompletableDeferred<Unit>()
            PRDownloader.download(url, file.parent, file.name)
                .setUserAgent(prefsX?.userAgent ?: "9XtreamEPGParser")
                .build()
                .setOnPauseListener {
                    // A pause is handled as a failure; completing done here keeps the await below
                    // from waiting forever.
                    MyUtils.log("OnFileDownload Paused")
                    failedToRefresh()
                    done.complete(Unit)
                }
                .setOnCancelListener {
                    MyUtils.log("OnFileDownload Cancelled")
                    failedToRefresh()
                    done.complete(Unit)
                }
                .setOnProgressListener {
                    MyUtils.log(it.toString())

                }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        MyUtils.log(getString(R.string.epg_download_completed))

                        // Parsing and database writes run on a separate IO coroutine, so this
                        // listener returns straight away while epg() stays suspended until the
                        // finally block completes done.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                val parsed = XmlTvParser.parse(FileInputStream(file))

                                // Programs without a resolved channel (id -1) or without an
                                // original channel id are dropped before storing.
                                val filtered = parsed.allPrograms.filter {
                                    it.channelId != -1L && it.channelIdOriginal != null
                                }

                                // Times are stored in whole seconds; integer division truncates,
                                // so 90,999 ms becomes 90.
                                val mapped = filtered.map {
                                    EPGProgram(
                                        0,
                                        it.channelId,
                                        it.channelIdOriginal,
                                        it.title,
                                        it.startTimeUtcMillis / 1000,
                                        it.endTimeUtcMillis / 1000,
                                        it.description
                                    )
                                }

                                // Stored programs are cleared before the insert, so the table ends
                                // up with this parse's programs; the returned count is only
                                // logged.
                                val deletedRows = LocalDb.dao(this@MyEPGRefreshService)
                                    .deleteEPGPrograms()

                                LocalDb.dao(this@MyEPGRefreshService).insertEPGPrograms(mapped)

                                refreshSuccessful()

                                MyUtils.log(
                                    "deleted $deletedRows " +
                                            " | parsed.allPrograms size ${parsed.allPrograms.size}" +
                                            " \"filtered size ${filtered.size} \"" +
                                            " \"mapped size ${mapped.size} \"" +
                                            " \"inserted ${mapped.size} programs\""
                                )

                            } catch (e: Exception) {

                                // Parse or database failures are reported to Firebase Analytics
                                // with the playlist url as an event parameter.
                                val bundle = Bundle()
                                bundle.putString("url_was_", url)
                                FirebaseAnalytics.getInstance(this@MyEPGRefreshService)
                                    .logEvent("EGPXMLParsingFailed", bundle)
                                MyUtils.log("errrrr $e")
                                failedToRefresh()
                            } finally {
                                done.complete(Unit)
                            }
                        }
                    }

                    override fun onError(error: Error?) {
                        MyUtils.log("OnFileDownload Error")

                        MyUtils.log(
                            " isServerError ${error?.isServerError} " +
                                    "  isConnectionError ${error?.isConnectionError}"
                        )
                        MyUtils.log("error.serverErrorMessage ${error?.serverErrorMessage}")

                        // error may be null, which is why the log lines above use safe calls.
                        failedToRefresh()
                        done.complete(Unit)
                    }

                })
            // Suspends until one of the listeners completes done, keeping onHandleWork's
            // runBlocking open for the whole refresh.
            done.await()


        } catch (ex: Exception) {
            MyUtils.print(ex)

            MyUtils.log("Failed to parse and/or insert programs ${ex.message}")
            failedToRefresh()
        }
    }

    companion object {

        private const val JOB_ID = 545345

        /**
         * Cancels only when a pending job with that id exists; an exception from cancel is
         * swallowed.
         */
        fun cancelJob(mContext: Context, jobID: Int) {
            val scheduler = mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            for (jobInfo in scheduler.allPendingJobs) {
                if (jobInfo.id == jobID) {
                    try {
                        scheduler.cancel(jobID)
                    } catch (ignored: Throwable) {
                    }
                    MyUtils.log("Cancelled Job with ID:$jobID")
                }
            }
        }

        fun forceRefresh(context: Context, action: String = Intent.ACTION_VIEW) {

            // Nothing happens while a refresh is already marked as running or when there is no
            // connection.
            if (App.refreshingEPG.value == true) return

            if (!MyUtils.hasInternet(context)) return

            //Kill last refresh time
            PrefsX(context).refreshedEPG = 0L

            tryBackgroundRefresh(context.applicationContext, action)
        }

        /**
         * Enqueues work only when the stored refresh time is zero or more than a day old;
         * otherwise it just logs.
         */
        fun tryBackgroundRefresh(context: Context, action: String = Intent.ACTION_VIEW) {
            val secondsPerDay: Long = 60 * 60 * 24
            val refreshedEPG = PrefsX(context).refreshedEPG
            // Refresh at most once a day: 1000 * secondsPerDay = 86,400,000 ms. A stored time of 0
            // always passes, which is how forceRefresh bypasses the wait.
            if (refreshedEPG + (1000 * secondsPerDay) < System.currentTimeMillis()
                || refreshedEPG == 0L
            ) {
                val intent = Intent(context.applicationContext, MyEPGRefreshService::class.java)
                intent.action = action

                try {
                    // A pending job with the same id is cancelled before the new work is enqueued;
                    // an exception from either step is ignored, so a failed enqueue passes
                    // silently.
                    cancelJob(context.applicationContext, JOB_ID)
                } catch (ignored: Throwable) {
                }
                try {
                    enqueueWork(context.applicationContext, MyEPGRefreshService::class.java, JOB_ID, intent)
                } catch (ignored: Throwable) {
                }
            } else {
                MyUtils.log("Won't refresh EPG because it's not been 24 hours since last refresh")
            }
        }

    }

}

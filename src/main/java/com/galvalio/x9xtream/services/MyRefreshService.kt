/*
 * Refreshes the local database of movies, series and live TV channels, with their categories,
 * either from six JSON API URLs or by downloading and parsing one M3U file, depending on the
 * current playlist. It runs as a JobIntentService: the companion decides whether to enqueue work
 * (online, and at least 12 hours since the last stored refresh), and onHandleWork blocks until the
 * chosen refresh path ends. Both paths share the App LiveData flags refreshingMovies,
 * refreshingSeries, refreshingTvs and refreshingStatus, which forceRefresh reads to avoid starting
 * a second run. On success the refresh time is saved, saved modifications are restored, a toast is
 * shown and a broadcast is sent. On failure while online, ManualRefreshActivity is opened.
 */
package com.galvalio.x9xtream.services

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.business.parser.M3UParserNew
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.DatabaseDAO
import com.galvalio.x9xtream.database.DatabaseHelper
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.home.ManualRefreshActivity
import com.galvalio.x9xtream.retrofit.RetrofitClient
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MyRefreshService : JobIntentService() {

    /**
     * Set in onCreate. refreshSuccessful uses a safe call on it, so no refresh time is stored
     * while it is null.
     */
    var prefsX: PrefsX ?= null

    /**
     * The first read is in onHandleWork, so the database lookup runs on the job's worker thread.
     * The playlist falls back from App.playlist to the stored current playlist, then to a Playlist
     * built with empty strings.
     */
    val playlist: Playlist by lazy {
        App.playlist ?: DatabaseHelper(this).retrieveCurrentPlaylist() ?: Playlist(0,"","","","", "", 1, true)
    }

    override fun onCreate() {
        super.onCreate()
        prefsX = PrefsX(this)
    }

    /**
     * Fetches, in this order, movie categories, movies, series categories, series, TV categories
     * and TV streams, using blocking execute() calls. Each section's rows are replaced only when
     * its body is non-null. Any exception, from the network, from parsing or from a null category,
     * skips the remaining sections and goes to onFailure.
     */
    private suspend fun refreshFromApis(playlist: Playlist) {
        App.refreshingMovies.postValue(true)
        App.refreshingSeries.postValue(true)
        App.refreshingTvs.postValue(true)

        playlist.prefix

        var movieCatsRefreshed = false
        var seriesCatsRefreshed = false
        var tvCatsRefreshed = false
        var moviesRefreshed = false
        var seriesRefreshed = false
        var tvsRefreshed = false

        val dao = LocalDb.dao(applicationContext)

        try {
            var movieCatsResp: String? = null
            var moviesResp: String? = null
            var seriesCatsResp: String? = null
            var seriesResp: String? = null
            var tvCatsResp: String? = null
            var tvsResp: String? = null

            val categoryListType = object : TypeToken<ArrayList<Category>>(){}.type
            val movieListType = object : TypeToken<ArrayList<MovieStream>>(){}.type
            val seriesListType = object : TypeToken<ArrayList<SeriesStream>>(){}.type
            val tvListType = object : TypeToken<ArrayList<LiveTvStream>>(){}.type
            // Retrofit's body() is null for an unsuccessful HTTP response; that leaves this
            // section's old rows in place and its flag false.
            movieCatsResp = RetrofitClient.api.getString(playlist.moviesCatsUrl).execute().body()
            if (movieCatsResp != null) {
                processCats(movieCatsResp, 1, dao, categoryListType)
                movieCatsRefreshed = true
            }
            moviesResp = RetrofitClient.api.getString(playlist.movieStreamsUrl).execute().body()
            if (moviesResp != null) {
                // The body is parsed before deleteMovies, so malformed JSON throws while the old
                // movies are still stored.
                val newMoviesList = Gson().fromJson<ArrayList<MovieStream>>(moviesResp, movieListType)
                dao.deleteMovies()
                dao.insertMovies(newMoviesList)
                moviesRefreshed = true
                // Only this section's flag is cleared here; the others stay true until their own
                // streams are stored or a final handler resets them.
                App.refreshingMovies.postValue(false)
            }


            seriesCatsResp = RetrofitClient.api.getString(playlist.seriesCatsUrl).execute().body()
            if (seriesCatsResp != null) {
                processCats(seriesCatsResp, 2, dao, categoryListType)
                seriesCatsRefreshed = true
            }
            seriesResp = RetrofitClient.api.getString(playlist.seriesUrl).execute().body()
            if (seriesResp != null) {
                val newSeriesList = Gson().fromJson<ArrayList<SeriesStream>>(seriesResp, seriesListType)
                dao.deleteSeries()
                dao.insertSeries(newSeriesList)
                seriesRefreshed = true
                App.refreshingSeries.postValue(false)
            }

            tvCatsResp = RetrofitClient.api.getString(playlist.tvCatsUrl).execute().body()
            if (tvCatsResp != null) {
                processCats(tvCatsResp, 3, dao, categoryListType)
                tvCatsRefreshed = true
            }
            tvsResp = RetrofitClient.api.getString(playlist.tvStreamsUrl).execute().body()
            if (tvsResp != null) {
                // Unlike movies and series, live streams are parsed by a Gson with
                // IntTypeAdapterFactory registered.
                val newTvList = GsonBuilder().registerTypeAdapterFactory(IntTypeAdapterFactory()).create().fromJson<ArrayList<LiveTvStream>>(tvsResp, tvListType)
                dao.deleteTvs()
                dao.insertTvs(newTvList)
                tvsRefreshed = true
                App.refreshingTvs.postValue(false)
            }


            // All six steps must have succeeded. A partial run keeps the sections that were
            // already replaced, but it does not restore modifications or store a refresh time.
            if (moviesRefreshed && seriesRefreshed && tvsRefreshed && movieCatsRefreshed && seriesCatsRefreshed && tvCatsRefreshed) {
                MyUtils.log("Refreshed Result: movieCats " + movieCatsRefreshed + " seriesCats " + seriesCatsRefreshed + " tvCats " + tvCatsRefreshed + " movies " + moviesRefreshed + " " + seriesRefreshed + " tvs " + tvsRefreshed)
                // The restore calls run only after every table holds its new rows, with categories
                // first and then streams.
                MyModificationsHelper.restoreCatsModifsFromPrefs(this)
                MyModificationsHelper.restoreModifsFromPrefs(this)
                refreshSuccessful()
            }
            else{
                // Offline, neither handler runs, so no retry screen opens and any flags that were
                // not cleared stay true.
                if(MyUtils.hasInternet(this)){
                    MyUtils.log("Refresh Failed Result: movieCats " + movieCatsRefreshed + " seriesCats " + seriesCatsRefreshed + " tvCats " + tvCatsRefreshed + " movies " + moviesRefreshed + " " + seriesRefreshed + " tvs " + tvsRefreshed)
                    failedToRefresh()
                }
            }
            MyUtils.log("Refreshing finished...")
            // Sent after both outcomes. On success refreshSuccessful has already sent the same
            // action, so listeners get it twice.
            sendBroadcast(Intent("com.galvalio.x9xtream.refresh"))
        } catch (e: Throwable) {
            MyUtils.log("errrrr   " + e.message.toString() + " ")
            e.printStackTrace()
            onFailure()
        }
    }

    /**
     * type selects which table is cleared: 1 clears movie categories, 2 series and 3 TV, as the
     * callers pass them. Any other value deletes nothing but still inserts. Parsing happens before
     * the delete, so a JSON error leaves the old categories in place.
     */
    private suspend fun processCats(catsResp: String?, type: Int, dao: DatabaseDAO, categoryListType: Type) {
        // Number the categories in server order and tag them with their type
        val categories = Gson().fromJson<ArrayList<Category?>>(catsResp, categoryListType)
        var i = 0
        for (category in categories) {
            // Sort starts at 1 in server order, so three categories get 1, 2, 3. A null entry
            // makes category!! throw, which ends the whole refresh in the caller's catch.
            category!!.sort = ++i
            category.type = type
        }
        if (type == 1) {
            dao.deleteMovieCats()
        } else if (type == 2) {
            dao.deleteSeriesCats()
        } else if (type == 3) {
            dao.deleteTvCats()
        }
        dao.insertCategories(categories.filterNotNull())
    }

    /**
     * Storing the current time makes tryBackgroundRefresh skip runs for the next 12 hours. It
     * clears all three per-section flags and marks refreshingStatus true. It is called from
     * refreshFromApis and from the IO coroutine of the M3U path; postValue may be used off the
     * main thread.
     */
    fun refreshSuccessful() {
        prefsX?.setRefreshed(System.currentTimeMillis())
        App.refreshingStatus.postValue(true)
        App.refreshingMovies.postValue(false)
        App.refreshingSeries.postValue(false)
        App.refreshingTvs.postValue(false)

        ToastUtils.systemToast(this, R.string.refreshed_data_in_background)
        sendBroadcast(Intent("com.galvalio.x9xtream.refresh"))
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context, not
     * from an Activity.
     */
    private fun failedToRefresh() {
        App.refreshingMovies.postValue(false)
        App.refreshingSeries.postValue(false)
        App.refreshingTvs.postValue(false)
        App.refreshingStatus.postValue(false)
        val manualIntent = Intent(this, ManualRefreshActivity::class.java)
        manualIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(manualIntent)
    }

    /** The M3U download or import, or the API refresh, failed: while online, the retry screen opens. */
    private fun onFailure() {
        if (MyUtils.hasInternet(this)) failedToRefresh()
    }

    /**
     * Any earlier playlist.m3u is deleted first, so the parser can only read the file written by
     * this download.
     */
    private suspend fun refreshFromM3U(playlist: Playlist) {
        MyUtils.log("Refreshing started from refreshFromM3U...")

        var url = playlist.url
        val file = File(getExternalFilesDir(null), "playlist.m3u")
        if (file.exists()) {
            file.delete()
        }
        MyUtils.log(url)
        // The download runs asynchronously and the data is replaced later in onDownloadComplete;
        // this function waits until the download has failed or its data is stored.
        val done = CompletableDeferred<Unit>()
        // Pause, cancel and error each report a failure and release the wait. Nothing here resumes
        // a paused download.
        PRDownloader.download(url, file.parent, file.name)
                .build()
                .setOnStartOrResumeListener {
                    App.refreshingMovies.postValue(true)
                    App.refreshingSeries.postValue(true)
                    App.refreshingTvs.postValue(true)
                }
                .setOnPauseListener {
                    onFailure()
                    done.complete(Unit)
                }
                .setOnCancelListener {
                    onFailure()
                    done.complete(Unit)
                }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        MyUtils.log("Download completed.....")
                        // Parsing and database work move to a new IO coroutine. Its finally block
                        // completes done in every outcome, including the early return below.
                        CoroutineScope(Dispatchers.IO).launch {
                            try { withContext(Dispatchers.IO) {
                                val downloadedFile = File(getExternalFilesDir(null), "playlist.m3u")
                                // A missing file returns without reporting success or failure;
                                // only the wait is released.
                                if(downloadedFile.exists() == false){
                                    return@withContext
                                }
                                // M3UParserNew returns category and stream lists for all three
                                // sections. A parse error reaches the catch before any table is
                                // cleared.
                                val modelLists = M3UParserNew().parseFile(FileInputStream(downloadedFile))
                                val dao = LocalDb.dao(this@MyRefreshService)
                                // Each section is replaced unconditionally, with categories and
                                // streams deleted before their new rows go in. Then the saved
                                // category and stream modifications are restored.
                                dao.deleteMovieCats()
                                dao.deleteMovies()
                                dao.insertCategories(modelLists.moviesCats)
                                dao.insertMovies(modelLists.movies)
                                dao.deleteSeriesCats()
                                dao.deleteSeries()
                                dao.insertCategories(modelLists.seriesCats)
                                dao.insertSeries(modelLists.series)
                                dao.deleteTvCats()
                                dao.deleteTvs()
                                dao.insertCategories(modelLists.tvCats)
                                dao.insertTvs(modelLists.tvs)
                                MyModificationsHelper.restoreCatsModifsFromPrefs(this@MyRefreshService)
                                MyModificationsHelper.restoreModifsFromPrefs(this@MyRefreshService)
                                refreshSuccessful()
                            } } catch (e: Throwable) {
                                onFailure()
                            } finally {
                                done.complete(Unit)
                            }
                        }
                    }

                    override fun onError(error: com.downloader.Error) {
                        onFailure()
                        done.complete(Unit)
                    }
                })
        MyUtils.log("PRDownload employed...")
        // Suspends runBlocking in onHandleWork until a listener completes done, which keeps the
        // job alive during the download.
        done.await()
    }

    /**
     * Runs on the job's worker thread and returns when the refresh has ended, so the job (and its
     * wake lock) lasts as long as the refresh.
     */
    override fun onHandleWork(intent: Intent) {
        MyUtils.log("showing.... infotoast")

        // runBlocking bridges the blocking job thread to the suspend refresh functions; this is
        // acceptable because onHandleWork runs off the main thread.
        runBlocking {
            if (playlist.isApiPlaylist()) {
                refreshFromApis(playlist)
            } else {
                refreshFromM3U(playlist)
            }
        }
    }

    companion object {

        /**
         * The same ID is used for enqueueWork and cancelJob, so a new enqueue first cancels a
         * pending job of this service.
         */
        private const val JOB_ID = 54534

        /**
         * Null flag values count as not refreshing. Resetting the stored time to 0L makes the
         * 12-hour check pass. forced = true skips the EPG refresh.
         */
        fun forceRefresh(context: Context, action: String = Intent.ACTION_VIEW){
            if (App.refreshingMovies.value != true && App.refreshingSeries.value != true && App.refreshingTvs.value != true) {
                val prefsX = PrefsX(context)
                prefsX.setRefreshed(0L)
                tryBackgroundRefresh(context.applicationContext, action, true)
            }
        }

        /**
         * Does nothing when offline. All exceptions from cancelling and enqueueing are swallowed,
         * so the caller gets no result.
         */
        fun tryBackgroundRefresh(context: Context, action: String = Intent.ACTION_VIEW, forced: Boolean = false) {
            if (MyUtils.hasInternet(context)) {

                if(!forced){
                    MyEPGRefreshService.tryBackgroundRefresh(context)
                }

                val prefsX = PrefsX(context)
                // 1000 × 60 × 60 × 12 = 43,200,000 ms. This is computed in Int, which is below
                // Int.MAX_VALUE, and then widened to Long.
                val refreshDuration: Long = 1000 * 60 * 60 * 12 //12 hours
                val refreshed = prefsX.getRefreshed()
                // The empty branch falls through to enqueue. For example, with refreshed =
                // 1,000,000 and now = 43,300,000, the sum is 44,200,000, which is not less than
                // now, so the else branch returns.
                if ((refreshed + refreshDuration) < System.currentTimeMillis() || refreshed == 0L) {

                }
                else{ // it has been less than 12 hours since last refresh
                    MyUtils.log("Won't refresh data because it's not been 12 hours since last refresh")
                    return
                }
                val intent = Intent(context.applicationContext, MyRefreshService::class.java)
                intent.action = action

                try {
                    // Where JobIntentService schedules through JobScheduler, this removes an
                    // earlier pending job with JOB_ID before the new one is added.
                    cancelJob(context.applicationContext, JOB_ID) // cancel if previous already running...
                } catch (ex: Throwable) {
                }
                try {
                    JobIntentService.enqueueWork(context.applicationContext, MyRefreshService::class.java, JOB_ID, intent)
                } catch (ignored: Throwable) {
                }
            }
        }


        /**
         * Scans the app's pending JobScheduler jobs. Job IDs are unique per app, so at most one
         * entry matches. The log line is written even when cancel threw.
         */
        fun cancelJob(mContext: Context, jobID: Int) {
            val mJobScheduler = mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            for (jobInfo in mJobScheduler.allPendingJobs) {
                if (jobInfo.id == jobID) {
                    try {
                        mJobScheduler.cancel(jobID)
                    } catch (ignored: Throwable) {
                    }
                    MyUtils.log("Cancelled Job with ID:$jobID")
                }
            }
        }
    }

}

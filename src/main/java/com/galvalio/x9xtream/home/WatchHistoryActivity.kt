/*
 * Lists the current playlist's movies, series and TV entries from dao in three views, and gives
 * each list a clear button. onCreate inflates the binding and wires the back, cast and clear
 * buttons, then calls refresh. refresh queries dao on the IO dispatcher, fills one adapter per
 * list and attaches them on the main thread. Each clear button asks for confirmation. It then
 * deletes a file named from playlist.key and clears the matching dao history off the main thread.
 * Finally it recreates the activity, so onCreate runs again and refresh reloads the lists.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import android.view.View
import com.google.android.gms.cast.framework.CastButtonFactory
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.confirm
import com.galvalio.x9xtream.databinding.ActivityWatchHistoryBinding
import com.galvalio.x9xtream.home.adapters.MoviesAdapter
import com.galvalio.x9xtream.home.adapters.SeriesAdapter
import com.galvalio.x9xtream.home.adapters.TvsAdapter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchHistoryActivity : BaseActivity() {
    /**
     * Assigned in onCreate before refresh runs; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWatchHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWatchHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Runs after setContentView, so binding is ready when refresh's main-thread block assigns
        // adapters.
        refresh()

        // The route button is made visible and bound to the cast framework only inside this
        // callback.
        CastUtils.setupCast(this) {
            binding.mediaRouteBtn.visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }

        binding.btnClearMovies.setOnClickListener {

            confirm(getString(R.string.are_you_sure), getString(R.string.confirm_clear_movies)){
                // The name is built from playlist.key, so each playlist keeps its own file;
                // File.delete just returns false if it does not exist.
                val fileName = "${playlist.key}_m_mies.txt"
                MyUtils.log("Deleting... $fileName")

                // File and database work stay off the main thread; the coroutine switches back to
                // Main for recreate because that touches the activity.
                CoroutineScope(Dispatchers.IO).launch {
                    File(filesDir, fileName).delete()
                    dao.clearWatchHistoryMovies(0)
                    withContext(Dispatchers.Main){
                        // Recreating re-runs onCreate, whose refresh call rebuilds all three lists
                        // from dao after the clear.
                        recreate()
                    }
                }
            }

        }

        binding.btnClearSeries.setOnClickListener {
            confirm(getString(R.string.are_you_sure), getString(R.string.confirm_clear_series)){
                val fileName = "${playlist.key}_m_sies.txt"
                MyUtils.log("Deleting... $fileName")

                CoroutineScope(Dispatchers.IO).launch {
                    File(filesDir, fileName).delete()
                    dao.clearWatchHistorySeries(0)
                    withContext(Dispatchers.Main){
                        recreate()
                    }
                }
            }
        }

        binding.btnClearTvs.setOnClickListener {
            confirm(getString(R.string.are_you_sure), getString(R.string.confirm_clear_tvs)){
                val fileName = "${playlist.key}_m_tvs.txt"
                MyUtils.log("Deleting... $fileName")

                CoroutineScope(Dispatchers.IO).launch {
                    File(filesDir, fileName).delete()
                    dao.clearWatchHistoryTVs(0)
                    withContext(Dispatchers.Main){
                        recreate()
                    }
                }
            }
        }
    }

    override fun refresh() {

        // The three queries run one after another in a single coroutine, and no adapter is
        // attached until all three finish, so the lists appear together.
        CoroutineScope(Dispatchers.IO).launch {
            val movies = dao.getMovies("-27", 4)
            val series = dao.getSeries("-27", 4)
            val tvs = dao.getTvs("-27", 4)

            val moviesAdapter = MoviesAdapter(true)
            moviesAdapter.playlist = playlist
            moviesAdapter.prefsX = prefsX
            moviesAdapter.setList(movies)

            val seriesAdapter = SeriesAdapter(true)
            seriesAdapter.mPlaylist = playlist
            seriesAdapter.mPrefsX = prefsX
            seriesAdapter.setList(series)

            val tvsAdapter = TvsAdapter(true)
            tvsAdapter.playlist = playlist
            tvsAdapter.prefsX = prefsX
            tvsAdapter.setList(tvs)


            // Views may only be changed on the main thread, so the adapters built on IO are
            // attached here.
            withContext(context = Dispatchers.Main){
                binding.rvMovies.adapter = moviesAdapter
                binding.rvSeries.adapter = seriesAdapter
                binding.rvTvs.adapter = tvsAdapter
            }
        }

    }

}

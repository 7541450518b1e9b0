/*
 * Builds the home screen from the local database: lists of recent movies and series, a shuffled
 * slider mixing both, and optional favorites rows for movies, series and TV. onCreateView inflates
 * the binding, gives the shared playlist and prefs to the adapters, and ties a progress bar to
 * three global refresh flags. onViewCreated attaches the recent-list adapters and calls refresh,
 * which queries on an IO coroutine and switches to the main thread for each view change. A banner
 * ad request is throttled by a timestamp kept in prefs.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.databinding.FragmentHomeBinding
import com.galvalio.x9xtream.home.adapters.MoviesAdapter
import com.galvalio.x9xtream.home.adapters.SeriesAdapter
import com.galvalio.x9xtream.home.adapters.SliderAdapter
import com.galvalio.x9xtream.home.adapters.TvsAdapter
import com.smarteist.autoimageslider.SliderAnimations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment() {

    lateinit var binding: FragmentHomeBinding

    /**
     * Kept for the fragment's life; each refresh replaces its items through renewItems.
     */
    val sliderAdapter = SliderAdapter()
    private val moviesAdapter = MoviesAdapter(true)
    private val seriesAdapter = SeriesAdapter(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // The adapters get playlist and prefs here, before onViewCreated starts the first refresh.
        seriesAdapter.mPlaylist = playlist
        seriesAdapter.mPrefsX = prefs
        sliderAdapter.playlist = playlist
        moviesAdapter.playlist = playlist
        moviesAdapter.prefsX = prefs
        // One observer serves all three flags and rereads all of them on any change. The bar hides
        // only when none is true, and null counts as not refreshing: movies false and series true
        // leaves it visible.
        val observer = Observer<Boolean>{
            binding.pbRefreshing.visibility = if (App.refreshingMovies.value != true && App.refreshingSeries.value != true && App.refreshingTvs.value != true) View.GONE else View.VISIBLE
        }
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        App.refreshingMovies.observe(viewLifecycleOwner, observer)
        App.refreshingSeries.observe(viewLifecycleOwner, observer)
        App.refreshingTvs.observe(viewLifecycleOwner, observer)
        return binding.root
    }

    fun refresh() {
        // viewLifecycleOwner throws if there is no view, so this must only be called while the
        // view exists. The coroutine is cancelled with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Stops quietly if the fragment is no longer attached, before any database work.
            val ctx = context ?: return@launch
            if (!isAdded) return@launch
            val dao = LocalDb.dao(ctx)
            val movies = dao.getRecentMovies("50")
            val series = dao.getRecentSeries("50")
            moviesAdapter.setList(movies)
            seriesAdapter.setList(series)
            // The slider shows up to six recent movies and six recent series in random order
            val sliderList = ArrayList<Any>()
            // Takes the first six of each list. For example, 10 movies and 3 series give 9 slider
            // items, then shuffled.
            movies.forEachIndexed { index, movie ->
                if (index < 6) sliderList.add(movie)
            }
            series.forEachIndexed { index, serie ->
                if (index < 6) sliderList.add(serie)
            }
            sliderList.shuffle()
            withContext(Dispatchers.Main){
                sliderAdapter.renewItems(sliderList)
                binding.sliderView.setSliderAdapter(sliderAdapter)
                // Only when isLand reports true does the slider fade and auto-cycle. Otherwise it
                // keeps its default behaviour.
                if ((activity as? BaseActivity)?.isLand() == true) {
                    binding.sliderView?.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
                    binding.sliderView.isAutoCycle = true
                    binding.sliderView.startAutoCycle()
                }

                // Section headers are only ever switched to visible in this method, never hidden.
                if (movies.isNotEmpty()) binding.sTvRecentMovies.visibility = View.VISIBLE
                if (series.isNotEmpty()) binding.sTvRecentSeries.visibility = View.VISIBLE
            }

            // Each favorites block runs only if its pref is on. It builds a new adapter on every
            // refresh and shows the header and list only when the query returns rows.
            if (prefs.showHomeFavoriteMovies) {
                val favMovies = dao.getMovies(
                    "-29",
                    4
                )
                if (favMovies.isNotEmpty()) {
                    val favMoviesAdapter = MoviesAdapter(true).apply {
                        playlist = this@HomeFragment.playlist
                        prefsX = this@HomeFragment.prefs
                    }
                    favMoviesAdapter.setList(favMovies, true)
                    withContext(Dispatchers.Main) {
                        binding.rvFavoriteMovies.adapter = favMoviesAdapter
                        binding.sTvFavoriteMovies.visibility = View.VISIBLE
                        binding.rvFavoriteMovies.visibility = View.VISIBLE
                    }
                }
            }

            if (prefs.showHomeFavoriteSeries) {
                val favSeries = dao.getSeries(
                    "-29",
                    5
                )
                if (favSeries.isNotEmpty()) {
                    val favSeriesAdapter = SeriesAdapter(true).apply {
                        mPlaylist = this@HomeFragment.playlist
                        mPrefsX = this@HomeFragment.prefs
                    }
                    favSeriesAdapter.setList(favSeries, true)
                    withContext(Dispatchers.Main) {
                        binding.rvFavoriteSeries.adapter = favSeriesAdapter
                        binding.sTvFavoriteSeries.visibility = View.VISIBLE
                        binding.rvFavoriteSeries.visibility = View.VISIBLE
                    }
                }
            }

            if (prefs.showHomeFavoriteTvs) {
                val favTvs = dao.getTvs(
                    "-29",
                    6
                )
                if (favTvs.isNotEmpty()) {
                    val favTvsAdapter = TvsAdapter(true).apply {
                        playlist = this@HomeFragment.playlist
                        prefsX = this@HomeFragment.prefs
                    }
                    favTvsAdapter.setList(favTvs, true)
                    withContext(Dispatchers.Main) {
                        binding.rvFavoriteTvs.adapter = favTvsAdapter
                        binding.sTvFavoriteTvs.visibility = View.VISIBLE
                        binding.rvFavoriteTvs.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvRecentMovies.adapter = moviesAdapter
        binding.rvRecentSeries.adapter = seriesAdapter

        // Safe call because this view exists only in some layouts. Setting easyUi and recreating
        // the activity rebuilds the UI with the new pref.
        binding.rbEasy?.setOnClickListener {
            prefs.easyUi = true
            activity?.recreate()
        }

        // Called after the recent-list adapters are attached, so the loaded lists have a
        // RecyclerView to show in.
        refresh()

        context?.run {
            // The time is saved when the request is made, not when the ad loads. Last request at
            // t: at t+10000 nothing happens, while at t+20000 the banner loads and t+20000 is
            // stored.
            if (System.currentTimeMillis() - (prefs.homeBannerRequestedTime) > 15_000L) {
                AdsUtils.loadAdmobBanner(
                    this,
                    prefs,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    binding.adContainer
                )
                prefs.homeBannerRequestedTime = System.currentTimeMillis()
            }
        }
    }
}

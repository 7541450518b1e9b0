/*
 * Shows the detail screen for one series, built from a SeriesStream read out of the intent extras.
 * refresh requests the series info from the playlist's URL, and onInfo fills the texts, rating,
 * backdrop slider and trailer button, then hands the episode map to episodesReady and
 * inflateSeason. A numeric TMDB id taken from that info starts two separate requests, one for
 * credits and one for YouTube videos, and each fills its own section when it answers.
 * modelSeriesInfo and episodesMap are written by onInfo and read later by the trailer button and
 * inflateSeason. Favorite toggles and episode clicks save item through MyModificationsHelper, and
 * the chosen season is kept in prefsX under "series_" plus the series id.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.TypeAnyUtils
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.database.Credits
import com.galvalio.x9xtream.database.Episode
import com.galvalio.x9xtream.database.ModelSeriesInfo
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Result
import com.galvalio.x9xtream.database.SeriesInfo
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.databinding.ActivitySeriesInfoBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.fadeVisibility
import com.galvalio.x9xtream.home.adapters.PersonsAdapter
import com.galvalio.x9xtream.home.adapters.SliderBackdropAdapter
import com.galvalio.x9xtream.home.adapters.TMDBVideosAdapter
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.toSeconds
import com.galvalio.x9xtream.vionPlayer.YoutubePlayerActivity
import com.smarteist.autoimageslider.SliderAnimations
import com.galvalio.x9xtream.home.adapters.EpisodesAdapter

class SeriesInfoActivity : BaseActivity() {
    private lateinit var binding: ActivitySeriesInfoBinding
    /**
     * Null until the first successful info response reaches onInfo, so the trailer button does
     * nothing before then.
     */
    private var modelSeriesInfo: ModelSeriesInfo? = null
    /**
     * Maps a season key to its episodes. It is only replaced by a non-empty map from the server.
     */
    private var episodesMap: HashMap<String, List<Episode>>? = null
    private lateinit var item: SeriesStream
    private lateinit var episodesAdapter: EpisodesAdapter

    /**
     * Moves the toolbar down by the top system-bar inset and places the slider indicators 1.8
     * times that far down, so a 24px inset gives a 43px indicator margin (43.2 truncated).
     * Returning CONSUMED stops the insets being passed on to child views.
     */
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val constraintLayoutParams = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topMargin = insets.top
        binding.sliderView.setIndicatorMargins(0, (insets.top * 1.8f).toInt(), 0, 0)
        binding.myToolbar.layoutParams = constraintLayoutParams
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()

        // item must be set before refresh and updateUi read it. The !! throws if no SeriesStream
        // can be built from the extras.
        item = SeriesStream.fromBundle(intent.extras)!!
        binding.btnBack.setOnClickListener { onBackPressed() }

        // Only starts the request. The screen is filled in onInfo once a successful response
        // arrives.
        refresh()

        // Flips the flag, saves the whole item, then redraws the icon from the new value.
        binding.ivFavorite.setOnClickListener {
            item.favorite = !item.favorite
            MyModificationsHelper.update(this@SeriesInfoActivity, item)
            updateUi()
        }
        updateUi()

        // Hiding is instant but showing fades in. The button is nullable, so the listener exists
        // only in layouts that contain it.
        binding.btnToggleInfo?.setOnClickListener {
            if (binding.infoContainer.visibility == View.VISIBLE)
                binding.infoContainer.visibility = View.GONE
            else
                binding.infoContainer.fadeVisibility(View.VISIBLE)
        }

        //ONLY FOR EPISODES
        episodesAdapter = EpisodesAdapter(playlist, prefsX)
        binding.rvEpisodes.adapter = episodesAdapter
        // The divider follows the orientation of the RecyclerView's existing layout manager. The
        // cast throws if that manager is not a LinearLayoutManager.
        var dividerItemDecoration = DividerItemDecoration(this, (binding.rvEpisodes.layoutManager as LinearLayoutManager).orientation)
        binding.rvEpisodes.addItemDecoration(dividerItemDecoration)
        //ONLY FOR EPISODES

        binding.btnTrailer.setOnClickListener {
            modelSeriesInfo?.info?.youtubeTrailer?.let { videoUrl ->
                YoutubePlayerActivity.launch(this, videoUrl)
            }
        }



        CastUtils.setupCast(this) {
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }
        AdsUtils.loadAdmobBanner(this, prefsX, "YOUR_ADMOB_BANNER_UNIT_ID", binding.adContainer)

        checkActivation()
    }

    /**
     * Repeats the info request once the connection is back.
     */
    override fun networkReconnected() {
        super.networkReconnected()
        refresh()
    }


    override fun onResume() {
        super.onResume()
        // Rebinds every episode row on return to this screen, so rows reflect any change made
        // while it was hidden.
        episodesAdapter.notifyDataSetChanged()
    }

    private fun updateUi() {
        if (item.favorite) binding.ivFavorite.setImageResource(R.drawable.ic_favorite)
        else binding.ivFavorite.setImageResource(R.drawable.ic_not_favorite)
    }

    override fun refresh() {
        val url = playlist.getSeriesInfoUrl(item.seriesId.toString())
        RetrofitClient.api.getString(url).enqueue { response, error ->
            if (response != null && response.isSuccessful && error == null && response.body() != null) {
                MyUtils.log(url)
                onInfo(ModelSeriesInfo.fromJson(response.body()!!))
            }
        }
    }

    private fun onInfo(modelSeriesInfo: ModelSeriesInfo) {
        binding.pbRefreshing.visibility = View.GONE
        binding.btnSeasons.visibility = View.VISIBLE
        binding.hr.visibility = View.VISIBLE

        this.modelSeriesInfo = modelSeriesInfo
        // A null or empty episode map keeps the earlier one, so a later refresh without episodes
        // does not clear the list.
        if (modelSeriesInfo.episodes != null && modelSeriesInfo.episodes.isNotEmpty()) episodesMap = modelSeriesInfo.episodes

        val info = modelSeriesInfo.info
        val backdrops = TypeAnyUtils.getBackdrops(info?.backdropPath)
        // The cover is always added once, and a second time if fewer than three entries result.
        // Zero backdrops give [cover, cover]; one gives three entries; two give three without a
        // duplicate.
        if (item.cover != null) backdrops.add(item.cover!!)
        if (backdrops.size < 3 && item.cover != null) backdrops.add(item.cover!!)

        //TRAILER -------------
        binding.btnTrailer.visibility = if (TextUtils.isEmpty(info?.youtubeTrailer)) View.GONE else View.VISIBLE
        binding.sOptions?.visibility = if (TextUtils.isEmpty(info?.youtubeTrailer)) View.GONE else View.VISIBLE

        //INFO ----------------
        MyUtils.loadPoster(binding.ivLogo, item.cover)
        binding.tvName.text = item.name
        binding.tvDirector.text = info?.director
        binding.tvGenre.text = TypeAnyUtils.getGenre(info?.genre)
        binding.tvReleaseDate.text = info?.releaseDate
        binding.ratingBar.rating = TypeAnyUtils.getRating(info?.rating)
        binding.tvCast.text = info?.cast
        binding.tvPlot.text = info?.plot

        //CREDITS ---------------
        info?.let {
            // Credits and videos both need a numeric id. An empty result from getTMDBId skips both
            // requests.
            val tmdbId = getTMDBId(info)
            if (!TextUtils.isEmpty(tmdbId)) getCredits(tmdbId)
            if (!TextUtils.isEmpty(tmdbId)) getVideos(tmdbId)
        }

        //EPISODES -----------------
        if (episodesMap != null) episodesReady()
        else {
            val msg = getString(R.string.no_seasons_episodes_found)
            showErrorToast(this, msg)
        }

        //SLIDER ------------
        val backdropAdapter = SliderBackdropAdapter()
        backdropAdapter.renewItems(backdrops)
        binding.sliderView.setSliderAdapter(backdropAdapter)

        // Only in landscape does the slider fade between backdrops and cycle on its own.
        if (isLand()) {
            if (binding.sliderView != null) binding.sliderView.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
            binding.sliderView.isAutoCycle = true
            binding.sliderView.startAutoCycle()
        }
    }


    private fun getVideos(tmdbID: String) {
        RetrofitClient.api.getSeriesVideos(tmdbID).enqueue { response, error ->
            if (response != null && response.isSuccessful && error == null && response.body() != null) {
                // Only entries hosted on YouTube are kept, and an empty result leaves the section
                // hidden.
                response.body()?.results?.let { results ->
                    onVideos(results.filter { it.site == "YouTube" })
                }
            }
        }
    }

    private fun onVideos(videos: List<Result>) {
        if (videos.isEmpty()) return
        binding.sVideos.visibility = View.VISIBLE
        binding.rvVideos.visibility = View.VISIBLE
        val adapter = TMDBVideosAdapter()
        binding.rvVideos.adapter = adapter
        adapter.setList(videos)
    }

    private fun episodesReady() {
        val seasons = episodesMap!!.keys
        // The saved season is reused if it still exists, otherwise the first key is taken. A
        // cached "3" with keys {"1","2"} picks whichever key the HashMap iterates first. With no
        // keys nothing is inflated.
        var selected = prefsX.cachedSeason("series_" + item.seriesId)
        if (!seasons.contains(selected)) selected = if (seasons.isNotEmpty()) seasons.first() else ""
        if ("" != selected) inflateSeason(selected)
        // The dialog lists the seasons captured here, and picking one inflates that season and
        // closes the dialog.
        binding.btnSeasons.setOnClickListener {
            val dialog = DialogSeasons()
            dialog.seasonsAdapter.setList(seasons.toList())
            dialog.seasonsAdapter.onClick = { season ->
                inflateSeason(season)
                dialog.dismiss()
            }
            // Shown only when the new dialog is not already attached, visible, in a layout or
            // being removed.
            if (!dialog.isAdded && !dialog.isVisible && !dialog.isInLayout && !dialog.isRemoving) dialog.show(supportFragmentManager, "DialogSeasons")
        }
    }

    /**
     * Saves the key as the cached season so episodesReady reopens it next time, then points the
     * adapter at that season.
     */
    fun inflateSeason(key: String) {
        MyUtils.log(key)
        prefsX.cachedSeason("series_" + item.seriesId, key)
        val backdrops = modelSeriesInfo?.info?.backdropPath
        // Thumbnail fallback order is the first backdrop, then the cover, then an empty string.
        var defaultThumb = TypeAnyUtils.getFirstBackdrop(backdrops)
        if (TextUtils.isEmpty(defaultThumb)) defaultThumb = item.cover
        episodesAdapter.defaultThumb = defaultThumb ?: ""
        episodesAdapter.seriesName = item.name.toString()
        episodesAdapter.seasonName = "Season $key"
        // An unknown key leaves the adapter showing its previous list.
        if (episodesMap?.get(key) != null) episodesAdapter.setList(episodesMap!![key]!!)
        binding.btnSeasons.text = "Season    $key "

        // Each click stamps watched with the current time in seconds and saves the item.
        episodesAdapter.setItemClickListener {
            item.watched = System.currentTimeMillis().toSeconds()
            MyModificationsHelper.update(this, item)
        }
    }


    /**
     * Uses info.tmdb if it parses as an integer. Otherwise it tries the id extracted from the
     * backdrop path, and if that fails too it returns "". For example, tmdb "abc" with a backdrop
     * that yields "1399" returns "1399".
     */
    fun getTMDBId(info: SeriesInfo): String {
        var tmdbId = info.tmdb
        try {
            tmdbId.toInt()
        } catch (ex: Throwable) {
            tmdbId = TypeAnyUtils.extractTMDBIdFromBackdrop(info.backdropPath)
        }
        try {
            tmdbId.toInt()
        } catch (ex: Throwable) {
            tmdbId = ""
        }
        return tmdbId!!
    }

    private fun getCredits(tmdbId: String) {
        var showCast = prefsX.seriesCast
        val showCrew = prefsX.seriesCrew

        // Enabled sections become visible before the request, so they appear while loading. With
        // both disabled no request is made.
        if (showCast) {
            binding.sCast.visibility = View.VISIBLE
            binding.castContainer.visibility = View.VISIBLE
        }
        if (showCrew) {
            binding.sCrew.visibility = View.VISIBLE
            binding.crewContainer.visibility = View.VISIBLE
        }
        if (!showCast && !showCrew) return

        // Used only for logging; the request itself is built by getSeriesCredits.
        val url = "https://api.themoviedb.org/3/tv/" + tmdbId + "/credits"
        MyUtils.log(tmdbId)
        MyUtils.log(url)

        // Any failure, including a missing body, hides both sections through creditsFailed.
        RetrofitClient.api.getSeriesCredits(tmdbId).enqueue { response, error ->
            if (response != null && response.isSuccessful && error == null && response.body() != null) {
                onCredits(response.body()!!)
            } else {
                // No Internet, or remote error
                creditsFailed()
            }
        }
    }

    /**
     * New adapters are made on each call. A null list leaves its section visible but empty, while
     * only an empty non-null list hides it.
     */
    private fun onCredits(credits: Credits) {
        val castAdapter = PersonsAdapter()
        val crewAdapter = PersonsAdapter()
        binding.rvCast.adapter = castAdapter
        binding.rvCrew.adapter = crewAdapter
        if (credits.cast != null) castAdapter.setList(credits.cast!!)
        if (credits.crew != null) crewAdapter.setList(credits.crew!!)
        binding.shimmerCast?.visibility = View.GONE
        binding.shimmerCrew?.visibility = View.GONE
        if (credits.cast != null && credits.cast!!.isEmpty()) {
            binding.sCast.visibility = View.GONE
            binding.rvCast.visibility = View.GONE
        }
        if (credits.crew != null && credits.crew!!.isEmpty()) {
            binding.sCrew.visibility = View.GONE
            binding.rvCrew.visibility = View.GONE
        }
    }

    /**
     * Hides both headers and containers whatever the cast and crew preferences say.
     */
    private fun creditsFailed() {
        binding.sCast.visibility = View.GONE
        binding.castContainer.visibility = View.GONE
        binding.sCrew.visibility = View.GONE
        binding.crewContainer.visibility = View.GONE
    }
}

/*
 * Shows the details of one movie stream taken from the launch extras. refresh fetches the info
 * JSON from the playlist's info URL, and onInfo fills the texts, rating, trailer button and
 * backdrop slider. It then loads optional TMDB credits and videos by tmdb id, and related movies
 * from the local dao. The watch buttons store a watched time and persist the item, then either
 * cast to a connected Chromecast or open the in-app player with the movie play URL. updateUi draws
 * played progress and the favorite icon; it runs at create, on each favorite tap and on every
 * resume.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.TypeAnyUtils
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.confirmStoragePermissions
import com.galvalio.x9xtream.database.Credits
import com.galvalio.x9xtream.database.ModelMovieInfo
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.database.Result
import com.galvalio.x9xtream.databinding.ActivityMovieInfoBinding
import com.galvalio.x9xtream.downloaded.DownloadersSheet
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.home.adapters.MoviesAdapter
import com.galvalio.x9xtream.home.adapters.PersonsAdapter
import com.galvalio.x9xtream.home.adapters.SliderBackdropAdapter
import com.galvalio.x9xtream.home.adapters.TMDBVideosAdapter
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.toSeconds
import com.galvalio.x9xtream.vionPlayer.VionPlayerActivity
import com.galvalio.x9xtream.vionPlayer.YoutubePlayerActivity
import com.smarteist.autoimageslider.SliderAnimations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MovieInfoActivity : BaseActivity() {
    private lateinit var binding: ActivityMovieInfoBinding
    lateinit var item: MovieStream
    /**
     * Stays null until the info response arrives. Until then the trailer button does nothing and
     * the player gets an empty tmdb id.
     */
    private var modelMovieInfo: ModelMovieInfo? = null
    /**
     * Pushes the toolbar below the status bar by the top inset. The slider indicators get 1.8
     * times that inset, so a 24px inset gives a 43px margin. Returning CONSUMED stops the insets
     * from reaching child views.
     */
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = insets.top
        binding.sliderView.setIndicatorMargins(0, (insets.top * 1.8f).toInt(), 0, 0)
        binding.myToolbar.layoutParams = lp
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMovieInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()
        // Without a MovieStream in the extras, the screen closes here with no listeners wired and
        // no info request made.
        item = MovieStream.fromBundle(intent.extras) ?: return finish()

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Starts the asynchronous info request, so item must already be set because the URL is
        // built from item.streamId.
        refresh()

        binding.ivFavorite.setOnClickListener {
            // The flag is flipped, persisted and then redrawn, so the icon always matches what was
            // just saved.
            item.favorite = !item.favorite
            MyModificationsHelper.update(this, item)
            updateUi()
        }
        updateUi()

        binding.btnWatch.setOnClickListener {
            // The watched time is stored in seconds and saved before the playback choice, so it is
            // recorded even when only the please-wait toast appears.
            item.watched = System.currentTimeMillis().toSeconds()
            MyModificationsHelper.update(this, item)
            val castContext = CastContext.getSharedInstance()
            // A connected cast session takes priority. A session still connecting only shows a
            // toast, and otherwise the local player opens with the same play URL that updateUi
            // uses as the progress key.
            if (CastUtils.isConnected(castContext)) {
                CastUtils.watchOnChromeCast(it.context, item.toMediaInfo(playlist))
            } else if (CastUtils.isConnecting(castContext)) {
                ToastUtils.systemToast(it.context, getString(R.string.please_wait))
            } else VionPlayerActivity.playURL(
                this, item.name ?: "",
                playlist.getMoviePlayUrl(item.streamId, item.containerExtension),
                modelMovieInfo?.info?.tmdbId ?: ""
            )
        }

        // Uses a safe call because this second watch button exists only in some layout variants.
        // Its behavior is identical to btnWatch.
        binding.btnWatch1?.setOnClickListener {
            item.watched = System.currentTimeMillis().toSeconds()
            MyModificationsHelper.update(this, item)
            val castContext = CastContext.getSharedInstance()
            if (CastUtils.isConnected(castContext)) {
                CastUtils.watchOnChromeCast(it.context, item.toMediaInfo(playlist))
            } else if (CastUtils.isConnecting(castContext)) {
                ToastUtils.systemToast(it.context, getString(R.string.please_wait))
            } else VionPlayerActivity.playURL(
                this, item.name ?: "",
                playlist.getMoviePlayUrl(item.streamId, item.containerExtension),
                modelMovieInfo?.info?.tmdbId ?: ""
            )
        }

        binding.btnTrailer.setOnClickListener {
            // Does nothing when the info has not loaded or has no trailer.
            modelMovieInfo?.info?.youtubeTrailer?.let { url ->
                YoutubePlayerActivity.launch(this, url)
            }
        }

        binding.btnDownload.setOnClickListener {
            // While the flag is false, a tap only shows the connections warning. Confirming sets
            // the flag but does not start a download in that tap. Cancelling leaves the flag
            // false, so the warning comes back on the next tap.
            if (!prefsX.understoodMaxCons) {
                SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(it.context.getString(R.string.important))
                    .setConfirmText(it.context.getString(R.string.yes))
                    .setContentText(it.context.getString(R.string.note_download_connections))
                    .setConfirmClickListener { dialog ->
                        dialog.dismiss()
                        prefsX.understoodMaxCons = true
                    }
                    .setCancelClickListener { dialog -> dialog.dismiss() }
                    .showCancelButton(true)
                    .show()
            } else {
                // After storage permission is confirmed, the download sheet gets the same play URL
                // the player uses.
                confirmStoragePermissions {
                    val url = playlist.getMoviePlayUrl(item.streamId, item.containerExtension)
                    DownloadersSheet(url, item.name ?: "").justShow(this)
                }
            }
        }

        CastUtils.setupCast(this) {
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }
        AdsUtils.loadAdmobBanner(this, prefsX, "YOUR_ADMOB_BANNER_UNIT_ID", binding.adContainer)
        checkActivation()
    }

    override fun onResume() {
        super.onResume()
        // Rereads progress after returning from the player and picks up favorite changes made
        // elsewhere.
        updateUi()
    }

    private fun updateUi() {
        // Progress is looked up by the movie play URL. A value of 42.7 sets the bar to 42 and
        // shows it, while 0 hides it.
        val progress = prefsX.playedProgress(
            playlist.getMoviePlayUrl(item.streamId, item.containerExtension)
        )
        binding.pbPercent.progress = progress.toInt()
        binding.pbPercent.isVisible = progress > 0f
        if (item.favorite) binding.ivFavorite.setImageResource(R.drawable.ic_favorite)
        else binding.ivFavorite.setImageResource(R.drawable.ic_not_favorite)
    }

    override fun refresh() {
        val url = playlist.getMovieInfoUrl(item.streamId)
        MyUtils.log(url)
        // A failed request, an error or a null body is ignored, which leaves the refreshing
        // spinner visible and modelMovieInfo null.
        RetrofitClient.api.getString(url).enqueue { response, throwable ->
            if (response != null && response.isSuccessful && throwable == null) {
                response.body()?.let {
                    onInfo(ModelMovieInfo.fromJson(it))
                }
            }
        }
    }

    private fun onInfo(modelMovieInfo: ModelMovieInfo) {
        // The spinner is hidden only here, on a successful parse.
        binding.pbRefreshing.isGone = true
        this.modelMovieInfo = modelMovieInfo
        val info = modelMovieInfo.info
        // The trailer button is hidden when the trailer is null or empty.
        binding.btnTrailer.isGone = info?.youtubeTrailer.isNullOrEmpty()
        MyUtils.loadPoster(binding.ivLogo, item.streamIcon)
        binding.tvName.text = item.name
        binding.tvDuration.text = info?.duration
        binding.tvDirector.text = info?.director
        binding.tvGenre.text = TypeAnyUtils.getGenre(info?.genre)
        binding.tvReleaseDate.text = info?.releaseDate
        binding.ratingBar.rating = TypeAnyUtils.getRating(info?.rating)
        binding.tvCast.text = info?.cast
        binding.tvPlot.text = info?.plot
        
        // Credits and videos need a tmdb id, so both are skipped when it is missing. Related
        // movies do not depend on it.
        if (!info?.tmdbId.isNullOrEmpty()) getCredits(info?.tmdbId ?: "")
        if (!info?.tmdbId.isNullOrEmpty()) getVideos(info?.tmdbId ?: "")
        getRelated()

        val adapter = SliderBackdropAdapter()
        val backdrops = TypeAnyUtils.getBackdrops(info?.backdropPath)
        // With no backdrops, the stream icon is added twice, giving the slider two identical
        // pages. A null icon leaves the list empty.
        if (backdrops.isEmpty()) {
            item.streamIcon?.let {
                backdrops.add(it)
            }
            item.streamIcon?.let {
                backdrops.add(it)
            }
        }
        adapter.renewItems(backdrops)
        binding.sliderView.setSliderAdapter(adapter)
        // Auto-cycling with a fade runs only in landscape.
        if (isLand()) {
            binding.sliderView?.setSliderTransformAnimation(SliderAnimations.FADETRANSFORMATION)
            binding.sliderView.isAutoCycle = true
            binding.sliderView.startAutoCycle()
        }
    }

    /**
     * Hides all four cast and crew sections, including any that getCredits made visible from
     * preferences.
     */
    private fun creditsFailed() {
        binding.sCast.isGone = true
        binding.castContainer.isGone = true
        binding.sCrew.isGone = true
        binding.crewContainer.isGone = true
    }

    private fun getVideos(id: String) {
        RetrofitClient.api.getMovieVideos(id).enqueue { response, throwable ->
            if (response != null && response.isSuccessful && throwable == null) {
                response.body()?.let { modelVideos ->
                    modelVideos.results
                        ?.filter { it.site == "YouTube" }
                        ?.let { onVideos(it) }
                }
            }
        }
    }

    private fun onVideos(list: List<Result>) {
        // An empty list returns before the video section is made visible.
        if (list.isEmpty()) return
        binding.sVideos.isVisible = true
        binding.rvVideos.isVisible = true
        val adapter = TMDBVideosAdapter()
        binding.rvVideos.adapter = adapter
        adapter.setList(list)
    }

    private fun getCredits(id: String) {
        // Each section is shown before the request according to its preference. With both
        // preferences off, no request is made.
        val showCast = prefsX.moviesCast
        if (showCast) {
            binding.sCast.isVisible = true
            binding.castContainer.isVisible = true
        }
        val showCrew = prefsX.moviesCrew
        if (showCrew) {
            binding.sCrew.isVisible = true
            binding.crewContainer.isVisible = true
        }
        if (!showCast && !showCrew) return
        RetrofitClient.api.getMovieCredits(id).enqueue { response, throwable ->
            if (response != null && response.isSuccessful && throwable == null && response.body() != null) {
                onCredits(response.body()!!)
            } else creditsFailed()
        }
    }

    private fun onCredits(credits: Credits) {
        // The preferences are read again when the response arrives, and each list is filled only
        // if its preference is on at that moment.
        if (prefsX.moviesCast) {
            val adapter = PersonsAdapter()
            binding.rvCast.adapter = adapter
            credits.cast?.let { adapter.setList(it) }
        }
        if (prefsX.moviesCrew) {
            val adapter = PersonsAdapter()
            binding.rvCrew.adapter = adapter
            credits.crew?.let { adapter.setList(it) }
        }
        // The shimmer placeholders are hidden after the adapters are set. They are nullable
        // because some layouts lack them.
        binding.shimmerCast?.isGone = true
        binding.shimmerCrew?.isGone = true
    }

    private fun getRelated() {
        // With the preference off, the related section keeps its layout visibility and no query
        // runs.
        if (!prefsX.moviesRelated) return
        binding.sRelated.isVisible = true
        binding.rvRelated.isVisible = true
        val adapter = MoviesAdapter(true)
        adapter.playlist = playlist
        adapter.prefsX = prefsX
        binding.rvRelated.adapter = adapter
        // Related movies: same category, shuffled
        CoroutineScope(Dispatchers.IO).launch {
            // A missing categoryId is queried as an empty string. The query's order comes from
            // movieItemsOrder, but shuffled() replaces it with a random order.
            val movies = dao.getMovies(item.categoryId ?: "", prefsX.movieItemsOrder, true)
            adapter.setList(movies.shuffled())
        }
    }
}

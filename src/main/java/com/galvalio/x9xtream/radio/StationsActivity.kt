/*
 * Lists the radio stations of one country, loaded either from locally stored favourites or from a
 * station search web API. The user can filter the list by name, tap a station to open the player,
 * or long-press it to toggle its favourite state. The tapped list and index are passed to the
 * player through the shared companion fields. `fullList` keeps everything that was loaded, while
 * `list` holds the rows the adapter shows now. On every resume the screen connects a
 * `MediaController` to `PlaybackService` and, if an item is loaded, shows a mini player that
 * redraws on player events.
 */
package com.galvalio.x9xtream.radio

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.MoreExecutors
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivityRadioListBinding
import com.galvalio.x9xtream.databinding.ItemRadioStationBinding
import com.galvalio.x9xtream.databinding.LayoutRadioMiniPlayerBinding
import com.galvalio.x9xtream.home.adapters.GenericAdapter
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.successToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StationsActivity : BaseActivity() {
    companion object {
        /**
         * Set just before `RadioPlayerActivity` starts, so that activity can read the displayed
         * stations. `staticListPosition` holds the tapped index, and -1 means none has been chosen
         * yet.
         */
        var staticList: ArrayList<RadioStation> = arrayListOf()
        var staticListPosition = -1
    }

    lateinit var binding: ActivityRadioListBinding
    var country: Country? = null

    val adapter =
        GenericAdapter(RadioStation::class.java, ItemRadioStationBinding::inflate)
    /**
     * `filter` always searches this unfiltered load result. `list` below is what is on screen, so
     * row positions in the click handler index into `list`, not into `fullList`.
     */
    var fullList: ArrayList<RadioStation>? = null
    var list: ArrayList<RadioStation>? = null
    /**
     * The controller behind the mini player currently shown. It is released when the activity is
     * destroyed or when a new controller replaces it.
     */
    var mediaController: MediaController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRadioListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        country = Country.fromBundle(intent.extras)
        binding.tvName.text = country?.name

        adapter.setBindItemFunction { binding, model, position ->
            binding.apply {
                tvName.text = model.name
                tvName.isSelected = true
                // Clearing the logo first keeps a recycled row from briefly showing the previous
                // station's image while Glide loads the favicon.
                ivLogo.setImageDrawable(null)
                ivFavoriteIcon.visibility = if (model.isFavorite) View.VISIBLE else View.GONE

                Glide.with(root).load(model.favicon).placeholder(R.drawable.ic_radio).into(ivLogo)

                root.setOnClickListener {
                    // If nothing has loaded yet, `list` is null and a tap does nothing. After
                    // filtering with "jazz", for example, position 2 refers to the third matching
                    // station, not the third station overall.
                    list?.let {
                        staticList = it
                        staticListPosition = position
                        startAct(
                            this@StationsActivity, RadioPlayerActivity::class.java, Pair(
                                "launchingWithIntentToPlay",
                                true
                            )
                        )
                    }
                }

                // `notifyItemChanged` rebinds the row so the star is redrawn from
                // `model.isFavorite`. Returning true consumes the long press so the tap handler
                // does not also run.
                root.setOnLongClickListener {
                    if (model.isFavorite) {
                        RadioFavoritesManager.removeFromFavorites(this@StationsActivity, model)
                        this@StationsActivity.adapter.notifyItemChanged(position)
                        this@StationsActivity.showErrorToast(getString(R.string.remove_from_favorites))
                    } else {
                        RadioFavoritesManager.addToFavorites(this@StationsActivity, model)
                        this@StationsActivity.adapter.notifyItemChanged(position)
                        this@StationsActivity.successToast(getString(R.string.add_to_favorites))
                    }
                    true
                }
            }
        }

        binding.recyclerView.adapter = adapter
        refresh()

        // Every edit re-filters. Only `afterTextChanged` is used, so the query is always the
        // field's final text.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                filter(binding.etSearch.text.toString())
            }
        })
    }

    /**
     * An empty query reloads through `refresh`, which fetches again from the API or storage rather
     * than reusing `fullList`. Otherwise the previous filter job is cancelled so an older search
     * cannot overwrite a newer result. Matching is a case-insensitive substring test on the name,
     * so "Rock" matches "Classic ROCK FM".
     */
    fun filter(query: String?) {
        if (TextUtils.isEmpty(query)) {
            refresh()
            return
        }

        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            val list = arrayListOf<RadioStation>()

            fullList?.let {
                it.forEach { station ->
                    if (station.name.lowercase().contains(query!!.lowercase())) {
                        list.add(station)
                    }
                }
            }

            // The adapter and `list` change together on the main thread, so tap positions always
            // index into the rows that are on screen.
            withContext(Dispatchers.Main) {
                adapter.submitList(list)
                this@StationsActivity.list = list
            }
        }
    }

    /**
     * Chooses the source by the country's `iso_3166_1`. Both success paths set `fullList` and
     * `list` and hide the loading indicator. `country!!` throws if the launching intent carried no
     * country.
     */
    override fun refresh() {
        // The favourites pseudo-country is loaded from local storage instead of the API
        if (country!!.iso_3166_1 == "favorite_radios") {
            CoroutineScope(Dispatchers.IO).launch {
                val result = RadioFavoritesManager.retrieveAllFavorites(this@StationsActivity)
                fullList = result

                withContext(Dispatchers.Main) {
                    adapter.submitList(result)
                    list = result
                    binding.loading.visibility = View.GONE
                    // Only the favourites branch shows the empty-state view.
                    if (result.isEmpty()) {
                        binding.conEmpty.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // The API host is read from preferences, and the request path is appended to it.
            val baseUrl = prefsX.getString("BASE_URL")

            CoroutineScope(Dispatchers.IO).launch {
                country?.let {
                    // For `iso_3166_1` "DE" this yields
                    // `$baseUrl/json/stations/search?limit=-1&countrycode=DE&hidebroken=true&order=name`.
                    val url =
                        "$baseUrl/json/stations/search?limit=-1&countrycode=${it.iso_3166_1}&hidebroken=true&order=name"

                    MyUtils.log(url)

                    try {
                        val call = RetrofitClient.api.getString(url)
                        // `execute()` blocks until the response arrives, which is why this runs on
                        // the IO dispatcher.
                        val response = call.execute()
                        // An unsuccessful response is handled below like a failed request.
                        if (response.isSuccessful) {
                            // The `TypeToken` subclass keeps the generic element type, so Gson
                            // builds `RadioStation` objects instead of plain maps.
                            val result =
                                Gson().fromJson(
                                    response.body(),
                                    object : TypeToken<ArrayList<RadioStation>>() {}.type
                                ) as ArrayList<RadioStation>
                            fullList = result

                            withContext(Dispatchers.Main) {
                                adapter.submitList(result)
                                list = result
                                binding.loading.visibility = View.GONE
                            }
                        } else throw IllegalStateException("stations: HTTP ${response.code()}")
                    } catch (e: Exception) {
                        // The loading indicator stops and the user is told the list did not load.
                        showErrorToast(getString(R.string.failed_to_load))
                        withContext(Dispatchers.Main) { binding.loading.visibility = View.GONE }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Connecting on each resume lets the mini player reflect whatever is playing after the
        // user returns, for example from the player screen.
        connectNow()
    }

    override fun onDestroy() {
        // Releases the controller so this activity no longer holds its connection to the session
        // once destroyed.
        mediaController?.release()
        super.onDestroy()
    }

    fun updateUi(mediaController: MediaController, miniPlayerBinding: LayoutRadioMiniPlayerBinding) {
        // Player callbacks can arrive at any time, so nothing is drawn while the activity is
        // paused, stopped, finishing or destroyed.
        if (isFinishing || isDestroyed || isPaused || isStopped) return

        MyUtils.log("updateUi")

        val metadata = mediaController.currentMediaItem?.mediaMetadata
        miniPlayerBinding.tvSongName.text = metadata?.title

        Glide.with(this@StationsActivity)
            .load(metadata?.artworkUri)
            .placeholder(R.drawable.logo_with_bg)
            .into(miniPlayerBinding.ivLogo)

        // The icon follows `playWhenReady`. Flipping it triggers `onPlayWhenReadyChanged` below,
        // which calls `updateUi` again and redraws the icon.
        miniPlayerBinding.btnToggle.setImageResource(if (mediaController.playWhenReady) R.drawable.vp_ic_playing else R.drawable.vp_ic_paused)
        miniPlayerBinding.btnToggle.setOnClickListener { mediaController.playWhenReady = !mediaController.playWhenReady }
        miniPlayerBinding.btnClose.setOnClickListener {
            // Closing broadcasts the cancel action. It then empties the mini player's parent,
            // which is `miniPlayerContainer`.
            sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))
            (miniPlayerBinding.root.parent as ViewGroup).removeAllViews()
        }
        miniPlayerBinding.root.setOnClickListener {
            startAct(this, RadioPlayerActivity::class.java)
        }
    }

    fun connectNow() {
        // The token points at `PlaybackService` inside this app, so the controller talks to that
        // service's session.
        val sessionToken = SessionToken(
            this,
            ComponentName(applicationContext, PlaybackService::class.java)
        )

        MyUtils.log("onConnected sessionToken = $sessionToken")

        val mediaControllerFuture =
            MediaController.Builder(this, sessionToken).buildAsync()
        // With `directExecutor` the listener runs on whichever thread completes the future.
        // Because the future is already done at that point, `get()` does not wait.
        mediaControllerFuture.addListener({
            MyUtils.log("mediaController available")
            val mediaController = mediaControllerFuture.get()

            // With no current item nothing is playing, so no mini player is added and the
            // controller is released.
            if (mediaController.currentMediaItem == null) {
                mediaController.release()
                return@addListener
            }

            // The view is inflated without attaching it, then added by hand after the container is
            // cleared.
            val miniPlayerBinding = LayoutRadioMiniPlayerBinding.inflate(layoutInflater, binding.miniPlayerContainer, false)

            // Clearing first means repeated resumes replace the mini player instead of stacking
            // copies.
            binding.miniPlayerContainer.removeAllViews()
            binding.miniPlayerContainer.addView(miniPlayerBinding.root)

            // The controller of the replaced mini player is released with it.
            this@StationsActivity.mediaController?.release()
            this@StationsActivity.mediaController = mediaController

            updateUi(mediaController, miniPlayerBinding)

            // All three callbacks redraw through the `mediaController` field rather than the local
            // controller, so nothing is drawn once that field is null.
            mediaController.addListener(object : Player.Listener {
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                    super.onMediaMetadataChanged(mediaMetadata)
                    this@StationsActivity.mediaController?.let { updateUi(it, miniPlayerBinding) }
                }

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean, playbackState: Int
                ) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    this@StationsActivity.mediaController?.let { updateUi(it, miniPlayerBinding) }
                }

                override fun onPlayWhenReadyChanged(
                    playWhenReady: Boolean, reason: Int
                ) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    this@StationsActivity.mediaController?.let { updateUi(it, miniPlayerBinding) }
                }
            })
        }, MoreExecutors.directExecutor())
    }
}

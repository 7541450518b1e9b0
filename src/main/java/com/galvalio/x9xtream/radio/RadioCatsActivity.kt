/*
 * Shows a searchable list of radio countries and, when a playback session already holds a media
 * item, a mini player bound to it. onCreate wires the list adapter and search box, then refresh
 * looks up a server address and loads the country list on an IO coroutine, keeping it in fullList
 * and submitting it with a favourites entry first. filter narrows fullList by name, or reloads
 * everything through refresh when the query is empty. Each onResume connects a MediaController to
 * PlaybackService, which is kept in mediaController, swapped on reconnect and released in
 * onDestroy, and whose listener redraws the mini player through updateUi.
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
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.databinding.ActivityRadioListBinding
import com.galvalio.x9xtream.databinding.ItemCategoryRadioBinding
import com.galvalio.x9xtream.databinding.LayoutRadioMiniPlayerBinding
import com.galvalio.x9xtream.home.adapters.GenericAdapter
import com.galvalio.x9xtream.inAppBilling.PacksActivity
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RadioCatsActivity : BaseActivity() {
    lateinit var binding: ActivityRadioListBinding
    /**
     * Unfiltered list from the last successful refresh, favourites entry included at index 0;
     * while it is still null, filter submits an empty list.
     */
    var fullList: ArrayList<Country>? = null
    val adapter = GenericAdapter(
        Country::class.java, ItemCategoryRadioBinding::inflate
    )
    var mediaController: MediaController? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadioListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvName.text = getString(R.string.radio)

        // Each row shows the name and station count; a click opens StationsActivity with the item
        // as extras, or the packs screen for users who are neither premium nor lifetime premium.
        adapter.setBindItemFunction { binding, item, position ->
            binding.tvName.text = item.name
            binding.tvName.isSelected = true
            // For example, a stationcount of 12 shows "12", while the favourites entry, built with
            // -1, shows an empty count.
            val count = try {
                // negative station count means it is unknown
                if (item.stationcount <= -1) {
                    throw Exception("count was null")
                }
                item.stationcount.toString()
            } catch (e: Throwable) {
                ""
            }
            binding.tvCount.text = count

            binding.root.setOnClickListener {
                // Only when both premium flags are false is the user sent to PacksActivity instead
                // of the stations.
                if (!prefsX.isPremiumUser && !prefsX.isLifetimePremiumUser) {
                    startAct(this, PacksActivity::class.java)
                    return@setOnClickListener
                }

                val intent = Intent(this, StationsActivity::class.java)
                intent.putExtras(item.toBundle())
                binding.root.context.startActivity(intent)
            }
        }
        binding.recyclerView.adapter = adapter

        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The whole field text is read rather than the changed range, so every edit filters on
            // the full query.
            override fun afterTextChanged(s: Editable?) {
                val search = binding.etSearch.text.toString()
                filter(search)
            }

        }
        binding.etSearch.addTextChangedListener(textWatcher)

        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Connecting on every resume lets the mini player pick up an item started elsewhere, such
        // as in RadioPlayerActivity, while away from this screen.
        connectNow()
    }

    override fun onDestroy() {
        mediaController?.release()
        super.onDestroy()
    }

    /**
     * Returns early while the activity is finishing, destroyed, paused or stopped, so listener
     * callbacks then leave the view untouched. Otherwise it sets the title, the artwork with the
     * logo as placeholder and the play or pause icon, and sets the click handlers again on every
     * call.
     */
    fun updateUi(mediaController: MediaController, binding: LayoutRadioMiniPlayerBinding) {
        if (isFinishing || isDestroyed || isPaused || isStopped) {
            return
        }
        MyUtils.log("updateUi")
        val currentMediaItem = mediaController.currentMediaItem
        binding.tvSongName.text = currentMediaItem?.mediaMetadata?.title
        Glide.with(this).load(currentMediaItem?.mediaMetadata?.artworkUri)
            .placeholder(R.drawable.logo_with_bg).into(binding.ivLogo)
        binding.btnToggle.setImageResource(
            if (mediaController.playWhenReady) R.drawable.vp_ic_playing
            else R.drawable.vp_ic_paused
        )
        binding.btnToggle.setOnClickListener {
            // Flipping playWhenReady fires onPlayWhenReadyChanged below, which redraws this icon.
            mediaController.playWhenReady = !mediaController.playWhenReady
        }
        binding.btnClose.setOnClickListener {
            // The close button broadcasts the cancel action and empties the container; the
            // controller stays held until it is replaced or the activity is destroyed.
            sendBroadcast(Intent("com.galvalio.x9xtream.cancelradioplayback"))
            val viewGroup = (binding.root.parent as ViewGroup)
            viewGroup.removeAllViews()
        }
        binding.root.setOnClickListener {
            startAct(this, RadioPlayerActivity::class.java)
        }
    }

    fun connectNow() {
        val sessionToken =
            SessionToken(this, ComponentName(applicationContext, PlaybackService::class.java))
        MyUtils.log("onConnected sessionToken = $sessionToken")
        val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        // The listener runs on the direct executor, on whichever thread completes the future, and
        // only after completion, so get returns the built controller or throws.
        controllerFuture.addListener({
            MyUtils.log("mediaController available")
            val mediaController = controllerFuture.get()
            // With no current media item, no mini player is shown and the controller is let go.
            if (mediaController.currentMediaItem == null) {
                mediaController.release()
                return@addListener
            }
            // The view is inflated unattached and added after removeAllViews, so the container
            // never holds more than one mini player.
            val binding = LayoutRadioMiniPlayerBinding.inflate(layoutInflater, this.binding.miniPlayerContainer, false)
            this.binding.miniPlayerContainer.removeAllViews()
            this.binding.miniPlayerContainer.addView(binding.root)
            // The controller of the replaced mini player is released with it.
            this@RadioCatsActivity.mediaController?.release()
            this@RadioCatsActivity.mediaController = mediaController
            updateUi(mediaController, binding)

            // Callbacks redraw the binding captured here, using whatever controller is stored on
            // the activity at that moment.
            mediaController.addListener(object : Player.Listener {
                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                    super.onMediaMetadataChanged(mediaMetadata)
                    this@RadioCatsActivity.mediaController?.let {
                        updateUi(it, binding)
                    }
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    this@RadioCatsActivity.mediaController?.let {
                        updateUi(it, binding)
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    this@RadioCatsActivity.mediaController?.let {
                        updateUi(it, binding)
                    }
                }


            })
        }, MoreExecutors.directExecutor())
    }


    fun filter(query: String?) {
        // An empty or null query restores the full list by reloading from the network, not by
        // resubmitting fullList.
        if (TextUtils.isEmpty(query)) {
            refresh()
            return
        }
        // Cancelling the previous search keeps it from submitting after a newer one starts, since
        // withContext checks for cancellation before switching threads.
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            val newList = arrayListOf<Country>()
            fullList?.forEach {
                // Case-insensitive substring match, so the query "ger" keeps both "Germany" and
                // "Niger".
                if (it.name.lowercase().contains(query!!.lowercase())) {
                    newList.add(it)
                }
            }

            withContext(Dispatchers.Main) {
                adapter.submitList(newList)
            }
        }

    }

    override fun refresh() {
        // The lookup address comes from App.host for the "radio" key, with the given default as
        // fallback.
        val serverUrl = App.host("radio", "https://radioserver.example") + "/api/get_radio_server.php"
        var baseUrl = ""
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // resolve the radio server first, then load the country list from it
                val response = RetrofitClient.api.getString(serverUrl).execute()

                if (response.isSuccessful && response.body() != null) {

                    val resp = response.body()!!
                    val jResp = JSONObject(resp)
                    // The resolved server is also stored under BASE_URL for other screens to read.
                    baseUrl = jResp.getString("server")
                    prefsX.putString("BASE_URL", baseUrl)

                }

                val countriesUrl = "$baseUrl/json/countries/?hidebroken=true"

                val catResponse = RetrofitClient.api.getString(countriesUrl).execute()
                // A non-success countries response is turned into an exception so that it takes
                // the same error path as a network or parse failure.
                if (catResponse.isSuccessful) {

                    val jsonString = catResponse.body()
                    val list = Gson().fromJson(
                        jsonString,
                        object : TypeToken<ArrayList<Country>>() {}.type
                    ) as ArrayList<Country>
                    // The favourites entry is added at index 0 with code "favorite_radios" and
                    // count -1, so it is listed first and shows no count.
                    list.add(
                        0,
                        Country(
                            getString(R.string.my_favorite),
                            "favorite_radios",
                            -1
                        )
                    )
                    // fullList is set before the list is submitted, so a search typed after this
                    // point filters the new data.
                    fullList = list
                    withContext(Dispatchers.Main) {
                        adapter.submitList(list)
                        // The loading indicator is hidden once the country list has loaded, or
                        // below, with an error message, once loading it has failed.
                        binding.loading.visibility = View.GONE
                    }

                } else throw IllegalStateException("countries: HTTP ${catResponse.code()}")


            } catch (e: Exception) {
                // Any failed request, bad JSON or the HTTP status thrown above ends here with an
                // error toast.
                showErrorToast(getString(R.string.failed_to_load))
                withContext(Dispatchers.Main) { binding.loading.visibility = View.GONE }
            }
        }
    }

}

/*
 * Lets the user add or edit a named playlist by entering a link, checks that the link answers, and
 * only then saves it and leaves the screen. An incoming "id" extra selects edit mode: the stored
 * playlist fills the fields and keeps that id when saved again. Links in get.php form that carry a
 * username and password are split into server and credentials and checked through the Retrofit
 * API. Any other link is probed with a plain HTTP request on a background coroutine. Both paths
 * end on the main thread, either in onPlaylistVerified, which saves and closes, or in an error
 * message.
 */
package com.galvalio.x9xtream.start

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.ActivityAddUrlBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.successToast
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddUrlActivity : BaseActivity() {
    private lateinit var binding: ActivityAddUrlBinding
    var scrolledOnce = false
    /**
     * Stays -1 when no "id" extra is passed; any value above zero means an existing playlist is
     * being edited, and that id is reused on save.
     */
    private var playlistId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddUrlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playlistId = intent.getIntExtra("id", -1)
        // In edit mode this prefills the form and relabels the button as an update.
        PlaylistDbHelper.getPlaylist(this, playlistId) {
            binding.etName.setText(it.name)
            binding.etUrl.setText(it.url)
            binding.btnAdd.text = getString(R.string.update_playlist)
        }

        Glide.with(this).load(R.drawable.logo_white).into(binding.ivLogo)
        binding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an error left on the link field by an earlier failed attempt.
                binding.etUrl.error = null
            }
        })

        binding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) scrolledOnce = false
        }

        binding.btnAdd.setOnClickListener {
            binding.etUrl.error = null
            val name = binding.etName.text.toString().trim()
            val url = binding.etUrl.text.toString().trim()
            // The name is checked before the link, so each tap shows at most one required-field
            // error.
            if (name.isEmpty()) {
                binding.etName.error = getString(R.string.required)
                return@setOnClickListener
            }
            if (url.isEmpty()) {
                binding.etUrl.error = getString(R.string.required)
                return@setOnClickListener
            }
            // Xtream Codes style link: split into server, username and password
            if (url.contains(Regex(".*\\/get.php\\?.*username=")) && url.contains(Regex(".*\\/get.php\\?.*password="))) {
                val afterUsername = url.substringAfter("username=")
                val afterPassword = url.substringAfter("password=")
                val server = url.substringBefore("/get.php?")
                val username = afterUsername.substringBefore("&")
                val password = afterPassword.substringBefore("&")
                val pl = Playlist(
                    if(playlistId>0) playlistId else 0,
                    name,
                    username,
                    password,
                    server,
                    "",
                    1,
                    false
                )
                // Only a successful HTTP response from the playlist's status address counts as
                // verified; any other outcome, including a null response, shows a fetch error
                // instead.
                enqueue(RetrofitClient.api.getString(pl.statusUrl)){resp, _->
                    if(resp?.isSuccessful == true){
                        onPlaylistVerified(pl)
                    } else  {
                        showErrorToast(this, getString(R.string.playlist_fetch_failed))
                    }
                }
            } else {
                val pl = Playlist(
                        if(playlistId>0) playlistId else 0,
                    name,
                    "","","",
                    url,
                    2,
                    false
                )
                // The connection is opened on the IO dispatcher, because network access is not
                // allowed on the main thread; results switch back to Main before views are
                // touched.
                CoroutineScope(IO).launch {
                    try {
                        val con = URL(url).openConnection() as HttpURLConnection
                        val code = con.responseCode
                        con.disconnect()
                        withContext(Main){
                            // Only status 200 is accepted; every other code is treated as an
                            // invalid link.
                            if(code == 200){
                                onPlaylistVerified(pl)
                            } else {
                                MyUtils.log("code != 200")
                                connectionFailed()
                            }
                        }
                    } catch (t: Throwable) {
                        // Any exception, such as a malformed link or a network error, is logged as
                        // an analytics event carrying the link before the failure is shown.
                        val params = Bundle()
                        params.putString("url_was_", url)
                        FirebaseAnalytics.getInstance(this@AddUrlActivity).logEvent("AddUrlFailed_Exception", params)
                        withContext(Main){
                            connectionFailed()
                        }

                    }
                }
            }
        }
    }

    internal fun connectionFailed(){
        binding.etUrl.error = getString(R.string.not_a_valid_url)
        showErrorToast(this, getString(R.string.playlist_fetch_failed))
    }

    internal fun onPlaylistVerified(pl: Playlist){
        // Edit mode reports an update; otherwise it reports an addition.
        val msg = getString(if(playlistId>0) R.string.playlist_updated else R.string.playlist_added)
        successToast(this, msg)
        PlaylistDbHelper.insert(this, pl)
        // One second later, a newly added playlist leads on to the playlists screen, while an
        // edited one simply returns; in both cases this screen finishes.
        handler.postDelayed({
            if(playlistId<1) startAct(this, MyPlaylistsActivity::class.java)
            finish()
        }, 1000)
    }
}

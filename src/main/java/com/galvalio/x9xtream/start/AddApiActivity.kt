package com.galvalio.x9xtream.start

import android.os.Bundle
import com.bumptech.glide.Glide
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.ActivityAddApiBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.successToast

/**
 * Adds (or, with extra "id", edits) an Xtream Codes playlist from server, username and password.
 * The login is checked on player_api.php before the playlist is saved.
 */
class AddApiActivity : BaseActivity() {
    private lateinit var binding: ActivityAddApiBinding
    private var playlistId = -1
    private var launchedFromPlaylists = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddApiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playlistId = intent.getIntExtra("id", -1)
        launchedFromPlaylists = intent.getBooleanExtra("launchedFromPlaylists", false)
        PlaylistDbHelper.getPlaylist(this, playlistId) {
            binding.etName.setText(it.name)
            binding.etServer.setText(it.host)
            binding.etUsername.setText(it.username)
            binding.etPassword.setText(it.password)
            binding.btnAdd.text = getString(R.string.update_playlist)
        }

        Glide.with(this).load(R.drawable.logo_white).into(binding.ivLogo)

        binding.btnUrl.setOnClickListener {
            startAct(AddUrlActivity::class.java)
        }

        binding.btnAdd.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val server = binding.etServer.text.toString().trim().removeSuffix("/")
            val username = binding.etUsername.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            if (name.isEmpty()) {
                binding.etName.error = getString(R.string.required)
                return@setOnClickListener
            }
            if (server.isEmpty()) {
                binding.etServer.error = getString(R.string.required)
                return@setOnClickListener
            }
            if (username.isEmpty()) {
                binding.etUsername.error = getString(R.string.required)
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                binding.etPassword.error = getString(R.string.required)
                return@setOnClickListener
            }
            val pl = Playlist(
                if (playlistId > 0) playlistId else 0,
                name,
                username,
                password,
                server,
                "",
                1,
                false
            )
            // The playlist is saved only when the status request succeeds.
            try {
                RetrofitClient.api.getString(pl.statusUrl).enqueue { resp, _ ->
                    if (resp?.isSuccessful == true) {
                        onPlaylistVerified(pl)
                    } else {
                        showErrorToast(this, getString(R.string.playlist_fetch_failed))
                    }
                }
            } catch (e: IllegalArgumentException) {
                binding.etServer.error = getString(R.string.not_a_valid_url)
            }
        }
    }

    internal fun onPlaylistVerified(pl: Playlist) {
        val msg = getString(if (playlistId > 0) R.string.playlist_updated else R.string.playlist_added)
        successToast(this, msg)
        PlaylistDbHelper.insert(this, pl)
        // As in AddUrlActivity, the delay leaves the toast visible. A new playlist opened from
        // elsewhere goes on to the playlists screen; from there, or for an edit, this just finishes.
        handler.postDelayed({
            if (playlistId < 1 && !launchedFromPlaylists) startAct(MyPlaylistsActivity::class.java)
            finish()
        }, 1000)
    }
}

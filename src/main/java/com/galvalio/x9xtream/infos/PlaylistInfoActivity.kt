/*
 * Shows the current playlist's credentials and URLs together with its account status from the
 * server. onCreate takes the playlist from App.playlist. If there is none, it logs out, opens the
 * playlists screen and clears the task. refresh refills the credential fields and attaches the
 * reveal and copy gestures. It then fetches the status URL and parses the JSON into IptvUser to
 * fill the status, dates, trial and connection fields. mPlaylist must be assigned before refresh
 * runs, because refresh reads it directly.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.copyToClipboard
import com.galvalio.x9xtream.database.IptvUser
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.ActivityPlaylistInfoBinding
import com.galvalio.x9xtream.enqueue
import com.galvalio.x9xtream.retrofit.RetrofitClient
import com.galvalio.x9xtream.showErrorToast
import com.galvalio.x9xtream.start.MyPlaylistsActivity
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.successToast

class PlaylistInfoActivity : BaseActivity() {
    lateinit var binding: ActivityPlaylistInfoBinding
    /**
     * Assigned only in onCreate; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPlaylist: Playlist
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaylistInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()

        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.btnRefresh.setOnClickListener { refresh() }

        App.playlist
            ?.let {
                mPlaylist = it
            }
            ?: run {
                // The callback starts MyPlaylistsActivity and finishes every activity in the task,
                // so no screen without a playlist remains.
                PlaylistDbHelper.logout(this) {
                    startAct(MyPlaylistsActivity::class.java)
                    finishAffinity()
                }
                // Returning here skips refresh and the URL binding below, both of which read the
                // unassigned mPlaylist.
                return
            }

        refresh()

        binding.tvM3u8Url.text = mPlaylist.m3U8Url
        binding.tvTsUrl.text = mPlaylist.tSUrl
        // Returning true consumes the long press, so no other long-click handling follows the
        // copy.
        binding.tvM3u8Url.setOnLongClickListener {
            copyToClipboard(this, binding.tvM3u8Url.text)
            successToast(getString(R.string.copied))
            true
        }
        binding.tvTsUrl.setOnLongClickListener {
            copyToClipboard(this, binding.tvTsUrl.text)
            successToast(getString(R.string.copied))
            true
        }

        // Hide the API rows in layouts that have them
        binding.rowMoviesApi?.visibility = View.GONE
        binding.rowSeriesApi?.visibility = View.GONE
        binding.rowTvsApi?.visibility = View.GONE

    }

    private fun copyMoviesApiUrl(v: View) {
        // Does nothing when the layout has no tvMoviesApi or its text is null; the same holds for
        // the two methods below.
        binding.tvMoviesApi?.text?.let { copyToClipboard(this, it) }
    }

    private fun copySeriesApiUrl(v: View) {
        binding.tvSeriesApi?.text?.let { copyToClipboard(this, it) }
    }

    private fun copyTvsApiUrl(v: View) {
        binding.tvTvsApi?.text?.let { copyToClipboard(this, it) }
    }

    /**
     * Unlike some screens, only the toolbar is shifted down by the top system-bar inset.
     */
    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val insets: Insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = insets.top
        binding.myToolbar.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }

    override fun refresh() {
        // The bar is hidden again only after a successful parse; on failure it stays visible.
        binding.progressBar.isVisible = true

        binding.tvName.text = mPlaylist.name
        binding.tvUsername.text = mPlaylist.username
        binding.tvPassword.text = mPlaylist.password
        binding.tvHost.text = mPlaylist.host

        // isActivated serves as the reveal flag, where true means the password is shown in plain
        // text. Each click flips the input type and the flag together. Setting the listeners on
        // every refresh replaces the earlier ones rather than stacking them.
        binding.tvPassword.setOnClickListener {
            if (binding.tvPassword.isActivated) {
                binding.tvPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.tvPassword.isActivated = false
            } else {
                binding.tvPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.tvPassword.isActivated = true
            }
        }

        binding.tvUsername.setOnLongClickListener {
            copyToClipboard(this, binding.tvUsername.text)
            successToast(getString(R.string.copied))
            true
        }

        // Copying is allowed only while the password is revealed. Returning false when masked
        // leaves the long press unconsumed.
        binding.tvPassword.setOnLongClickListener {
            if (binding.tvPassword.isActivated) {
                copyToClipboard(this, binding.tvPassword.text)
                successToast(getString(R.string.copied))
                return@setOnLongClickListener true
            }
            false
        }

        binding.tvHost.setOnLongClickListener {
            copyToClipboard(this, binding.tvHost.text)
            successToast(getString(R.string.copied))
            true
        }

            // The whole status URL stored on the playlist is passed as the request target, and the
            // body comes back as a raw string.
            RetrofitClient.api.getString(mPlaylist.statusUrl)
                .enqueue { response, t ->

                    val body = response?.body()

                // Only a non-null, successful response with a non-null body is parsed; everything
                // else takes the failure branch.
                if (
                    response != null
                    && response.isSuccessful
                    && body != null
                    ) {
                        // A parse error or a non-numeric timestamp throws here; it is logged and
                        // shown as a failure. The fields set so far and the progress bar stay as
                        // they were.
                        try {
                            val iptvUser = Gson().fromJson(body, IptvUser::class.java)

                            binding.tvStatus.text = iptvUser.userInfo?.status

                            // created_at is read as seconds and scaled to milliseconds, so "120"
                            // becomes 120000. A null value passes null on to getDate.
                            binding.tvCreatedAt.text = MyUtils.getDate(
                                this,
                                iptvUser.userInfo?.created_at?.toLong() ?.times(1000),
                                "MMM dd, yyyy"
                            )

                            binding.tvExpiry.text = MyUtils.getDate(
                                this,
                                iptvUser.userInfo?.exp_date?.toLong() ?.times(1000),
                                "MMM dd, yyyy"
                            )

                            // Only the exact string "0" shows no; any other value, including null,
                            // shows yes.
                            binding.tvTrial.text =
                                if (iptvUser.userInfo?.is_trial == "0") {
                                    getString(R.string.no)
                                } else getString(R.string.yes)

                            binding.tvMaxCons.text = iptvUser.userInfo?.max_connections
                            binding.tvActiveCons.text = iptvUser.userInfo?.active_cons

                            // isInvisible keeps the bar's layout space, whereas isVisible = false
                            // would collapse it.
                            binding.progressBar.isInvisible = true
                            successToast(R.string.refreshed)

                            binding.tvFailedMsg.isVisible = false

                        } catch (e: Throwable) {
                            MyUtils.log(e.message.toString())
                            binding.tvFailedMsg.isVisible = true
                            showErrorToast()
                        }
                    } else {
                        // This failure branch also leaves the previously shown status fields
                        // unchanged.
                        binding.tvFailedMsg.isVisible = true
                        showErrorToast()
                    }
            }
    }
}

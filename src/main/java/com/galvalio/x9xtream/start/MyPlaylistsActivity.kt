/*
 * Lists the saved playlists and reloads them from PlaylistDbHelper in every onResume, so changes
 * made on the add and edit screens appear on return. A tap logs in with that playlist, and a long
 * press opens MorePlaylistsSheet with delete and edit actions. The toolbar is pushed below the
 * system bars through the insets callback.
 */
package com.galvalio.x9xtream.start

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.ActivityMyPlaylistsBinding
import com.galvalio.x9xtream.justShow
import com.galvalio.x9xtream.services.MyEPGRefreshService
import com.galvalio.x9xtream.services.MyRefreshService
import com.galvalio.x9xtream.startAct
import com.galvalio.x9xtream.tryRecreate

class MyPlaylistsActivity : BaseActivity() {
    private lateinit var binding: ActivityMyPlaylistsBinding
    private val adapter = PlaylistsAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyPlaylistsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()

        binding.recyclerView.adapter = adapter
        // The refresh services and the launch of SpActivity run only when PlaylistDbHelper.login
        // calls back, so they follow the login.
        adapter.click = {
            PlaylistDbHelper.login(this, it) {
                MyRefreshService.forceRefresh(this)
                MyEPGRefreshService.forceRefresh(this)
                SpActivity.launch(this)
            }
        }
        adapter.longClick = {
            MorePlaylistsSheet().apply {
                item = it
                // Nothing is deleted until the user confirms the dialog. The activity is then
                // recreated, and its onResume loads the shortened list.
                onDelete = {
                    SweetAlertDialog(this@MyPlaylistsActivity, SweetAlertDialog.QUESTION_TYPE).showCancelButton(true)
                        .setTitleText(this@MyPlaylistsActivity.getString(R.string.are_you_sure))
                        .setConfirmText(this@MyPlaylistsActivity.getString(R.string.yes_delete))
                        .setConfirmClickListener { sDialog ->
                            sDialog.dismiss()
                            PlaylistDbHelper.deletePlaylist(this@MyPlaylistsActivity, it) {
                                this@MyPlaylistsActivity.tryRecreate()
                            }
                        }.show()
                }
                // API playlists open AddApiActivity and all others open AddUrlActivity. Both
                // receive the playlist id under "id".
                onEdit = {
                    this@MyPlaylistsActivity.startAct(if (it.isApiPlaylist) AddApiActivity::class.java else AddUrlActivity::class.java, "id" to it.id)
                }
            }.justShow(this)
        }
        binding.btnAdd.setOnClickListener {
            // The "launchedFromPlaylists" flag tells AddApiActivity it was opened from this list.
            startAct(AddApiActivity::class.java,"launchedFromPlaylists" to true)
        }
    }

    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        val inset = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams
        // The top margin matches the system bar inset, so a 24px bar gives a 24px margin.
        params.topMargin = inset.top
        binding.myToolbar.layoutParams = params
        // Returning CONSUMED leaves no insets for any views further down.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onResume() {
        super.onResume()
        PlaylistDbHelper.getPlaylists(this) {
            // A null result is treated as an empty list, which clears the adapter.
            adapter.changeList(it ?: emptyList())
        }
    }
}

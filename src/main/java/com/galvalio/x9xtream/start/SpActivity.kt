package com.galvalio.x9xtream.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.database.PlaylistDbHelper
import com.galvalio.x9xtream.databinding.ActivitySpBinding
import com.galvalio.x9xtream.home.MainActivity
import com.galvalio.x9xtream.startAct

/**
 * The launcher. It makes the device id once, then opens the home screen for the current playlist,
 * or the playlists screen when none is current. Every "restart the app" path comes back here.
 */
class SpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySpBinding.inflate(layoutInflater).root)
        if (prefsX.myDeviceID.isEmpty()) {
            MyUtils.getUniqueId(this) { prefsX.myDeviceID = it }
        }
        PlaylistDbHelper.getCurrentPlaylist(this) {
            if (it == null) {
                startAct(MyPlaylistsActivity::class.java)
            } else {
                App.playlist = it
                startAct(MainActivity::class.java)
            }
            finish()
        }
    }

    companion object {
        /** Starts the app again from the launcher, on a fresh task. */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SpActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}

/*
 * Gives fragments shared access to the preferences and the current playlist, each built lazily on
 * first use and cached in App so later fragments reuse the same objects. prefs creates a PrefsX
 * from the fragment's context only when App holds none. playlist tries App, then the database,
 * then falls back to a placeholder, and it may open MyPlaylistsActivity when the database has no
 * current playlist. onCreate copies two optional string arguments into param1 and param2.
 */
package com.galvalio.x9xtream.business

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.database.DatabaseHelper
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.start.MyPlaylistsActivity
import com.galvalio.x9xtream.startAct

abstract class BaseFragment : Fragment() {
    var param1: String? = null
    var param2: String? = null


    /**
     * requireContext throws when the fragment is not attached, so the first read must happen after
     * attachment; later reads reuse the cached value.
     */
    val prefs: PrefsX by lazy {
        var prefsX = App.prefsX
        if(prefsX == null){
            prefsX = PrefsX(requireContext())
            App.prefsX = prefsX
        }
        prefsX!!
    }
    /**
     * Never yields null: an App playlist is returned as is, otherwise the database result,
     * otherwise the placeholder below.
     */
    val playlist: Playlist by lazy {
        var playlist = App.playlist
        if(playlist == null){
            MyUtils.log("Retriving playlist from DATABASE")
            if(context != null){
                playlist = DatabaseHelper(context).retrieveCurrentPlaylist()
                if(playlist != null){
                    MyUtils.log("Retrieved playlist from DATABASE")
                    App.playlist = playlist
                } else{
                    MyUtils.log("Retrieved playlist from DATABASE is null")
                    // Starting the playlist picker does not stop this initializer, so the caller
                    // still receives the placeholder playlist.
                    startAct(MyPlaylistsActivity::class.java)
                }
            } else{
                MyUtils.log("Could not retrieve playlist from DATABASE. Context is null")
            }
            // Re-read from App because the database branch may have just stored the loaded
            // playlist there.
            playlist = App.playlist
            if(playlist == null){
                // Placeholder playlist when none could be loaded
                playlist = Playlist(-1, "", "", "", "", "", 0, true)
            }
        }
        playlist!!
    }
    /**
     * Subclasses override this to supply their layout id; the base returns 0.
     */
    open val layout: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both parameters stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

}

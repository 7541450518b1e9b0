/*
 * Runs Playlist reads and writes through LocalDb's dao off the main thread and reports results
 * back on it. Each companion function does nothing when context is null. Otherwise it launches a
 * new coroutine on Dispatchers.IO, gets the dao, and switches to Dispatchers.Main only to invoke
 * its callback. The scopes are not tied to any lifecycle, so work continues after the caller goes
 * away. login and logout change the stored current-playlist flag that getCurrentPlaylist reads.
 */
package com.galvalio.x9xtream.database

import android.content.Context
import com.galvalio.x9xtream.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistDbHelper {
    companion object {
        fun deletePlaylist(context: Context?, item: Playlist, onSuccess: () -> Unit = {}) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(it)
                    // onSuccess fires only when at least one row was deleted; a zero count stays
                    // silent.
                    if (dao.delete(item) > 0) {
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    }
                }
            }
        }

        fun insert(context: Context?, item: Playlist) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(it)
                    // There is no callback, so callers cannot learn when the insert finishes.
                    dao.insert(item)
                }
            }
        }

        fun getPlaylist(context: Context?, id: Int, onSuccess: (Playlist) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(it)
                    // A missing id yields no callback at all, unlike getCurrentPlaylist, which
                    // passes null through.
                    dao.getPlaylist(id)?.let { playlist ->
                        withContext(Dispatchers.Main) {
                            onSuccess(playlist)
                        }
                    }
                }
            }
        }

        fun getCurrentPlaylist(context: Context?, onSuccess: (Playlist?) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(it)
                    val playlist = dao.getCurrentPlaylist()
                    withContext(Dispatchers.Main) {
                        onSuccess(playlist)
                    }
                }
            }
        }

        fun login(context: Context?, item: Playlist, onSuccess: (playlist: Playlist) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(it)
                    // Current flags are cleared before item is flagged and inserted, and
                    // App.setPlaylist runs before onSuccess so the callback sees the new playlist
                    // already set.
                    dao.logoutAllPlaylists()
                    item.isCurrent = true
                    dao.insert(item)
                    App.setPlaylist(item)
                    withContext(Dispatchers.Main) {
                        onSuccess(item)
                    }
                }
            }
        }

        fun logout(context: Context?, onSuccess: () -> Unit = {}) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(it)
                    // Unlike login, this leaves App's playlist unchanged.
                    dao.logoutAllPlaylists()
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                }
            }
        }

        fun getPlaylists(context: Context?, onSuccess: (List<Playlist>?) -> Unit) {
            context?.let {
                CoroutineScope(Dispatchers.IO).launch {

                    val dao = LocalDb.dao(context)
                    val lists = dao.getPlaylists()
                    withContext(Dispatchers.Main) {
                        onSuccess(lists)
                    }
                }
            }
        }
    }
}

/*
 * A Room view that shows Playlist rows under other names, with playlistId as id and isLogged as
 * is_current, so SQL written against playlists runs over the Playlist table.
 */
package com.galvalio.x9xtream.database

import androidx.room.DatabaseView

/**
 * The Playlist table under the name and column order DatabaseHelper reads (playlists: id, name,
 * username, password, host, url, type, is_current).
 */
@DatabaseView(
    viewName = "playlists",
    value = "SELECT playlistId AS id, name, username, password, host, url, type, isLogged AS is_current FROM Playlist"
)
class PlaylistsView(
    val id: Int,
    val name: String,
    val username: String,
    val password: String,
    val host: String,
    val url: String,
    val type: Int,
    val is_current: Boolean
)

/*
 * Episode record parsed by Gson that can turn itself into a Cast MediaInfo for playback.
 * toMediaInfo fills movie-type metadata with the title and two images. It takes the stream URL
 * from the given Playlist, using the episode id and container extension.
 */
package com.galvalio.x9xtream.database

import android.net.Uri

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.annotations.SerializedName

data class Episode(
    @SerializedName("id"                  ) val id                : String?,
    @SerializedName("episode_num"         ) val episode_num       : String?,
    @SerializedName("title"               ) val title             : String?,
    @SerializedName("container_extension" ) val container_extension : String?,
    @SerializedName("info"                ) val info              : EpisodeInfo?,
    @SerializedName("custom_sid"          ) val custom_sid        : String?,
    @SerializedName("added"               ) val added             : String?,
    @SerializedName("season"              ) val season            : String?,
    @SerializedName("direct_source"       ) val direct_source     : String?
) {

    fun toMediaInfo(playlist: Playlist, defaultThumb: String = ""): MediaInfo {
        val coverImage  = ""

        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        // A null title is sent as an empty string.
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title ?: "")
        // defaultThumb is added first, so it is the first image in the metadata list.
        movieMetadata.addImage(WebImage(Uri.parse(defaultThumb)))
        movieMetadata.addImage(WebImage(Uri.parse(coverImage)))

        // The content type is always video/mp4 whatever container_extension holds, and only the
        // URL depends on that field.
        return MediaInfo.Builder(playlist.getEpisodePlayUrl(id, container_extension))
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()
    }
}

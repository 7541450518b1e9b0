/*
 * Lets one movie entry travel four ways: Gson reads it from JSON, Room stores it as a row, a
 * Bundle carries it as JSON, and the Cast framework receives it as MediaInfo. toBundle and
 * fromBundle are a matched pair that share the "data" key. toMediaInfo needs a Playlist to build
 * the play URL. fromCursor turns the rows of a raw query back into objects and closes the cursor
 * it was given.
 */
package com.galvalio.x9xtream.database

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** One row a stream and category: a refresh keeps favourite rows and skips their new copies. */
@Entity(indices = [Index(value = ["name", "category_id"], unique = true)])
class MovieStream {
    /**
     * Zero means unset, so Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
    @SerializedName("num")
    var num: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("stream_type")
    var streamType: String? = null
    /**
     * Stays -1 when the JSON has no stream_id, and toMediaInfo passes that value on to the
     * playlist as is.
     */
    @SerializedName("stream_id")
    var streamId: Int = -1
    @SerializedName("stream_icon")
    var streamIcon: String? = null

    @SerializedName(value="rating")
    var rating: String? = null
    @SerializedName(value="rating_5based")
    var rating5based: String? = null
    @SerializedName("added")
    var added: String? = null
    @SerializedName("is_adult")
    var adult: String? = null
    @ColumnInfo(name = "category_id")
    @SerializedName("category_id")
    var categoryId: String? = null
    @SerializedName("container_extension")
    var containerExtension: String? = null
    @SerializedName("custom_sid")
    var customSid: String? = null
    @SerializedName("direct_source")
    var directSource: String? = null

    @SerializedName("item_url")
    var itemUrl: String? = null
    /**
     * Room stores this as an integer 0 or 1, which is why fromCursor compares the stored value
     * with zero.
     */
    @SerializedName("favorite")
    var favorite = false
    @SerializedName("watched")
    var watched: Int = 0
    /**
     * Has no SerializedName, so Gson writes and reads it under the field name "dateModified".
     * fromCursor never sets it, so it stays 0 there.
     */
    var dateModified: Long = 0


    /**
     * Serializes every field, including rowId, favorite and watched, so fromBundle gets a complete
     * copy back.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("data", Gson().toJson(this))
        return bundle
    }

    /**
     * Title falls back to an empty string. The content type is always "video/mp4", whatever
     * containerExtension says.
     */
    fun toMediaInfo(playlist: Playlist): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, name ?: "")
            try {
                addImage(WebImage(Uri.parse(streamIcon)))
            } catch (e: Throwable) {
                // The icon is optional; a missing or invalid URL is ignored
            }

        }
        // The playlist builds the URL from streamId and containerExtension. For example, an entry
        // with no stream_id sends -1.
        val mediaUrl = playlist.getMoviePlayUrl(streamId, containerExtension)
        return MediaInfo.Builder(mediaUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()
    }

    companion object {
        /**
         * Returns null when the bundle is missing or lacks "data". Otherwise the stored JSON goes
         * back through Gson.
         */
        fun fromBundle(bundle: Bundle?): MovieStream? {
            if (bundle == null || !bundle.containsKey("data")) {
                return null
            }
            val json = bundle.getString("data")
            return Gson().fromJson(json, MovieStream::class.java)
        }
        /**
         * Reads from the first row to the last. An empty cursor yields an empty list. rowId and
         * dateModified are not read, so each stays 0. A missing column name makes
         * getColumnIndexOrThrow throw.
         */
        fun fromCursor(cursor: Cursor): List<MovieStream> {
            val movieStreamsList = mutableListOf<MovieStream>()
                if (cursor.moveToFirst()) {
                    do {
                        val movieStream = MovieStream().apply {
                            num = cursor.getInt(cursor.getColumnIndexOrThrow("num"))
                            name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                            streamType = cursor.getString(cursor.getColumnIndexOrThrow("stream_type"))
                            streamId = cursor.getInt(cursor.getColumnIndexOrThrow("stream_id"))
                            streamIcon = cursor.getString(cursor.getColumnIndexOrThrow("stream_icon"))
                            rating = cursor.getString(cursor.getColumnIndexOrThrow("rating"))
                            rating5based = cursor.getString(cursor.getColumnIndexOrThrow("rating_5based"))
                            added = cursor.getString(cursor.getColumnIndexOrThrow("added"))
                            adult = cursor.getString(cursor.getColumnIndexOrThrow("is_adult"))
                            categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
                            containerExtension = cursor.getString(cursor.getColumnIndexOrThrow("container_extension"))
                            customSid = cursor.getString(cursor.getColumnIndexOrThrow("custom_sid"))
                            directSource = cursor.getString(cursor.getColumnIndexOrThrow("direct_source"))
                            itemUrl = cursor.getString(cursor.getColumnIndexOrThrow("item_url"))
                            // Any non-zero integer counts as favourite. For example, 1 gives true
                            // and 0 gives false.
                            favorite = cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) != 0
                            watched = cursor.getInt(cursor.getColumnIndexOrThrow("watched"))
                        }
                        movieStreamsList.add(movieStream)
                    } while (cursor.moveToNext())
                }
                // The cursor is closed here on a normal return, including when it was empty, so
                // callers must not use it afterwards.
                cursor.close()

            return movieStreamsList
        }

    }
}

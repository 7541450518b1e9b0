/*
 * Models one live TV channel both as a Room table row and as a JSON object parsed by Gson, and
 * turns it into a Bundle entry or a Cast MediaInfo. toJsonString, toBundle and both companion
 * readers share one Gson JSON form, so a stream written one way can be read back another. Equality
 * and hashing use only num and streamId, not the row key or category.
 */
package com.galvalio.x9xtream.database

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
import com.galvalio.x9xtream.MyUtils

/** One row a stream and category: a refresh keeps favourite rows and skips their new copies. */
@Entity(indices = [Index(value = ["name", "category_id"], unique = true)])
class LiveTvStream {
    /**
     * Room assigns the key on insert while it is 0, and Gson also writes it as "rowId", so JSON
     * from toJsonString carries it.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0

    /**
     * Stays -1 when the JSON lacks stream_id, because Gson keeps the constructor default.
     */
    @SerializedName("stream_id")
    var streamId: Int = -1

    @SerializedName("name")
    var name: String? = null

    @SerializedName("stream_icon")
    var streamIcon: String? = null

    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @SerializedName("added")
    var added: Int? = null

    @ColumnInfo(name = "category_id")
    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("watched")
    var watched: Int = 0

    @SerializedName("favorite")
    var favorite: Boolean = false

    @SerializedName("tv_archive")
    var tvArchive: Int? = null

    @SerializedName("direct_source")
    var directSource: String? = null

    @SerializedName("tv_archive_duration")
    var tvArchiveDuration: Int? = null

    @SerializedName("stream_type")
    var streamType: String? = null

    @SerializedName("num")
    var num: Int? = null

    @SerializedName("custom_sid")
    var customSid: String? = null

    @SerializedName("is_adult")
    var adult: String? = null

    @SerializedName("item_url")
    var itemUrl: String? = null

    var dateModified: Long = 0

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    fun toBundle(): Bundle {
        return Bundle().also {
            it.putString("data", Gson().toJson(this))
        }
    }
    /**
     * Streams are equal when num and streamId match, so copies in different rows or categories
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        try {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as LiveTvStream
            if (num != other.num) return false
            return streamId == other.streamId
        } catch (e: Throwable){}
        return false
    }

    /**
     * Uses the same two fields as equals: for num 5 and streamId 100 the hash is 5*31+100 = 255,
     * and a null num counts as 0.
     */
    override fun hashCode(): Int {
        return (num ?: 0) * 31 + streamId
    }

    fun toMediaInfo(realUrl : String): MediaInfo {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, name ?: "")
        movieMetadata.addImage(WebImage(Uri.parse(streamIcon)))
        MyUtils.log(realUrl)
        // realUrl serves as both the content ID and the content URL.
        return MediaInfo.Builder(realUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setStreamDuration(-1)  //  live stream has no duration
            .setContentUrl(realUrl)
            .setContentType("application/x-mpegurl") // m3u8 mime type
            .setMetadata(movieMetadata)
            .build()

    }

    companion object {
        /**
         * Returns null instead of throwing when the text is not valid JSON for this class.
         */
        fun fromString(src: String) : LiveTvStream? = try {
            Gson().fromJson(src, LiveTvStream::class.java)
        } catch (e: Throwable) {
            null
        }

        /**
         * Reads the "data" entry that toBundle writes, and a missing bundle or key gives null, but
         * unlike fromString a parse error is not caught here.
         */
        fun fromBundle(bundle: Bundle?): LiveTvStream? {
            val gson = Gson()
            return if (bundle != null && bundle.containsKey("data")) {
                val json = bundle.getString("data")
                gson.fromJson(json, LiveTvStream::class.java)
            } else null
        }
    }

}

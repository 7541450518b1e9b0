/*
 * Holds one playlist entry and converts it to and from the stored stream types, a Bundle, and Cast
 * MediaInfo. The to methods trim url, group and icon but not the name, and give the new stream an
 * id of 0. The from factories copy fields back untrimmed and set type to 1 for movies and 2 for
 * series, while live TV keeps the default -1. toBundle and fromBundle round-trip every field
 * through Gson JSON stored under the key "data".
 */
package com.galvalio.x9xtream.business.parser

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.SeriesStream

class M3UItem(
    var itemDuration : String? = null,
    var itemName: String? = null,
    var itemUrl: String? = null,
    var itemIcon: String? = null,
    var itemGroupTitle: String? = null,
    var type: Int = -1,
){

    /**
     * The name is copied untouched while the url, category and icon are trimmed, so surrounding
     * whitespace from parsing survives only in the name.
     */
    fun toMovie(): MovieStream{
        val movie = MovieStream()
        movie.streamId = 0
        movie.name = itemName
        movie.itemUrl = itemUrl?.trim()
        movie.categoryId = itemGroupTitle?.trim()
        movie.streamIcon = itemIcon?.trim()
        return movie
    }

    /**
     * For series the icon goes into cover rather than streamIcon.
     */
    fun toSeries(): SeriesStream{
        val series = SeriesStream()
        series.seriesId = 0
        series.name = itemName
        series.itemUrl = itemUrl?.trim()
        series.categoryId = itemGroupTitle?.trim()
        series.cover = itemIcon?.trim()
        return series
    }

    fun toTv(): LiveTvStream{
        val tv = LiveTvStream()
        tv.streamId = 0
        tv.name = itemName
        tv.itemUrl = itemUrl?.trim()
        tv.categoryId = itemGroupTitle?.trim()
        tv.streamIcon = itemIcon?.trim()
        return tv
    }
    /**
     * Gson serializes every field, including type, so fromBundle restores an equal item.
     */
    fun toBundle(): Bundle{
        val bundle = Bundle()
        val json = Gson().toJson(this)
        bundle.putString("data", json)
        return bundle
    }
    /**
     * Null fields become empty strings, so a missing icon still adds a WebImage built from an
     * empty Uri and a missing url gives an empty content id. The item is described as a buffered
     * mp4 movie.
     */
    fun toMediaInfo(): MediaInfo{
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, itemName ?: "")
        movieMetadata.addImage(WebImage(Uri.parse(itemIcon ?: "")))
        return MediaInfo.Builder(itemUrl ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()
    }
    /**
     * Unlike toMediaInfo, this marks the stream as live with an HLS playlist content type and also
     * sets the content url to the same value as the content id.
     */
    fun toLiveMediaInfo(): MediaInfo{
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
        movieMetadata.putString(MediaMetadata.KEY_TITLE, itemName ?: "")
        movieMetadata.addImage(WebImage(Uri.parse(itemIcon ?: "")))
        return MediaInfo.Builder(itemUrl ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setStreamDuration(-1L)
            .setContentUrl(itemUrl ?: "")
            .setContentType("application/x-mpegurl")
            .setMetadata(movieMetadata)
            .build()
    }
    companion object{
        fun from(item: MovieStream): M3UItem{
            val m3UItem = M3UItem()
            m3UItem.itemName = item.name
            m3UItem.itemUrl = item.itemUrl
            m3UItem.itemIcon = item.streamIcon
            m3UItem.itemGroupTitle = item.categoryId
            m3UItem.type = 1
            return m3UItem
        }

        fun from(item: SeriesStream): M3UItem{
            val m3UItem = M3UItem()
            m3UItem.itemName = item.name
            m3UItem.itemUrl = item.itemUrl
            m3UItem.itemIcon = item.cover
            m3UItem.itemGroupTitle = item.categoryId
            m3UItem.type = 2
            return m3UItem
        }

        /**
         * Leaves type at its default of -1, unlike the other two factories.
         */
        fun from(item: LiveTvStream): M3UItem{
            val m3UItem = M3UItem()
            m3UItem.itemName = item.name
            m3UItem.itemUrl = item.itemUrl
            m3UItem.itemIcon = item.streamIcon
            m3UItem.itemGroupTitle = item.categoryId
            return m3UItem
        }

        /**
         * Returns null when the bundle is null or lacks the "data" key written by toBundle.
         */
        fun fromBundle(bundle: Bundle?): M3UItem?{
            if(bundle != null && bundle.containsKey("data")){
                val data = bundle.getString("data")
                return Gson().fromJson(data, M3UItem::class.java)
            }
            return null
        }
    }
}

/*
 * Carries one series both as an item Gson parses and as a Room row. The unique index on name and
 * category_id makes inserting a second row with the same pair a conflict. toBundle and fromBundle
 * move the whole object through a Bundle as JSON.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One item of the Xtream get_series list, and a row of the SeriesStream table: one row a name and
 * category, so a refresh keeps favourite rows and skips their new copies.
 */
@Entity(indices = [Index(value = ["name", "category_id"], unique = true)])
class SeriesStream {
    /**
     * A local key, separate from the panel's seriesId; while it is 0, Room assigns a value on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0

    @SerializedName("series_id")
    var seriesId: Int = 0
    @SerializedName("name")
    var name: String? = null
    @SerializedName("cover")
    var cover: String? = null
    @ColumnInfo(name = "category_id")
    @SerializedName("category_id")
    var categoryId: String? = null
    /**
     * Filled from added, or from last_modified when the item uses that key instead.
     */
    @SerializedName(value = "added", alternate = ["last_modified"])
    var added: String? = null
    @SerializedName("item_url")
    var itemUrl: String? = null
    @SerializedName("favorite")
    var favorite = false
    @SerializedName("watched")
    var watched: Int = 0
    /**
     * Has no SerializedName, so Gson matches it by its field name, and the Bundle JSON carries it
     * like every other field.
     */
    var dateModified: Long = 0

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("data", Gson().toJson(this))
        return bundle
    }

    companion object {
        /**
         * Returns null when the bundle or its data key is missing; otherwise the JSON round trip
         * restores every field, rowId and favorite included.
         */
        fun fromBundle(bundle: Bundle?): SeriesStream? {
            if (bundle == null || !bundle.containsKey("data")) {
                return null
            }
            return Gson().fromJson(bundle.getString("data"), SeriesStream::class.java)
        }
    }
}

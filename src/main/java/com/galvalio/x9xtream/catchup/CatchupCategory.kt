/*
 * Describes one catch-up category whose string fields are named by their JSON keys, and moves it
 * between Android Bundles and database cursors. toBundle and fromBundle use the same four keys, so
 * a category sent through a Bundle comes back with equal fields, while fromCursor reads a query
 * result by column position.
 */
package com.galvalio.x9xtream.catchup

import android.database.Cursor
import android.os.Bundle
import com.google.gson.annotations.SerializedName

class CatchupCategory (
    @SerializedName("category_id") val category_id:String?,
    @SerializedName("epg_channel_id") val epg_channel_id:String?,
    @SerializedName("category_name") val category_name:String?,
    @SerializedName("count") val count:String?
) {
    override fun toString(): String {
        return "category_id " + category_id + " egp_channel_id=" + epg_channel_id + " category_name= " + category_name +
        " count " + count
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("category_name", category_name)
        bundle.putString("category_id", category_id)
        bundle.putString("epg_channel_id", epg_channel_id)
        bundle.putString("count", count)
        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle?): CatchupCategory? {
            // Only the presence of category_id is checked; any of the other three keys may be
            // missing and then comes back null.
            if (bundle != null && bundle.containsKey("category_id")) {
                val categoryId = bundle.getString("category_id")
                val epgChannelId = bundle.getString("epg_channel_id")
                val categoryName = bundle.getString("category_name")
                val count = bundle.getString("count")
                return CatchupCategory(categoryId, epgChannelId, categoryName, count)
            }
            return null
        }

        fun fromCursor(cursor: Cursor): java.util.ArrayList<CatchupCategory> {
            val list = java.util.ArrayList<CatchupCategory>()
            // Columns are read by position: 0 is the name, 1 the id, 2 the EPG channel id and 3
            // the count. A row that fails to read is skipped, and an empty cursor gives an empty
            // list.
            if (cursor.moveToFirst()) {
                do {
                    kotlin.runCatching {
                        list.add(
                            CatchupCategory(
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(0),
                                cursor.getString(3)
                            )
                        )
                    }

                } while (cursor.moveToNext())
            }

            return list
        }
    }
}

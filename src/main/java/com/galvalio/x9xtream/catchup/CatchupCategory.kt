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
        /**
         * A bundle counts only if it has category_id. Other keys that are absent give null fields.
         * Keys match those written by toBundle.
         */
        fun fromBundle(b: Bundle?): CatchupCategory? {
            if (b != null && b.containsKey("category_id")) {
                val categoryId = b.getString("category_id")
                val epgChannelId = b.getString("epg_channel_id")
                val categoryName = b.getString("category_name")
                val count = b.getString("count")
                return CatchupCategory(categoryId, epgChannelId, categoryName, count)
            }
            return null
        }

        /**
         * Column order is 0 name, 1 id, 2 epg channel, 3 count. A row that fails to read is
         * skipped, and an empty cursor gives an empty list. The cursor is left open for the
         * caller.
         */
        fun fromCursor(c: Cursor): java.util.ArrayList<CatchupCategory> {
            val list = java.util.ArrayList<CatchupCategory>()
            if (c.moveToFirst()) {
                do {
                    kotlin.runCatching {
                        list.add(
                            CatchupCategory(
                                c.getString(1),
                                c.getString(2),
                                c.getString(0),
                                c.getString(3)
                            )
                        )
                    }

                } while (c.moveToNext())
            }

            return list
        }
    }
}

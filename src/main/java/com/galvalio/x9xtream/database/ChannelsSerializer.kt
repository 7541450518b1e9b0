/*
 * Moves a list of LiveTvStream through a Bundle as one Gson JSON string under "ep_list". The
 * TypeToken keeps the element type, so fromBundle rebuilds LiveTvStream objects.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ChannelsSerializer {
    companion object {
        fun fromBundle(bundle: Bundle?): ArrayList<LiveTvStream>? {
            if (bundle != null && bundle.containsKey("ep_list")) {
                val json = bundle.getString("ep_list")
                val type: Type = object : TypeToken<ArrayList<LiveTvStream>>() {}.type
                return Gson().fromJson<ArrayList<LiveTvStream>>(json, type)
            }
            return null
        }

        fun toBundle(streamList: ArrayList<LiveTvStream>?): Bundle {
            val bundle = Bundle()
            if (streamList == null) {
                // A null list is stored as an empty string rather than as JSON.
                bundle.putString("ep_list","")
            } else{
                bundle.putString("ep_list", Gson().toJson(streamList))
            }
            return bundle
        }
    }
}

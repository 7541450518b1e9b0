/*
 * Moves an episode list into and out of an Android Bundle as one JSON string under the "ep_list"
 * key, which toBundle writes and fromBundle reads.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class EpisodesSerializer {
    companion object {
        fun fromBundle(bundle: Bundle?): ArrayList<Episode>? {
            return if(bundle != null && bundle.containsKey("ep_list")) {
                // The anonymous TypeToken keeps the Episode element type, so Gson builds Episode
                // objects rather than plain maps.
                val epListType = object : TypeToken<ArrayList<Episode>>() {}.type
                Gson().fromJson(bundle.getString("ep_list"), epListType)
            } else null
        }

        fun toBundle(list: ArrayList<Episode>?): Bundle {
            return Bundle().also {
                if (list == null) it.putString("ep_list", "")
                else it.putString("ep_list", Gson().toJson(list))
            }
        }
    }
}

/*
 * Converts a list of RadioStation to and from a Bundle, stored as one JSON string under the
 * "ep_list" key; toBundle writes what fromBundle reads.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvalio.x9xtream.radio.RadioStation

class StationsSerializer {
    companion object {

        fun fromBundle(bundle: Bundle?) : ArrayList<RadioStation>? {

            try {
                // The TypeToken keeps the element type, so Gson builds RadioStation objects rather
                // than maps.
                val type = object : TypeToken<ArrayList<RadioStation>>() {}.type
                return Gson().fromJson(bundle?.getString("ep_list"),type)
            } catch (e: Exception) {
                // Malformed JSON yields null; a null bundle or missing key also gives null.
                return null
            }
        }

        fun toBundle(list: ArrayList<RadioStation>): Bundle {
            val bundle = Bundle()
            bundle.putString("ep_list",Gson().toJson(list))
            return bundle
        }

    }

}

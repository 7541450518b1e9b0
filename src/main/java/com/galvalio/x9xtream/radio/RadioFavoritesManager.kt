/*
 * Keeps the user's favorite radio stations as one JSON array in the default shared preferences
 * under a fixed key. Adding and removing first set the station's isFavorite flag on the caller's
 * thread. Each then reads the whole list, changes it and writes it all back in a coroutine on the
 * IO dispatcher.
 */
package com.galvalio.x9xtream.radio

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RadioFavoritesManager {
    companion object{
        private const val FAVORITES_KEY = "my_favorite_radios"
        fun addToFavorites(context: Context,radioStation: RadioStation){
            // Returns at once if this object is already marked, so a second add on the same
            // instance writes nothing.
            if(radioStation.isFavorite)return
            radioStation.isFavorite=true
            CoroutineScope(Dispatchers.IO).launch {
                val favorites = retrieveAllFavorites(context)
                favorites.add(radioStation)
                storeAllFavorites(context,favorites)
            }
        }
        fun removeFromFavorites(context: Context, radioStation: RadioStation){
            if(!radioStation.isFavorite)return
            radioStation.isFavorite=false
            CoroutineScope(Dispatchers.IO).launch {
                val favorites = retrieveAllFavorites(context)
                // A stored entry matches only when both uuid and name equal the given station's;
                // only the first match is removed.
                val indexOfFoundStation = favorites.indexOfFirst { it.stationuuid==radioStation.stationuuid && it.name==radioStation.name}
                // -1 means no match, and then nothing is written back.
                if(indexOfFoundStation==-1 || indexOfFoundStation>=favorites.size)return@launch
                favorites.removeAt(indexOfFoundStation)
                storeAllFavorites(context,favorites)
            }

        }

        /**
         * Parses the stored JSON into a new mutable list, or returns an empty list when the key
         * has never been written, so callers may change it before storing.
         */
        suspend fun retrieveAllFavorites(context: Context): ArrayList<RadioStation> {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val allFavorites = prefs.getString(FAVORITES_KEY,null)
            val stationList: ArrayList<RadioStation> = if(allFavorites!=null){
                val type = object:TypeToken<ArrayList<RadioStation>>(){}.type
                 Gson().fromJson(allFavorites,type)
            }else{
                arrayListOf<RadioStation>()
            }
            return stationList

        }

        /**
         * Overwrites the whole stored array; apply updates the in-memory preferences at once and
         * writes to disk in the background.
         */
        private suspend fun storeAllFavorites(context: Context, favorites: ArrayList<RadioStation>){
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putString(FAVORITES_KEY, Gson().toJson(favorites))
            editor.apply()
        }
    }
}

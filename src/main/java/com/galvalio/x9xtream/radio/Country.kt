/*
 * Carries a country's name, optional ISO code and station count between screens by turning the
 * whole object into JSON under the Bundle key "item" and parsing it back.
 */
package com.galvalio.x9xtream.radio

import android.os.Bundle
import com.google.gson.Gson

data class Country (
    var name:String,
    var iso_3166_1:String?="",
    var stationcount:Int){
    fun toBundle():Bundle{
        val bundle = Bundle()
        bundle.putString("item", Gson().toJson(this))
        return bundle
    }
    companion object{
        fun fromBundle(bundle: Bundle?):Country?{
            return try {
                // A missing bundle or key, or JSON that fails to parse, gives null instead of
                // throwing.
                Gson().fromJson<Country>(bundle?.getString("item"), Country::class.java)
            }catch (_:Exception){
                null
            }

        }
    }
}

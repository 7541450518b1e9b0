/*
 * Holds seven nullable string fields mapped from JSON keys of the same names, with equality and
 * hashing over all of them. The companion does not handle Profiles at all. It passes a list of
 * strings through a Bundle as JSON under "item", and listFromBundle turns a missing bundle or
 * unreadable JSON into an empty list instead of throwing.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class Profiles(
    @SerializedName("aspect_ratio")     val aspect_ratio: String?,
    @SerializedName("height")           val height: String?,
    @SerializedName("iso_639_1")        val iso_639_1: String?,
    @SerializedName("file_path")        val file_path: String?,
    @SerializedName("vote_average")     val vote_average: String?,
    @SerializedName("vote_count")       val vote_count: String?,
    @SerializedName("width")            val width: String?
)
{

    companion object{
        fun listToBundle(list: List<String>): Bundle {
            val bundle = Bundle()
            bundle.putString("item",Gson().toJson(list))
            return bundle
        }
        fun listFromBundle(bundle: Bundle?): List<String>{
            return try{
                // A null bundle makes !! throw, and the catch below turns that into emptyList.
                val json = bundle!!.getString("item")
                // The anonymous TypeToken subclass keeps the List<String> type that erasure would
                // otherwise drop, so Gson can build a typed list.
                val type = object : TypeToken<List<String>>() {}.type
                val i: List<String> = Gson().fromJson(json, type)
                i
            }catch (t:Throwable){ emptyList() }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profiles) return false

        if (aspect_ratio != other.aspect_ratio) return false
        if (height != other.height) return false
        if (iso_639_1 != other.iso_639_1) return false
        if (file_path != other.file_path) return false
        if (vote_average != other.vote_average) return false
        if (vote_count != other.vote_count) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so an instance with every field null hashes to 0.
        var result = aspect_ratio?.hashCode() ?: 0
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (iso_639_1?.hashCode() ?: 0)
        result = 31 * result + (file_path?.hashCode() ?: 0)
        result = 31 * result + (vote_average?.hashCode() ?: 0)
        result = 31 * result + (vote_count?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Profiles(aspect_ratio=$aspect_ratio, height=$height, iso_639_1=$iso_639_1, file_path=$file_path, vote_average=$vote_average, vote_count=$vote_count, width=$width)"
    }

}

/*
 * Holds one cast credit that Gson builds from the JSON keys named in the SerializedName
 * annotations, and keeps every field as a nullable string. toBundle copies each field into an
 * Android Bundle under the same key string, and fromBundle reads them back in constructor order.
 * The two key lists must stay in step.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle
import com.google.gson.annotations.SerializedName

data class Cast(
        @field:SerializedName("adult")
        val adult: String?,
        @field:SerializedName("gender")
        val gender: String?,
        @field:SerializedName("id")
        val id: String?,
        @field:SerializedName("known_for_department")
        val known_for_department: String?,
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("original_name")
        val original_name: String?,
        @field:SerializedName("popularity")
        val popularity: String?,
        @field:SerializedName("profile_path")
        val profile_path: String?,
        @field:SerializedName("cast_id")
        val cast_id: String?,
        @field:SerializedName("character")
        val character: String?,
        @field:SerializedName("credit_id")
        val credit_id: String?,
        @field:SerializedName("order")
        val order: String?
) {
    /**
     * Keys match the JSON names, so a bundle written here is read field for field by fromBundle
     * below.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("adult", adult)
        bundle.putString("gender", gender)
        bundle.putString("id", id)
        bundle.putString("known_for_department", known_for_department)
        bundle.putString("name", name)
        bundle.putString("original_name", original_name)
        bundle.putString("popularity", popularity)
        bundle.putString("profile_path", profile_path)
        bundle.putString("cast_id", cast_id)
        bundle.putString("character", character)
        bundle.putString("credit_id", credit_id)
        bundle.putString("order", order)
        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle?): Cast? {
            // This returns null only for a missing bundle or one with no "id" key. A bundle from
            // toBundle always has that key, even when id is null, because putString stores the
            // null. Such a bundle therefore still gives a Cast whose fields may all be null.
            if (bundle == null || !bundle.containsKey("id")) return null
            return Cast(
                    bundle.getString("adult"),
                    bundle.getString("gender"),
                    bundle.getString("id"),
                    bundle.getString("known_for_department"),
                    bundle.getString("name"),
                    bundle.getString("original_name"),
                    bundle.getString("popularity"),
                    bundle.getString("profile_path"),
                    bundle.getString("cast_id"),
                    bundle.getString("character"),
                    bundle.getString("credit_id"),
                    bundle.getString("order")
            )
        }
    }
}

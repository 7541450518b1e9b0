/*
 * Describes a pack offered on the packs screen and carries it between activities as JSON. toBundle
 * serializes the whole object with Gson under the key "src", and fromBundle reads that same key
 * back, so both sides depend on it. The TYPE constants decide which detail screen PacksActivity
 * opens for a pack.
 */
package com.galvalio.x9xtream.inAppBilling

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class Pack(
    @SerializedName("id") val id: Int,
    @SerializedName("sku") val sku: String,
    @SerializedName("discount") val discount: Int,
    @SerializedName("tag") val tag: String,
    @SerializedName("name") val name: String,
    @SerializedName("des") val des: String,
    @SerializedName("duration") val duration: Int,
    @SerializedName("price") val price: Float,
    @SerializedName("type") val type: Int
) : Serializable {
    fun toBundle(): Bundle {
        val src = Gson().toJson(this)
        return Bundle().also { bundle ->
            bundle.putString("src", src)
        }
    }

    companion object {
        const val TYPE_SUBSCRIPTION = 1
        const val TYPE_IN_APP_PURCHASE = 2
        const val TYPE_CUSTOM_BILLING = 3
        const val TYPE_CUSTOM_TRIAL = 4


        fun fromBundle(bundle: Bundle?): Pack? {
            return if (bundle == null) null else {
                // "-1" is the default for a missing key, so a bundle without "src" or a null
                // bundle both give null instead of a parse attempt.
                val src = bundle.getString("src", "-1")
                if (src == "-1") null else {
                    Gson().fromJson<Pack?>(src, object : TypeToken<Pack?>() {}.type)
                }
            }
        }
    }
}

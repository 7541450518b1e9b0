/*
 * Holds the image profiles for one id, parsed by Gson.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

data class TMImages(
    @SerializedName("id") val id: String?,
    @SerializedName("profiles") val profiles: List<Profiles>?
)

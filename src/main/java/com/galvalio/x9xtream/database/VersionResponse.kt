/*
 * Gson fills both ints without calling the constructor, so keys that are absent read as 0.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("current_version") val current_version: Int,
    @SerializedName("force_user") val force_user: Int
)

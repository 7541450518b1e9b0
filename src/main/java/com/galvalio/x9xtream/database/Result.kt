package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * One video of a TMDB /videos answer.
 */
data class Result(
    @SerializedName("type") val type: String?,
    @SerializedName("key") val key: String?,
    @SerializedName("site") val site: String?
)

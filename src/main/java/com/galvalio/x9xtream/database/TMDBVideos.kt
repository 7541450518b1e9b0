/*
 * Holds a video list for one id, parsed by Gson.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * results defaults to an empty list when the key is absent.
 */
data class TMDBVideos(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("results") var results: ArrayList<Result> = arrayListOf()
)

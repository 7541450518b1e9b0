/*
 * Holds one episode's details as Gson reads them, with each field filled from the JSON key named
 * in its annotation.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so a JSON number such as a season of 3 arrives as "3".
 */
data class EpisodeInfo(
    @SerializedName("releasedate")
    val releasedate: String?,

    @SerializedName("plot")
    val plot: String?,

    @SerializedName("duration_secs")
    val duration_secs: String?,

    @SerializedName("duration")
    val duration: String?,

    @SerializedName("movie_image")
    val movie_image: String?,

    @SerializedName("bitrate")
    val bitrate: String?,

    @SerializedName("rating")
    val rating: String?,

    @SerializedName("season")
    val season: String?,

    @SerializedName("tmdb_id")
    val tmdb_id: String?
)

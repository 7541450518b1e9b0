/*
 * Holds a series' descriptive details, filled by Gson from JSON whose keys the annotations name;
 * each text field defaults to an empty string.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. backdropPath is
 * Any? so Gson accepts any JSON shape there.
 */
data class SeriesInfo(
    @SerializedName("cover") var cover: String = "",
    @SerializedName("plot") var plot: String = "",
    @SerializedName("cast") var cast: String = "",
    @SerializedName("director") var director: String = "",
    @SerializedName("genre") var genre: String = "",
    @SerializedName("releaseDate") var releaseDate: String = "",
    @SerializedName("rating") var rating: String = "",
    @SerializedName("tmdb") var tmdb: String = "",
    @SerializedName("rating_5based") var rating5based: String? = null,
    @SerializedName("backdrop_path") var backdropPath: Any? = null,
    @SerializedName("youtube_trailer") var youtubeTrailer: String = ""

)

/*
 * Holds a movie's detail fields as Gson reads them from JSON. Genre and backdropPath are untyped,
 * so Gson stores whatever JSON shape arrives, such as a string, list or object.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

data class MovieInfo(
    @SerializedName("tmdb_id")
    var tmdbId: String = "",
    @SerializedName("youtube_trailer")
    var youtubeTrailer: String = "",
    @SerializedName("genre")
    var genre: Any = "",
    @SerializedName("plot")
    var plot: String = "",
    @SerializedName("cast")
    var cast: String = "",
    @SerializedName("rating")
    var rating: String = "",
    @SerializedName("director")
    var director: String = "",
    @SerializedName("releasedate")
    var releaseDate: String = "",
    @SerializedName("backdrop_path")
    var backdropPath: Any? = null,
    @SerializedName("duration")
    var duration: String = ""
 )

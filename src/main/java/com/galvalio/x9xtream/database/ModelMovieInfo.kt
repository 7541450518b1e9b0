/*
 * Gson model for a movie info response with its info and movie_data parts; fromJson turns any
 * parse error into a model with default info and default movie data.
 */
package com.galvalio.x9xtream.database

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ModelMovieInfo(
        @SerializedName("info")
        var info: MovieInfo? = MovieInfo(),
        @SerializedName("movie_data")
        var movieData: MovieData = MovieData()
) {
    companion object {
        fun fromJson(json: String): ModelMovieInfo {
            return try {
                Gson().fromJson(json, ModelMovieInfo::class.java)
            } catch (e: Throwable) {
                ModelMovieInfo(MovieInfo())
            }
        }
    }
}

/*
 * Declares the Retrofit endpoints the app uses: four take a complete URL on each call, and six
 * build TMDB v3 paths against the base URL that RetrofitClient sets. Each returns an unstarted
 * Call for the caller to execute or enqueue. Every TMDB method sends TMDB_API_KEY as api_key
 * unless the caller passes another key.
 */
package com.galvalio.x9xtream.retrofit

import com.galvalio.x9xtream.database.Credits
import com.galvalio.x9xtream.database.DeviceIDResponse
import com.galvalio.x9xtream.database.TMDBVideos
import com.galvalio.x9xtream.database.TMImages
import com.galvalio.x9xtream.database.TmPerson
import com.galvalio.x9xtream.database.VersionResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface API {

    @GET
    fun getAvailableVersion(@Url hostUrl: String): Call<VersionResponse>

    @GET
    @Streaming
    fun getString(@Url hostUrl: String): Call<String>

    /** Sends the parental password in a form body, out of the URL. */
    @FormUrlEncoded
    @POST
    fun sendParentPass(@Url hostUrl: String, @Field("pass") pass: String): Call<String>

    @GET
    fun getDeviceID(@Url hostUrl: String): Call<DeviceIDResponse>

    /**
     * movie_id fills {id}, so id 550 requests 3/movie/550/videos?api_key=<key> relative to the
     * base URL.
     */
    @GET("3/movie/{id}/videos")
    fun getMovieVideos(@retrofit2.http.Path("id") movie_id: String,
                       @retrofit2.http.Query("api_key") api_key: String = TMDB_API_KEY,): Call<TMDBVideos>

    @GET("3/movie/{id}/credits")
    fun getMovieCredits(@retrofit2.http.Path("id") movie_id: String,
                        @retrofit2.http.Query("api_key") api_key: String = TMDB_API_KEY): Call<Credits>

    @GET("3/person/{id}/images")
    fun getImages(@retrofit2.http.Path("id") person_id: String,
                  @retrofit2.http.Query("api_key") api_key: String = TMDB_API_KEY,): Call<TMImages>

    @GET("3/person/{id}")
    fun getPerson(@retrofit2.http.Path("id") person_id: String,
                  @retrofit2.http.Query("api_key") api_key: String = TMDB_API_KEY,): Call<TmPerson>

    @GET("3/tv/{id}/videos")
    fun getSeriesVideos(@retrofit2.http.Path("id") series_id: String,
                        @retrofit2.http.Query("api_key") api_key: String = TMDB_API_KEY,): Call<TMDBVideos>

    @GET("3/tv/{id}/credits")
    fun getSeriesCredits(@retrofit2.http.Path("id") series_id: String,
                         @retrofit2.http.Query("api_key") api_key: String = TMDB_API_KEY): Call<Credits>

    companion object{

        const val TMDB_API_KEY = "YOUR_TMDB_API_KEY"
        const val TMDB_IMAGE_ORIGINAL_BASE_URL = "http://image.tmdb.org/t/p/original/"
        // RetrofitClient passes this to App.host as the "tmdb" fallback, and the relative paths
        // above resolve against it, so it must end with a slash.
        const val TMDB_BASE_URL = "https://api.themoviedb.org/"

    }
}

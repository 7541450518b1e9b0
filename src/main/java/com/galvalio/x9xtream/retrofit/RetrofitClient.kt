package com.galvalio.x9xtream.retrofit

import android.os.Handler
import android.os.Looper
import com.galvalio.x9xtream.App
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient {

    companion object {

        private var retrofit: Retrofit? = null
        /**
         * Lenient parsing accepts loosely formed JSON that strict Gson would reject.
         */
        private val gson = GsonBuilder()
            .setLenient()
            .create()
        private fun getInstance() : Retrofit {

            // Built again when the tmdb host setting changes.
            if(retrofit == null || retrofit!!.baseUrl().toString() != App.host("tmdb", API.TMDB_BASE_URL)){
                // No HTTP cache, so every request hits the network; reads may take up to 120
                // seconds.
                var client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .cache(null)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
                // Order matters: Retrofit uses the first converter that accepts a type, so String
                // responses go to the scalars converter and never reach Gson.
                retrofit = Retrofit.Builder()
                    .baseUrl(App.host("tmdb", API.TMDB_BASE_URL))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    // Callbacks run on the main thread, as Retrofit does on a device, also where it
                    // does not detect Android (a JVM test run).
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .build()
            }
           return retrofit!!
        }

        private var apiInstance: API? = null

        private var apiRetrofit: Retrofit? = null

        /**
         * Builds the API once (per Retrofit instance) and reuses it on later calls.
         */
        val api: API get() {
            if (apiInstance == null || apiRetrofit !== getInstance()) {
                apiRetrofit = getInstance()
                apiInstance = apiRetrofit!!.create(API::class.java)
            }
            return apiInstance!!
        }

    }
}

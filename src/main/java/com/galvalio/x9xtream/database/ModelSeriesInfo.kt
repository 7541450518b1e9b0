/*
 * Gson model for a series response with seasons, info and episodes keyed by string. fromJson first
 * parses with the custom EpisodeInfo adapter factory and deserializer. On any error it retries
 * with plain Gson, and if that also fails it returns an empty model.
 */
package com.galvalio.x9xtream.database

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class ModelSeriesInfo(
        @SerializedName("seasons")
        var seasons: ArrayList<Season> = arrayListOf(),
        @SerializedName("info")
        var info: SeriesInfo? = SeriesInfo(),
        @SerializedName("episodes")
        val episodes: HashMap<String, List<Episode>>?
) {
    companion object {
        fun fromJson(json: String): ModelSeriesInfo {
            try {
                val gson = GsonBuilder()
                        .registerTypeAdapterFactory(EpisodeInfoAdapterFactory())
                        .registerTypeAdapter(EpisodeInfo::class.java, EpisodeInfoDeserializer())
                        .create()
                return gson.fromJson(json, ModelSeriesInfo::class.java)
            } catch (e: Throwable) {
                try {
                    return GsonBuilder().create().fromJson(json, ModelSeriesInfo::class.java)
                } catch (e: Throwable) {
                    // This fallback has an empty season list and null info and episodes, so
                    // callers must check both for null.
                    return ModelSeriesInfo(episodes = null, info = null,)
                }
            }
        }
    }
}

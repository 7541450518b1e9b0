/*
 * Gson maps each field by its SerializedName key, and every field is nullable, so a missing JSON
 * key leaves null rather than failing. The catch-up screen reads only has_archive and the first
 * ten characters of start.
 */
package com.galvalio.x9xtream.catchup

import com.google.gson.annotations.SerializedName

data class Epg_listings(

    @SerializedName("id") val id: Int?,
    @SerializedName("epg_id") val epg_id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("lang") val lang: String?,
    @SerializedName("start") var start: String?,
    @SerializedName("end") val end: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("channel_id") val channel_id: String?,
    @SerializedName("start_timestamp") var start_timestamp: Long?,
    @SerializedName("stop_timestamp") var stop_timestamp: Long?,
    @SerializedName("now_playing") val now_playing: Int?,
    @SerializedName("has_archive") val has_archive: Int?,
    var toBeSubtracted: Int?
)

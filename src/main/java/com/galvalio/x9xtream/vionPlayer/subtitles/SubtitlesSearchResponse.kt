/*
 * Gson shape of the search reply. The dialog reads only data, the list of hits.
 */
package com.galvalio.x9xtream.vionPlayer.subtitles

import com.google.gson.annotations.SerializedName

data class SubtitlesSearchResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("language") var language: String = "",
    @SerializedName("data") var data: ArrayList<SearchItem> = arrayListOf(),
)

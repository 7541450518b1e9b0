/*
 * One search hit: a display title and the subtitle file's download URL.
 */
package com.galvalio.x9xtream.vionPlayer.subtitles

import com.google.gson.annotations.SerializedName

data class SearchItem(
    @SerializedName("title") var title: String = "",
    @SerializedName("url") var url: String = "",
)

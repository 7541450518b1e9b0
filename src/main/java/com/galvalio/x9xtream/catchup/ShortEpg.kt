package com.galvalio.x9xtream.catchup

import com.google.gson.annotations.SerializedName

/**
 * The panel's get_simple_data_table answer.
 */
data class ShortEpg(
    @SerializedName("epg_listings") val epg_listings: List<Epg_listings>
)

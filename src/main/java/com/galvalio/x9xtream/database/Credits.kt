/*
 * Gson model of a credits response: an id plus nullable cast and crew lists.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

data class Credits(
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("cast")
        val cast: List<Cast>?,
        @field:SerializedName("crew")
        val crew: List<Crew>?
)

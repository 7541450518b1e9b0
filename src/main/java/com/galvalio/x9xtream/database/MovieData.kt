/*
 * Gson model holding a movie's container extension, empty by default.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

data class MovieData(
        @SerializedName("container_extension")
        var containerExtension: String = ""
)

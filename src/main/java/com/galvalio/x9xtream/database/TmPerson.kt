package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * A TMDB /person/{id} answer.
 */
data class TmPerson(
    @SerializedName("name") val name: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("place_of_birth") val place_of_birth: String?,
    @SerializedName("profile_path") val profile_path: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("also_known_as") val also_known_as: Any?,
    @SerializedName("known_for_department") val known_for_department: String?,
    @SerializedName("biography") val biography: String?
)

/*
 * Holds one crew entry parsed by Gson, with each JSON key bound to a property through
 * @SerializedName.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so a key missing from the JSON leaves it null, and callers
 * must convert values such as gender, id or popularity themselves.
 */
data class Crew(
    @SerializedName("adult"                     ) val adult                   : String?,
    @SerializedName("gender"                    ) val gender                  : String?,
    @SerializedName("id"                        ) val id                      : String?,
    @SerializedName("known_for_department"      ) val known_for_department    : String?,
    @SerializedName("name"                      ) val name                    : String?,
    @SerializedName("original_name"             ) val original_name           : String?,
    @SerializedName("popularity"                ) val popularity              : String?,
    @SerializedName("profile_path"              ) val profile_path            : String?,
    @SerializedName("credit_id"                 ) val credit_id               : String?,
    @SerializedName("department"                ) val department              : String?,
    @SerializedName("job"                       ) val job                     : String?
)

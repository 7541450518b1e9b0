package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * The user_info part of the Xtream player_api answer.
 */
data class UserInfo(
    @SerializedName("status") val status: String?,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("exp_date") val exp_date: String?,
    @SerializedName("is_trial") val is_trial: String?,
    @SerializedName("max_connections") val max_connections: String?,
    @SerializedName("active_cons") val active_cons: String?
)

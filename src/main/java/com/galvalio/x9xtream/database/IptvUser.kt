/*
 * Gson model pairing the user_info and server_info objects of one JSON response.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

data class IptvUser (
    @SerializedName("user_info")
    val userInfo: UserInfo,

    @SerializedName("server_info")
    val serverInfo: ServerInfo
)

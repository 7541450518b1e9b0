/*
 * Holds a server's address, ports, protocol and clock values, read by Gson from the JSON keys
 * given in the annotations.
 */
package com.galvalio.x9xtream.database

import com.google.gson.annotations.SerializedName

/**
 * Some parameters have no default, so no no-argument constructor exists. A missing key should then
 * leave a string null and process false.
 */
data class ServerInfo(
    @SerializedName("url")
    val url: String?,
    @SerializedName("port")
    val port: String?,
    @SerializedName("https_port")
    val https_port: String?,
    @SerializedName("server_protocol")
    val server_protocol: String?,
    @SerializedName("rtmp_port")
    val rtmp_port: String?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("timestamp_now")
    val timestamp_now: String?,
    @SerializedName("time_now")
    val time_now: String?,
    @SerializedName("process")
    val process: Boolean
)

/*
 * Holds one radio station's id, name, stream URL, icon, location and language, plus a changeable
 * favorite flag.
 */
package com.galvalio.x9xtream.radio

data class RadioStation(
    val stationuuid: String,
    val name: String,
    val url_resolved: String,
    val favicon: String,
    val country: String,
    val state: String,
    val language: String,
    var isFavorite: Boolean = false
)

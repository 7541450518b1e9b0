package com.galvalio.x9xtream.database

/**
 * Only start and stop can be reassigned. The channel is kept both as a Long and as its original
 * string.
 */
data class EPGProgram(
    val id: Int,
    val channeId: Long,
    val channeIdOriginal: String,
    val title: String,
    var start: Long,
    var stop: Long,
    val description: String,
)

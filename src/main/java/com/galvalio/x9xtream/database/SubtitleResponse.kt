/*
 * Holds a subtitle lookup result: status flag, language and file paths.
 */
package com.galvalio.x9xtream.database

data class SubtitleResponse(
    val status: Boolean?,
    val language: String?,
    val paths: MutableList<String>?
)

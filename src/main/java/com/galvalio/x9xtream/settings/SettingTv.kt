/*
 * Holds a name, a tag, an icon value and an optional color.
 */
package com.galvalio.x9xtream.settings

data class SettingTv(
    val name: String,
    val tag: String,
    val icon: Int,
    val color: Int?
)

/*
 * Pairs a display name with a tag; toString shows only the name.
 */
package com.galvalio.x9xtream.settings

data class SettingTabLabel(
    val name: String,
    val tag: String
) {
    override fun toString(): String {
        return name
    }
}

/*
 * One tab entry; toString returns name so spinners list tabs by name.
 */
package com.galvalio.x9xtream.settings

data class SettingTabItem(val name: String, val tag: String, var isDefault: Boolean) {
    override fun toString(): String = name
}

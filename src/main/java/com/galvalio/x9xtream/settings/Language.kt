/*
 * Holds one selectable interface language: display name, locale tag and highlight state.
 */
package com.galvalio.x9xtream.settings

data class Language(val name: String, val tag: String, var selected: Boolean)

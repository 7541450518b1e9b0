package com.galvalio.x9xtream.settings

/** Told which language a row of LanguagesAdapter stands for when it is clicked. */
interface LanguageListener {
    fun onLanguageSelected(lang: Language)
}

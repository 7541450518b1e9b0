package com.galvalio.x9xtream.settings

import android.content.Context
import android.content.res.Configuration
import com.galvalio.x9xtream.PrefsX
import java.util.Locale

/**
 * Applies the language chosen in LanguagesActivity (PrefsX.language) to a context. With no choice
 * stored the device's language stays.
 */
object LocaleHelper {
    fun onAttach(base: Context): Context {
        val tag = PrefsX(base).language
        if (tag.isEmpty()) return base
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return base.createConfigurationContext(config)
    }
}

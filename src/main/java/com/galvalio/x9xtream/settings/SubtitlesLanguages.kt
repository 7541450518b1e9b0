package com.galvalio.x9xtream.settings

/** A subtitle language: code is what the subtitles server is asked for, toString what is shown. */
data class SubtitleLanguage(val code: String, val name: String) {
    override fun toString(): String = name
}

/** The languages subtitles can be searched and downloaded in (ISO 639-1 codes). */
val subtitlesLanguages = listOf(
    SubtitleLanguage("en", "English"),
    SubtitleLanguage("ar", "Arabic"),
    SubtitleLanguage("fr", "French"),
    SubtitleLanguage("de", "German"),
    SubtitleLanguage("it", "Italian"),
    SubtitleLanguage("es", "Spanish"),
    SubtitleLanguage("pt", "Portuguese"),
    SubtitleLanguage("ru", "Russian"),
    SubtitleLanguage("uk", "Ukrainian"),
    SubtitleLanguage("nl", "Dutch"),
    SubtitleLanguage("pl", "Polish"),
    SubtitleLanguage("el", "Greek"),
    SubtitleLanguage("tr", "Turkish"),
    SubtitleLanguage("zh", "Chinese"),
    SubtitleLanguage("ko", "Korean"),
    SubtitleLanguage("fa", "Persian"),
    SubtitleLanguage("ja", "Japanese"),
    SubtitleLanguage("vi", "Vietnamese"),
    SubtitleLanguage("ms", "Malay"),
    SubtitleLanguage("th", "Thai"),
    SubtitleLanguage("hi", "Hindi"),
    SubtitleLanguage("ta", "Tamil"),
    SubtitleLanguage("ur", "Urdu"),
    SubtitleLanguage("bn", "Bengali"),
    SubtitleLanguage("bg", "Bulgarian"),
    SubtitleLanguage("hr", "Croatian"),
    SubtitleLanguage("sv", "Swedish"),
    SubtitleLanguage("ro", "Romanian"),
)

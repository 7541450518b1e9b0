package com.galvalio.x9xtream.services

import android.util.Xml
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import org.xmlpull.v1.XmlPullParser

/**
 * Reads the programmes of an XMLTV file (<tv><programme channel start stop><title/><desc/>).
 * channelId is the hash of the channel attribute, the key EPG rows are looked up by; -1 when the
 * programme names no channel.
 */
object XmlTvParser {

    class Program(
        val channelId: Long,
        val channelIdOriginal: String,
        val title: String,
        val startTimeUtcMillis: Long,
        val endTimeUtcMillis: Long,
        val description: String,
    )

    class TvListing(val allPrograms: List<Program>)

    fun parse(input: InputStream): TvListing {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        val programs = ArrayList<Program>()
        var channel = ""
        var start = 0L
        var stop = 0L
        var title = ""
        var description = ""
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "programme" -> {
                        channel = parser.getAttributeValue(null, "channel") ?: ""
                        start = parseTime(parser.getAttributeValue(null, "start"))
                        stop = parseTime(parser.getAttributeValue(null, "stop"))
                        title = ""
                        description = ""
                    }
                    "title" -> title = parser.nextText()
                    "desc" -> description = parser.nextText()
                }
            } else if (event == XmlPullParser.END_TAG && parser.name == "programme") {
                val channelId = if (channel.isEmpty()) -1L else channel.hashCode().toLong()
                programs.add(Program(channelId, channel, title, start, stop, description))
            }
            event = parser.next()
        }
        return TvListing(programs)
    }

    /** XMLTV time "20240101120000 +0000" (the offset may be missing: UTC) to epoch milliseconds. */
    private fun parseTime(value: String?): Long {
        val text = value?.trim() ?: return 0L
        return if (text.length > 14) SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(text)!!.time
        else SimpleDateFormat("yyyyMMddHHmmssZ", Locale.US).parse(text + "+0000")!!.time
    }
}

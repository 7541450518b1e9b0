/*
 * Turns an M3U playlist stream into movie, series and live-TV entries plus a category list for
 * each kind. parseFile joins all lines with no separator, splits the text on #EXTINF and reads
 * each part on its own: logo, group and name come from the text before the first comma, and the
 * URL comes from the first http or https scheme after that comma. The URL path picks the bucket,
 * and group titles are gathered in per-bucket sets that are copied into the result at the end.
 */
package com.galvalio.x9xtream.business.parser

import com.galvalio.x9xtream.database.Category
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner

class M3UParserNew() {

    private val EXT_M3U = "#EXTM3U"
    private val EXT_PLAYLIST_NAME = "#PLAYLIST"
    private val EXT_INF = "#EXTINF"
    private val EXT_LOGO = "tvg-logo"
    private val EXT_GROUP = "group-title"
    private val EXT_NAME = "tvg-name"
    private val EXT_URL = "https?://".toRegex()

    /**
     * The \A delimiter matches only at the start of input, so the whole stream is read as one
     * token; an empty stream has no token, so next() throws and an empty string is returned.
     */
    fun convertStreamToString(inputStream: InputStream?): String {
        return try {
            Scanner(inputStream).useDelimiter("\\A").next()
        } catch (e: NoSuchElementException) {
            ""
        }
    }

    /**
     * Read failures are swallowed by the runCatching below, which leaves the text empty instead of
     * throwing.
     */
    @Throws(FileNotFoundException::class)
    fun parseFile(inputStream: InputStream?): M3UParserNewResult {
        val result = M3UParserNewResult()

        // These sets keep one category per distinct group title, as judged by Category equality,
        // in first-seen order.
        val movieCatsSet = mutableSetOf<Category>()
        val seriesCatsSet = mutableSetOf<Category>()
        val tvCatsSet = mutableSetOf<Category>()

        var reader: BufferedReader? = null
        val sb = StringBuilder()
        // readLines drops line terminators, so the lines run together; that is why the URL is
        // found by its scheme and not by line.
        kotlin.runCatching {
            reader = BufferedReader(InputStreamReader(inputStream))
            reader?.readLines()?.forEach { sb.append(it) }
            reader?.close()
        }
        reader?.close()

        // Each part is one entry without its tag, and the first part is the text before any
        // #EXTINF. If the split fails, the empty result is returned.
        val entries = try {
            sb.split(EXT_INF.toRegex())
        } catch (e: Exception) {
            return result
        }

        for (entry in entries) {
            if (entry.contains(EXT_M3U)) {
                if (entry.contains(EXT_PLAYLIST_NAME)) {
                    val plName = entry.substring(
                        EXT_M3U.length, entry.indexOf(EXT_PLAYLIST_NAME)
                    )
                    val plTitle = entry.substring(
                        entry.indexOf(EXT_PLAYLIST_NAME) + EXT_PLAYLIST_NAME.length
                    ).replace(":", "")
                }
            } else {
                // Create a new item
                val item = M3UItem()

                // Split the item
                val data = entry.split(",".toRegex()).toTypedArray()

                // Check if the data contains needed information: logo
                if (data[0].contains(EXT_LOGO)) {
                    // Worked example: with data[0] = ` tvg-logo="a.png" group-title="News"`, the
                    // text after tvg-logo is `="a.png" group-title="News"`. Removing every ="
                    // gives `a.png" group-titleNews"`, and cutting at the first quote leaves
                    // `a.png`.
                    try {
                        item.itemIcon = data[0].substring(
                            data[0].indexOf(EXT_LOGO) + EXT_LOGO.length
                        ).replace("=\"", "").substring(
                            0, data[0].substring(
                                data[0].indexOf(EXT_LOGO) + EXT_LOGO.length
                            ).replace("=\"", "").indexOf("\"")
                        ).replace("\n", "")

                    } catch (e: Throwable) {
                        item.itemIcon = e.message
                    }

                } else {
                    item.itemIcon = ""
                }
                if (data[0].contains(EXT_GROUP)) {
                    // The quoted value after group-title is kept, with "=" and quotes stripped:
                    // `group-title="News" tvg-logo="a.png"` gives `News`.
                    item.itemGroupTitle = data[0].substring(data[0].indexOf(EXT_GROUP) + EXT_GROUP.length)
                        .substringAfter("\"").substringBefore("\"")
                        .replace("=", "")
                        .replace("\"", "")
                        .replace("\n", "")
                }

                // Check if the data
                // contains needed information: group
                if (data[0].contains(EXT_GROUP)) {
                    val groupTitle = data[0].substring(
                        data[0].indexOf(EXT_GROUP) + EXT_GROUP.length
                    ).substringAfter("\"").substringBefore("\"").replace("=", "").replace("\"", "").replace("\n", "")
                    item.itemGroupTitle = groupTitle
                }

                // Check if the data contains needed information: name
                if (data[0].contains(EXT_NAME)) {
                    // This is the same cut as the logo: `tvg-name="A" tvg-logo="a.png"` gives `A`.
                    // If the closing quote is missing, substring throws and the name becomes "No
                    // Name".
                    try {
                        val name = data[0]
                        item.itemName = name
                            .substring(
                                name.indexOf(EXT_NAME) + EXT_NAME.length
                            ).replace("=\"", "")
                            .substring(
                                0, name.substring(
                                    name.indexOf(EXT_NAME) + EXT_NAME.length
                                ).replace("=\"", "").indexOf("\"")
                            )
                    } catch (e: Throwable) {
                        item.itemName = "No Name"
                    }
                }

                // Check if the data contains needed information: URL
                var url = "http://example.com/abc.mp4"
                // Worked example: if the rest is `Channel One` followed directly by the stream
                // address, the first scheme match starts at 11 and everything from there on
                // becomes the URL. With no comma or no scheme, the !! throws and url keeps its
                // initial value.
                try {
                    // The URL follows the title, which may itself hold commas.
                    val rest = entry.substringAfter(",", "")
                    url = rest.substring(
                        EXT_URL.find(rest)!!.range.first
                    ).replace("\n", "")
                } catch (e: Throwable) {

                }
                item.itemUrl = url
                // The checks run in order, so a URL containing both /movie/ and /series/ counts as
                // a movie, and anything else, the initial URL included, is live TV. A set group
                // title becomes a category of that bucket.
                when {
                    url.contains("/movie/") -> {
                        item.itemGroupTitle?.also {
                            movieCatsSet.add(it.toCategory(1))
                        }
                        result.movies.add(item.toMovie())
                    }
                    url.contains("/series/") -> {
                        item.itemGroupTitle?.also {
                            seriesCatsSet.add(it.toCategory(2))
                        }
                        result.series.add(item.toSeries())
                    }
                    else -> {
                        item.itemGroupTitle?.also {
                            tvCatsSet.add(it.toCategory(3))
                        }
                        result.tvs.add(item.toTv())
                    }
                }
            }
        }

        result.moviesCats.addAll(movieCatsSet.toList())
        result.seriesCats.addAll(seriesCatsSet.toList())
        result.tvCats.addAll(tvCatsSet.toList())
        return result
    }

    /**
     * Check if a string contains
     * an element from the array
     *
     * @param url       string
     * @param urlFilter array object
     * @return true if contains any,
     * otherwise false
     */
    fun contains(url: String, urlFilter: Array<String>): Boolean {
        // Returns true on the first filter string found anywhere in url; an empty filter array
        // gives false.
        for (c in urlFilter) {
            if (url.contains(c)) {
                return true
            }
        }
        return false
    }
}

/*
 * Reads a whole M3U stream into memory, splits it at each #EXTINF tag and turns every chunk into
 * an M3UItem filed into the movie, series or live TV lists of the shared ViewModel. parseFile
 * clears all six ViewModel collections first and posts loading true before parsing and false
 * after. The chunk holding #EXTM3U is treated as the header and yields no item. Items are sorted
 * purely by their url path: "/movie/", then "/series/", and anything else counts as live TV.
 * contains is a standalone helper that parseFile does not call.
 */
package com.galvalio.x9xtream.business.parser

import com.galvalio.x9xtream.ViewModel
import java.io.FileNotFoundException
import java.io.InputStream

class M3UParser {
    private val EXT_M3U = "#EXTM3U"
    private val EXT_PLAYLIST_NAME = "#PLAYLIST"
    private val EXT_INF = "#EXTINF"
    private val EXT_LOGO = "tvg-logo"
    private val EXT_GROUP = "group-title"
    private val EXT_NAME = "tvg-name"
    private val EXT_URL = "https?://".toRegex()

    /**
     * An empty stream has no token and yields "".
     */
    fun convertStreamToString(inputStream: InputStream?): String {
        // "\\A" as delimiter makes the scanner return the whole stream as one token
        val s: java.util.Scanner = java.util.Scanner(inputStream).useDelimiter("\\A")
        return if (s.hasNext()) s.next() else ""
    }

    @Throws(FileNotFoundException::class)
    fun parseFile(inputStream: InputStream?) {
        // postValue delivers asynchronously on the main thread, so observers see the change after
        // this call returns.
        ViewModel.loading.postValue(true)
        ViewModel.moviesCats.clear()
        ViewModel.seriesCats.clear()
        ViewModel.movies.clear()
        ViewModel.series.clear()
        ViewModel.tvCats.clear()
        ViewModel.tvs.clear()
        val content = convertStreamToString(inputStream)
        for (item in content.split(EXT_INF.toRegex())) {
            if (item.contains(EXT_M3U)) {
                if (item.contains(EXT_PLAYLIST_NAME))
                {
                    val playListName = item.substring(EXT_M3U.length, item.indexOf(EXT_PLAYLIST_NAME))
                    val playlistName = item.substring(item.indexOf(EXT_PLAYLIST_NAME) + EXT_PLAYLIST_NAME.length)
                    playlistName.replace(":", "")
                }
            } else {
                val m3UItem = M3UItem()
                val arr = item.split(",")
                // If the logo value has no closing quote, indexOf returns -1 and substring throws,
                // in which case the exception message becomes the icon.
                if (arr[0].contains(EXT_LOGO)) {
                    try {
                        val icon = arr[0].substring(arr[0].indexOf(EXT_LOGO) + EXT_LOGO.length)
                            .replace("=\"", "")
                        m3UItem.itemIcon = icon.substring(0, icon.indexOf("\"")).replace("\n", "")
                    }catch (e: Throwable){
                        m3UItem.itemIcon = e.message
                    }
                } else{
                    m3UItem.itemIcon = ""
                }

                if(arr[0].contains(EXT_GROUP)){
                    // Takes the quoted value after group-title, with =, quotes and newlines removed:
                    // group-title="News" tvg-logo="a.png" → News.
                    m3UItem.itemGroupTitle = arr[0].substring(arr[0].indexOf(EXT_GROUP) + EXT_GROUP.length).substringAfter("\"").substringBefore("\"").replace("=","").replace("\"","").replace("\n","")
                }

                if(arr[0].contains(EXT_GROUP)){
                    m3UItem.itemGroupTitle = arr[0].substring(arr[0].indexOf(EXT_GROUP) + EXT_GROUP.length).substringAfter("\"").substringBefore("\"").replace("=","").replace("\"","").replace("\n","")
                }

                // Without a tvg-name attribute the name stays null, while a malformed value gives
                // "No Name".
                if(arr[0].contains(EXT_NAME)){
                    try{
                        val name = arr[0].substring(arr[0].indexOf(EXT_NAME) + EXT_NAME.length).replace("=\"","")
                        m3UItem.itemName = name.substring(0, name.indexOf("\""))
                    } catch(e: Throwable){
                        m3UItem.itemName = "No Name"
                    }

                }

                // This value is kept when no http or https link follows the first comma, so the
                // chunk is still added and, lacking both paths, is filed as live TV.
                var url = "http://example.com/abc.mp4"
                try{
                    // The URL follows the title, which may itself hold commas.
                    val rest = item.substringAfter(",", "")
                    url = rest.substring(EXT_URL.find(rest)!!.range.first).replace("\n","")
                } catch(e: Throwable){
                    // no url given
                }
                m3UItem.itemUrl = url


                // A category is recorded once per item, only when the item has a group title.
                if(url.contains("/movie/")){
                    if (m3UItem.itemGroupTitle != null) {
                        ViewModel.moviesCats.add(m3UItem.itemGroupTitle!!)
                    }
                    ViewModel.movies.add(m3UItem)
                } else if(url.contains("/series/")){
                    if (m3UItem.itemGroupTitle != null) {
                        ViewModel.seriesCats.add(m3UItem.itemGroupTitle!!)
                    }
                    ViewModel.series.add(m3UItem)
                } else{
                    if (m3UItem.itemGroupTitle != null) {
                        ViewModel.tvCats.add(m3UItem.itemGroupTitle!!)
                    }
                    ViewModel.tvs.add(m3UItem)
                }
            }
        }
        ViewModel.loading.postValue(false)
    }

    /**
     * Returns true when any filter is a substring of the url; an empty filter array gives false.
     */
    fun contains(url: String, urlFilter: Array<String>): Boolean{
        for(filter in urlFilter){
            if(url.contains(filter)) return true
        }
        return false
    }
}

/*
 * Represents one saved playlist as a Room entity and builds each server address the player needs
 * from its host, username and password. The getters and URL methods rebuild their strings from
 * these fields on every call, so changing a field changes every later URL. Type 1 marks an API
 * playlist, and prefix and the Chromecast path branch on it. toBundle and fromBundle pass a whole
 * playlist between components as JSON, and key joins the credentials with a cleaned host.
 */
package com.galvalio.x9xtream.database

import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.catchup.Epg_listings
import com.galvalio.x9xtream.removeSpecialCharacters

/**
 * Room names the generated id column playlistId and stores isCurrent as isLogged, while Gson reads
 * and writes isCurrent as is_current, so table and JSON names differ.
 */
@Entity
data class Playlist(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "playlistId") val id: Int,
    @SerializedName("name")        var name: String,
    @SerializedName("username")    var username: String,
    @SerializedName("password")    var password: String,
    @SerializedName("host")        var host: String,
    @SerializedName("url")         var url: String,
    @SerializedName("type")        val type: Int = 1,  // 1 -> API
    @ColumnInfo(name = "isLogged") @SerializedName("is_current")  var isCurrent: Boolean = false
)
{
    fun isApiPlaylist(): Boolean{
        return type == 1
    }
    /**
     * The JvmName is needed because a Kotlin property whose name starts with "is" gets a JVM
     * getter with that same name, which would clash with the isApiPlaylist function.
     */
    val isApiPlaylist: Boolean @JvmName("isApiPlaylistProperty") get() = isApiPlaylist()
    val prefix: String get() {
        // API playlists (type 1) are labelled by their username, and every other type falls back
        // to the display name.
        return if(type==1) username else name
    }
    val statusUrl: String get() {
        // This is the base player_api query. The other action getters below repeat it and add an
        // action parameter, and the info methods also add an id.
        return host + "/player_api.php?username=" + username + "&password=" + password
    }
    val tvCatsUrl: String get() {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_live_categories"
    }
    val tvStreamsUrl: String get() {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_live_streams"
    }
    val moviesCatsUrl: String get() {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_vod_categories"
    }
    val movieStreamsUrl: String get() {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_vod_streams"
    }
    fun getMovieInfoUrl(id: Int): String {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_vod_info" + "&vod_id=" + id
    }
    val seriesCatsUrl: String get() {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_series_categories"
    }
    val seriesUrl: String get() {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_series"
    }
    fun getSeriesInfoUrl(id: String): String {
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_series_info" + "&series_id=" + id
    }
    fun getCatchupUrl(streamId: String): String{
        return host + "/player_api.php?username=" + username + "&password=" + password + "&action=get_simple_data_table&stream_id=" + streamId
    }
    val xmltvUrl: String get() {
        return host + "/xmltv.php?username=" + username + "&password=" + password
    }

    /**
     * Builds a catchup link for one EPG entry on one live stream, with a fixed duration of 60.
     */
    fun getTimeShiftStream(liveTvStream: LiveTvStream, epgListings: Epg_listings): String {
        var link = ""
        try {
            // Cuts the start text by position: characters 0–9 become the date, 11–12 the hour and
            // everything from index 14 on the minutes, joined as date:hour-minutes. A start
            // shorter than 14 characters throws, the catch ignores it, and the empty link is
            // returned.
            val date = epgListings.start?.substring(0, 10)
            val hour = epgListings.start?.substring(11, 13)
            val minutes = epgListings.start?.substring(14)
            val start = "${date}:${hour}-${minutes}"
            link = host + "/streaming/timeshift.php?username=" + username + "&password=" + password + "&stream=${liveTvStream.streamId}" + ".m3u8&start=${start}&duration=60"

        }catch (t: Throwable){ }
        return link
    }

    fun getEpisodePlayUrl(streamId: String?, ext: String?): String {
        return host + "/series/" + username + "/" +
                password + "/" + streamId +
                "." + ext
    }

    fun getTVPlayUrl(prefsX: PrefsX, streamId: String): String {
        // A streamFormat of 2 gives the /live path ending in .m3u8. Any other value returns the
        // path without /live and without an extension.
        if (prefsX.streamFormat == 2) // m3u8
            return host + "/live/" + username + "/" + password + "/" + streamId + ".m3u8"
        return host + "/" + username + "/" + password + "/" + streamId
    }

    fun getTVPlayUrlChromeCast(prefsX: PrefsX, tvStream: LiveTvStream, onSuccess: (playURL: String) -> Unit) {
        // A non-API playlist has no credentials-based path, so it casts the stream's own itemUrl,
        // using an empty string when that is null.
        if (!isApiPlaylist()) {
            if(prefsX.chromeCastRedirectURL) { // resolve the redirect of itemUrl first
                MyUtils.getRealStreamUrl(tvStream.itemUrl ?: "") {
                    MyUtils.log("not playlist user... getRealURL $it")
                    onSuccess(it)
                }
            } else { // play itemUrl directly
                MyUtils.log("not playlist user... gross ${tvStream.itemUrl}")
                onSuccess(tvStream.itemUrl ?: "")
            }
        } else {
            // A chromeCastFormat of 1 gives the bare TS path, and any other value gives the /live
            // .m3u8 path.
            val playUrl = if (prefsX.chromeCastFormat == 1) // mpegTS
                host + "/" + username + "/" + password + "/" + "${tvStream.streamId}"
            else // m3u8
                host + "/live/" + username + "/" + password + "/" + "${tvStream.streamId}" + ".m3u8"
            // With redirect resolving on, onSuccess gets whatever URL getRealStreamUrl hands to
            // its callback. Otherwise it is called at once with playUrl.
            if (prefsX.chromeCastRedirectURL) {
                MyUtils.getRealStreamUrl(playUrl) {
                    MyUtils.log("Playlist user... getRealURL $it")
                    onSuccess(it)
                }
            } else {
                MyUtils.log("Playlist user... gross $playUrl")
                onSuccess(playUrl)
            }
        }
    }

    fun toBundle(): Bundle{
        val bundle = Bundle()
        // The key "data" must match the one fromBundle checks.
        bundle.putString("data", Gson().toJson(this))
        return bundle
    }

    companion object{
        fun fromBundle(bundle: Bundle?): Playlist? {
            // Returns null when there is no bundle or no "data" entry, so callers must handle a
            // missing playlist.
            return if(bundle==null || !bundle.containsKey("data")) null
            else Gson().fromJson(bundle.getString("data"), Playlist::class.java)
        }
    }

    fun getMoviePlayUrl(streamId: Int, containerExtension: String?): String {
        return host + "/movie/" + username + "/" +
                password + "/" + streamId +
                "." + containerExtension
    }
    val key: String get() {
        // Joins username, password and the host after removeSpecialCharacters, separated by
        // underscores.
        return "${username}_${password}_${removeSpecialCharacters(host)}"
    }
    val m3U8Url: String get() {
        return host + "/get.php?username=" + username + "&password=" + password + "&type=m3u_plus&output=m3u8"
    }

    val tSUrl: String get() {
        return host + "/get.php?username=" + username + "&password=" + password + "&type=m3u_plus&output=ts"
    }


    /**
     * Compares all eight constructor fields. hashCode mixes the same fields, so equal playlists
     * always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playlist) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (username != other.username) return false
        if (password != other.password) return false
        if (host != other.host) return false
        if (url != other.url) return false
        if (type != other.type) return false
        if (isCurrent != other.isCurrent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + url.hashCode()
        // id and type enter as plain ints and isCurrent as 1 or 0, each step multiplying the
        // running value by 31.
        result = 31 * result + type
        result = 31 * result + (if (isCurrent) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "name=$name , username=$username password=$password host=$host url=$url type=$type isCurrent=$isCurrent"
    }

}

/*
 * Builds the shared fixtures for the tests in this package. fresh drops the Room singleton and
 * puts new preferences on App. onServer adds a playlist for a StandIn server, and fill stores a
 * fixed catalogue through the app's DAO. Every entry point calls fresh first, so App.prefsX and
 * App.playlist are replaced on each call. The RecyclerView extensions lay a list out at a fixed
 * size so its rows exist without a window, then read the names or texts the rows show.
 */
package com.galvalio.x9xtream.home

import com.galvalio.x9xtream.StandIn
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.Playlist
import com.galvalio.x9xtream.database.SeriesStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * A small catalogue stored through the app's own DAO, the way a content refresh stores it:
 * live TV News (BBC One, BBC Two, the adult Late Show) and Sports (Sky Sports); movies Action
 * (Alpha, Bravo) and Drama (Charlie); series Crime (Delta, Echo) and Comedy (Foxtrot).
 */
object Catalogue {
    /** An empty database; no background refresh, and the version/activation checks go nowhere. */
    fun fresh(ctx: Context): PrefsX {
        freshDb()
        val prefs = PrefsX(ctx)
        // App.prefsX is set before anything reads it, so app code run by the test gets this
        // instance.
        App.prefsX = prefs
        prefs.refreshed = System.currentTimeMillis()
        prefs.refreshedEPG = System.currentTimeMillis()
        // The keys built are host.version and host.activation, and each gets the same local
        // address.
        listOf("version", "activation").forEach { prefs.putString("host.$it", "http://127.0.0.1:9") }
        return prefs
    }

    /** Robolectric keeps statics between tests: drop the Room instance so each test opens its own file. */
    fun freshDb() = LocalDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /** An empty database, every outside host on the stand-in server, and its demo login as the playlist. */
    fun onServer(ctx: Context, server: StandIn.Server): PrefsX = fresh(ctx).also {
        StandIn.pointHostsAt(ctx, server)
        // The playlist uses the server's url and the demo login it accepts. It is only set on App
        // and is not inserted into the database.
        App.playlist = Playlist(1, "Stand-in", "demo", "demo123", server.url, "", 1, true)
    }

    fun fill(ctx: Context): PrefsX {
        val prefs = fresh(ctx)
        val dao = LocalDb.dao(ctx)
        // runBlocking keeps the caller waiting until every insert has finished, so the data is
        // stored before fill returns.
        runBlocking {
            dao.insert(Playlist(0, "Home", "u", "p", "http://127.0.0.1:9", "", 1, true))
            // The current playlist is read back from the DAO instead of reusing the object passed
            // in with id 0, so App.playlist carries the stored row.
            App.playlist = withContext(Dispatchers.IO) { dao.getCurrentPlaylist() }
            // The third argument is the category type. Categories 1 and 2 take 3 and hold the live
            // streams, 10 and 11 take 1 and hold the movies, and 20 and 21 take 2 and hold the
            // series.
            dao.insertCategories(listOf(cat("1", "News", 3), cat("2", "Sports", 3), cat("10", "Action", 1),
                cat("11", "Drama", 1), cat("20", "Crime", 2), cat("21", "Comedy", 2)))
            // Only Late Show passes adult "1"; the other channels take the default "0".
            dao.insertTvs(listOf(tv(1, "BBC One", "1"), tv(2, "BBC Two", "1"), tv(3, "Late Show", "1", "1"),
                tv(4, "Sky Sports", "2")))
            dao.insertMovies(listOf(movie(11, "Alpha", "10"), movie(12, "Bravo", "10"), movie(13, "Charlie", "11")))
            dao.insertSeries(listOf(series(21, "Delta", "20"), series(22, "Echo", "20"), series(23, "Foxtrot", "21")))
        }
        return prefs
    }

    private fun cat(id: String, name: String, type: Int) = Category().apply { categoryId = id; categoryName = name; this.type = type }
    /**
     * The id also serves as the channel number and the added value, so ordering by either one
     * follows the id order.
     */
    private fun tv(id: Int, name: String, catId: String, adult: String = "0") = LiveTvStream().apply {
        streamId = id; num = id; this.name = name; categoryId = catId; this.adult = adult; added = id
    }
    /**
     * Movies and series store added as the id in text form, while live TV stores it as an Int.
     */
    private fun movie(id: Int, name: String, catId: String) = MovieStream().apply {
        streamId = id; this.name = name; categoryId = catId; added = "$id"; containerExtension = "mp4"
    }
    private fun series(id: Int, name: String, catId: String) = SeriesStream().apply {
        seriesId = id; this.name = name; categoryId = catId; added = "$id"
    }
}

/**
 * Passes cond to StandIn.waitFor by name, so every test in this package polls the same way.
 */
fun waitFor(what: String, cond: () -> Boolean) = StandIn.waitFor(what, cond = cond)

/** Lays the list out and returns its rows. */
fun RecyclerView.rows(): List<View> {
    // Measuring at exactly 1080 by 4000 pixels with no window attached makes the list bind as many
    // rows as fit in that height. Rows beyond that height are not returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The names the list shows, in order. */
fun RecyclerView.names(): List<String> = rows().map { it.findViewById<TextView>(R.id.tv_name).text.toString() }

/**
 * Matches the first row whose name contains the text, so a partial name is enough. It throws
 * NoSuchElementException when no row matches.
 */
fun RecyclerView.row(name: String): View = rows().first { it.findViewById<TextView>(R.id.tv_name).text.contains(name) }

/**
 * Walks the tree depth first and collects each TextView's text in child order. Any other kind of
 * view adds nothing.
 */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

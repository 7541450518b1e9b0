/*
 * Reads playlists, categories and movies from the LocalDb.db SQLite file with raw SQL, and passes
 * the context to LocalDb.open when a helper is built. retrieveCurrentPlaylist turns the first row
 * flagged is_current into a Playlist. getMovieStreamsWithCats runs the category query from
 * catsQuery once. It then runs the movie query from moviesQuery for each category on the same
 * readable connection, and toStringSort sets the order for both queries.
 */
package com.galvalio.x9xtream.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.toStringSort

class DatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private val DATABASE_VERSION = 2

        private val DATABASE_NAME = "LocalDb.db"
    }

    init {
        context?.let { LocalDb.open(it) }
    }

    override fun onCreate(db: SQLiteDatabase) {
    }


    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    fun retrieveCurrentPlaylist(): Playlist? {
        val selectQuery = "SELECT * FROM playlists where is_current = 1 limit 1"
        val db = this.readableDatabase
        val cursor: Cursor = db.rawQuery(selectQuery, null)
        // When no row matches, the cursor is closed below and null is returned.
        if (cursor.moveToFirst()) {
            try {
                // Columns are read by position, so the playlists table must keep the order id,
                // name, username, password, host, url, type, is_current.
                val id        = cursor.getInt(0)
                val name      = cursor.getString(1)
                val username  = cursor.getString(2)
                val password  = cursor.getString(3)
                val host      = cursor.getString(4)
                val url       = cursor.getString(5)
                val type      = cursor.getInt(6)
                // Only the stored value 1 counts as current; any other integer gives false.
                val isCurrent = cursor.getInt(7)

                return Playlist(
                    id, name, username, password, host, url,
                    type, isCurrent == 1,
                )
            } catch (e: Throwable) {
                // A failed read is only logged, and the method then falls through to return null.
                MyUtils.log("errrrr ${e.message}")
            } finally {
                cursor.close()
            }
        }
        cursor.close()
        return null
    }

    /**
     * Example: three categories with counts 5, 0 and 40 give two pairs, one with up to 5 movies
     * and one with up to 30. The empty category is still queried but is dropped.
     */
    suspend fun getMovieStreamsWithCats(catsSort: Int, itemsSort: Int): ArrayList<Pair<Category, List<MovieStream>>> {
        val db             = this.readableDatabase
        val result         = ArrayList<Pair<Category, List<MovieStream>>>()

        val catsQuery      = catsQuery(1, catsSort)
        val contentsCursor = db.rawQuery(catsQuery, null)
        val contentList    = Category.fromCursor(contentsCursor)

        for (category in contentList) {
            val moviesQuery      = moviesQuery(category.categoryId, itemsSort, "30")
            // The category id is bound to the ? placeholder in the movie query rather than written
            // into the SQL text.
            val streamsCursor    = db.rawQuery(moviesQuery, arrayOf(category.categoryId))
            val streamsList      = MovieStream.fromCursor(streamsCursor)

            if(category.count>0) result.add(Pair(category, streamsList))
        }
        return result
    }

    /**
     * The count column comes from a correlated subquery that counts the movies sharing each
     * category's category_id, and getMovieStreamsWithCats uses it to skip empty categories.
     */
    fun catsQuery(type: Int, sort: Int): String {
        return "Select id, category_id,category_name,sort,type,isLocked, (select COUNT(stream_id) from movies  where category_id=categories.category_id) AS count from categories where type="+type+" ORDER BY " +toStringSort(sort)
    }

    /**
     * The default limit "-1" makes SQLite return every matching row, since a negative LIMIT means
     * no limit.
     */
    fun moviesQuery(catId: String, sort: Int, limit: String = "-1"): String {
        return "SELECT * FROM movies where category_id=? ORDER BY " + toStringSort(sort) + " LIMIT " + limit+";"
    }
}

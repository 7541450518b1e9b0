package com.galvalio.x9xtream.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.catchup.CatchupCategory

/**
 * ORDER BY terms for the sort codes of the list settings: they come before each query's own
 * order, which the default codes keep.
 */
private const val SORT_RECENT = "CASE WHEN :sort IN (7, 11) THEN added END DESC, CASE WHEN :sort IN (8, 12) THEN added END ASC, "
/**
 * Holds only the ascending terms for codes 8 and 12. The all-items queries already end with added
 * DESC, so codes 7 and 11 fall through to that tail. For example, sort 7 makes every CASE here
 * NULL, and rows come out newest first.
 */
private const val SORT_RECENT_LAST = "CASE WHEN :sort IN (8, 12) THEN added END ASC, "
/**
 * For any code other than 9, the CASE gives NULL on every row, so the term ties all rows and the
 * next term decides the order.
 */
private const val SORT_A_Z = "CASE WHEN :sort = 9 THEN name END COLLATE NOCASE ASC, "
private const val SORT_Z_A = "CASE WHEN :sort = 10 THEN name END COLLATE NOCASE DESC, "
/**
 * Code 13 orders by num from low to high and code 14 from high to low. Only the live TV queries
 * include these terms.
 */
private const val SORT_NUM = "CASE WHEN :sort = 13 THEN num END ASC, CASE WHEN :sort = 14 THEN num END DESC, "
/**
 * Only code 3 has a term here. The category queries end with categoryName ascending, so every
 * other code, including the default 1, gives A to Z.
 */
private const val SORT_CATS_Z_A = "CASE WHEN :sort = 3 THEN categoryName END COLLATE NOCASE DESC, "

/**
 * Room generates the implementation of the annotated methods. The methods with bodies only combine
 * those generated queries.
 */
@Dao
interface DatabaseDAO {
    //basics for fav, watch, lock, unlock some contentId

    //To update the watched time
    @Query("UPDATE LiveTvStream SET watched = :watched, favorite = :favorite WHERE name = :name AND category_id = :category_id")
    fun updateTvs(category_id: String, name: String, favorite: Int, watched: Int)

    /**
     * Touches every row in the table and also sets favorite to 0 everywhere, so favorites are
     * cleared along with the watch history.
     */
    @Query("UPDATE LiveTvStream SET watched = :watched, favorite =0")
    fun clearWatchHistoryTVs(watched: Int)

    @Update
    suspend fun update(item: LiveTvStream)

    /**
     * Matches rows by name and category_id rather than by primary key, so every row with that name
     * in that category gets the same values.
     */
    @Query("UPDATE MovieStream SET watched = :watched, favorite = :favorite WHERE name = :name AND category_id = :category_id")
    fun updateMovie(category_id: String, name: String, favorite: Int, watched: Int)

    /**
     * Like the live TV version, this resets watched on every movie and clears all movie favorites.
     */
    @Query("UPDATE MovieStream SET watched = :watched, favorite =0")
    fun clearWatchHistoryMovies(watched: Int)

    @Update
    suspend fun update(item: MovieStream)

    @Query("UPDATE SeriesStream SET watched = :watched, favorite = :favorite WHERE name = :name AND category_id = :category_id")
    fun updateSeries(category_id: String, name: String, favorite: Int, watched: Int)

    @Query("UPDATE SeriesStream SET watched = :watched, favorite =0")
    fun clearWatchHistorySeries(watched: Int)

    @Update
    suspend fun update(item: SeriesStream)

    //To update the catId params
    @Query("UPDATE AppCategory SET isLocked = :isLocked WHERE categoryName = :categoryName AND categoryType = :type AND categoryId = :categoryId")
    fun updateCategory(categoryName: String, categoryId: String, type: Int, isLocked: Int)

    /**
     * The queries in this interface read Category rows from the AppCategory table.
     */
    @Update
    suspend fun update(item: Category)

    //Playlist entity queries and updates for server
    //logout all, delete one, add one, update one pass, update one playlist, get current playlist,
    //get one playlist, get all playlist available
    @Query("UPDATE Playlist SET isLogged = 0")
    suspend fun _logoutAllPlaylists()

    /**
     * A playlist already stored under the same primary key is replaced (login and edit re-insert
     * it).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: Playlist)

    /**
     * Returns the number of rows removed, which is 0 when no stored playlist has the item's key.
     */
    @Delete
    suspend fun delete(item: Playlist): Int

    @Query("SELECT * from Playlist")
    suspend fun getPlaylists(): List<Playlist>

    /**
     * Returns null when no playlist has that id.
     */
    @Query("SELECT * from Playlist WHERE playlistId = :id")
    suspend fun getPlaylist(id: Int): Playlist?

    @Query("SELECT * from Playlist WHERE isLogged = 1 limit 1")
    fun getCurrentPlaylist(): Playlist?

    @Update
    suspend fun update(item: Playlist)

    /**
     * Each playlist in the list is matched by its own primary key.
     */
    @Update
    suspend fun updatePlaylists(item: List<Playlist>)

    /**
     * nukeDb runs before the playlists are logged out. Non-favorite streams and all categories are
     * gone before no playlist is marked as logged in.
     */
    suspend fun logoutAllPlaylists() {
        // The two calls are not wrapped in a transaction. If nukeDb throws, _logoutAllPlaylists is
        // never reached and the isLogged flags stay as they were.
        nukeDb()
        _logoutAllPlaylists()
    }

    //queries for the modified (watched, favorite, locked) items

    @Query("SELECT * from LiveTvStream WHERE watched > 300 or favorite != 0 ORDER BY dateModified DESC")
    suspend fun getModifiedTVs(): List<LiveTvStream>

    /**
     * A row counts as modified when watched is above 300, a lower bar than the 3000 used for the
     * Continue Watching lists, or when it has any favorite. The most recently modified rows come
     * first.
     */
    @Query("SELECT * from MovieStream WHERE watched > 300 or favorite != 0 ORDER BY dateModified DESC")
    suspend fun getModifiedMovies(): List<MovieStream>

    @Query("SELECT * from SeriesStream WHERE watched > 300 or favorite != 0 ORDER BY dateModified DESC")
    suspend fun getModifiedSeries(): List<SeriesStream>

    /**
     * This returns every locked category plus every category whose categoryId is not '1'.
     */
    @Query("SELECT * from AppCategory WHERE isLocked = 1 or categoryId != '1' ORDER BY dateModified DESC")
    suspend fun getModifiedCategories(): List<Category>

    /**
     * With IGNORE, a row whose key already exists keeps its stored values, including favorite and
     * watched. The incoming copy of that row is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTvs(list: List<LiveTvStream>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMovies(list: List<MovieStream>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeries(list: List<SeriesStream>)

    /**
     * Uses Room's default ABORT strategy, so a conflicting category makes the call throw.
     */
    @Insert
    suspend fun insertCategories(list: List<Category>)

    /**
     * Favorites stay, so later inserts that use IGNORE keep those rows as stored.
     */
    @Query("DELETE FROM LiveTvStream WHERE favorite = 0")
    suspend fun deleteTvs(): Int

    @Query("DELETE FROM MovieStream WHERE favorite = 0")
    suspend fun deleteMovies(): Int

    @Query("DELETE FROM SeriesStream WHERE favorite = 0")
    suspend fun deleteSeries(): Int

    /**
     * Unlike the three typed deletes below, this removes categories of every categoryType.
     */
    @Query("DELETE FROM AppCategory")
    suspend fun deleteAllCategories(): Int

    /**
     * Type 1 is the type read by _getMovieCats. Categories of other types stay.
     */
    @Query("DELETE FROM AppCategory WHERE categoryType = 1")
    suspend fun deleteMovieCats(): Int

    @Query("DELETE FROM AppCategory WHERE categoryType = 2")
    suspend fun deleteSeriesCats(): Int

    @Query("DELETE FROM AppCategory WHERE categoryType = 3")
    suspend fun deleteTvCats(): Int

    /**
     * Streams with a nonzero favorite survive this. Every category is removed.
     */
    suspend fun nukeDb() {
        // Categories go first, then non-favorite movies, series and channels. Each call returns a
        // row count that is discarded here.
        deleteAllCategories()
        deleteMovies()
        deleteSeries()
        deleteTvs()
    }

    //getters to request a movies list from cat

    @Query("SELECT COUNT(*) from LiveTvStream WHERE watched > 3000")
    //recent watched items, NOT favorite items
    suspend fun _getRecentWatchTVsCount(): Int
    /**
     * The limit is bound as text into LIMIT, and SQLite treats -1 as no limit. Rows with the
     * largest watched value come first.
     */
    @Query("SELECT * from LiveTvStream WHERE watched > 3000  ORDER BY watched  DESC limit :limit")
    //recent watched items, NOT favorite items
    suspend fun _getRecentWatchTVs(limit: String): List<LiveTvStream>

    @Query("SELECT COUNT(*) from LiveTvStream WHERE favorite != 0")
    suspend fun _getFavTvsCount(): Int
    /**
     * Live TV favorites are ordered by the favorite value, highest first. Movie and series
     * favorites are ordered by name.
     */
    @Query("SELECT * from LiveTvStream WHERE favorite != 0  ORDER BY favorite DESC")
    suspend fun _getFavTvs(): List<LiveTvStream>

    @Query("SELECT COUNT(*) from LiveTvStream")
    suspend fun _getAllTvsCount(): Int
    /**
     * Terms apply in this order: codes 8 and 12 (oldest first), 13 and 14 (num), 9 (A to Z), 10 (Z
     * to A), then newest first. For example, sort 9 turns the first three terms into NULL ties,
     * and name ascending decides.
     */
    @Query("SELECT * from LiveTvStream  ORDER BY " + SORT_RECENT_LAST + SORT_NUM + SORT_A_Z + SORT_Z_A + "added DESC limit :limit")
    suspend fun _getAllTvs(sort: Int, limit: String = "-1"): List<LiveTvStream>

    /**
     * Within one category the default tail is name A to Z, so no A to Z term is needed. Sort 10
     * reverses the names, and 7 or 11 shows the newest first.
     */
    @Query("SELECT * from LiveTvStream WHERE category_id = :catId ORDER BY " + SORT_RECENT + SORT_NUM + SORT_Z_A + "name COLLATE NOCASE ASC limit :limit")
    suspend fun _getTvs(catId: String, sort: Int, limit: String = "-1"): List<LiveTvStream>

    /**
     * Keeps only channels with a non-empty epgChannelId, the same filter getCatchupCats uses for
     * its counts. Each count therefore equals the size of this list for that category.
     */
    @Query("SELECT * from LiveTvStream WHERE epgChannelId != '' AND category_id = :catId")
    suspend fun getCatchupTvs(catId: String): List<LiveTvStream>



    @Query("SELECT COUNT(*) from MovieStream WHERE watched > 3000")
    //recent watched items, NOT favorite items
    suspend fun _getRecentWatchMoviesCount(): Int
    @Query("SELECT * from MovieStream WHERE watched > 3000  ORDER BY watched  DESC limit :limit")
    //recent watched items, NOT favorite items
    suspend fun _getRecentWatchMovies(limit: String): List<MovieStream>


    @Query("SELECT COUNT(*) from MovieStream WHERE favorite != 0")
    suspend fun _getFavMoviesCount(): Int
    /**
     * Favorites are ordered by name here, whatever sort code is in use.
     */
    @Query("SELECT * from MovieStream WHERE favorite != 0  ORDER BY name COLLATE NOCASE ASC")
    suspend fun _getFavMovies(): List<MovieStream>

    @Query("SELECT COUNT(*) from MovieStream")
    suspend fun _getAllMoviesCount(): Int
    /**
     * There is no SORT_NUM term for movies, so codes 13 and 14 fall through to newest first.
     */
    @Query("SELECT * from MovieStream  ORDER BY " + SORT_RECENT_LAST + SORT_A_Z + SORT_Z_A + "added DESC limit :limit")
    suspend fun _getAllMovies(sort: Int, limit: String = "-1"): List<MovieStream>

    /**
     * Codes 13 and 14 fall through to name A to Z here, because this query has no num terms.
     */
    @Query("SELECT * from MovieStream WHERE category_id = :catId ORDER BY " + SORT_RECENT + SORT_Z_A + "name COLLATE NOCASE ASC limit :limit")
    suspend fun _getMovies(catId: String, sort: Int, limit: String = "-1"): List<MovieStream>



    @Query("SELECT COUNT(*) from SeriesStream WHERE watched > 3000")
    //recent watched items, NOT favorite items
    suspend fun _getRecentWatchSeriesCount(): Int
    @Query("SELECT * from SeriesStream WHERE watched > 3000  ORDER BY watched  DESC limit :limit")
    //recent watched items, NOT favorite items
    suspend fun _getRecentWatchSeries(limit: String): List<SeriesStream>

    @Query("SELECT COUNT(*) from SeriesStream WHERE favorite != 0")
    suspend fun _getFavSeriesCount(): Int
    @Query("SELECT * from SeriesStream WHERE favorite != 0  ORDER BY name COLLATE NOCASE ASC")
    suspend fun _getFavSeries(): List<SeriesStream>

    @Query("SELECT COUNT(*) from SeriesStream")
    suspend fun _getAllSeriesCount(): Int
    /**
     * Uses the same sort terms as the movies query, so here too codes 7, 11, 13 and 14 give newest
     * first.
     */
    @Query("SELECT * from SeriesStream  ORDER BY " + SORT_RECENT_LAST + SORT_A_Z + SORT_Z_A + "added DESC limit :limit")
    suspend fun _getAllSeries(sort: Int, limit: String = "-1"): List<SeriesStream>

    @Query("SELECT * from SeriesStream WHERE category_id = :catId ORDER BY " + SORT_RECENT + SORT_Z_A + "name COLLATE NOCASE ASC limit :limit")
    suspend fun _getSeries(catId: String, sort: Int, limit: String = "-1"): List<SeriesStream>



    //getters for the recently added items
    @Query("SELECT * from LiveTvStream ORDER BY added DESC limit :limit")
    suspend fun getRecentTVs(limit: String): List<LiveTvStream>

    /**
     * This order does not depend on the sort code.
     */
    @Query("SELECT * from MovieStream ORDER BY added DESC limit :limit")
    suspend fun getRecentMovies(limit: String): List<MovieStream>

    @Query("SELECT * from SeriesStream ORDER BY added DESC limit :limit")
    suspend fun getRecentSeries(limit: String): List<SeriesStream>



    /**
     * Puts four virtual categories with negative ids ahead of the real ones. getMovies, getTvs and
     * getSeries turn each of those ids into its own query. The counts set here match the limits
     * those getters use.
     */
    suspend fun getCats(type: Int, sort: Int): List<Category> {
        val myCatsList = ArrayList<Category>(2)
        // The id -30 tells the getters to return all items of the type, and -27, -28 and -29 stand
        // for watched, recently added and favorite items.
        val allItemsCat = Category.new("-30", "All", type)
        val recentWatchedCat = Category.new("-27", "Continue Watching", type)
        val recentCat = Category.new("-28", "Recently Added", type)
        val favoriteCat = Category.new("-29", "Favorite", type)

        // type: 1 = movies, 2 = series, 3 = live tv
        val items = when (type) {
            1 -> {
                val allItems = _getMovieCats(sort)
                allItemsCat.count = _getAllMoviesCount()
                favoriteCat.count = _getFavMoviesCount()
                // Capped at 30 because getMovies fetches at most 30 watched movies. For example,
                // 45 rows above 3000 give a count of 30.
                recentWatchedCat.count = _getRecentWatchMoviesCount().coerceAtMost(30)
                // Fixed at 50, matching getRecentMovies("50"). The count stays 50 even when the
                // table holds fewer rows.
                recentCat.count = 50

                allItems
            }
            2 -> {
                val allItems = _getSeriesCats(sort)
                allItemsCat.count = _getAllSeriesCount()
                favoriteCat.count = _getFavSeriesCount()
                recentWatchedCat.count = _getRecentWatchSeriesCount().coerceAtMost(30)
                recentCat.count = 50
                allItems
            }
            3 -> {
                val allItems = _getTvCats(sort)
                allItemsCat.count = _getAllTvsCount()
                favoriteCat.count = _getFavTvsCount()
                recentWatchedCat.count = _getRecentWatchTVsCount().coerceAtMost(30)
                recentCat.count = 50
                allItems
            }
            else -> {
                // An unknown type yields no real categories, and the virtual ones keep the count
                // Category.new gave them.
                ArrayList<Category>(0)
            }
        }

        myCatsList.add(allItemsCat)
        myCatsList.add(recentWatchedCat)
        myCatsList.add(recentCat)
        myCatsList.add(favoriteCat)

        // locked categories are left out
        val finalCats = ArrayList<Category>(0)
        // Virtual categories come first, then the real categories in the order the query returned
        // them.
        finalCats.addAll(myCatsList.filter { !it.isLocked })
        finalCats.addAll(items.filter { !it.isLocked })
        return finalCats
    }

    /**
     * Unlike getCats, this keeps locked categories and always uses the default category order. It
     * also never sets the counts for Continue Watching and Recently Added.
     */
    suspend fun getCatsParental(type: Int): List<Category> {
        val myCatsList = ArrayList<Category>(2)
        val allItemsCat = Category.new("-30", "All", type)
        val recentWatchedCat = Category.new("-27", "Continue Watching", type)
        val recentCat = Category.new("-28", "Recently Added", type)
        val favoriteCat = Category.new("-29", "Favorite", type)

        myCatsList.add(allItemsCat)
        myCatsList.add(recentWatchedCat)
        myCatsList.add(recentCat)
        myCatsList.add(favoriteCat)

        val otherCats = when (type) {
            1 -> {
                // The default sort of 1 leaves SORT_CATS_Z_A inactive, so categories come A to Z
                // by name.
                val allItems = _getMovieCats()
                allItemsCat.count = _getAllMoviesCount()
                favoriteCat.count = _getFavMoviesCount()
                allItems
            }
            2 -> {
                val allItems = _getSeriesCats()
                allItemsCat.count = _getAllSeriesCount()
                favoriteCat.count = _getFavSeriesCount()
                allItems
            }
            3 -> {
                val allItems = _getTvCats()
                allItemsCat.count = _getAllTvsCount()
                favoriteCat.count = _getFavTvsCount()
                allItems
            }
            else -> {
                // For an unknown type this returns only the four virtual categories.
                return myCatsList
            }
        }
        myCatsList.addAll(otherCats)

        return myCatsList
    }

    /**
     * Each category's count is computed by a correlated subquery over MovieStream with that
     * category id. The listed columns map onto the fields of Category.
     */
    @Query("SELECT isMyCategory, categoryId, categoryName, sort, isLocked, categoryType, id, dateModified, (SELECT COUNT(*) FROM MovieStream WHERE category_id = AppCategory.categoryId) AS count from AppCategory WHERE categoryType = 1 ORDER BY " + SORT_CATS_Z_A + "categoryName COLLATE NOCASE ASC")
    suspend fun _getMovieCats(sort: Int = 1): List<Category>


    @Query("SELECT isMyCategory, categoryId, categoryName, sort, isLocked, categoryType, id, dateModified, (SELECT COUNT(*) FROM LiveTvStream WHERE category_id = AppCategory.categoryId) AS count from AppCategory WHERE categoryType = 3 ORDER BY " + SORT_CATS_Z_A + "categoryName COLLATE NOCASE ASC")
    suspend fun _getTvCats(sort: Int = 1): List<Category>


    @Query("SELECT isMyCategory, categoryId, categoryName, sort, isLocked, categoryType, id, dateModified, (SELECT COUNT(*) FROM SeriesStream WHERE category_id = AppCategory.categoryId) AS count from AppCategory WHERE categoryType = 2 ORDER BY " + SORT_CATS_Z_A + "categoryName COLLATE NOCASE ASC")
    suspend fun _getSeriesCats(sort: Int = 1): List<Category>



    /**
     * Locked categories are already gone because getCats filters them out. Streams are fetched for
     * every category, but a pair is kept only when the category's count is above 0. Recently Added
     * always passes, since its count is 50.
     */
    suspend fun getMovieCatsWithStreams(sortCats: Int, sortItems: Int): ArrayList<Pair<Category, List<MovieStream>>> {
        val items = ArrayList<Pair<Category, List<MovieStream>>>()
        getCats(1, sortCats).forEach{
            // With limitAll set, a real category returns at most 15 movies and All returns at most
            // 50.
            val streams = getMovies(it.categoryId, sortItems, true)
            if (it.count>0) items.add(Pair(it, streams))
        }
        return items
    }

    suspend fun getTvCatsWithStreams(catsSort: Int, itemsSort: Int): ArrayList<Pair<Category, List<LiveTvStream>>> {
        val items = ArrayList<Pair<Category, List<LiveTvStream>>>()
        getCats(3, catsSort).forEach {
            // Live TV categories take up to 30 channels each, against 15 for movies and series.
            val streams = getTvs(it.categoryId, itemsSort, true)
            if (it.count>0) items.add(Pair(it, streams))
        }
        return items
    }

    suspend fun getSeriesCatsWithStreams(catsSort: Int, itemsSort: Int): ArrayList<Pair<Category, List<SeriesStream>>> {
        val items = ArrayList<Pair<Category, List<SeriesStream>>>()
        getCats(2, catsSort).forEach {
            val streams = getSeries(it.categoryId, itemsSort, true)
            if (it.count>0) items.add(Pair(it, streams))
        }
        return items
    }

    /**
     * The aliases map the columns onto the fields of CatchupCategory. This list is not filtered by
     * isLocked, and categories with a count of 0 are included.
     */
    @Query("SELECT categoryId AS category_id, categoryName AS category_name, (SELECT COUNT(*) FROM LiveTvStream WHERE epgChannelId != '' AND category_id = AppCategory.categoryId) AS count FROM AppCategory WHERE categoryType = 3 ORDER BY categoryName COLLATE NOCASE ASC")
    suspend fun getCatchupCats(): List<CatchupCategory>

    //getter to mix the lists {all, fav, watched, recents, lastly added}
    suspend fun getMovies(catId: String, sortItems: Int, limitAll: Boolean=false): List<MovieStream> {

        // This category query runs before catId is checked, and its result is returned only when
        // catId is not one of the four virtual ids.
        val myMoviesList = _getMovies(catId, sortItems, if (limitAll) "15" else "-1")

        // For -27, -28 and -29 the sort code is not used. Those lists have their own fixed order
        // and limit.
        return when (catId) {
            "-30" -> {
                _getAllMovies(sortItems, if (limitAll) "50" else "-1")
            }
            "-27" -> {
                _getRecentWatchMovies("30")
            }
            "-28" -> {
                getRecentMovies("50")
            }
            "-29" -> {
                _getFavMovies()
            }
            else -> myMoviesList
        }
    }

    suspend fun getTvs(catId: String, sort: Int, limitAll: Boolean=false): List<LiveTvStream> {
        val myTVsList = _getTvs(catId, sort, if (limitAll) "30" else "-1")
        return when (catId) {
            "-30" -> {
                _getAllTvs(sort, if (limitAll) "50" else "-1")
            }
            "-27" -> {
                _getRecentWatchTVs("30")
            }
            "-28" -> {
                getRecentTVs("50")
            }
            "-29" -> {
                _getFavTvs()
            }
            else -> myTVsList
        }
    }

    suspend fun getSeries(catId: String, sort: Int, limitAll: Boolean=false): List<SeriesStream> {
        val mySeriesList = _getSeries(catId, sort, if (limitAll) "15" else "-1")
        return when (catId) {
            "-30" -> {
                _getAllSeries(sort, if (limitAll) "50" else "-1")
            }
            "-27" -> {
                _getRecentWatchSeries("30")
            }
            "-28" -> {
                getRecentSeries("50")
            }
            "-29" -> {
                _getFavSeries()
            }
            else -> mySeriesList
        }
    }

    /**
     * Uses the default ABORT strategy, so a conflicting program makes the insert throw.
     */
    @Insert
    suspend fun insertEPGPrograms(list: List<EPGProgram>)

    @Query("DELETE  from EPGProgram")
    suspend fun deleteEPGPrograms(): Int

    /**
     * stop >= nowTime keeps the program on air now and the ones after it. For example, at nowTime
     * 1000 a program from 900 to 1100 stays and one from 800 to 950 is dropped.
     */
    @Query("Select * from EPGProgram WHERE descriptionHash = :channelIdHash AND stop >= :nowTime ORDER BY start limit :limit")
    suspend fun _getEPGPrograms(nowTime: Long, channelIdHash: Long, limit: Int): List<EPGProgram>

    suspend fun getEPGProgram(nowTime: Long, epgChannelId: String?): EPGProgram? {
        // A null channel id becomes hash 0. The Int hashCode is widened to Long, so the stored
        // descriptionHash has to be computed the same way for rows to match.
        val hash = epgChannelId?.hashCode()?.toLong() ?: 0L
        // With a limit of 1, the result is the earliest-starting program that has not yet ended.
        val result = _getEPGPrograms(nowTime, hash, 1)
        if (result.isNotEmpty()) {
            return result.first()
        }
        return null
    }

    suspend fun getEPGPrograms(nowTime: Long, epgChannelId: String?, limit: Int): List<EPGProgram> {
        val result = _getEPGPrograms(nowTime, epgChannelId?.hashCode()?.toLong() ?: 0L, limit)
        val epgList = ArrayList<EPGProgram>()
        // skip programs overlapping the previous one by more than a minute
        var previous: EPGProgram? = null
        for (program in result) {
            // A program is skipped when the previous one ends at least 60 past its start. For
            // example, a previous stop of 1100 and a start of 1030 give 1100 >= 1090, so the
            // program is skipped. A start of 1050 gives 1100 >= 1110, which is false, so it is
            // kept.
            if (previous!=null && previous.stop>= program.start+60) {
                MyUtils.log("ignoring....start= ${program.start}")
            } else {
                epgList.add(program)
            }
            // previous is updated even for a skipped program, so each program is compared with the
            // last row read, not the last one kept.
            previous = program
        }
        // Skipped programs are not replaced, so the list can hold fewer than limit entries.
        return epgList
    }

}

/*
 * Keeps the user's changes to categories, movies, series and live TV streams for a playlist in
 * JSON files in the app's internal files directory, and writes them back into the local database
 * on restore. The save paths read every currently modified row from the DAO, serialise the list
 * with Gson and overwrite the file named by the playlist key plus a postfix. The restore paths
 * read that file back, parse it into typed lists and re-apply each entry through DAO update calls.
 * Saves take the playlist from App.playlist, while restores ask the DAO for the current playlist.
 * getProgram separately looks up the EPG entry airing now and hands it to the main thread.
 */
package com.galvalio.x9xtream.database

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

import kotlin.io.readText

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyModificationsHelper {
    companion object {
        /**
         * Each postfix is joined to the playlist key with an underscore, so a playlist with key
         * "abc" stores live TV changes in "abc_m_tvs.txt"; save and restore must build the same
         * name or the restore finds no file.
         */
        const val TVS_MODIFIED_FILE_POSTFIX = "m_tvs.txt"
        const val MOVIES_MODIFIED_FILE_POSTFIX = "m_mies.txt"
        const val SERIES_MODIFIED_FILE_POSTFIX = "m_sies.txt"
        const val CATEGORIES_MODIFIED_FILE_POSTFIX = "cats.txt"


        /**
         * Returns at once without saving if there is no playlist or no context. The work runs in a
         * new IO coroutine, so the call returns before the file is written. The file is replaced
         * with the full list of modified categories, not merged with earlier contents.
         */
        fun saveModifiedCategories(context: Context?) {
            val playlist = App.playlist ?: return
            if (context == null) return
            CoroutineScope(Dispatchers.IO).launch {
                val dao = LocalDb.dao(context)
                val modifiedCategories = dao.getModifiedCategories()
                val prefFileKey = "${playlist.key}_$CATEGORIES_MODIFIED_FILE_POSTFIX"
                val modifiedCategoriesJson = Gson().toJson(modifiedCategories)
                saveListToFile(context, prefFileKey, modifiedCategoriesJson)
            }
        }

        /**
         * Must be called from a coroutine. Any Throwable from the DAO or the updates is caught and
         * logged, so the caller cannot tell a failure from a playlist with nothing saved.
         */
        suspend fun restoreCatsModifsFromPrefs(context: Context) {
            try {
                val dao = LocalDb.dao(context)
                val playlist = dao.getCurrentPlaylist() ?: return
                val prefFileKey = "${playlist.key}_$CATEGORIES_MODIFIED_FILE_POSTFIX"
                val categories = restoreCategoriesListFromFile(context, prefFileKey)
                // A missing or unparseable file gives an empty list, so this loop then changes
                // nothing.
                for (category in categories) {
                    // Each saved category is matched by name, id and type, and only its locked
                    // flag is written back, converted with toDbInt.
                    dao.updateCategory(category.categoryName, category.categoryId, category.type, category.isLocked.toDbInt())
                }
            } catch (t: Throwable) {
                MyUtils.log("eerrrrrr IN PARENT FUNCTION " + t.message)
            }
        }

        /**
         * Only MovieStream, SeriesStream and LiveTvStream are handled. Any other type, or null,
         * matches no branch, so the launched coroutine does nothing.
         */
        fun update(context: Context?, item: Any?) {
            val playlist = App.playlist ?: return
            if (context == null) return
            CoroutineScope(Dispatchers.IO).launch {
                val dao = LocalDb.dao(context)
                when (item) {
                    is MovieStream -> {
                        // The item is written before the modified list is queried, so the file
                        // snapshot already reflects this change. Swapping the two steps would save
                        // the state from before the edit.
                        dao.update(item)
                        val modifiedMovies = dao.getModifiedMovies()
                        val prefFileKey = "${playlist.key}_$MOVIES_MODIFIED_FILE_POSTFIX"
                        val modifiedMoviesJson = Gson().toJson(modifiedMovies)
                        saveListToFile(context, prefFileKey, modifiedMoviesJson)
                    }
                    is SeriesStream -> {
                        dao.update(item)
                        val modifiedSeries = dao.getModifiedSeries()
                        val prefFileKey = "${playlist.key}_$SERIES_MODIFIED_FILE_POSTFIX"
                        val modifiedSeriesJson = Gson().toJson(modifiedSeries)
                        saveListToFile(context, prefFileKey, modifiedSeriesJson)
                    }
                    is LiveTvStream -> {
                        dao.update(item)
                        val modifiedTvs = dao.getModifiedTVs()
                        val prefFileKey = "${playlist.key}_$TVS_MODIFIED_FILE_POSTFIX"
                        val modifiedTvsJson = Gson().toJson(modifiedTvs)
                        saveListToFile(context, prefFileKey, modifiedTvsJson)
                    }
                }
            }
        }

        /**
         * Movie, series and TV files are read separately, and a missing file only empties that one
         * list. One try covers all three loops, so an exception in any update skips every update
         * after it.
         */
        suspend fun restoreModifsFromPrefs(context: Context) {
            try {
                val dao = LocalDb.dao(context)
                val playlist = dao.getCurrentPlaylist() ?: return
                val moviesModifPrefFileKey = "${playlist.key}_$MOVIES_MODIFIED_FILE_POSTFIX"
                val seriesModifPrefFileKey = "${playlist.key}_$SERIES_MODIFIED_FILE_POSTFIX"
                val tvsModifPrefFileKey = "${playlist.key}_$TVS_MODIFIED_FILE_POSTFIX"
                val modifiedMovies = restoreMoviesListFromFile(context, moviesModifPrefFileKey)
                val modifiedSeries = restoreSeriesListFromFile(context, seriesModifPrefFileKey)
                val modifiedTvs = restoreTVsListFromFile(context, tvsModifPrefFileKey)
                for (movie in modifiedMovies) {
                    // Null category ids or names are passed as empty strings. The favorite flag
                    // goes through toDbInt, while watched is passed unchanged.
                    dao.updateMovie(movie.categoryId ?: "", movie.name ?: "", movie.favorite.toDbInt(), movie.watched)
                }
                for (series in modifiedSeries) {
                    dao.updateSeries(series.categoryId ?: "", series.name ?: "", series.favorite.toDbInt(), series.watched)
                }
                for (tv in modifiedTvs) {
                    dao.updateTvs(tv.categoryId ?: "", tv.name ?: "", tv.favorite.toDbInt(), tv.watched)
                }
            } catch (t: Throwable) {
                MyUtils.log("eerrrrrr IN PARENT FUNCTION " + t.message)
            }
        }

        /**
         * FileOutputStream is opened in its default mode, which truncates, so each call replaces
         * the whole file. Errors are only printed and logged, and the caller gets no result to
         * check.
         */
        internal fun saveListToFile(context: Context, fileName: String, json: String) {
            try {
                val file = File(context.filesDir, fileName)
                val fileOutputStream = FileOutputStream(file)
                val outputStreamWriter = OutputStreamWriter(fileOutputStream)
                outputStreamWriter.write(json)
                outputStreamWriter.close()
                MyUtils.log("successfully wrote data to ${file.absolutePath}")
            } catch (e: Exception) {
                e.printStackTrace()
                MyUtils.log("eerrrrrr " + e.message)
            }
        }

        /**
         * Reads the whole file into one string and parses it as a JSON array of MovieStream. A
         * missing file and a read or parse error both return an empty list, and the caller cannot
         * tell them apart.
         */
        private fun restoreMoviesListFromFile(context: Context, fileName: String): List<MovieStream> {
            try {
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    return emptyList() // No file found
                }

                val fileInputStream = FileInputStream(file)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val json = bufferedReader.readText()

                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds MovieStream objects and not plain maps.
                val type = object : TypeToken<List<MovieStream>>() {}.type
                val restoredList = Gson().fromJson<List<MovieStream>>(json, type)
                MyUtils.log("successfully recovered data from ${file.absolutePath}")
                return restoredList

            } catch (e: Exception) {
                e.printStackTrace()
                MyUtils.log("eerrrrrr IN CHILD FUNCTION  " + e.message)
            }
            return emptyList() // Return empty list in case of an error
        }

        /**
         * Same read-and-parse steps as the movie version, with SeriesStream elements and the same
         * empty-list result on a missing file or any exception.
         */
        private fun restoreSeriesListFromFile(context: Context, fileName: String): List<SeriesStream> {
            try {
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    return emptyList() // No file found
                }

                val fileInputStream = FileInputStream(file)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val json = bufferedReader.readText()

                val type = object : TypeToken<List<SeriesStream>>() {}.type
                val restoredList = Gson().fromJson<List<SeriesStream>>(json, type)
                MyUtils.log("successfully recovered data from ${file.absolutePath}")
                return restoredList

            } catch (e: Exception) {
                e.printStackTrace()
                MyUtils.log("eerrrrrr IN CHILD FUNCTION  " + e.message)
            }
            return emptyList() // Return empty list in case of an error
        }

        /**
         * Same read-and-parse steps for LiveTvStream lists, read from the file named by the TVS
         * postfix.
         */
        private fun restoreTVsListFromFile(context: Context, fileName: String): List<LiveTvStream> {
            try {
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    return emptyList() // No file found
                }

                val fileInputStream = FileInputStream(file)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val json = bufferedReader.readText()

                val type = object : TypeToken<List<LiveTvStream>>() {}.type
                val restoredList = Gson().fromJson<List<LiveTvStream>>(json, type)
                MyUtils.log("successfully recovered data from ${file.absolutePath}")
                return restoredList

            } catch (e: Exception) {
                e.printStackTrace()
                MyUtils.log("eerrrrrr IN CHILD FUNCTION  " + e.message)
            }
            return emptyList() // Return empty list in case of an error
        }

        /**
         * Same read-and-parse steps for Category lists, which restoreCatsModifsFromPrefs uses to
         * re-apply locked flags.
         */
        private fun restoreCategoriesListFromFile(context: Context, fileName: String): List<Category> {
            try {
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    return emptyList() // No file found
                }

                val fileInputStream = FileInputStream(file)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val json = bufferedReader.readText()

                val type = object : TypeToken<List<Category>>() {}.type
                val restoredList = Gson().fromJson<List<Category>>(json, type)
                MyUtils.log("successfully recovered data from ${file.absolutePath}")
                return restoredList

            } catch (e: Exception) {
                e.printStackTrace()
                MyUtils.log("eerrrrrr IN CHILD FUNCTION  " + e.message)
            }
            return emptyList() // Return empty list in case of an error
        }

        /**
         * The callback is called on the main thread only when a program is found. If the DAO
         * returns null it is never called, so callers should not wait for it.
         */
        fun getProgram(context: Context, item: LiveTvStream, onComplete: (EPGProgram) -> Unit) {
            CoroutineScope(Dispatchers.IO).launch {
                // The application context is used so the background work does not hold on to the
                // context the caller passed in.
                val dao = LocalDb.dao(context.applicationContext)
                // Integer division drops the milliseconds, so 1700000000123 ms becomes 1700000000
                // seconds, the time passed to the EPG query.
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                val program = dao.getEPGProgram(currentTimeSeconds, item.epgChannelId)
                if (program != null) {
                    withContext(Dispatchers.Main) {
                        onComplete(program)
                    }
                }
            }
        }
    }
}

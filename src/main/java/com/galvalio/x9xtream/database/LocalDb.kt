/*
 * Room database over favorites, recents, EPG programs, playlists, categories and the three stream
 * kinds, built once per process and shared through the companion. Callers reach it through dao()
 * or open(), and both go through the same synchronized getInstance. Moving from version 1 to 2
 * runs migration1to2, while other version gaps rebuild the database empty. getEPGPrograms reads on
 * the IO dispatcher, then shifts and trims the rows on the main thread before the callback.
 */
package com.galvalio.x9xtream.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Database(entities = [Favorite::class, Recent::class, EPGProgram::class, Playlist::class, Category::class, LiveTvStream::class, MovieStream::class, SeriesStream::class], views = [PlaylistsView::class], version = 2, exportSchema = true)
abstract class LocalDb : RoomDatabase() {
    abstract fun getDAO(): DatabaseDAO

    companion object {
        private lateinit var instance: LocalDb

        /**
         * Synchronized so that two threads calling at once cannot build two instances; using the
         * application context keeps no activity alive.
         */
        @Synchronized
        private fun getInstance(context: Context): LocalDb {
            if (!::instance.isInitialized) {
                instance = Room.databaseBuilder(context.applicationContext, LocalDb::class.java, "LocalDb.db")
                    .addMigrations(migration1to2)
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance
        }

        fun dao(context: Context): DatabaseDAO {
            return getInstance(context).getDAO()
        }

        /** Opens the database, so Room has created its tables before another helper reads the file. */
        fun open(context: Context) {
            getInstance(context).openHelper.writableDatabase
        }

        val migration1to2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // EPG rows are deleted first, and the DEFAULT lets ALTER add a NOT NULL column to
                // the existing table.
                db.execSQL("DELETE FROM epg_programs")
                db.execSQL("ALTER TABLE epg_programs ADD COLUMN channel_id_original TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * With a null context nothing runs and onSuccess is never called.
         */
        fun getEPGPrograms(context: BaseActivity?, epgChannelId: String?, onSuccess: (List<EPGProgram>) -> Unit) {
            if (context != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    val epgLimit = context.prefsX.epgLimit
                    val shiftMillis = MyUtils.getEPGTimeShiftMillis(context.prefsX)
                    val shiftSeconds = shiftMillis / 1000
                    val currentTime = System.currentTimeMillis() / 1000

                    val list = dao(context).getEPGPrograms(currentTime + shiftSeconds, epgChannelId,  epgLimit)

                    withContext(Dispatchers.Main) {
                        // Shift programs by the EPG offset and keep everything from the first one not yet ended
                        val res = arrayListOf<EPGProgram>()
                        // Rows are changed in place. Example: with shift -3600 and now 10000, a
                        // stored stop of 12000 becomes 8400 and is dropped, the next stop of 14000
                        // becomes 10400 and is kept, and every later row is kept even if it has
                        // ended.
                        list.forEach {
                            it.start += shiftSeconds
                            it.stop += shiftSeconds
                            if (it.stop > currentTime) {
                                res.add(it)
                            } else if (res.size > 0){
                                res.add(it)
                            }
                        }
                        onSuccess(res)
                    }
                }
            }
        }
    }
}

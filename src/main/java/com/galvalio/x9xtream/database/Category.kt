/*
 * Models a category as a row of the Room table "AppCategory" and as a Gson-mapped JSON object.
 * Instances come from JSON, from Room, from a raw Cursor through fromCursor, or from new(). new()
 * builds a user-made category and takes its lock state from a preference key made by
 * getKeyForPrefsNamed. toBundle and fromBundle carry the whole object as one Gson JSON string
 * under "data". equals and hashCode use only categoryId, so categories with the same categoryId
 * but a different type or row id are equal.
 */
package com.galvalio.x9xtream.database

import android.database.Cursor
import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils

@Entity(tableName = "AppCategory")
class Category {
    var isMyCategory: Boolean = false
    @SerializedName("category_id")
    var categoryId: String = ""
    @SerializedName("category_name")
    var categoryName: String = ""
    @SerializedName("sort")
    var sort: Int = 0
    @SerializedName("isLocked")
    var isLocked: Boolean = false

    @ColumnInfo(name = "categoryType")
    @SerializedName("type")
    var type: Int = 0 //1 = movie, 2= serie 3=tv
    /**
     * Room generates this key on insert. It is separate from the source's categoryId, and equals
     * ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    @SerializedName("count")
    var count: Int = 0
    var dateModified: Long = 0

    override fun toString(): String {
        return "id =" + categoryId +
                " name= " + categoryName +
                " count= " + count +
                " type=" + type +
                " isLocked " + isLocked
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("data", Gson().toJson(this))
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        try {
            if (javaClass != other?.javaClass) return false
            other as Category
            if (categoryId != other.categoryId) return false
        } catch (e: Throwable) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return categoryId.hashCode()
    }

    companion object {
        fun fromBundle(bundle: Bundle?): Category? {
            if (bundle != null && bundle.containsKey("data")) {
                val json = bundle.getString("data")
                return Gson().fromJson<Category>(json, Category::class.java)
            }
            return null
        }

        fun getKeyForPrefsNamed(type: Int, playlistKey: String?, categoryId: String): String {
            // With type 2, playlist key "abc" and categoryId "7", this gives
            // "show_cat_series_abc_7". A null playlist key is written as "null" by the string
            // template, and any type other than 1, 2 or 3 gives an empty key.
            return if (type == 1) ("show_cat_movies_$playlistKey" + "_" + categoryId) else if (type == 2) ("show_cat_series_$playlistKey" + "_" + categoryId) else if (type == 3) ("show_cat_tvs_$playlistKey" + "_" + categoryId) else ""
        }

        fun new(id: String, name: String, type: Int): Category {
            val c = Category()
            c.categoryName = name
            c.type = type
            c.categoryId = id
            c.isMyCategory = true
            val key = getKeyForPrefsNamed(type, App.playlist?.key, id)
            val value: Boolean? = App.prefsX?.showCategory(key)
            MyUtils.log("key = $key    value = $value")
            // A missing preference or prefs object counts as shown, so only a stored false locks
            // the category.
            c.isLocked = !(value ?: true)
            MyUtils.log("c.isLocked " + c.isLocked)
            return c
        }

        fun fromCursor(cursor: Cursor): List<Category> {
            val cats = ArrayList<Category>()
            if (cursor.moveToFirst()) {
                do {
                    val cat = Category()
                    cat.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    cat.categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"))
                    cat.categoryName = cursor.getString(cursor.getColumnIndexOrThrow("category_name"))
                    cat.sort = cursor.getInt(cursor.getColumnIndexOrThrow("sort"))
                    cat.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                    cat.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                    cat.isLocked = cursor.getInt(cursor.getColumnIndexOrThrow("isLocked")) != 0
                    cats.add(cat)
                } while (cursor.moveToNext())
            }
            // The cursor is closed here even when it had no rows, so the caller must not read it
            // afterwards.
            cursor.close()
            return cats
        }
    }
}

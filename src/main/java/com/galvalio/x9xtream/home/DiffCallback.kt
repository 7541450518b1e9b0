/*
 * Tells DiffUtil how two possibly null lists of mixed stream items differ, so a RecyclerView can
 * update only the changed rows. A null list counts as empty. Items match by equals, and matching
 * movie, series or live stream items then compare a few display fields to decide whether the row
 * must be redrawn.
 */
package com.galvalio.x9xtream.home

import androidx.recyclerview.widget.DiffUtil

import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.SeriesStream

class DiffCallback(private val mOldList: List<Any>?, private val mNewList: List<Any>?) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return mNewList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Any failure, such as an index past the end of a list, counts as a different item rather
        // than stopping the diff.
        return try {
            val oldItem = mOldList?.get(oldItemPosition)
            val newItem = mNewList?.get(newItemPosition)
            oldItem == newItem
        } catch (e: Throwable) {
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Positions outside either list report changed contents instead of throwing.
        if (oldItemPosition < 0 || oldItemPosition >= (mOldList?.size ?: 0) || 
            newItemPosition < 0 || newItemPosition >= (mNewList?.size ?: 0)) {
            return false
        }
        
        val oldItem = mOldList?.get(oldItemPosition)
        val newItem = mNewList?.get(newItemPosition)
        
        // Only name, URL, category and the image field are compared, so a change in any other
        // field leaves the row as it is. Two items of different stream types fall through to
        // equals.
        return when {
            oldItem is MovieStream && newItem is MovieStream -> {
                oldItem.name == newItem.name &&
                oldItem.itemUrl == newItem.itemUrl &&
                oldItem.categoryId == newItem.categoryId &&
                oldItem.streamIcon == newItem.streamIcon
            }
            oldItem is SeriesStream && newItem is SeriesStream -> {
                oldItem.name == newItem.name &&
                oldItem.itemUrl == newItem.itemUrl &&
                oldItem.categoryId == newItem.categoryId &&
                oldItem.cover == newItem.cover
            }
            oldItem is LiveTvStream && newItem is LiveTvStream -> {
                oldItem.name == newItem.name &&
                oldItem.itemUrl == newItem.itemUrl &&
                oldItem.categoryId == newItem.categoryId &&
                oldItem.streamIcon == newItem.streamIcon
            }
            else -> {
                oldItem == newItem
            }
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The default payload is null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}

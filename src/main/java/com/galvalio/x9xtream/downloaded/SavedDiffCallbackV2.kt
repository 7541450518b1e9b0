/*
 * Compares two lists of DownloadedFile for DiffUtil. Entries with the same path count as the same
 * row, and that row is redrawn only when one of the six fields checked below differs.
 */
package com.galvalio.x9xtream.downloaded

import androidx.recyclerview.widget.DiffUtil

class SavedDiffCallbackV2(
    private val mOldList: List<DownloadedFile>,
    private val mNewList: List<DownloadedFile>
) : DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    /**
     * Identity rests on path alone, so a change of title keeps the row in place and shows up only
     * as a content change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]

        return oldItem.path == newItem.path
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]

        // Fields outside these six are not compared, so a change to one of them alone leaves the
        // row as already drawn.
        return (oldItem.path == newItem.path &&
                oldItem.title == newItem.title &&
                oldItem.played == newItem.played &&
                oldItem.downloadedSoFar == newItem.downloadedSoFar &&
                oldItem.status == newItem.status &&
                oldItem.totalSize == newItem.totalSize
                )
    }
}

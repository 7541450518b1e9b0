/*
 * Tells DiffUtil how two DownloadInfo lists relate: rows are the same item when their ids match,
 * and a row keeps its content only when its path, progress, status, id and size all match.
 */
package com.galvalio.x9xtream.downloaded

import androidx.recyclerview.widget.DiffUtil

import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo

class SavedDiffCallback(
    private val mOldList: List<DownloadInfo>,
    private val mNewList: List<DownloadInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = mOldList[oldPosition]
        val newItem = mNewList[newPosition]
        return oldItem.id == newItem.id
    }

    /**
     * Progress is part of this check, so every progress update makes DiffUtil report a change and
     * the row is bound again.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = mOldList[oldPosition]
        val newItem = mNewList[newPosition]

        return (
                oldItem.path == newItem.path &&
                        oldItem.progress == newItem.progress &&
                        oldItem.status == newItem.status &&
                        oldItem.id == newItem.id &&
                        oldItem.size == newItem.size
                )
    }

}

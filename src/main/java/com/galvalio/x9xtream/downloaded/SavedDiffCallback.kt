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

    /**
     * Rows are matched by id alone, so a changed path under the same id is a content change, not a
     * move.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldList = mOldList[oldPosition]
        val newList = mNewList[newPosition]
        return oldList.id == newList.id
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldL = mOldList[oldPosition]
        val newL = mNewList[newPosition]

        // Only these fields decide a rebind, so every progress change redraws the row.
        return (
                oldL.path == newL.path &&
                        oldL.progress == newL.progress &&
                        oldL.status == newL.status &&
                        oldL.id == newL.id &&
                        oldL.size == newL.size
                )
    }

}

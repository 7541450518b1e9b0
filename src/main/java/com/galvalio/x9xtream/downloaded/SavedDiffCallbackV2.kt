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
     * path is the row identity, so rows with the same path count as the same download even if
     * other fields differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = mOldList[oldItemPosition]
        val newOne = mNewList[newItemPosition]

        return old.path == newOne.path
    }

    /**
     * Called only for pairs already matched by path; a change in title, played flag, progress,
     * status or size redraws the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = mOldList[oldItemPosition]
        val newOne = mNewList[newItemPosition]

        return (old.path == newOne.path &&
                old.title == newOne.title &&
                old.played == newOne.played &&
                old.downloadedSoFar == newOne.downloadedSoFar &&
                old.status == newOne.status &&
                old.totalSize == newOne.totalSize
                )
    }
}

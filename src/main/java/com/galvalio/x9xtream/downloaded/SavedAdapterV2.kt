/*
 * Shows downloaded files in a RecyclerView. changeList puts a new list in place, either with a
 * full refresh or with a DiffUtil diff. onBindViewHolder fills each row with the title, size,
 * status, download progress, played progress and a Glide thumbnail. Clicks on the row or on its
 * more button pass the item at the row's current position to onClick or onOptionClick.
 */
package com.galvalio.x9xtream.downloaded

import android.app.DownloadManager
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.toStatusV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavedAdapterV2 : RecyclerView.Adapter<VhSavedV2>() {
    /**
     * Holds the items the list currently shows; binding and click handlers read it, and changeList
     * replaces its contents only on the Main dispatcher.
     */
    private var oldList = arrayListOf<DownloadedFile>()
    var onOptionClick : (DownloadedFile) -> Unit = {}
    var onClick : (DownloadedFile) -> Unit = {}


    suspend fun changeList(newList: List<DownloadedFile>){
        // A diff is only computed when both lists are non-empty and the same size; any other case
        // clears the list, refills it and redraws every row.
        if(oldList.isEmpty() || newList.isEmpty() || oldList.size != newList.size){
            withContext(Dispatchers.Main){
                oldList.clear()
                oldList.addAll(newList)
                notifyDataSetChanged()
            }
            return
        }

        // The diff is computed on the caller's dispatcher; oldList is replaced on Main, before
        // dispatch, so rebinds read the new items.
        val result : DiffUtil.DiffResult = DiffUtil.calculateDiff(SavedDiffCallbackV2(oldList, newList))
        withContext(Dispatchers.Main){
            oldList.clear()
            oldList.addAll(newList)
            result.dispatchUpdatesTo(this@SavedAdapterV2)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VhSavedV2.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhSavedV2, position: Int) {
        val item = oldList[position]
        holder.binding.tvName.text = item.title
        holder.binding.tvDes.text = MyUtils.convertToStringRepresentation(item.totalSize) + "  | "

        // The played bar appears only for values above 1, and it takes the value truncated to an
        // Int.
        holder.binding.conPlayed.visibility = if(item.played>1f) View.VISIBLE else View.GONE
        holder.binding.progressBarPlayed.progress = item.played.toInt()
        // For example, 50 of 200 bytes gives 0.25 * 100 = 25, shown as "25%" and as bar progress
        // 25.
        val percentage = (item.downloadedSoFar.toFloat() / item.totalSize) * 100
        holder.binding.tvStatus.text = item.status.toStatusV2()
        holder.binding.tvProgress.text = "Progress | ${MyUtils.convertToStringRepresentation(item.downloadedSoFar)} | ${percentage.toInt()}%"
        holder.binding.progressBar.progress = percentage.toInt()


        // The progress container is hidden once the download has completed
        holder.binding.containerProgress.visibility =  if(item.status == DownloadManager.STATUS_SUCCESSFUL) View.GONE  else View.VISIBLE

        Glide.with(holder.binding.ivLogo).load(item.path).placeholder(R.drawable.logo_white).centerCrop().into(holder.binding.ivLogo)

        // The position is read when the click happens. If the holder has no adapter position, the
        // index lookup throws, the catch swallows the error, and the click does nothing.
        holder.binding.root.setOnClickListener {
            try {
                onClick(oldList[holder.bindingAdapterPosition])
            }catch (e : Throwable){

            }
        }

        holder.binding.btnMore.setOnClickListener {
            try {
                onOptionClick(oldList[holder.bindingAdapterPosition])
            }catch (e : Throwable){

            }
        }
    }

    override fun getItemCount(): Int {
        return oldList.size
    }
}

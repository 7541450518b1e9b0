package com.galvalio.x9xtream.downloaded

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.business.downloader.domain.DownloadInfo
import com.galvalio.x9xtream.toStatus

import org.apache.commons.io.FilenameUtils

class SavedAdapter : RecyclerView.Adapter<VhSaved>() {
    val oldList = arrayListOf<DownloadInfo>()
    var onOptionClick : (DownloadInfo) -> Unit = {}
    var onPlay : (DownloadInfo) -> Unit = {}
    var markComplete : (DownloadInfo) -> Unit = {}
    val prefsx by lazy { App.prefsX!! }

    var vionItemType = 1

   suspend fun changeList(newList: List<DownloadInfo>){
        // The diff must run before oldList is cleared, because the callback holds this same list
        // object and would otherwise compare nothing.
        val result : DiffUtil.DiffResult = DiffUtil.calculateDiff(SavedDiffCallback(oldList, newList))
        oldList.clear()
        oldList.addAll(newList)
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VhSaved.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhSaved, position: Int) {
        val item = oldList[position]
        // Progress past size counts as finished. The item is reported through markComplete and set
        // to STATUS_COMPLETED here, so the status text and progress container below already reflect
        // it in this bind.
        if(item.progress > item.size){
            markComplete(item)
            item.status = DownloadInfo.STATUS_COMPLETED
        }
        holder.binding.tvName.text = FilenameUtils.getName(item.path)
        holder.binding.tvDes.text = MyUtils.convertToStringRepresentation(item.size) + "  | "

        // For example, 512 of 2048 bytes gives 25. A size of 0 gives NaN or Infinity, which toInt
        // turns into 0 or Int.MAX_VALUE.
        val percentage = (item.progress.toFloat() / item.size) * 100
        val playedProgress = prefsx.playedProgress(item.path)
        holder.binding.conPlayed.visibility = if(playedProgress > 1f) View.VISIBLE else View.GONE

        holder.binding.progressBarPlayed.progress = playedProgress.toInt()
        holder.binding.tvStatus.text = item.status.toStatus()
        holder.binding.tvProgress.text = "Progress | ${MyUtils.convertToStringRepresentation(item.progress)} | ${percentage.toInt()}%"
        holder.binding.progressBar.progress = percentage.toInt()
        Glide.with(holder.binding.ivLogo).load(item.path).placeholder(R.drawable.logo_white).centerCrop().into(holder.binding.ivLogo)

        // The progress container is hidden once the download has completed
        holder.binding.containerProgress.visibility = if(item.status == DownloadInfo.STATUS_COMPLETED) View.GONE else View.VISIBLE

        // The row is looked up at click time, as rows the diff moves are not bound again.
        holder.binding.root.setOnClickListener {
            oldList.getOrNull(holder.bindingAdapterPosition)?.let(onPlay)
        }

        holder.binding.btnMore.setOnClickListener {
            oldList.getOrNull(holder.bindingAdapterPosition)?.let(onOptionClick)
        }
    }

    override fun getItemCount(): Int {
        return oldList.size
    }
}

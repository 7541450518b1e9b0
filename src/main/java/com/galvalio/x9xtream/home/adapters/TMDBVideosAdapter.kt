/*
 * Shows a list of videos in a RecyclerView, labelling each row with its Result's type and opening
 * YoutubePlayerActivity with the video's key on tap. setList replaces the list on the main
 * dispatcher and then refreshes every row; binding and click handling both read that same list.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvalio.x9xtream.VhTMDBVideo
import com.galvalio.x9xtream.database.Result
import com.galvalio.x9xtream.vionPlayer.YoutubePlayerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TMDBVideosAdapter : RecyclerView.Adapter<VhTMDBVideo>() {
    private var list: ArrayList<Result> = ArrayList()

    fun setList(newList: List<Result>) {
        CoroutineScope(Dispatchers.Main).launch {
            this@TMDBVideosAdapter.list.clear()
            this@TMDBVideosAdapter.list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VhTMDBVideo {
        return VhTMDBVideo.getNewInstance(parent)
    }

    override fun onBindViewHolder(
        holder: VhTMDBVideo,
        position: Int
    ) {
        val video: Result = list[position]

        video.apply {
            holder.binding.tvName.text = type
            // At click time the listener looks up the holder's current adapter position, not the
            // bound one, so a reused holder opens the video it now shows; a null key makes the tap
            // do nothing.
            holder.binding.root.setOnClickListener {v ->
                val result = list[holder.adapterPosition]
                YoutubePlayerActivity.launch(v.context, result.key?: return@setOnClickListener)
            }
        }
    }
}

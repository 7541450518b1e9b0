/*
 * RecyclerView adapter showing track descriptions, each with a checkbox ticked when its id equals
 * selected. Tapping a row stores that id, reports it through onSelect and rebinds every row so
 * only one stays ticked.
 */
package com.galvalio.x9xtream.vionPlayer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.videolan.libvlc.MediaPlayer

class TracksAdapter(
    var onSelect: (id: Int) -> Unit,
) : RecyclerView.Adapter<VhTrack>() {

    var selected = -2
    private var list: Array<MediaPlayer.TrackDescription>? = null

    fun changeList(list: Array<MediaPlayer.TrackDescription>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhTrack = VhTrack.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhTrack, position: Int) {
        val track = list?.get(position) ?: return
        // Removes text from "[xtream" up to the last "]" in the name, e.g. "English [xtream 2]"
        // becomes "English ".
        holder.binding.tvName.text = track.name.replace("""\[xtream.*]""".toRegex(), "")
        holder.binding.cb.isChecked = selected == track.id
        // Disabled so taps reach the row's listener instead of toggling the box alone.
        holder.binding.cb.isEnabled = false
        holder.binding.root.setOnClickListener {
            // Position is read at tap time; runCatching absorbs a failed lookup, such as a row no
            // longer bound.
            runCatching { list?.get(holder.adapterPosition)?.id?.let {
                selected = it
                onSelect(it)
                notifyDataSetChanged()
            } }
        }
    }

    override fun getItemCount() = list?.size ?: 0
}

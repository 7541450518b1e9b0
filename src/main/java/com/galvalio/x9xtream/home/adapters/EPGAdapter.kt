/*
 * Shows program guide entries with title, description and formatted start and stop times. setList
 * replaces the list on the main thread, and each bind formats both times through getTime.
 */
package com.galvalio.x9xtream.home.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.VhEPG
import com.galvalio.x9xtream.database.EPGProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EPGAdapter() : RecyclerView.Adapter<VhEPG>() {

    private var list: ArrayList<EPGProgram> = ArrayList()

    fun setList(newList: List<EPGProgram>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhEPG {
        return VhEPG.getNewInstance(parent)
    }


    /**
     * Delegates to MyUtils.getDate with a pattern of short month, day, year and 12-hour clock with
     * AM/PM.
     */
    fun getTime(context: Context, time: Long): String {
        return MyUtils.getDate(context, time, "MMM dd, yyyy hh:mm a")
    }

    override fun onBindViewHolder(holder: VhEPG, position: Int) {
        val epgProgram = list[position]
        holder.binding.tvName.text = epgProgram.title
        // The appended newline leaves an empty line below the description.
        holder.binding.tvDes.text = epgProgram.description + "\n"
        // Start and stop are multiplied by 1000 before formatting, so a stored 60 is passed as
        // 60000. The stored values are treated as seconds and handed on as milliseconds.
        holder.binding.tvTimeStart.text = getTime(holder.binding.root.context, epgProgram.start * 1000)
        holder.binding.tvTimeStop.text = getTime(holder.binding.root.context, epgProgram.stop * 1000)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

/*
 * Lists season keys as tappable rows labelled "Season <key>" and passes the tapped key to the
 * onClick callback. setList swaps the keys on the main thread.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.VhSeason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeasonsAdapter : RecyclerView.Adapter<VhSeason>() {

    private lateinit var list: ArrayList<String>
    var selected: String? = null
    /**
     * This defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var onClick: ((String) -> Unit) = {}

    init {
        list = arrayListOf()
    }

    fun setList(keys : List<String>) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            list.clear()
            list.addAll(keys)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhSeason {
        return VhSeason.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhSeason, position: Int) {
        val data = list[position]
        // The key is shown as given, e.g. key "3" reads "Season 3".
        holder.binding.tvName.text = "Season $data"
        holder.binding.root.setOnClickListener {
            onClick.invoke(data)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

/*
 * Lists categories as name plus count and shows the selected one in a different text color.
 * setList swaps the data on the main thread, then calls the optional onListChanged listener. A
 * click calls onClick, records the tapped category as selected and redraws all rows so the old
 * highlight is cleared.
 */
package com.galvalio.x9xtream.home.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.VhCatEmbedded
import com.galvalio.x9xtream.database.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatsEmbeddedAdapter(val fixed: Boolean = false) : RecyclerView.Adapter<VhCatEmbedded>() {

    private var list: ArrayList<Category> = ArrayList()
    var onClick = { category: Category -> }

    private var onListChanged: (() -> Unit)? = null
    fun setOnListChanged(listener: () -> Unit) {
        onListChanged = listener
    }

    /**
     * Matched with == in onBindViewHolder, so every row whose category equals this one is
     * highlighted.
     */
    var selected: Category? = null

    fun setList(newList: List<Category>) {
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
            // Called after notifyDataSetChanged in the same main-thread block, so the listener
            // sees the new list.
            onListChanged?.let { it() }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCatEmbedded {
        return VhCatEmbedded.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCatEmbedded, position: Int) {
        val category = list[position]
        // For example, a category named Action with count 12 shows "Action (12)".
        holder.binding.tvName.text = category.categoryName + " (${category.count})"
        holder.binding.root.setOnClickListener {
            // If onClick or the position lookup throws, the error is dropped and the selection
            // stays as it was.
            try {
                onClick(list[holder.adapterPosition])
                selected = category
                notifyDataSetChanged()
            } catch (_: Throwable) {

            }
        }

        val normalColor = holder.binding.root.context.resources.getColor(R.color.white)
        val selectedColor = holder.binding.root.context.resources.getColor(R.color.constantColor1)
        holder.binding.tvName.setTextColor(if (category == selected) selectedColor else normalColor)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

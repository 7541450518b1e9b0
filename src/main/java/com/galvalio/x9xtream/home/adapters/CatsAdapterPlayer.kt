/*
 * Lists category names for a player screen, with one row marked as selected through
 * selectedPosition. Binding the selected row requests focus and also fires onClick, so setting
 * selectedPosition before the data arrives picks a category when it is first shown. A click fires
 * onClick, moves the selection and rebinds only the old and new rows.
 */
package com.galvalio.x9xtream.home.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galvalio.x9xtream.VhCatPlayer
import com.galvalio.x9xtream.database.Category

class CatsAdapterPlayer() : RecyclerView.Adapter<VhCatPlayer>() {

    private var list: ArrayList<Category> = ArrayList()
    var onClick = { _: Category -> }

    /**
     * -1 means no row is selected.
     */
    var selectedPosition = -1

    fun setList(newList: List<Category>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCatPlayer {
        return VhCatPlayer.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCatPlayer, position: Int) {
        val category = list[position]
        holder.binding.tvName.text = category.categoryName
        holder.binding.root.isActivated = (selectedPosition == position)

        // The focus check keeps a rebind of an already focused row from raising onClick a second
        // time.
        if (selectedPosition == position && !holder.binding.root.isFocused) {
            // Posted so that focus is requested after the view is laid out. The position is read
            // again and bounds-checked because the list may have changed by then.
            holder.binding.root.post {
                holder.binding.root.requestFocus()

                //also raise the onClick
                if (holder.absoluteAdapterPosition > -1 && holder.absoluteAdapterPosition < list.size)
                    onClick(list[holder.absoluteAdapterPosition])
            }
        }
        holder.binding.root.setOnClickListener {
            onClick(list[holder.adapterPosition])
            val old = selectedPosition
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

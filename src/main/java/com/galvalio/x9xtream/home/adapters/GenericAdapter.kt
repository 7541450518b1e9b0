/*
 * Shows a list of items in a RecyclerView, with row layout and binding supplied by the caller. The
 * caller passes a lambda that inflates the row's view binding and sets a bind callback with
 * setBindItemFunction. submitList replaces the whole list and redraws every row.
 */
package com.galvalio.x9xtream.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class GenericAdapter<T : Any, VB : ViewBinding>(
    private val itemClass: Class<T>,
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<GenericAdapter<T, VB>.ViewHolder>() {

    private val items: MutableList<T> = mutableListOf()

    /**
     * Does nothing by default, so rows stay unfilled until setBindItemFunction is called, ideally
     * before the first submitList.
     */
    private var bindItem: ((VB, T, Int) -> Unit) = { _, _, _ -> }

    fun setBindItemFunction(bindFunction: (VB, T, Int) -> Unit) {
        this.bindItem = bindFunction
    }

    inner class ViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Passes false for attachToParent because RecyclerView attaches the row view itself.
         */
        val binding = bindingInflater(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder.binding, item, position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list show only
     * after another submit; notifyDataSetChanged rebinds every visible row with no diffing.
     */
    fun submitList(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}

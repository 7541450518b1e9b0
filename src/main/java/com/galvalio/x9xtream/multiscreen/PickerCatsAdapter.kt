/*
 * Feeds a RecyclerView of categories that shows each name and count and reports taps through
 * onSelected, which does nothing until the activity assigns it.
 */
package com.galvalio.x9xtream.multiscreen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.VhCat
import com.galvalio.x9xtream.database.Category

class PickerCatsAdapter(): RecyclerView.Adapter<VhCat>() {

    var onSelected : ((Category) -> Unit) = { }

    private var items = listOf<Category>()
    /**
     * Replaces the whole list and redraws every row.
     */
    fun setList(newItems: List<Category>) { items = newItems; notifyDataSetChanged() }
    fun getList() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VhCat.getNewInstance(parent)

    override fun onBindViewHolder(holder: VhCat, position: Int) { try { val item = items[position]
        holder.binding.tvName.text = item.categoryName
        // A negative count shows an empty label instead of a number: -1 gives a blank label, while
        // 12 gives "12".
        holder.binding.tvCount.text = try { if(item.count > -1 ) item.count.toString() else throw Exception("count was null") }catch (e: Throwable){""}
        holder.binding.root.setOnClickListener { onSelected(item) }
    }catch (e: Throwable){} }

    override fun getItemCount() = try { items.size }catch (e: Throwable){0}
}

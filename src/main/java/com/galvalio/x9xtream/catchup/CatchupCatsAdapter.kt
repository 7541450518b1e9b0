/*
 * Shows catch-up categories in a RecyclerView, with each row giving a category's name and count.
 * Tapping a row opens CatchupChannelsActivity and passes it the tapped category as a Bundle under
 * an empty-string key. setList replaces all rows at once.
 */
package com.galvalio.x9xtream.catchup

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.x9xtream.VhCat
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatchupCatsAdapter: RecyclerView.Adapter<VhCat>() {

    private val list = arrayListOf<CatchupCategory>()
    fun setList(newList: List<CatchupCategory>) {
        // The list is cleared, refilled and announced on the main thread, so RecyclerView never
        // reads it halfway through a change, whatever thread called setList.
        CoroutineScope(Dispatchers.Main).launch {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCat {
        return VhCat.getNewInstance(parent)
    }

    override fun onBindViewHolder(holder: VhCat, position: Int) {
        val item = list[position]
        holder.binding.tvName.text = item.category_name
        holder.binding.tvCount.text = item.count.toString()
        holder.binding.root.setOnClickListener {
            // The position is read when the click happens, not when the row is bound, so the
            // opened category matches the row's place in the list at that moment.
            val cat = list[holder.adapterPosition]
            it.context.startAct(
                CatchupChannelsActivity::class.java,
                "" to cat.toBundle()
            )
        }
    }

    override fun getItemCount() = list.size
}

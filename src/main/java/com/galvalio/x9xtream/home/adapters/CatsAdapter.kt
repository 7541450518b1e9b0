/*
 * Shows categories with their name and count, and opens a details screen for the one tapped.
 * setList swaps the data on the main thread and redraws every row. Each bound row gets a click
 * listener that wraps the clicked item in a bundle and starts the activity chosen by the category
 * type.
 */
package com.galvalio.x9xtream.home.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galvalio.x9xtream.VhCat
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.infos.MovieCategoryInfoActivity
import com.galvalio.x9xtream.infos.SeriesCategoryInfoActivity
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CatsAdapter() : RecyclerView.Adapter<VhCat>() {

    private var list: ArrayList<Category> = ArrayList()

    fun setList(newList: List<Category>) {
        // Runs on the main dispatcher so the list changes and the view is notified on the UI
        // thread, even when the caller is a background coroutine. The swap happens after setList
        // returns.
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
        val category = list[position]
        holder.binding.tvName.text = category.categoryName
        holder.binding.tvCount.text = category.count.toString()
        holder.binding.root.setOnClickListener {
            // Read again at click time through the holder's current position rather than the bound
            // one, since rows can move after binding.
            val item = list[holder.adapterPosition]
            // the target screen is picked by the bound item's type: 1 movies, 2 series, 3 live tv
            when (category.type) {
                1 -> {
                    startAct(it.context, MovieCategoryInfoActivity::class.java, "" to item.toBundle())
                }
                2 -> {
                    startAct(it.context, SeriesCategoryInfoActivity::class.java, "" to item.toBundle())
                }
                3 -> {
                    startAct(it.context, TvsCategoryInfoActivity::class.java, "" to item.toBundle())
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

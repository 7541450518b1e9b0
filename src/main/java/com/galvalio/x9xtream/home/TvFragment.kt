/*
 * Shows the live TV tab either as a flat list of categories or, when prefs.tvsNested is set, as a
 * scroll view of per-category rows that are added in batches. refresh() picks the mode, and both
 * loaders query LocalDb on the IO dispatcher before switching to Main, where they stop early if
 * the fragment is no longer added. In nested mode the whole result is kept in nestedList;
 * loadItems inflates rows from it, and a scroll listener appends more near the bottom, tracking
 * progress in lastLoadedIndex.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.databinding.FragmentContentTabBinding
import com.galvalio.x9xtream.databinding.ItemNestedBinding
import com.galvalio.x9xtream.home.adapters.CatsAdapter
import com.galvalio.x9xtream.home.adapters.TvsAdapter
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvFragment : BaseFragment() {
    lateinit var binding: FragmentContentTabBinding
    var nestedList:ArrayList<Pair<Category, List<LiveTvStream>>>? = null
    val adapter = CatsAdapter()

    val initialItemCount = 4
    val itemsPerLoad = 4
    /**
     * Index of the last category row added; it starts at 3, the last of the first four rows.
     */
    var lastLoadedIndex = initialItemCount - 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContentTabBinding.inflate(inflater,container,false)

        // binding is already assigned above, so refresh can set visibilities before the view is
        // returned.
        refresh()

        // The observer is tied to the view lifecycle, so it stops updating the progress bar once
        // the view is destroyed.
        App.refreshingTvs.observe(viewLifecycleOwner){
            binding.pbRefreshing.visibility = if (it) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    fun loaded(){
        binding.loading.visibility = View.GONE
    }

    fun refresh(){
        binding.loading.visibility = View.VISIBLE

        if (prefs.tvsNested){
            binding.nestedScrollview.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            refreshNested()
        }
        else{
            binding.nestedScrollview.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            refreshCats()
        }
    }

    fun refreshCats(){
        CoroutineScope(Dispatchers.IO).launch {
            // A null context means the fragment is detached, so no query runs and the loading view
            // stays visible.
            val context = context ?: return@launch

            val cats = LocalDb.dao(context).getCats(3,prefs.tvsCatsOrder)

            withContext(Dispatchers.Main){
                // The query may finish after the fragment is removed, so this check skips touching
                // binding in that case.
                if (!isAdded) return@withContext

                adapter.setList(cats)
                binding.recyclerView.adapter = adapter

                loaded()
            }
        }
    }

    private fun refreshNested(){
        CoroutineScope(Dispatchers.IO).launch {
            context ?: return@launch

            val list = LocalDb.dao(requireContext()).getTvCatsWithStreams(prefs.tvsCatsOrder,prefs.tvsItemsOrder)
            nestedList = list

            withContext(Dispatchers.Main){
                if (!isAdded) return@withContext

                loadItems(0,initialItemCount)

                // Load the next categories when scrolled close to the bottom. The listener is the
                // scroll view's own, so it goes with the view.
                val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    val scrollY = binding.nestedScrollview.scrollY
                    val scrollViewHeight = binding.nestedScrollview.height
                    val contentHeight = binding.nestedScrollview.getChildAt(0).height

                    // For example, with contentHeight 2000, scrollY 1450 and height 300, 250 px
                    // remain, so the next rows load. The index is bumped first so loading begins
                    // after the last row; loadItems then sets it to the last row actually added,
                    // for example 7 after rows 4 to 7.
                    if (contentHeight - scrollY - scrollViewHeight < 300 && lastLoadedIndex < list.size - 1) {
                        lastLoadedIndex++
                        loadItems(lastLoadedIndex, itemsPerLoad)
                    }
                }

                binding.nestedScrollview.setOnScrollChangeListener(scrollListener)
            }
        }
    }

    fun loadItems(startIndex: Int, count: Int) {
        // The end is clamped to the list size, so start 8 and count 4 on 10 categories add rows 8
        // and 9. If nestedList is null, it returns without hiding the loading view.
        val endIndex = (startIndex + count).coerceAtMost((nestedList ?: return).size)

        for (i in startIndex until endIndex){

            // A row that throws is skipped, and lastLoadedIndex only moves for rows that were
            // added.
            try {
                val item = nestedList!![i]

                // Each category gets its own adapter, which takes playlist and prefs from the base
                // fragment.
                val adapter = TvsAdapter(true)
                adapter.playlist = playlist
                adapter.prefsX = prefs
                adapter.setList(item.second)

                val nestedBinding = ItemNestedBinding.inflate(layoutInflater, binding.nestedContainer, false)
                nestedBinding.recyclerView.itemAnimator = null
                nestedBinding.recyclerView.adapter = adapter
                nestedBinding.tvName.text = item.first.categoryName
                nestedBinding.tvCount.text = "${item.first.count} | More"
                nestedBinding.btnMore.setOnClickListener {
                    startAct(this,TvsCategoryInfoActivity::class.java, Pair("",item.first.toBundle()))
                }

                binding.nestedContainer.addView(nestedBinding.root)
                lastLoadedIndex = i
            }
            catch (e:Exception){}
        }

        // The loading view is hidden even when no rows were added.
        loaded()
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TvFragment().apply {
                // The two strings are stored under "param1" and "param2".
                arguments = Bundle().apply {
                    putString("param1",param1)
                    putString("param2",param2)
                }
            }
    }
}

/*
 * Shows the series categories in one of two layouts, chosen by prefs.seriesNested: a flat category
 * list in the RecyclerView, or nested rows inside a NestedScrollView, each row a category with its
 * own list of series. onViewCreated calls refresh, which shows the loading view and starts an IO
 * coroutine to read LocalDb. It then switches to Main to fill the views and hide loading through
 * loaded. In nested mode the whole result is kept in nestedList and rows are inflated in batches
 * by loadItems, with lastLoadedIndex recording the last row added so that scrolling can append
 * more.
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
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.databinding.FragmentContentTabBinding
import com.galvalio.x9xtream.databinding.ItemNestedBinding
import com.galvalio.x9xtream.home.adapters.CatsAdapter
import com.galvalio.x9xtream.home.adapters.SeriesAdapter
import com.galvalio.x9xtream.infos.SeriesCategoryInfoActivity
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class SeriesFragment : BaseFragment() {

    lateinit var binding: FragmentContentTabBinding

    /**
     * Set by refreshNested to every category paired with its series; loadItems returns without
     * doing anything while this is null.
     */
    var nestedList: ArrayList<Pair<Category, List<SeriesStream>>>? = null
    val adapter: CatsAdapter = CatsAdapter()
    val initialItemCount = 4
    val itemsPerLoad = 4
    /**
     * Index of the last nested row added; it starts at 3 (initialItemCount - 1), and loadItems
     * moves it to each row it adds.
     */
    var lastLoadedIndex = initialItemCount - 1

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SeriesFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContentTabBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner stops updates to the progress bar once this view is
        // destroyed.
        App.refreshingSeries.observe(viewLifecycleOwner) { refreshing ->
            binding.pbRefreshing.visibility = if (refreshing) View.VISIBLE else View.GONE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun loaded() {
        binding.loading.visibility = View.GONE
    }

    fun refresh() {

        binding.loading.visibility = View.VISIBLE

        if (prefs.seriesNested) {
            binding.nestedScrollview.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            refreshNested()
        }
        else {
            binding.nestedScrollview.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            refreshCats()
        }
    }

    private fun refreshCats() {
        CoroutineScope(Dispatchers.IO).launch {

            // The fragment may have detached before the coroutine runs, and requireContext would
            // then throw, so the work stops here.
            if (context == null)
                return@launch

            val dao = LocalDb.dao(requireContext())
            val seriesCatsOrder = prefs.seriesCatsOrder
            val list = dao.getCats(2, seriesCatsOrder)

            withContext(Dispatchers.Main) {
                // The fragment may have been removed while the query ran, so no view is touched in
                // that case.
                if (!isAdded) return@withContext

                adapter.setList(list)
                binding.recyclerView.adapter = adapter

                loaded()
            }
        }
    }

    private fun refreshNested() {
        CoroutineScope(Dispatchers.IO).launch {

            if (context == null)
                return@launch

            val dao = LocalDb.dao(requireContext())
            val seriesCatsOrder = prefs.seriesCatsOrder
            val seriesItemsOrder = prefs.seriesItemsOrder
            val list = dao.getSeriesCatsWithStreams(seriesCatsOrder, seriesItemsOrder)
            nestedList = list

            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext

                // The first batch covers rows 0 to 3; later rows are added only by the scroll
                // listener below.
                loadItems(0, initialItemCount)

                // Load more categories when scrolled near the bottom. The listener is the scroll
                // view's own, so it goes with the view.
                binding.nestedScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->

                    val nestedScrollview = binding.nestedScrollview
                    // This is the number of pixels of content left below the visible area: for
                    // example, content 2000 high, scrollY 1100 and view height 700 give 200, which
                    // is under 300, so another batch loads.
                    val diff = nestedScrollview.getChildAt(0).height - nestedScrollview.scrollY - nestedScrollview.height
                    if (diff < 300 && lastLoadedIndex < list.size - 1) {
                        // Moving past the last added row gives the next start. For example,
                        // lastLoadedIndex 3 becomes 4, rows 4 to 7 are added, and loadItems leaves
                        // it at 7.
                        lastLoadedIndex++
                        loadItems(lastLoadedIndex, itemsPerLoad)
                    }
                })
            }
        }
    }

    fun loadItems(start: Int, count: Int) {
        val list = nestedList ?: return
        // min keeps the end within the list; a start at or past list.size gives an empty range, so
        // only loaded() runs.
        for (i in start until min(start + count, list.size)) {

            try {

                val pair = nestedList!![i]
                // Each row gets its own adapter, holding the current playlist and prefs, with only
                // that category's series.
                val seriesAdapter = SeriesAdapter(true)
                seriesAdapter.mPlaylist = playlist
                seriesAdapter.mPrefsX = prefs
                seriesAdapter.setList(pair.second)

                val itemBinding = ItemNestedBinding.inflate(
                    layoutInflater,
                    binding.nestedContainer,
                    false)
                itemBinding.recyclerView.itemAnimator = null
                itemBinding.recyclerView.adapter = seriesAdapter
                itemBinding.tvName.text = pair.first.categoryName
                itemBinding.tvCount.text = "${pair.first.count} | More"

                itemBinding.btnMore.setOnClickListener {
                    startAct(this, SeriesCategoryInfoActivity::class.java, "" to pair.first.toBundle())
                }

                binding.nestedContainer.addView(itemBinding.root)

                // Set only after the row is added, so a row that throws is skipped by the catch
                // and not counted.
                lastLoadedIndex = i
            }
            catch (ignored: Exception) {

            }
        }
        // Runs even when no row was added, so the loading view is always hidden.
        loaded()
    }
}

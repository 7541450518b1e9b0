/*
 * Shows series content in one of two layouts picked by the seriesNested preference: a flat
 * category list in one recycler, or a scrolling column with one inflated row per category, each
 * with its own list. Each refresh shows the loading indicator, switches which container is
 * visible, reads from the local database on the IO dispatcher, then moves to the main thread to
 * bind the results and hide the indicator. A separate progress bar follows the shared
 * App.refreshingSeries flag.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.galvalio.x9xtream.App
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.business.BaseFragment
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LocalDb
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

class SeriesFragmentBackup : BaseFragment() {
    lateinit var binding: FragmentContentTabBinding
    /**
     * One adapter is kept for the fragment's life, so each flat refresh replaces its list instead
     * of building a new adapter.
     */
    val adapter = CatsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentContentTabBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner ties the observer to this view instance, so a
        // recreated view gets a fresh observer.
        App.refreshingSeries.observe(viewLifecycleOwner) {
            binding.pbRefreshing.visibility = if (it) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only once the view exists, because refresh writes to views in the
        // binding.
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
        } else {
            binding.nestedScrollview.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            refreshCats()
        }
    }

    private fun refreshCats() {
        CoroutineScope(Dispatchers.IO).launch {
            // A detached fragment has no context, so the database read is skipped.
            context ?: return@launch
            val list: List<Category> =
                LocalDb.dao(requireContext()).getCats(2, prefs.seriesCatsOrder)
            withContext(Dispatchers.Main) {
                // If the fragment was removed while loading, the results are dropped instead of
                // being bound to its views.
                if (!isAdded) return@withContext
                adapter.setList(list)
                binding.recyclerView.adapter = adapter
                loaded()
            }
        }
    }

    private fun refreshNested() {
        CoroutineScope(Dispatchers.IO).launch {
            context ?: return@launch
            val dao = LocalDb.dao(requireContext())
            val catsList = dao.getSeriesCatsWithStreams(prefs.seriesCatsOrder, prefs.seriesItemsOrder)
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                // Each element pairs a category (first) with its series items (second), and each
                // one gets its own adapter.
                for (catList in catsList) {
                    val adapter = SeriesAdapter(true)
                    adapter.mPlaylist = playlist
                    adapter.mPrefsX = prefs
                    adapter.setList(catList.second)
                    // Inflation runs asynchronously, so rows are added when their callbacks fire,
                    // not inside this loop.
                    AsyncLayoutInflater(requireContext()).inflate(R.layout.item_nested, binding.nestedContainer) { view, _, _ ->
                        val binding = ItemNestedBinding.bind(view)
                        binding.recyclerView.itemAnimator = null
                        binding.recyclerView.adapter = adapter
                        binding.tvName.text = catList.first.categoryName
                        binding.tvCount.text = "${catList.first.count} More"
                        binding.btnMore.setOnClickListener {
                            // Opens the category detail screen, passing the category bundle under
                            // an empty key.
                            startAct(this@SeriesFragmentBackup, SeriesCategoryInfoActivity::class.java,
                                "" to catList.first.toBundle())
                        }
                        // The qualified reference is needed because the local binding hides the
                        // fragment's binding field.
                        this@SeriesFragmentBackup.binding.nestedContainer.addView(binding.root)
                        // This runs after every row is attached, so the loading indicator hides as
                        // soon as the first row appears.
                        loaded()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) : SeriesFragmentBackup {
            return SeriesFragmentBackup().apply {
                // The two strings are stored in the fragment's arguments bundle under the keys
                // param1 and param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
        }
    }
}

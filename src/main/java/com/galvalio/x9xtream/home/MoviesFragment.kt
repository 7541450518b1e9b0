/*
 * Shows the movie tab either as a flat category list or as stacked category sections, chosen by
 * prefs.moviesNested. Both paths query the local database on the IO dispatcher, then switch to
 * Main to update views, and drop the result if the fragment is no longer added. The nested path
 * keeps the whole query result in nestedList and inflates sections in chunks as the user scrolls
 * near the bottom, with lastLoadedIndex as the shared progress marker. A progress bar follows
 * App.refreshingMovies for as long as the view lives.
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
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.databinding.FragmentContentTabBinding
import com.galvalio.x9xtream.databinding.ItemNestedBinding
import com.galvalio.x9xtream.home.adapters.CatsAdapter
import com.galvalio.x9xtream.home.adapters.MoviesAdapter
import com.galvalio.x9xtream.infos.MovieCategoryInfoActivity
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesFragment : BaseFragment() {
    lateinit var binding: FragmentContentTabBinding
    var nestedList: ArrayList<Pair<Category, List<MovieStream>>>? = null
    val adapter = CatsAdapter()
    // Pagination state
    val initialItemCount = 4
    val itemsPerLoad = 4
    /**
     * Starts at 3, the last index of the first chunk of 4. loadItems then overwrites it with each
     * section it adds.
     */
    var lastLoadedIndex = initialItemCount - 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContentTabBinding.inflate(inflater, container, false)
        // binding must already be assigned here, because refresh shows the loading view before
        // starting the query.
        refresh()
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed, not the
        // fragment.
        App.refreshingMovies.observe(viewLifecycleOwner) {
            binding.pbRefreshing.visibility = if (it) View.VISIBLE else View.GONE
        }
        return binding.root
    }
    fun loaded() {
        binding.loading.visibility = View.GONE
    }

    fun refresh() {
        binding.loading.visibility = View.VISIBLE
        if (prefs.moviesNested) {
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
            // Skips the query if the fragment is detached, since requireContext would throw.
            if (context == null) return@launch
            val dao = LocalDb.dao(requireContext())
            val cats = dao.getCats(1, prefs.movieCatsOrder)
            adapter.setList(cats)
            withContext(Dispatchers.Main) {
                // The query can finish after the fragment is removed, so views are touched only
                // while it is still added.
                if (!isAdded) return@withContext
                binding.recyclerView.adapter = adapter
                loaded()
            }
        }
    }

    private fun refreshNested() {
        CoroutineScope(Dispatchers.IO).launch {
            if (context == null) return@launch
            val dao = LocalDb.dao(requireContext())
            val list =
                dao.getMovieCatsWithStreams(prefs.movieCatsOrder, prefs.movieItemsOrder)
            nestedList = list
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                // initial render (first chunk)
                loadItems(0, initialItemCount)
                // attach scroll listener to load more when reaching bottom; the scroll view's own, so
                // it goes with the view
                binding.nestedScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                    val child = binding.nestedScrollview.getChildAt(0)
                    // Pixels left below the visible area. For example, child height 5000, scrollY
                    // 4000 and view height 800 give 200, which is under 300, so the next chunk
                    // loads.
                    val diff = child.height - binding.nestedScrollview.scrollY - binding.nestedScrollview.height
                    // After the first chunk lastLoadedIndex is 3. It is bumped to 4, then
                    // loadItems adds sections 4 to 7 and leaves it at 7.
                    if (diff < 300 && lastLoadedIndex < list.size - 1) {
                        // load next chunk
                        lastLoadedIndex++
                        loadItems(lastLoadedIndex, itemsPerLoad)
                    }
                })
            }
        }
    }
    /**
     * Adds sections from fromIndex, with end clamped to the list size. For example, fromIndex 8,
     * count 4 and size 10 add sections 8 and 9. If nestedList is null it returns before hiding the
     * loading view.
     */
    fun loadItems(fromIndex: Int, count: Int) {
        val list = nestedList ?: return
        val end = (fromIndex + count).coerceAtMost(list.size)
        for (i in fromIndex until end) {
            try {
                val (cat, streams) = list[i]
                val streamsAdapter = MoviesAdapter(true).apply {
                    // The fragment's playlist and prefs are passed in before setList fills the
                    // adapter.
                    playlist = this@MoviesFragment.playlist
                    prefsX = this@MoviesFragment.prefs
                    setList(streams)
                }

                val itemBinding = ItemNestedBinding.inflate(layoutInflater, binding.nestedContainer, false)
                itemBinding.recyclerView.apply {
                    itemAnimator = null
                    adapter = streamsAdapter
                }
                itemBinding.tvName.text = cat.categoryName
                itemBinding.tvCount.text = "${cat.count} | More"
                itemBinding.btnMore.setOnClickListener {
                    // Opens the category screen with this category packed into a bundle by
                    // cat.toBundle.
                    startAct(this@MoviesFragment, MovieCategoryInfoActivity::class.java, "" to cat.toBundle())
                }

                binding.nestedContainer.addView(itemBinding.root)
                // Recorded only after addView succeeds, so a section that throws is skipped
                // without advancing the marker.
                lastLoadedIndex = i
            } catch (_: Exception) {}
        }
        loaded()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MoviesFragment().apply {
                // Stores the two strings in the fragment's arguments under the keys param1 and
                // param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

/*
 * Shows movie categories either as one flat category list or as stacked rows that each hold a
 * horizontal movie list, chosen by prefs.moviesNested. onCreateView inflates the binding and calls
 * refresh, which shows the loading view, switches which container is visible and starts one of two
 * loaders. Each loader reads the local database on the IO dispatcher, then switches to Main to
 * attach adapters and hide the loading view through loaded(). App.refreshingMovies separately
 * drives a progress bar while the view exists.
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
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.LocalDb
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

class MoviesFragmentBackup : BaseFragment() {

    lateinit var binding: FragmentContentTabBinding
    /**
     * One adapter instance is kept for the fragment's life and refilled by each refreshCats call.
     */
    val adapter = CatsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before refresh(), because refresh and both loaders read it.
        binding = FragmentContentTabBinding.inflate(inflater, container, false)
        refresh()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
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
        if (prefs.moviesNested){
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
            // requireContext() throws when the fragment is detached, so the coroutine returns
            // early instead.
            if (context == null) return@launch
            val dao = LocalDb.dao(requireContext())
            val cats = dao.getCats(1, prefs.movieCatsOrder)
            // The list is filled on the IO thread before the adapter is attached to the
            // RecyclerView on Main.
            adapter.setList(cats)
            withContext(Dispatchers.Main) {
                // The fragment may have been detached while the query ran, so the views are only
                // touched if it is still added.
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
            // Each entry pairs a category (first) with its movies (second), both sorted by the
            // user's order preferences.
            val cats = dao.getMovieCatsWithStreams(prefs.movieCatsOrder, prefs.movieItemsOrder)
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext

                // One inflated row with its own horizontal list per category
                if (cats.isEmpty()) loaded()
                cats.forEach { catWithMovies ->
                    val adapter = MoviesAdapter(true).apply {
                        this.playlist = this@MoviesFragmentBackup.playlist
                        this.prefsX = this@MoviesFragmentBackup.prefs
                        setList(catWithMovies.second)
                    }
                    // Rows are added in whatever order their inflations finish, and each finished
                    // row calls loaded(), so the spinner hides after the first row. With no
                    // categories, loaded() is called before the loop.
                    AsyncLayoutInflater(requireContext()).inflate(
                        R.layout.item_nested,
                        binding.nestedContainer,
                    ) { view, resid, parent ->
                        val nestedBinding = ItemNestedBinding.bind(view).apply {
                            // Setting itemAnimator to null turns off item change animations in
                            // each row.
                            recyclerView.itemAnimator = null
                            recyclerView.adapter = adapter
                            tvName.text = catWithMovies.first.categoryName
                            // A category count of 12 shows as "12 More".
                            tvCount.text = "${catWithMovies.first.count} More"
                            btnMore.setOnClickListener {
                                // The category is passed as a bundle under an empty key.
                                startAct(this@MoviesFragmentBackup, MovieCategoryInfoActivity::class.java, Pair("", catWithMovies.first.toBundle()))
                            }
                        }
                        // AsyncLayoutInflater does not attach the view to the parent it was given,
                        // so the row is added here.
                        binding.nestedContainer.addView(nestedBinding.root)
                        loaded()
                    }

                }

            }
        }
    }

    /**
     * newInstance puts two strings in the arguments under "param1" and "param2".
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MoviesFragmentBackup().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    var nestedList: ArrayList<Pair<Category, List<LiveTvStream>>>? = null
}

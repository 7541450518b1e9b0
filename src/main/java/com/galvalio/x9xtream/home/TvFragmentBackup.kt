/*
 * Shows TV categories either as one flat list of categories or as nested rows, one horizontal list
 * per category, depending on prefs.tvsNested. onCreateView inflates the binding and then calls
 * refresh. refresh picks which container is visible and starts the matching loader. Each loader
 * queries LocalDb on an IO coroutine, switches to the main thread, checks isAdded, fills its
 * adapters and hides the loading indicator through loaded. A separate observer of
 * App.refreshingTvs toggles the progress bar.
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
import com.galvalio.x9xtream.home.adapters.TvsAdapter
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.startAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvFragmentBackup : BaseFragment() {

    lateinit var binding: FragmentContentTabBinding

    val adapter = CatsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentContentTabBinding.inflate(inflater, container, false)
        // refresh must run after binding is assigned, because it touches binding views right away.
        refresh()
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it stops
        // when the view is destroyed.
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
        // Only one of the two containers is visible at a time, and only the matching loader runs.
        if (prefs.tvsNested) {
            binding.nestedScrollview.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            refreshNested()
        } else {
            binding.nestedScrollview.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            refreshCats()
        }
    }

    fun refreshCats(){
        // This scope is not bound to the fragment's lifecycle, so the main-thread block below
        // checks isAdded before touching views.
        CoroutineScope(Dispatchers.IO).launch {
            if(context != null) {
                var dao = LocalDb.dao(requireContext())
                var list: List<Category> = dao.getCats(3, prefs.tvsCatsOrder)
                withContext(Dispatchers.Main) {
                    // The fragment may have been detached during the query; returning here skips
                    // every view update.
                    if (!isAdded) return@withContext
                    adapter.setList(list)
                    binding.recyclerView.adapter = adapter
                    loaded()
                }
            }
        }
    }

    private fun refreshNested() {
        CoroutineScope(Dispatchers.IO).launch {
            if(context != null) {
                var dao = LocalDb.dao(requireContext())
                val list = dao.getTvCatsWithStreams(prefs.tvsCatsOrder, prefs.tvsItemsOrder)
                withContext(Dispatchers.Main) {
                    if (!isAdded) return@withContext
                    // With no categories, no inflation callback ever fires, so the indicator is
                    // hidden here instead.
                    if (list.isEmpty()) loaded()
                    list.forEach { pair ->
                        val tvsAdapter = TvsAdapter(true)
                        tvsAdapter.playlist = playlist
                        tvsAdapter.prefsX = prefs
                        tvsAdapter.setList(pair.second)

                        // Each row is inflated off the main thread and appended to nestedContainer
                        // when its callback runs.
                        AsyncLayoutInflater(requireContext()).inflate(
                            R.layout.item_nested, binding.nestedContainer
                        ) { view, _, _ ->
                            val bind = ItemNestedBinding.bind(view)
                            bind.recyclerView.itemAnimator = null
                            bind.recyclerView.adapter= tvsAdapter
                            bind.tvName.text = pair.first.categoryName
                            // A category with count 12 shows "12 More".
                            bind.tvCount.text = "${pair.first.count} More"
                            bind.btnMore.setOnClickListener {
                                // The category is passed as a bundle under an empty key.
                                this@TvFragmentBackup.startAct(TvsCategoryInfoActivity::class.java, Pair("", pair.first.toBundle()))
                            }
                            binding.nestedContainer.addView(bind.root)
                            // Runs once per row; the first finished row hides the indicator, and
                            // later calls leave it hidden.
                            loaded()
                        }

                    }

                }
            }
        }
    }





    companion object {

        /**
         * Stores param1 and param2 as arguments; nothing in this class reads them back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TvFragmentBackup().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

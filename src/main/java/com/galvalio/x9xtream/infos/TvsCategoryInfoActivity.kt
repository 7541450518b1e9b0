/*
 * Shows the live TV streams of one category, loaded from the database on an IO coroutine into a
 * TvsAdapter, with a search box that can be opened and closed and that filters the loaded list by
 * name. The category comes from the launching intent's extras and can be switched from a bottom
 * sheet opened by tapping the title; each switch writes the new category back into the intent and
 * reloads. Search works only on fullList, which refresh() fills, so results depend on the last
 * completed load.
 */
package com.galvalio.x9xtream.infos

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.google.android.gms.cast.framework.CastButtonFactory
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.ads.AdsUtils
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.closeKeyboard
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.databinding.ActivityTvsCategoryInfoBinding
import com.galvalio.x9xtream.home.EmbedSheet
import com.galvalio.x9xtream.home.adapters.TvsAdapter
import com.galvalio.x9xtream.justShow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvsCategoryInfoActivity: BaseActivity() {

    lateinit var binding: ActivityTvsCategoryInfoBinding

    val adapter = TvsAdapter(false, true)
    /**
     * Holds the last list loaded by refresh(); the search filters this copy instead of querying
     * the database again.
     */
    var fullList: List<LiveTvStream> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvsCategoryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! makes the activity fail at start when the extras hold no category.
        category = Category.fromBundle(intent.extras)!!

        binding.btnSearch.setOnClickListener {
            // One button both opens and closes the search. When closing, it restores the search
            // icon, clears the text and hides the keyboard. Clearing the text fires
            // afterTextChanged, which calls filter("") and so reloads the full category.
            val shown = binding.etSearch.visibility == View.VISIBLE
            binding.etSearch.visibility = if (shown) View.GONE else View.VISIBLE
            binding.btnSearch.setImageResource(if (shown) R.drawable.ic_baseline_search_24 else R.drawable.ic_close)

            if (shown) {
                binding.etSearch.setText("")
                closeKeyboard(this, binding.etSearch)
            }
        }

        binding.btnBack.setOnClickListener { onBackPressed() }

        adapter.playlist = playlist
        adapter.prefsX = prefsX
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        refresh()

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                filter(s.toString().lowercase())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Callers can ask for the search box to be open on arrival; performClick reuses the toggle
        // so the icon and visibility stay in step.
        if (intent.getBooleanExtra("open_search", false)) {
            binding.btnSearch.performClick()
            binding.etSearch.requestFocus()
        }

        // The cast button stays hidden unless setupCast runs this block.
        CastUtils.setupCast(this) {
            binding.mediaRouteBtn.visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }

        binding.tvName.setOnClickListener {
            EmbedSheet().apply {
                baseActivity = this@TvsCategoryInfoActivity
                catsType = 3
                sort = this@TvsCategoryInfoActivity.prefsX.tvsCatsOrder
                currentCategory = this@TvsCategoryInfoActivity.category
                // Picking a category in the sheet replaces the current one and reloads through
                // refresh().
                onClick = {
                    this@TvsCategoryInfoActivity.category = it
                    this@TvsCategoryInfoActivity.refresh()
                }
            }.justShow(this, "EmbedSheet")
        }

        binding.btnSorting?.setOnClickListener {
            ToastUtils.systemToast(this, R.string.please_go_to_lists_order_settings)
        }

        AdsUtils.loadAdmobBanner(this, prefsX, "ca-app-pub-0000000000000000/0000000000", binding.adContainer)
    }

    private fun filter(text: String) {
        // Empty text cancels any running search and reloads the whole category.
        if (TextUtils.isEmpty(text)) {
            filterJob?.cancel()
            refresh()
        } else {
            // Each keystroke cancels the previous search. The isActive check on the main thread
            // drops results from a job cancelled in the meantime, so typing "ne" then "new" shows
            // only the "new" matches. The watcher lowercases the query, which makes matching
            // case-insensitive.
            filterJob?.cancel()
            filterJob = CoroutineScope(Dispatchers.IO).launch {
                // Match by name and leave adult streams out of search results
                val list = fullList.filter { it.name?.lowercase()?.contains(text) == true && it.adult != "1" }
                withContext(Dispatchers.Main) {
                    if (filterJob?.isActive == true) {
                        adapter.setList(list, true)
                    }
                }
            }
        }
    }

    override fun refresh() {
        // Storing the category back in the intent keeps the current selection for later reads of
        // the intent.
        intent.putExtras(category.toBundle())
        binding.tvName.text = category.categoryName

        CoroutineScope(Dispatchers.IO).launch {
            fullList = dao.getTvs(category.categoryId, prefsX.tvsItemsOrder)
            adapter.setList(fullList)
            withContext(Dispatchers.Main) {
                binding.conEmpty.visibility = if (fullList.isEmpty()) View.VISIBLE else View.GONE
                // The scroll to the top runs 1000 ms after the list is handed to the adapter.
                binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 1000)
            }
        }
    }
}

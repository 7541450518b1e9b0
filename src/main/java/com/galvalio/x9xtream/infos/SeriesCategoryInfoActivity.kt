/*
 * Lists the series streams of one category. refresh loads them from the dao into fullList and the
 * adapter. The search box filters that cached list on a background coroutine, and each new query
 * cancels the previous job. Tapping the title opens a sheet that swaps in another category and
 * calls refresh again. A cast button appears once cast setup reports success.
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
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.closeKeyboard
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.SeriesStream
import com.galvalio.x9xtream.databinding.ActivitySeriesCategoryInfoBinding
import com.galvalio.x9xtream.home.EmbedSheet
import com.galvalio.x9xtream.home.adapters.SeriesAdapter
import com.galvalio.x9xtream.justShow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesCategoryInfoActivity : BaseActivity() {

    lateinit var binding: ActivitySeriesCategoryInfoBinding

    val adapter = SeriesAdapter()

    /**
     * Holds the unfiltered result of the last refresh. Searches filter this list, so the adapter
     * may show only a subset of it.
     */
    var fullList: List<SeriesStream> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesCategoryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launching intent must carry category extras, or the !! throws NullPointerException.
        category = Category.fromBundle(intent.extras)!!

        binding.btnSearch.setOnClickListener {
            // isVisible is read before the toggle, so true means search is closing. Clearing the
            // text then calls filter(""), which restores the full list.
            val isVisible = binding.etSearch.visibility == View.VISIBLE
            binding.etSearch.visibility = if (isVisible.not()) View.VISIBLE else View.GONE
            binding.btnSearch.setImageResource(
                if (isVisible) R.drawable.ic_baseline_search_24
                else R.drawable.ic_close
            )
            if (isVisible) {
                binding.etSearch.setText("")
                closeKeyboard(this, binding.etSearch)
            }
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnSorting?.setOnClickListener {
            ToastUtils.systemToast(this, R.string.please_go_to_lists_order_settings)
        }

        binding.recyclerView.adapter = adapter
        // No item animator is set, so a whole new list replaces the old one without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // The adapter gets the playlist and prefs before the first refresh fills it.
        adapter.mPlaylist = playlist
        adapter.mPrefsX = prefsX

        refresh()

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Lowercasing both sides makes the match case-insensitive. For example, "Dr"
                // becomes "dr" and matches a series named "Drama".
                filter(s.toString().lowercase())
            }
        })
        // The "open_search" extra opens the search box right away by simulating a tap on the
        // search button.
        if (intent.getBooleanExtra("open_search",false)) {
            binding.btnSearch.performClick()
            binding.etSearch.requestFocus()
        }

        CastUtils.setupCast(this) {
            binding.mediaRouteBtn.visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }

        binding.tvName.setOnClickListener {
            EmbedSheet().apply {
                baseActivity = this@SeriesCategoryInfoActivity
                catsType = 2
                sort = prefsX.seriesCatsOrder
                currentCategory = category
                // Choosing a category in the sheet replaces the current one and reloads the list.
                onClick = {
                    category = it
                    refresh()
                }
            }.justShow(this, "EmbedSheet")
        }

    }

    private fun filter(text: String) {
        // An empty query reloads from the database instead of reusing fullList.
        if (TextUtils.isEmpty(text)) {
            filterJob?.cancel()
            refresh()
            return
        }
        // Typing "ab" calls filter("a") and then filter("ab"). The job for "a" is cancelled before
        // the job for "ab" starts.
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            // Series with a null name never match a non-empty query.
            val list = fullList.filter { it.name?.lowercase()?.contains(text) == true }
            withContext(Dispatchers.Main) {
                if (filterJob?.isActive == true) adapter.setList(list,true)
            }
        }
    }

    /**
     * Runs from onCreate, when the search query becomes empty, and after a category is picked in
     * the sheet.
     */
    override fun refresh() {
        // Writing the category back into the intent lets onCreate's Category.fromBundle read the
        // switched category if the activity is recreated.
        intent.putExtras(category.toBundle())
        binding.tvName.text = category.categoryName
        CoroutineScope(Dispatchers.IO).launch {
            fullList = dao.getSeries(category.categoryId, prefsX.seriesItemsOrder)
            adapter.setList(fullList)
            withContext(Dispatchers.Main) {
                // An empty result shows the conEmpty placeholder in place of the list.
                if (fullList.isEmpty()) {
                    binding.conEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.conEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                // One second after the list is set, the view scrolls back to the first item.
                binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 1_000)
            }
        }
    }

}

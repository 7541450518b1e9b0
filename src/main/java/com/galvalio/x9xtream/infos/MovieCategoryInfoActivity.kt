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
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.databinding.ActivityMovieCategoryInfoBinding
import com.galvalio.x9xtream.home.EmbedSheet
import com.galvalio.x9xtream.home.adapters.MoviesAdapter
import com.galvalio.x9xtream.justShow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The movies of one category in a grid, with a search field that filters them by name and a title
 * that opens the category switcher.
 */
class MovieCategoryInfoActivity : BaseActivity() {

    lateinit var binding: ActivityMovieCategoryInfoBinding

    val adapter = MoviesAdapter()

    var fullList: List<MovieStream> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMovieCategoryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        category = Category.fromBundle(intent.extras)!!

        binding.btnSearch.setOnClickListener {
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
        binding.recyclerView.itemAnimator = null
        adapter.playlist = playlist
        adapter.prefsX = prefsX

        refresh()

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                filter(s.toString().lowercase())
            }
        })
        if (intent.getBooleanExtra("open_search", false)) {
            binding.btnSearch.performClick()
            binding.etSearch.requestFocus()
        }

        CastUtils.setupCast(this) {
            binding.mediaRouteBtn.visibility = View.VISIBLE
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }

        binding.tvName.setOnClickListener {
            EmbedSheet().apply {
                baseActivity = this@MovieCategoryInfoActivity
                catsType = 1
                sort = prefsX.movieCatsOrder
                currentCategory = category
                onClick = {
                    category = it
                    refresh()
                }
            }.justShow(this, "EmbedSheet")
        }
    }

    private fun filter(text: String) {
        if (TextUtils.isEmpty(text)) {
            filterJob?.cancel()
            refresh()
            return
        }
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            val list = fullList.filter { it.name?.lowercase()?.contains(text) == true }
            withContext(Dispatchers.Main) {
                if (filterJob?.isActive == true) adapter.setList(list, true)
            }
        }
    }

    override fun refresh() {
        // Kept in the intent so a recreated activity reopens the category last picked.
        intent.putExtras(category.toBundle())
        binding.tvName.text = category.categoryName
        CoroutineScope(Dispatchers.IO).launch {
            fullList = dao.getMovies(category.categoryId, prefsX.movieItemsOrder)
            adapter.setList(fullList)
            withContext(Dispatchers.Main) {
                if (fullList.isEmpty()) {
                    binding.conEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.conEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
                binding.recyclerView.postDelayed({ binding.recyclerView.scrollToPosition(0) }, 1_000)
            }
        }
    }
}

/*
 * Shows one content section in landscape. The intent's "type" extra picks the live TV, movies or
 * series fragment, its title, and a search button that opens that section's category screen in
 * search mode. In portrait it hands off to MainActivity instead.
 */
package com.galvalio.x9xtream.home

import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.ToastUtils
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.databinding.ActivityLandItemsBinding
import com.galvalio.x9xtream.infos.MovieCategoryInfoActivity
import com.galvalio.x9xtream.infos.SeriesCategoryInfoActivity
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.startAct

class LandItemsActivity : BaseActivity() {

    lateinit var binding: ActivityLandItemsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only in landscape; otherwise it opens MainActivity and returns before inflating, so
        // binding is never set on that path.
        if (!isLand()) {
            startAct(MainActivity::class.java)
            finish()
            return
        }
        binding = ActivityLandItemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { onBackPressed() }
        // Sorting is not done here; the button only shows a toast pointing to the list order
        // settings.
        binding.btnSorting.setOnClickListener {
            ToastUtils.systemToast(this, R.string.please_go_to_lists_order_settings)
        }

        // A missing "type" extra defaults to 1, live TV; any value other than 1 or 2 falls into
        // the series branch.
        when (intent.getIntExtra("type", 1)) {
            1 -> {
                supportFragmentManager.beginTransaction().replace(R.id.container, TvFragment())
                    .commit()
                binding.tvName.text = getString(R.string.live_tv)
                binding.btnSearch.setOnClickListener {
                    // Search opens a synthetic "All" category with id "-30"; the third argument is
                    // 3 here, 1 for movies and 2 for series, the same values MainActivity uses for
                    // its tabs.
                    val category = Category.new("-30", "All", 3)
                    startAct(TvsCategoryInfoActivity::class.java,
                        Pair("", category.toBundle()),
                        Pair("open_search", true))
                }
            }

            2 -> {
                supportFragmentManager.beginTransaction().replace(R.id.container, MoviesFragment())
                    .commit()
                binding.tvName.text = getString(R.string.movies)
                binding.btnSearch.setOnClickListener {
                    val category = Category.new("-30", "All", 1)
                    startAct(MovieCategoryInfoActivity::class.java,
                        Pair("", category.toBundle()),
                        Pair("open_search", true))
                }
            }

            else -> {
                supportFragmentManager.beginTransaction().replace(R.id.container, SeriesFragment())
                    .commit()
                binding.tvName.text = getString(R.string.series)
                binding.btnSearch.setOnClickListener {
                    val category = Category.new("-30", "All", 2)
                    startAct(SeriesCategoryInfoActivity::class.java,
                        Pair("", category.toBundle()),
                        Pair("open_search", true))
                }
            }
        }
    }
}

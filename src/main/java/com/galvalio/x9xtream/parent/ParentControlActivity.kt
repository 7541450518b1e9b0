/*
 * Shows parental-control settings as five swipeable tabs: three category lists (live TV, series,
 * movies), a settings page and a help page. Each list has its own GenericAdapter. A row click
 * flips the category's isLocked flag, mirrors the change into prefsX for the user's own
 * categories, redraws the row and writes the category to the local database in the background. The
 * adapters are built and handed to their fragments before any data exists; refresh then loads the
 * three category sets off the main thread and submits them. Until a parent e-mail is stored, the
 * page listener forces the pager back to the help tab.
 */
package com.galvalio.x9xtream.parent

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LocalDb
import com.galvalio.x9xtream.database.MyModificationsHelper
import com.galvalio.x9xtream.databinding.SettingParentControlBinding
import com.galvalio.x9xtream.databinding.SettingParentItemCategoryBinding
import com.galvalio.x9xtream.home.adapters.GenericAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParentControlActivity : BaseActivity() {

    /**
     * Set in onCreate before any other use; the row binders shadow this name with their own item
     * binding parameter.
     */
    lateinit var binding: SettingParentControlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingParentControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drawStatus()

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Only onPageSelected acts; the other two callbacks are required by the interface and left
        // empty.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Without a parent e-mail only the help page (index 4) is reachable
                if (position != 4) {
                    // An empty stored e-mail sends any other selection back. For example, swiping
                    // to tab 0 with no e-mail set arrives here with position 0, the pager jumps to
                    // 4, and that new position then passes the check above.
                    if (prefsX.parentEmail == "") {
                        binding.viewPager.currentItem = 4
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Rows show the category name and a lock icon; i is the row position given to the binder
        // and is used to redraw just that row.
        val movieAdapter =
            GenericAdapter(Category::class.java, SettingParentItemCategoryBinding::inflate)
        movieAdapter.setBindItemFunction { binding, category, i ->
            binding.tvName.text = category.categoryName
            // GONE drops the icon's space from the row, while the series and TV lists use
            // INVISIBLE, which keeps it.
            binding.ivLocked.visibility = if (category.isLocked) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                // The Category object held by the adapter is changed in place, so the rebind below
                // reads the new value before the database write finishes.
                category.isLocked = !category.isLocked
                if (category.isMyCategory) { //in that case we need to modify also prefsX
                    val key = Category.getKeyForPrefsNamed(
                        category.type, this@ParentControlActivity.playlist.key, category.categoryId
                    )
                    // Inverts whatever show value is stored under the key built from type,
                    // playlist key and category id, in the same click as the lock toggle.
                    prefsX.showCategory(
                        !prefsX.showCategory(key), key
                    )
                }
                movieAdapter.notifyItemChanged(i)
                // Persisting runs on an IO scope not tied to the activity, so it is not cancelled
                // when the screen closes; the dao update runs before saveModifiedCategories.
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = LocalDb.dao(this@ParentControlActivity)
                    dao.update(category)
                    MyModificationsHelper.saveModifiedCategories(this@ParentControlActivity)
                }
            }
        }
        // Same row binding and click handling as the movie list; only the adapter instance
        // differs.
        val seriesAdapter =
            GenericAdapter(Category::class.java, SettingParentItemCategoryBinding::inflate)
        seriesAdapter.setBindItemFunction { binding, category, i ->
            binding.tvName.text = category.categoryName
            binding.ivLocked.visibility = if (category.isLocked) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener {
                category.isLocked = !category.isLocked
                if (category.isMyCategory) { //in that case we need to modify also prefsX
                    val key = Category.getKeyForPrefsNamed(
                        category.type, this@ParentControlActivity.playlist.key, category.categoryId
                    )
                    prefsX.showCategory(
                        !prefsX.showCategory(key), key
                    )
                }
                seriesAdapter.notifyItemChanged(i)
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = LocalDb.dao(this@ParentControlActivity)
                    dao.update(category)
                    MyModificationsHelper.saveModifiedCategories(this@ParentControlActivity)
                }
            }
        }
        val tvAdapter =
            GenericAdapter(Category::class.java, SettingParentItemCategoryBinding::inflate)
        tvAdapter.setBindItemFunction { binding, category, i ->
            binding.tvName.text = category.categoryName
            binding.ivLocked.visibility =
                if (category.isLocked) View.VISIBLE else View.INVISIBLE
            binding.root.setOnClickListener {
                category.isLocked = !category.isLocked
                if (category.isMyCategory) { //in that case we need to modify also prefsX
                    val key = Category.getKeyForPrefsNamed(
                        category.type, this@ParentControlActivity.playlist.key, category.categoryId
                    )
                    prefsX.showCategory(
                        !prefsX.showCategory(key), key
                    )
                }
                tvAdapter.notifyItemChanged(i)
                CoroutineScope(Dispatchers.IO).launch {
                    val dao = LocalDb.dao(this@ParentControlActivity)
                    dao.update(category)
                    MyModificationsHelper.saveModifiedCategories(this@ParentControlActivity)
                }
            }
        }
        // Each list fragment receives its adapter directly, so these are the adapters that refresh
        // later fills.
        val tvFragment = ParentCategoriesFragment(tvAdapter)
        val moviesFragment = ParentCategoriesFragment(movieAdapter)
        val seriesFragment = ParentCategoriesFragment(seriesAdapter)
        val settingsFragment = ParentSettingFragment()
        val helpFragment = ParentSetting1Fragment()

        // Insertion order sets the page indices: 0 live TV, 1 series, 2 movies, 3 settings, 4
        // help. The page listener relies on help being at 4.
        val modelFrags: ArrayList<ModelFrag> = ArrayList()
        modelFrags.add(
            ModelFrag(
                getString(R.string.live_tv),
                R.drawable.ic_tv_1,
                tvFragment
            )
        )
        modelFrags.add(
            ModelFrag(
                getString(R.string.series),
                R.drawable.ic_series,
                seriesFragment
            )
        )
        modelFrags.add(
            ModelFrag(
                getString(R.string.movies),
                R.drawable.ic_movie,
                moviesFragment
            )
        )
        modelFrags.add(
            ModelFrag(
                getString(R.string.settings),
                R.drawable.ic_settings1,
                settingsFragment
            )
        )
        modelFrags.add(
            ModelFrag(
                getString(R.string.help),
                R.drawable.ic_help,
                helpFragment
            )
        )
        // Attaching the adapter here fills the pager and, through setupWithViewPager above, the
        // tabs.
        val pagerAdapter = MusicViewPagerAdapter(supportFragmentManager, modelFrags)
        binding.viewPager.adapter = pagerAdapter
        refresh(movieAdapter, seriesAdapter, tvAdapter)

    }


    /**
     * Reads the three category sets from the database on IO, then hands them to the adapters on
     * the main thread. getCatsParental is called with 1, 2 and 3, which this code pairs with the
     * movie, series and live TV adapters respectively.
     */
    private fun refresh(
        movieAdapter: GenericAdapter<Category, SettingParentItemCategoryBinding>,
        seriesAdapter: GenericAdapter<Category, SettingParentItemCategoryBinding>,
        tvAdapter: GenericAdapter<Category, SettingParentItemCategoryBinding>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = LocalDb.dao(this@ParentControlActivity)
            val movieCats= dao.getCatsParental(1)
            val seriesCats= dao.getCatsParental(2)
            val tvCats= dao.getCatsParental(3)
            withContext(Dispatchers.Main) {
                movieAdapter.submitList(movieCats)
                seriesAdapter.submitList(seriesCats)
                tvAdapter.submitList(tvCats)
            }
        }
    }

}

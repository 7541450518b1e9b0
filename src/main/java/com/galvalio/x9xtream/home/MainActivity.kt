/*
 * Hosts the main screen when not in landscape easy UI: a drawer wrapping a toolbar, bottom
 * navigation and fragment container. Selecting a navigation item maps the MenuItem to a tag
 * through tags, then sets the search button, toolbar colour, title and status drawing before
 * loading that tag's fragment. Insets from onInsets are kept in marginTop and marginLeft and
 * reapplied by properInsets on each tab change, with previousTag deciding the toolbar margin.
 * onCreate also sets up casting, runs update and activation checks and tries a background refresh.
 */
package com.galvalio.x9xtream.home

import android.graphics.Color
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.navigation.NavigationBarView
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.MyUtils
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.SweetAlert.SweetAlertDialog
import com.galvalio.x9xtream.chromecast.CastUtils
import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.databinding.ActivityMainBinding
import com.galvalio.x9xtream.databinding.ActivityMainNavBinding
import com.galvalio.x9xtream.getColorFromAttribute
import com.galvalio.x9xtream.infos.MovieCategoryInfoActivity
import com.galvalio.x9xtream.infos.SeriesCategoryInfoActivity
import com.galvalio.x9xtream.infos.TvsCategoryInfoActivity
import com.galvalio.x9xtream.services.MyRefreshService
import com.galvalio.x9xtream.startAct
import android.os.Bundle
import java.util.HashMap

class MainActivity : BaseActivity(),
    NavigationBarView.OnItemSelectedListener {

    lateinit var binding: ActivityMainBinding
    lateinit var bindingWrapper: ActivityMainNavBinding
    /**
     * Last system bar top inset and cutout left inset, kept so properInsets can reapply them after
     * a tab change.
     */
    private var marginLeft = 0
    private var marginTop = 0
    /**
     * When true, onInsets writes the margins directly and properInsets does nothing; it starts
     * false.
     */
    var oldMode = false

    private var windowInset: WindowInsetsCompat? = null

    override fun onInsets(root: View, windowInset: WindowInsetsCompat): WindowInsetsCompat {
        this.windowInset = windowInset
        val insets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
        val cutoutInsets = windowInset.getInsets(WindowInsetsCompat.Type.displayCutout())
        if (oldMode) {
            (binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                insets.top // Status bar
            (binding.btmNav.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                cutoutInsets.left // Notch left side
        } else {
            marginTop = insets.top
            marginLeft = cutoutInsets.left
            properInsets()
        }

        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In landscape with easy UI on, the landscape main screen replaces this one; returning
        // early skips inflating, so the lateinit bindings stay unset.
        if (isLand() && prefsX.isEasyUi) {
            startAct(MainActivityLand::class.java)
            finish()
            return
        }
        bindingWrapper = ActivityMainNavBinding.inflate(layoutInflater)
        binding = bindingWrapper.includedLayout
        setContentView(bindingWrapper.root)

        MyUtils.setupUi(this)
        binding.btnNav.setOnClickListener {
            bindingWrapper.drawerLayout.open()
        }

        CastUtils.setupCast(this) {
            CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteBtn)
        }
        checkForUpdates()
        checkActivation()

        MyRefreshService.tryBackgroundRefresh(applicationContext)
    }

    private fun properInsets() {
        if (oldMode) return

        // On home the toolbar sits below the status bar; elsewhere its top margin is zero, while
        // the bottom navigation keeps the cutout margin in both. With a 24 px status bar, home
        // gives topMargin 24 and other tabs 0.
        if (previousTag == "home") {
            (binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTop
            (binding.btmNav.layoutParams as ConstraintLayout.LayoutParams).leftMargin = marginLeft
        } else {
            (binding.myToolbar.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            (binding.btmNav.layoutParams as ConstraintLayout.LayoutParams).leftMargin = marginLeft
        }
    }

    fun showTitle(tag: String?) {
        // Titles are written only when labelMode is "none"; any other mode leaves tvName as it is,
        // and a null or unknown tag clears it.
        if (prefsX.labelMode != "none") {
            return // No Action...
        }
        when (tag) {
            "movies" -> binding.tvName.text = getString(R.string.movies)
            "series" -> binding.tvName.text = getString(R.string.series)
            "tv" -> binding.tvName.text = getString(R.string.live_tv)
            else -> binding.tvName.text = ""
        }
    }

    fun inflating(tag: String?) {
        binding.btnSearch.visibility = if (tag == "home") View.GONE else View.VISIBLE

        if (tag != "home") {
            binding.myToolbar.setBackgroundColor(getColorFromAttribute(this,
                com.google.android.material.R.attr.colorOnSecondary))
        } else {
            binding.myToolbar.setBackgroundColor(Color.TRANSPARENT)
        }

        // The listener captures this tag, so it is replaced on every tab change; for home or an
        // unknown tag a click does nothing.
        binding.btnSearch.setOnClickListener {
            when (tag) {
                "tv" -> {
                    val category = Category.new("-30", "All", 3)
                    startAct(TvsCategoryInfoActivity::class.java,
                        Pair("", category.toBundle()),
                        Pair("open_search", true))
                }

                "movies" -> {
                    val category = Category.new("-30", "All", 1)
                    startAct(MovieCategoryInfoActivity::class.java,
                        Pair("", category.toBundle()),
                        Pair("open_search", true))
                }

                "series" -> {
                    val category = Category.new("-30", "All", 2)
                    startAct(SeriesCategoryInfoActivity::class.java,
                        Pair("", category.toBundle()),
                        Pair("open_search", true))
                }
            }

        }
    }

    /**
     * Each navigation item must be put here with its tag before it is selected; a missing item
     * gives a null tag and so a null fragment.
     */
    val tags = HashMap<MenuItem, String>()
    var previousTag: String? = ""
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tag = tags[item]
        inflating(tag)
        showTitle(tag)

        val fragment: Fragment? = when (tag) {
            "home" -> HomeFragment()
            "tv" -> TvFragment()
            "movies" -> MoviesFragment()
            "series" -> SeriesFragment()
            "more" 
                -> FragmentMore()
            else -> null
        }
        // The container is cleared only when the tab changes, so reselecting the same tab keeps
        // its views.
        if (previousTag != tag) {
            binding.container.removeAllViews()
        }
        // Home draws the status area in portrait only, More leaves it unchanged, and other tabs
        // turn it off.
        if (fragment is HomeFragment) {
            if (!isLand()) {
                drawStatus()
            }
        } else if (fragment !is FragmentMore) {
            dontDrawStatus()
        }
        // Set before properInsets, which reads it to choose the toolbar margin.
        previousTag = tag
        properInsets()
        return loadFragment(binding.container.id, fragment)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        // Back first closes an open drawer; otherwise it asks for confirmation and only runs the
        // default back handling when confirmed.
        if (bindingWrapper.drawerLayout.isOpen) {
            bindingWrapper.drawerLayout.close()
            return
        }
        SweetAlertDialog(this, SweetAlertDialog.QUESTION_TYPE)
                .setTitleText(getString(R.string.confirm_exit))
                .setConfirmText(getString(R.string.yes_exit))
                .setConfirmClickListener {
                    it.dismiss()
                    super.onBackPressed()
                }.showCancelButton(true)
                .show()
    }

    override fun onCheckedActivation() {
        super.onCheckedActivation()
    }

}

/*
 * Shows radio buttons for the sort order of movie, series and TV categories and items, and writes
 * the code of whichever button is checked into the matching prefsX field. Each setup method first
 * checks the button whose code equals the stored value, then attaches listeners that store that
 * button's code when it becomes checked. Leaving the screen sends a refresh broadcast from
 * onDestroy unless isRestarting is true.
 */
package com.galvalio.x9xtream.settings

import android.content.Intent
import android.os.Bundle
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.databinding.ActivitySortSettingsBinding

class SortSettingsActivity : BaseActivity() {

    lateinit var binding: ActivitySortSettingsBinding
     var hasShownAd = false
    /**
     * Gates the refresh broadcast in onDestroy; onCreate resets it to false.
     */
    var isRestarting = false

    override fun onDestroy() {
        if (!isRestarting) {
            // The broadcast goes out when the activity is destroyed, not on each change, so any
            // number of choices made here produce one broadcast.
            sendBroadcast(Intent("com.galvalio.x9xtream.refresh"))
        }
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySortSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // The four setup calls touch separate prefsX fields, so their order does not matter, but
        // each must run after binding is set.
        setupCatsOrdering()
        setupMoviesItems()
        setupSeriesItems()
        setupTvsItems()

        isRestarting = false

    }


    // Tv
    private fun setupTvsItems() {
        // Initial states are set before any listener exists, so checking a button here does not
        // write back to prefsX. A stored value that matches no code, such as 11 for TV items,
        // leaves every TV item button unchecked.
        binding.rbTvItemsDefault.isChecked = (prefsX.tvsItemsOrder == 6)
        binding.rbTvItemsNumAsc.isChecked = (prefsX.tvsItemsOrder == 13)
        binding.rbTvItemsNumDesc.isChecked = (prefsX.tvsItemsOrder == 14)
        binding.rbTvItemsRecentFirst.isChecked = (prefsX.tvsItemsOrder == 7)
        binding.rbTvItemsRecentLast.isChecked = (prefsX.tvsItemsOrder == 8)
        binding.rbTvItemsAToZ.isChecked = (prefsX.tvsItemsOrder == 9)
        binding.rbTvItemsZToA.isChecked = (prefsX.tvsItemsOrder == 10)

        // Listeners act only when their button becomes checked; the unchecked event from the
        // previously chosen button writes nothing, so the new code is not overwritten.
        binding.rbTvItemsDefault.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 6
        }

        binding.rbTvItemsRecentFirst.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 7
        }

        binding.rbTvItemsRecentLast.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 8
        }

        binding.rbTvItemsAToZ.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 9
        }
        binding.rbTvItemsZToA.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 10
        }

        // Only the TV items section offers 13 and 14.
        binding.rbTvItemsNumAsc.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 13
        }
        binding.rbTvItemsNumDesc.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsItemsOrder = 14
        }
    }

    // Series
    private fun setupSeriesItems() {
        // Series items use 5 as default and 11 and 12 for the recent buttons, where TV and movie
        // items use 7 and 8; 9 and 10 are shared by all three item sections.
        binding.rbSeriesItemsDefault.isChecked = (prefsX.seriesItemsOrder == 5)
        binding.rbSeriesItemsRecentFirst.isChecked = (prefsX.seriesItemsOrder == 11)
        binding.rbSeriesItemsRecentLast.isChecked = (prefsX.seriesItemsOrder == 12)
        binding.rbSeriesItemsAToZ.isChecked = (prefsX.seriesItemsOrder == 9)
        binding.rbSeriesItemsZToA.isChecked = (prefsX.seriesItemsOrder == 10)

        binding.rbSeriesItemsDefault.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesItemsOrder = 5
        }

        binding.rbSeriesItemsRecentFirst.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesItemsOrder = 11
        }

        binding.rbSeriesItemsRecentLast.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesItemsOrder = 12
        }

        binding.rbSeriesItemsAToZ.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesItemsOrder = 9
        }
        binding.rbSeriesItemsZToA.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesItemsOrder = 10
        }
    }

    // Movies
    private fun setupMoviesItems() {
        // Movie items use 4 as default; for example, a stored 8 checks only
        // rbMovieItemsRecentLast.
        binding.rbMovieItemsDefault.isChecked = (prefsX.movieItemsOrder == 4)
        binding.rbMovieItemsRecentFirst.isChecked = (prefsX.movieItemsOrder == 7)
        binding.rbMovieItemsRecentLast.isChecked = (prefsX.movieItemsOrder == 8)
        binding.rbMovieItemsAToZ.isChecked = (prefsX.movieItemsOrder == 9)
        binding.rbMovieItemsZToA.isChecked = (prefsX.movieItemsOrder == 10)

        binding.rbMovieItemsDefault.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieItemsOrder = 4
        }

        binding.rbMovieItemsRecentFirst.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieItemsOrder = 7
        }

        binding.rbMovieItemsRecentLast.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieItemsOrder = 8
        }

        binding.rbMovieItemsAToZ.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieItemsOrder = 9
        }
        binding.rbMovieItemsZToA.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieItemsOrder = 10
        }
    }

    // Categories
    private fun setupCatsOrdering() {

        // All three category groups use the same codes 1, 2 and 3 but store them in separate
        // fields, so each group keeps its own choice.
        binding.rbMovieCatsDefault.isChecked = (prefsX.movieCatsOrder == 1)
        binding.rbMovieCatsAToZ.isChecked = (prefsX.movieCatsOrder == 2)
        binding.rbMovieCatsZToA.isChecked = (prefsX.movieCatsOrder == 3)

        binding.rbSeriesCatsDefault.isChecked = (prefsX.seriesCatsOrder == 1)
        binding.rbSeriesCatsAToZ.isChecked = (prefsX.seriesCatsOrder == 2)
        binding.rbSeriesCatsZToA.isChecked = (prefsX.seriesCatsOrder == 3)

        binding.rbTvCatsDefault.isChecked = (prefsX.tvsCatsOrder == 1)
        binding.rbTvCatsAToZ.isChecked = (prefsX.tvsCatsOrder == 2)
        binding.rbTvCatsZToA.isChecked = (prefsX.tvsCatsOrder == 3)


        // Same pattern as the item sections: a button is checked from the stored value above, and
        // only becoming checked stores its code.
        binding.rbMovieCatsDefault.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieCatsOrder = 1
        }

        binding.rbMovieCatsAToZ.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieCatsOrder = 2
        }
        binding.rbMovieCatsZToA.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.movieCatsOrder = 3
        }

        binding.rbSeriesCatsDefault.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesCatsOrder = 1
        }

        binding.rbSeriesCatsAToZ.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesCatsOrder = 2
        }
        binding.rbSeriesCatsZToA.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.seriesCatsOrder = 3
        }

        // Choosing a TV category order changes only tvsCatsOrder; the movie and series category
        // choices stay as stored.
        binding.rbTvCatsDefault.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsCatsOrder = 1
        }

        binding.rbTvCatsAToZ.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsCatsOrder = 2
        }
        binding.rbTvCatsZToA.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) prefsX.tvsCatsOrder = 3
        }

    }

}

package com.galvalio.x9xtream

import androidx.lifecycle.MutableLiveData
import com.galvalio.x9xtream.business.parser.M3UItem

/**
 * What the old M3UParser fills: the category names and items of each kind, and a loading flag.
 */
object ViewModel {
    val loading = MutableLiveData<Boolean>()
    val moviesCats = ArrayList<String>()
    val seriesCats = ArrayList<String>()
    val tvCats = ArrayList<String>()
    val movies = ArrayList<M3UItem>()
    val series = ArrayList<M3UItem>()
    val tvs = ArrayList<M3UItem>()
}

/*
 * Holds what M3UParserNew.parseFile builds: three category lists and three stream lists, one pair
 * each for movies, series and live TV, filled by appending to these mutable lists.
 */
package com.galvalio.x9xtream.business.parser

import com.galvalio.x9xtream.database.Category
import com.galvalio.x9xtream.database.LiveTvStream
import com.galvalio.x9xtream.database.MovieStream
import com.galvalio.x9xtream.database.SeriesStream

class M3UParserNewResult {
    val moviesCats: ArrayList<Category> = arrayListOf<Category>()
    val seriesCats: ArrayList<Category> = arrayListOf()
    val tvCats: ArrayList<Category> = arrayListOf()
    val movies: ArrayList<MovieStream> = arrayListOf<MovieStream>()
    val series: ArrayList<SeriesStream> = arrayListOf()
    val tvs: ArrayList<LiveTvStream> = arrayListOf()
}

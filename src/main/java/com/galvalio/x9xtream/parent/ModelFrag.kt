package com.galvalio.x9xtream.parent

import androidx.fragment.app.Fragment

/**
 * One pager page: its tab title, its tab icon and the fragment it shows.
 */
data class ModelFrag(val title: String, val icon: Int, val fragment: Fragment)

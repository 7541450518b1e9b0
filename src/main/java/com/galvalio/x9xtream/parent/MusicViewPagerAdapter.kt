/*
 * Serves a fixed list of ModelFrag entries as pager pages, each position taking its title and
 * fragment from the entry at that index. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * visible page is resumed.
 */
package com.galvalio.x9xtream.parent

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MusicViewPagerAdapter(fm: FragmentManager, private var contentList: ArrayList<ModelFrag>): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return contentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return contentList[position].title
    }

    /**
     * Returns the same prebuilt fragment for a position every time, which is why instantiateItem
     * can also read the adapter of the page built for that position through it.
     */
    override fun getItem(position: Int): Fragment {
        return contentList[position].fragment
    }

    // A page the framework restored after recreation shows the adapter of the page built for its
    // position.
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            if (it is ParentCategoriesFragment) it.adapter = (getItem(position) as ParentCategoriesFragment).adapter
        }

}

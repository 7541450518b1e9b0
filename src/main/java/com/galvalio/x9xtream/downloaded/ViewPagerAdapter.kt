/*
 * Feeds a pager from a list of ModelFrag, each giving a page title and a fragment; positions index
 * straight into contentList, so list order is page order.
 */
package com.galvalio.x9xtream.downloaded

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvalio.x9xtream.parent.ModelFrag

class ViewPagerAdapter(
        fm: FragmentManager,
        private var contentList: ArrayList<ModelFrag>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence? {
        return contentList[position].title
    }


    override fun getItem(position: Int): Fragment {
        return contentList[position].fragment
    }

    override fun getCount(): Int {
        return contentList.size
    }
}

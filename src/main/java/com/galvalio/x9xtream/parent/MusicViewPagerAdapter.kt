package com.galvalio.x9xtream.parent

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

    override fun getItem(position: Int): Fragment {
        return contentList[position].fragment
    }

}

/*
 * Fills a ViewPager with the upcoming fragment at position 0 and the archive fragment at position
 * 1, titled from string resources. It uses a FragmentPagerAdapter that keeps fragments and titles
 * in two parallel lists.
 */
package com.ralvinor.selftapingapp.audition

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.ralvinor.selftapingapp.R

class AuditionListViewModel : ViewModel() {

    internal fun setupViewPager(viewPager: ViewPager, activity: AppCompatActivity) {
        val adapter = ViewPagerAdapter(activity.supportFragmentManager)
        adapter.addFragment(
            AuditionUpcomingFragment.newInstance(),
            activity.resources.getString(R.string.upcoming)
        )
        adapter.addFragment(
            AuditionArchiveFragment.newInstance(),
            activity.resources.getString(R.string.archive)
        )
        viewPager.adapter = adapter
    }

    /**
     * In this behavior mode only the current page is resumed; a null manager throws at
     * construction through !!.
     */
    class ViewPagerAdapter(manager: FragmentManager?) :
        FragmentPagerAdapter(manager!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * Appending to both lists together keeps index i of fragments and titles matched, which
         * getItem and getPageTitle rely on.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

}

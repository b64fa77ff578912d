/*
 * Shows a two-tab pager of job lists, drafts first and submitted second, inside this fragment's
 * view. onViewCreated creates the preference helper, fills the pager through setupViewPager, then
 * binds the tab strip to the same pager so the tab labels come from the adapter's page titles. A
 * stored boolean flag, read and cleared in setupViewPager, decides whether the pager opens on the
 * second tab.
 */
package com.ralvinor.selftapingapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.google.android.material.tabs.TabLayout

class MyJobsFragment : Fragment() {
    private lateinit var preferenceManager: PreferenceManager
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_jobs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before setupViewPager runs, because that method reads and clears the
        // redirect flag through it.
        preferenceManager = PreferenceManager(context)
        val viewPager: ViewPager = requireView().findViewById(R.id.viewPager)
        setupViewPager(viewPager)
        val tabLayout: TabLayout = requireView().findViewById(R.id.tabLayout)
        // Runs after the adapter is attached, so the tabs are built from the adapter's
        // getPageTitle values.
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }


    private fun setupViewPager(viewPager: ViewPager) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // The order of addFragment calls fixes the positions: drafts at 0 and submitted at 1. The
        // fallback titles are used only when the context is null.
        adapter.addFragment(
            DraftJobsListFragment(),
            context?.resources?.getString(R.string.txt_draft) ?: "Drafts"
        )
        adapter.addFragment(
            SubmittedJobsFragment(),
            context?.resources?.getString(R.string.submitted) ?: "Submited"
        )
        viewPager.adapter = adapter
        preferenceManager.getBooleanPreference("redirectToSubmit")
        // Open the "submitted" tab once after a submission, then clear the flag
        if (preferenceManager.getBooleanPreference("redirectToSubmit")) {
            // Index 1 is the submitted tab because of the addFragment order above.
            viewPager.currentItem = 1
            preferenceManager.setBooleanPreference(
                "redirectToSubmit", false
            )
        }
    }


    /**
     * Keeps two parallel lists, and addFragment appends to both, so index i in each list refers to
     * the same page. The !! throws if no manager is given.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            // The position must be in 0 until getCount(); any other index throws
            // IndexOutOfBoundsException.
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }
}

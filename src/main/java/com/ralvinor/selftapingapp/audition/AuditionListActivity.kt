/*
 * Hosts a two-tab audition screen: it binds the layout, titles the toolbar and makes its
 * navigation icon act as back, then has AuditionListViewModel fill the view pager.
 */
package com.ralvinor.selftapingapp.audition

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ActivityAuditionListBinding

class AuditionListActivity : AppCompatActivity() {
    lateinit var mBinder: ActivityAuditionListBinding
    private lateinit var viewModel: AuditionListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinder = DataBindingUtil.setContentView(this, R.layout.activity_audition_list)
        viewModel = ViewModelProvider(this).get(AuditionListViewModel::class.java)
        setupToolbar()
        viewModel.setupViewPager(mBinder.viewPager, this)
        // Must run after setupViewPager, since the tabs are built from the pager adapter's pages
        // and their getPageTitle values.
        mBinder.tabLayout.setupWithViewPager(mBinder.viewPager)
    }

    private fun setupToolbar() {
        mBinder.toolbar.title = getString(R.string.txt_audition)
        mBinder.toolbar.setNavigationOnClickListener { onBackPressed() }
    }
}

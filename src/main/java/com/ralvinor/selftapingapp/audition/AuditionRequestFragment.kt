/*
 * Hosts an empty audition-request screen. onCreateView inflates the layout, and onActivityCreated
 * later obtains the fragment's ViewModel. That order means the view already exists by the time the
 * ViewModel is fetched.
 */
package com.ralvinor.selftapingapp.audition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ralvinor.selftapingapp.R

class AuditionRequestFragment : Fragment() {

    companion object {
        fun newInstance() = AuditionRequestFragment()
    }

    /**
     * Stays null until onActivityCreated runs.
     */
    private var viewModel: AuditionRequestViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.audition_request_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The provider is scoped to this fragment, so the same instance comes back after
        // configuration changes.
        viewModel = ViewModelProvider(this).get(AuditionRequestViewModel::class.java)
    }

}

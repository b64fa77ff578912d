/*
 * Searches jobs and directors by typed text, then either opens a job's detail screen or returns a
 * director to the caller. Typing two or more characters calls JobSearchWebservice.getJobList with
 * a language code. The observer on its intData LiveData empties both backing lists, refills them
 * and switches between the result sections and the empty-state panels. Picking a director or going
 * back finishes with RESULT_OK and an extra the caller can read, and a touch that ends outside the
 * focused search field hides the keyboard.
 */
package com.ralvinor.selftapingapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.DirectorListSearchAdapter
import com.ralvinor.selftapingapp.adpter.JobListSearchAdapter
import com.ralvinor.selftapingapp.extention.visiable
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.model.JobListResponse
import com.ralvinor.selftapingapp.model.JobsItem
import com.ralvinor.selftapingapp.webservice.JobSearchWebservice
import com.ralvinor.selftapingapp.webserviceModel.AgencyListResponse

class JobListActivity : AppCompatActivity(), LifecycleOwner {
    lateinit var directorAdapter: DirectorListSearchAdapter
    /**
     * Created in onCreate and set to CREATED there and to STARTED in onStart; onStart dereferences
     * it with !!, so it depends on onCreate having run first.
     */
    private var mLifecycleRegistry: LifecycleRegistry? = null

    lateinit var mContext: Context
    private var recordsItems: MutableList<AgencyListResponse.RecordsItem> = ArrayList()
    lateinit var jobSearchWebservice: JobSearchWebservice
    private var agencyName: MutableList<String> = arrayListOf()
    lateinit var jobListResponse: JobListResponse
    /**
     * The adapters are given these two lists by reference, so they are cleared and refilled in
     * place rather than replaced, and item clicks index into them by position.
     */
    var alListJobItem: MutableList<JobsItem> = arrayListOf()
    var alListDirectorItem: MutableList<JobsItem> = arrayListOf()
    lateinit var jobAdapter: JobListSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jobslist)
        mContext = this
        mLifecycleRegistry = LifecycleRegistry(this)
        mLifecycleRegistry!!.currentState = Lifecycle.State.CREATED

        jobSearchWebservice = JobSearchWebservice(mContext)
        // Results stay hidden and the empty-state panel shows until a search returns.
        showHideJobList(false)

        jobAdapter = JobListSearchAdapter(mContext, alListJobItem)
        findViewById<ListView>(R.id.listJob).adapter = jobAdapter

        directorAdapter = DirectorListSearchAdapter(mContext, alListDirectorItem)
        findViewById<ListView>(R.id.listdirector).adapter = directorAdapter


        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivCross).setOnClickListener {
            findViewById<EditText>(R.id.searchJob).setText("")

        }
        findViewById<EditText>(R.id.searchJob).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Fewer than two characters, including a cleared field, hides the results and
                // shows the type-to-search prompt instead of the no-results layout; each keystroke
                // at two or more characters sends a new request.
                if (s.length >= 2) {
                    findViewById<FrameLayout>(R.id.frameProgress).visiable()
                    // Language 1 maps to "en", 2 maps to "es-ES", and any other value maps to
                    // "fr-CA".
                    if (GlobalApp.selectedLanguage == 1) {
                        jobSearchWebservice.getJobList(s.toString(), "en")
                    } else if (GlobalApp.selectedLanguage == 2) {
                        jobSearchWebservice.getJobList(s.toString(), "es-ES")
                    } else {
                        jobSearchWebservice.getJobList(s.toString(), "fr-CA")
                    }
                    showHideJobList(true)
                } else {
                    showHideJobList(false)
                    findViewById<LinearLayout>(R.id.llNoJobsResult).visibility = View.GONE
                    findViewById<TextView>(R.id.tvAgentAgencySearchMessage).visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // Opens the detail screen for the tapped job, with the position indexing alListJobItem
        // directly.
        findViewById<ListView>(R.id.listJob).setOnItemClickListener { adapterView, view, i, id ->
            viewJobDetail(alListJobItem[i])
        }
        // Hands the tapped director back as the "jobItem" extra and closes with no transition
        // animation.
        findViewById<ListView>(R.id.listdirector).setOnItemClickListener { adapterView, view, i, id ->
            var intent = Intent()
            intent.putExtra("jobItem", alListDirectorItem[i])
            setResult(RESULT_OK, intent)
            finish()
            overridePendingTransition(0, 0)
        }


        // Each response replaces the previous results: both lists and the adapter are cleared and
        // the adapters notified first, so a null response leaves both lists empty and ends on the
        // no-results layout.
        jobSearchWebservice.intData.observe(this, Observer { t ->
            try {
                alListJobItem.clear()
                alListDirectorItem.clear()
                jobAdapter.clearItem()
                findViewById<FrameLayout>(R.id.frameProgress).gone()
                jobAdapter.notifyDataSetChanged()
                directorAdapter.notifyDataSetChanged()
                if (t!=null) {
                    alListDirectorItem.addAll(t.directors)
                    alListJobItem.addAll(t.jobs)
                }

                // Each section is hidden on its own when its list is empty; for example, 3 jobs
                // and 0 directors shows ll_jobs and hides ll_director.
                if (alListJobItem.size == 0) {
                    findViewById<LinearLayout>(R.id.ll_jobs).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_jobs).visibility = View.VISIBLE
                }

                if (alListDirectorItem.size == 0) {
                    findViewById<LinearLayout>(R.id.ll_director).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_director).visibility = View.VISIBLE
                }

                // Only when both lists are empty does the empty-state panel replace the scroll
                // view, with the no-results layout in place of the search prompt.
                if (alListDirectorItem.size == 0 && alListJobItem.size == 0) {
                    showHideJobList(false)
                    findViewById<LinearLayout>(R.id.llNoJobsResult).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAgentAgencySearchMessage).visibility = View.GONE
                } else {
                    showHideJobList(true)
                }
                jobAdapter.notifyDataSetChanged()
                directorAdapter.notifyDataSetChanged()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        })
        findViewById<TextView>(R.id.tvAgentAgencySearchMessage).setText(R.string.msgTypeSearch)
        // Shrink the search field to 85% of its layout height
        var height = findViewById<EditText>(R.id.searchJob).layoutParams.height
        // Integer arithmetic truncates, so a height of 50 px becomes 50 * 85 / 100 = 42.
        findViewById<EditText>(R.id.searchJob).layoutParams.height = height * 85 / 100
    }

    /**
     * The type id, subtype id and a roles count of zero go inside a Bundle nested under the
     * "bundle" extra, not as top-level extras.
     */
    fun viewJobDetail(jobsItem: JobsItem) {
        var bundle = Bundle()
        bundle.putInt("jobId", jobsItem.typeId)
        bundle.putInt("jobSubTypeId", jobsItem.jobSubTypeId)
        bundle.putInt("rolesCount", 0)
        var jobId = jobsItem.typeId
        var jobSubTypeId = jobsItem.jobSubTypeId
        startActivity(Intent(this, JobDetailsActivity::class.java).putExtra("bundle", bundle))
    }

    override fun onStart() {
        super.onStart()
        mLifecycleRegistry!!.currentState = Lifecycle.State.STARTED
    }

    /**
     * A true argument shows the results scroll view and hides llNoAgencyMsg, and false does the
     * reverse, so exactly one of the two is visible after each call.
     */
    private fun showHideJobList(isShow: Boolean) {
        if (isShow) {
            findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNoAgencyMsg).visibility = View.GONE

        } else {
            findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llNoAgencyMsg).visibility = View.VISIBLE
        }
    }

    // Hides the soft keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val v = currentFocus
        val ret = super.dispatchTouchEvent(ev)
        if (v is EditText) {
            // Focus is read again after dispatch because the touch may have moved it; v only
            // records whether an EditText had focus before the touch.
            val w = currentFocus
            val scrcoords = IntArray(2)
            w!!.getLocationOnScreen(scrcoords)
            // Converts raw screen coordinates into the view's parent coordinates so they can be
            // compared with left, right, top and bottom; for example, rawX 150, left 20 and screen
            // x 100 give x = 70.
            val x = ev.rawX + w.left - scrcoords[0]
            val y = ev.rawY + w.top - scrcoords[1]
            if (ev.action == MotionEvent.ACTION_UP && (x < w.left || x >= w.right || y < w.top || y > w.bottom)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((this.window.currentFocus!!).windowToken, 0)
            }
        }
        return ret
    }


    /**
     * Back always finishes with RESULT_OK and "isBack" set to true, so the caller can tell a plain
     * exit from a director pick, which carries "jobItem" instead.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("isBack", true)
        setResult(RESULT_OK, intent)
        finish()
        overridePendingTransition(0, 0)
    }
}

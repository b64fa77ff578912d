/*
 * Lets the user search the list of special skills. onCreate reads the stored options through
 * PreferenceManager, wires a SkillSearchAdapter into the listSkills RecyclerView and attaches
 * textWatcher to the search field. From then on each edit either filters the adapter with the
 * typed text or clears it. The cross button empties the field without triggering the watcher, and
 * touches ending outside the focused EditText hide the keyboard. Going back finishes with
 * RESULT_OK and an isBack flag, so the caller can tell that the user left with back.
 */
package com.ralvinor.selftapingapp.activities

import android.app.Activity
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
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.SkillSearchAdapter
import com.ralvinor.selftapingapp.extention.gone
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse

class SpecialSkillSearchActivity : AppCompatActivity() {

    lateinit var searchAdapter: SkillSearchAdapter
    var allSkills: List<GetAllOptionsResponse.SpecialSkills> = mutableListOf()
    lateinit var mPreferenceManager: PreferenceManager
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchlist)

        mContext = this@SpecialSkillSearchActivity
        mPreferenceManager = PreferenceManager(this@SpecialSkillSearchActivity)

        // Both non-null assertions throw a NullPointerException if no options are stored.
        val allOptionsResponse = mPreferenceManager!!.allOptions
        allSkills = allOptionsResponse!!.specialSkills

        val frameProgress = findViewById<FrameLayout>(R.id.frameProgress)
        frameProgress.gone()

        // Item clicks are only logged; no skill is passed back to the caller from here.
        searchAdapter = SkillSearchAdapter(mContext, object : SkillSearchAdapter.OnSkillItemClick {
            override fun onSkillClickItem(position: Int, specialSkillss: ArrayList<GetAllOptionsResponse.Skills>) {
                println("SpecialSkillSearchActivity.onSkillClickItem")
            }
        })
        findViewById<RecyclerView>(R.id.listSkills).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.listSkills).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.listSkills).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.listSkills).adapter = searchAdapter

        // initial loading
        searchAdapter.clearItems()

        if (allSkills.size == 0) {
            findViewById<RecyclerView>(R.id.listSkills).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.listSkills).visibility = View.VISIBLE
        }

        // Forces the list visible and the no-results message hidden, whatever the size check just
        // above set.
        showHideList(true)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }


        findViewById<ImageView>(R.id.ivCross).setOnClickListener { view ->

            findViewById<EditText>(R.id.searchJob).removeTextChangedListener(textWatcher)
            findViewById<EditText>(R.id.searchJob).setText("")
            searchAdapter.clearItems()
            findViewById<EditText>(R.id.searchJob).addTextChangedListener(textWatcher)
        }

        findViewById<EditText>(R.id.searchJob).addTextChangedListener(textWatcher)

        findViewById<TextView>(R.id.tvAgentAgencySearchMessage).setText(R.string.msgTypeSearch)

        val height = findViewById<EditText>(R.id.searchJob).layoutParams.height
        // Shrinks the search field to 85 percent of its layout height with integer math, for
        // example 56 becomes 4760 / 100 = 47.
        findViewById<EditText>(R.id.searchJob).layoutParams.height = (height * 85 / 100)

    }

    /**
     * The watcher is created together with the activity instance, so it already exists when
     * onCreate attaches it.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Searching starts at two characters: typing "a" clears the results, and typing "ac"
            // filters on "ac".
            if (s.length >= 2) {
                searchAdapter.getFilter().filter(s.toString())
                showHideList(true)

            } else {
                searchAdapter.clearItems()
            }

        }
    }

    private fun showHideList(isShow: Boolean) {
        if (isShow) {
            findViewById<RecyclerView>(R.id.listSkills).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llNoAgencyMsg).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.listSkills).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llNoAgencyMsg).visibility = View.VISIBLE
        }
    }

    // Hides the keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        val v = currentFocus
        // Focus is read before the event is passed on, so only touches that arrive while an
        // EditText has focus are checked; the bounds test then uses the focus as it is after
        // dispatch.
        val ret = super.dispatchTouchEvent(event)

        if (v is EditText) {

            v.let { currentFocus }!!.run {

                val w = currentFocus
                val scrcoords = IntArray(2)
                w!!.getLocationOnScreen(scrcoords)
                // Converts the raw screen position into the view's parent coordinates: with the
                // view on screen at x 100, left 40 and a touch at rawX 150, x becomes 90, which is
                // then tested against left and right.
                val x = event.rawX + w!!.left - scrcoords[0]
                val y = event.rawY + w.top - scrcoords[1]

                // Only ACTION_UP counts, so the keyboard is hidden when the finger is lifted
                // outside the view, not while pressing or dragging.
                if (event.action == MotionEvent.ACTION_UP && (x < w.left || x >= w.right || y < w.top || y > w.bottom)) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.currentFocus!!.windowToken, 0)
                }
            }
        }

        return ret
    }

    override fun onBackPressed() {
        val i = Intent()
        i.putExtra("isBack", true)
        // The result is always RESULT_OK with isBack set to true; overridePendingTransition(0, 0)
        // after finish removes the closing animation.
        setResult(Activity.RESULT_OK, i)

        finish()
        overridePendingTransition(0, 0)
    }

    fun viewJobDetail(item: GetAllOptionsResponse.SpecialSkills) {

    }


}

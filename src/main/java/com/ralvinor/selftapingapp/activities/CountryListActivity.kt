/*
 * Lets the user pick a city and hands it back to the screen that started this one. The countries,
 * provinces and cities all come from the options cached in PreferenceManager. Countries are sorted
 * by description, and all three lists go to CountryListAdapter together. The adapter reports a tap
 * through onClickItem, which returns the chosen city as the activity result and closes the screen.
 */
package com.ralvinor.selftapingapp.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.adpter.CountryListAdapter
import com.ralvinor.selftapingapp.helper.PreferenceManager
import com.ralvinor.selftapingapp.webserviceModel.Details
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse.Cities
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse.Provinces
import kotlinx.android.synthetic.main.activity_countrylist.*

import java.util.Comparator

class CountryListActivity : AppCompatActivity(),
    CountryListAdapter.OnItemClick {
    lateinit var adapter: CountryListAdapter
    private var getAllOptionsResponse: GetAllOptionsResponse? = null
    private lateinit var mPreferenceManager: PreferenceManager
    private var countryList: MutableList<Details> = mutableListOf()
    private var statesList: MutableList<Provinces> = mutableListOf()
    private var cityList: MutableList<Cities> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_countrylist)
        mPreferenceManager =
            PreferenceManager(this)
        getAllOptionsResponse = mPreferenceManager.allOptions
        countryList.clear()
        // The cached options must already be stored: each !! here throws a NullPointerException if
        // allOptions is null.
        countryList = mPreferenceManager.allOptions!!.countries
        // Lists with zero or one entry are already in order. compareValues puts null descriptions
        // first, so descriptions "Spain", null and "Canada" end up as null, "Canada", "Spain".
        if (countryList.size > 1) {
            countryList.sortWith(Comparator { src, target ->
                compareValues(src.description, target.description)
            })
        }
        statesList.clear()
        statesList = mPreferenceManager.allOptions!!.provinces
        cityList.clear()
        cityList = mPreferenceManager.allOptions!!.cities
        rvCountries.layoutManager = LinearLayoutManager(this)
        adapter = CountryListAdapter(
            this,
            countryList,
            statesList,
            cityList,
            this
        )
        rvCountries.adapter = adapter
        setupToolbar()
    }

    private fun setupToolbar() {
        toolbar.title = getString(R.string.select_city)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    /**
     * The picked city goes back under "result" with RESULT_OK. Its type must be Serializable or
     * Parcelable for putExtra to accept it.
     */
    override fun onClickItem(openJob: Cities, pos: Int) {
        val intent = Intent()
        intent.putExtra("result", openJob)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}

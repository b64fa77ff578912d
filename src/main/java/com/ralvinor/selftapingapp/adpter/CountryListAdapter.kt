/*
 * Lists countries in a RecyclerView, each row holding a nested StatesListAdapter with that
 * country's provinces sorted by name. Binding a row filters the province copy by countryId against
 * the country code and hands the full city list to the nested adapter. A city click in the nested
 * adapter is relayed unchanged to this adapter's OnItemClick. Tapping a row header shows or hides
 * its nested list and turns the arrow.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemCountryFilterBinding
import com.ralvinor.selftapingapp.webserviceModel.Details
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse

class CountryListAdapter(
        context: Context,
        private val arrayListCountries: List<Details>,
        private val arrayListStates: List<GetAllOptionsResponse.Provinces>,
        private val arrayListCities: List<GetAllOptionsResponse.Cities>,
        private var onItemClick: OnItemClick) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val arrayListMain = ArrayList<Details>()
    /**
     * Filled in init from arrayListStates; onBindViewHolder filters this copy, not the constructor
     * list.
     */
    private val arrayListState = ArrayList<GetAllOptionsResponse.Provinces>()
    private val arrayListCity = ArrayList<GetAllOptionsResponse.Cities>()
    private val mContext: Context = context

    init {
        arrayListMain.addAll(arrayListCountries)
        arrayListState.addAll(arrayListStates)
        arrayListCity.addAll(arrayListCities)
    }

    /**
     * Receives the city and position that the nested StatesListAdapter reports, passed through as
     * is.
     */
    interface OnItemClick {
        fun onClickItem(openJob: GetAllOptionsResponse.Cities, pos: Int)
    }

    inner class ViewHolder(var itemJobListBinding: ItemCountryFilterBinding) : RecyclerView.ViewHolder(itemJobListBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val jobsListBinding: ItemCountryFilterBinding = DataBindingUtil.inflate(inflater, R.layout.item_country_filter, parent, false)
        return ViewHolder(jobsListBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows index the constructor's country list, the same list getItemCount measures.
        val details = arrayListCountries[position]
        holder.itemJobListBinding.tvName.text = details.description
        // Scans every province on each bind. For example, with three provinces of which two have
        // countryId equal to details.code, tempArray gets those two in their original order.
        val tempArray = ArrayList<GetAllOptionsResponse.Provinces>()
        for (i in arrayListState.indices) {
            if (arrayListState[i].countryId == details.code) {
                tempArray.add(arrayListState[i])
            }
        }
        // With zero or one province there is nothing to reorder, so sorting is skipped.
        if (tempArray.size > 1) {
            tempArray.sortBy { it.name }
        }
        // A new layout manager and nested adapter are set on every bind because the holder may
        // have shown another country before.
        holder.itemJobListBinding.rvCities.layoutManager = LinearLayoutManager(mContext)
        val statesListAdapter = StatesListAdapter(mContext, tempArray, arrayListCity, object : StatesListAdapter.OnItemClick {
            override fun onClickItem(openJob: GetAllOptionsResponse.Cities, pos: Int) {
                onItemClick.onClickItem(openJob, pos)
            }

        })
        holder.itemJobListBinding.rvCities.adapter = statesListAdapter
        // Expand or collapse the province list of this country
        holder.itemJobListBinding.llMain.setOnClickListener {
            val tempRecycler = holder.itemJobListBinding.rvCities
            val tempImageView = holder.itemJobListBinding.ivToggle
            // The expanded state is read from the RecyclerView's own visibility; rotation 90 marks
            // expanded and 0 marks collapsed.
            if (tempRecycler.visibility == View.VISIBLE) {
                tempImageView.rotation = 0F
                tempRecycler.visibility = View.GONE
            } else {
                tempImageView.rotation = 90F
                tempRecycler.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayListCountries.size
    }

}

/*
 * Lists provinces as rows that expand to show their cities, sorted by name, in a nested list. Each
 * row picks its cities from the full city list by province id. A tap on a city goes up unchanged
 * to the OnItemClick given at construction.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemStatesFilterBinding
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse

class StatesListAdapter(
    private val context: Context,
    private val arrayListStates: List<GetAllOptionsResponse.Provinces>,
    private val arrayListCities: List<GetAllOptionsResponse.Cities>,
    private  var onItemClick: OnItemClick
) : RecyclerView.Adapter<StatesListAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * These copies are filled in init. Binding reads cities from arrayListCity, but provinces and
     * the row count come from the arrayListStates argument.
     */
    private val arrayListState = ArrayList<GetAllOptionsResponse.Provinces>()
    private val arrayListCity = ArrayList<GetAllOptionsResponse.Cities>()

    init {
        arrayListState.addAll(arrayListStates)
        arrayListCity.addAll(arrayListCities)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemJobListBinding: ItemStatesFilterBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_states_filter, parent, false)
        return ViewHolder(itemJobListBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The province for this row comes from the constructor list, the same list that
        // getItemCount counts.
        val item = arrayListStates[position]
        holder.itemJobListBinding.tvName.text=item.name

        val filteredList=ArrayList<GetAllOptionsResponse.Cities>()

        holder.itemJobListBinding.rvCities.layoutManager=LinearLayoutManager(context)

        // Cities belonging to this province, sorted by name
        arrayListCity.forEach {
            // A city is kept when its provinceId equals this province's id. With no match, the
            // nested list is empty but the province row still shows.
            if (it.provinceId==item.id)
            {
                filteredList.add(it)
            }
        }
        // With zero or one city there is nothing to sort. For example, cities "Toronto" and
        // "Ottawa" of one province show as Ottawa, then Toronto.
        if (filteredList.size > 1) {
            filteredList.sortBy { it.name }
        }
        // Each bind makes a new CitiesListAdapter, and the city and position it reports pass to
        // onItemClick unchanged.
        holder.itemJobListBinding.rvCities.adapter=CitiesListAdapter(context,filteredList, object : CitiesListAdapter.OnItemClick{
            override fun onClickItem(openJob: GetAllOptionsResponse.Cities, pos: Int) {
                onItemClick.onClickItem(openJob,pos)
            }
        })

        // Expand or collapse the city list and rotate the arrow accordingly
        holder.itemJobListBinding.llMain.setOnClickListener {
            // The current visibility decides the action, so each tap flips it. Hidden cities are
            // shown with the arrow at 90 degrees, and shown cities are hidden with the arrow back
            // at 0.
            if (holder.itemJobListBinding.rvCities.isVisible){
                holder.itemJobListBinding.ivToggle.rotation=0f
                holder.itemJobListBinding.rvCities.visibility=View.GONE
            }else{
                holder.itemJobListBinding.ivToggle.rotation=90f
                holder.itemJobListBinding.rvCities.visibility=View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int =arrayListStates.size

    inner class ViewHolder(var itemJobListBinding: ItemStatesFilterBinding) :
        RecyclerView.ViewHolder(itemJobListBinding.root) {
    }
    interface OnItemClick{
        fun onClickItem(openJob: GetAllOptionsResponse.Cities, pos: Int)
    }
}

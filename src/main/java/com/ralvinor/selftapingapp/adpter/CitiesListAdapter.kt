/*
 * Lists city options by name and reports a tap on a row's main layout to OnItemClick with the city
 * and its adapter position.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.ItemCityFilterBinding
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse

class CitiesListAdapter(
    context: Context,
    private val arrayListCities: List<GetAllOptionsResponse.Cities>,
    private var onItemClick: OnItemClick
) : RecyclerView.Adapter<CitiesListAdapter.ViewHolder>() {
    private val inflater: LayoutInflater

    /**
     * Filled with a copy of the given cities at construction; binding and item count read
     * arrayListCities directly, not this copy.
     */
    private var arrayListCity: MutableList<GetAllOptionsResponse.Cities> =
        ArrayList()

    init {
        this.inflater = LayoutInflater.from(context)
        arrayListCity.addAll(arrayListCities)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = DataBindingUtil.inflate<ItemCityFilterBinding>(
            inflater,
            R.layout.item_city_filter,
            parent,
            false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Rows come straight from the constructor list, so the count below and each bound position
        // index the same list.
        val model = arrayListCities[position]
        holder.itemJobListBinding.tvName.text = model.name
        holder.itemJobListBinding.llMain.setOnClickListener {
            // The position passed along with the model is the one captured at bind time.
            onItemClick.onClickItem(model, position)
        }
    }

    override fun getItemCount(): Int {
        return arrayListCities.size
    }


    inner class ViewHolder(var itemJobListBinding: ItemCityFilterBinding) : RecyclerView.ViewHolder(itemJobListBinding.root)

    interface OnItemClick {
        fun onClickItem(openJob: GetAllOptionsResponse.Cities, pos: Int)
    }
}

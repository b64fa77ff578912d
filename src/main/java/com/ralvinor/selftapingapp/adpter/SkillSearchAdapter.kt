/*
 * Shows special-skill groups as headers, each with a nested list of its skills, and narrows them
 * by a text search. addItem and clearItems change the full list (listData) and the shown list
 * (origlistDataFiltered) together. getItemCount and binding read only the shown list, which the
 * Filter replaces. A skill tap in a nested list reaches onSkillItemClick here and is passed on to
 * the callback given at construction.
 */
package com.ralvinor.selftapingapp.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.databinding.AdapterSkillSearchBinding
import com.ralvinor.selftapingapp.model.SelectedSkillsModal
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse

import java.util.Locale

class SkillSearchAdapter(
    var context: Context,
    private var callback:OnSkillItemClick
) :
    RecyclerView.Adapter<SkillSearchAdapter.ViewHolder>(), EditSpacialSkillsAdapter.OnItemClick,
    Filterable {
    /**
     * Full, unfiltered groups. The filter reads this list and never changes it, so clearing a
     * query brings every group back.
     */
    private var listData: MutableList<GetAllOptionsResponse.SpecialSkills> = ArrayList()
    private val mInflator: LayoutInflater = LayoutInflater.from(context)
    /**
     * Groups on screen, read by getItemCount and onBindViewHolder. It holds the whole list until a
     * filter runs, then the filter result.
     */
    private var origlistDataFiltered: MutableList<GetAllOptionsResponse.SpecialSkills> =
        ArrayList()

    /**
     * Each nested EditSpacialSkillsAdapter calls this, because onBindViewHolder passes this
     * adapter as its listener. The position and skills go to the callback as given.
     */
    override fun onSkillItemClick(position: Int, skills: ArrayList<GetAllOptionsResponse.Skills>) {
        callback.onSkillClickItem(position,skills)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemEmployeesBinding: AdapterSkillSearchBinding =
            DataBindingUtil.inflate(
                mInflator,
                R.layout.adapter_skill_search,
                parent,
                false
            )
        return ViewHolder(itemEmployeesBinding)
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows every group twice. Call
     * clearItems first to reload.
     */
    fun addItem(list: List<GetAllOptionsResponse.SpecialSkills>) {
        origlistDataFiltered.addAll(list)
        listData.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        println("UnionAdapter.clearItems")
        origlistDataFiltered.clear()
        listData.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Counts the filtered groups, not listData, so after a search only the matching groups
        // become rows.
        return origlistDataFiltered.size
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemListBinding.tvSkillHeader.text =
            origlistDataFiltered[position].name
        // With nested scrolling off, the inner skill list moves with the outer list instead of
        // scrolling on its own.
        holder.itemListBinding.listSkillDetail.setNestedScrollingEnabled(false)
        holder.itemListBinding.listSkillDetail.setHasFixedSize(true)
        holder.itemListBinding.listSkillDetail.layoutManager =
            LinearLayoutManager(context)
        // A new nested adapter is built on every bind from this position's skills in the shown
        // list, so a filtered group lists only its matching skills.
        val skillsAdapter =
            EditSpacialSkillsAdapter(
                context,
                false,
                null, this,
                origlistDataFiltered[position].skills
            )
        holder.itemListBinding.listSkillDetail.adapter = skillsAdapter
    }

    inner class ViewHolder(var itemListBinding: AdapterSkillSearchBinding) :
        RecyclerView.ViewHolder(itemListBinding.root) {
    }

    override fun onClickItem(
        position: Int,
        selecteSkillsMoal: java.util.ArrayList<SelectedSkillsModal>
    ) {
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterData = charSequence.toString()
                // An empty query shows every group; otherwise keep only groups with matching skills
                origlistDataFiltered = if (filterData.isEmpty()) {
                    origlistDataFiltered.clear()
                    ArrayList(listData)
                } else {
                    val resultList: ArrayList<GetAllOptionsResponse.SpecialSkills> =
                        ArrayList()
                    for (speciaSkill in listData) {
                        val skillsSearch: ArrayList<GetAllOptionsResponse.Skills> =
                            ArrayList()
                        for (skill in speciaSkill.skills) {
                            // Both sides are lowercased with the default locale, so case is
                            // ignored. For example, the query "SWIM" becomes "swim", which keeps
                            // "Swimming" but not "Fencing" in a group that holds both.
                            if (skill.name.lowercase(Locale.getDefault()).contains(filterData.lowercase(
                                    Locale.getDefault()
                                ))
                            ) {
                                skillsSearch.add(skill)
                            }
                        }
                        // A group with no matching skill is left out, and its header is not shown. A
                        // copy lists the matches, so listData keeps every skill for later searches.
                        if (skillsSearch.isNotEmpty()) {
                            resultList.add(speciaSkill.withSkills(skillsSearch))
                        }
                    }
                    resultList
                }
                val filterResults = FilterResults()
                filterResults.values = origlistDataFiltered
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // The cast depends on performFiltering putting an ArrayList in values, which both
                // of its branches do.
                origlistDataFiltered =
                    filterResults.values as ArrayList<GetAllOptionsResponse.SpecialSkills>
                notifyDataSetChanged()
            }
        }
    }

    public interface OnSkillItemClick {
        fun onSkillClickItem(
            position: Int,
            specialSkillss: ArrayList<GetAllOptionsResponse.Skills>
        );
    }
}

/*
 * Shows special-skill groups as rows, each holding a nested list built by a SpacialSkillsAdapter
 * from that group's skills. When listPosition is -1, every row shows its own group. Otherwise rows
 * show the group at listPosition: always when the row's item has list position -2, and in other
 * cases only for the first row bound, guarded by the check flag. Taps on skills and sub-skills in
 * the nested adapters come back through the two callback interfaces this class implements. They
 * are passed on, with the nested adapter created most recently, to the SpacialIteamClick supplied
 * by the caller.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class SpacialMainSkillAdapter extends RecyclerView.Adapter<SpacialMainSkillAdapter.ViewHolder> implements SpacialSkillsAdapter.IteamClick,SubSkillsAdapter.SubSkillIteamClick
{

    Context context;
    LayoutInflater inflater;
    /**
     * Groups of special skills. getItemCount returns its size, so there is one row per group even
     * when listPosition fixes which group is shown.
     */
    List<GetAllOptionsResponse.SpecialSkills> ethnicity;
    int positions;
    /**
     * Nested adapter from the most recent bind that built one. Both click callbacks pass this one
     * on, whichever row was bound last.
     */
    SpacialSkillsAdapter spacialSkillsAdapter;
    boolean isEditMode = false;
    List<SpacialSkillsModel> spacialSkillsModelList;
    /**
     * Becomes true on the first bind that reaches the fixed-position branch without a -2 marker.
     * After that, such binds build nothing.
     */
    boolean check = false;
    SpacialIteamClick spacialIteamClick;
    LinkedHashMap<Integer, List<Integer>> selectedPosition = new LinkedHashMap<Integer, List<Integer>>();
    /**
     * -1 means each row shows its own group. Any other value is an index into ethnicity naming the
     * group every row displays.
     */
    int listPosition;
    public SpacialMainSkillAdapter(Context context, SpacialIteamClick
            spacialIteamClick, boolean isEditMode,
            List<GetAllOptionsResponse.SpecialSkills>
                    ethnicity,List<SpacialSkillsModel> spacialSkillsModelList, int listPosition) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isEditMode = isEditMode;
        this.ethnicity = ethnicity;
        this.spacialIteamClick = spacialIteamClick;
        this.spacialSkillsModelList = spacialSkillsModelList;
        this.listPosition = listPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_spacial_skills, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        // Forced back to visible on every bind, so a recycled row never stays hidden.
        holder.itemView.setVisibility(View.VISIBLE);
        // No list position given: show each item's own skills
        if(listPosition==-1) {
            // Null or empty skills hide the nested list. For example, a group with 3 skills shows
            // a 3-row nested list.
            if (ethnicity.get(position).getSkills() != null) {
                if (ethnicity.get(position).getSkills().size() > 0) {
                    holder.recyclerSkills.setVisibility(View.VISIBLE);
                    holder.recyclerSkills.setLayoutManager(new LinearLayoutManager(context));

                    // This class is both the skill and the sub-skill listener, and the row
                    // position becomes the nested adapter's parent index, which is echoed back in
                    // every click.
                    spacialSkillsAdapter = new SpacialSkillsAdapter(context, this, isEditMode, this, position,
                            spacialSkillsModelList);
                    holder.recyclerSkills.setAdapter(spacialSkillsAdapter);
                    RecyclerDividerItemDecoration itemDecor = new RecyclerDividerItemDecoration(context);
                    holder.recyclerSkills.addItemDecoration(itemDecor);
                    // clearItems triggers a full refresh of the new adapter before addItem copies
                    // the skills in. Integer.parseInt throws NumberFormatException if the group id
                    // is not a decimal integer.
                    spacialSkillsAdapter.clearItems();
                    spacialSkillsAdapter.addItem(ethnicity.get(position).getSkills(), Integer.parseInt(ethnicity.get(position).getId()),position);

                } else {
                    holder.recyclerSkills.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.recyclerSkills.setVisibility(View.GONE);
            }
        }
        else
        {
            // A -2 marker on this row's item rebuilds the nested list from the group at
            // listPosition, skipping the null and empty checks used in the other branches.
            if(ethnicity.get(position).getListposition()==-2)
            {
                // position changed
                holder.recyclerSkills.setVisibility(View.VISIBLE);
                holder.recyclerSkills.setLayoutManager(new LinearLayoutManager(context));

                spacialSkillsAdapter = new SpacialSkillsAdapter(context, this, isEditMode, this, listPosition,
                        spacialSkillsModelList);
                holder.recyclerSkills.setAdapter(spacialSkillsAdapter);
                RecyclerDividerItemDecoration itemDecor = new RecyclerDividerItemDecoration(context);
                holder.recyclerSkills.addItemDecoration(itemDecor);
                spacialSkillsAdapter.clearItems();
                spacialSkillsAdapter.addItem(ethnicity.get(listPosition).getSkills(), Integer.parseInt(ethnicity.get(listPosition).getId()),listPosition);
            }
            else
            {
                // position not changed
                if(!check) {
                    check = true;
                    if (ethnicity.get(listPosition).getSkills() != null) {
                        if (ethnicity.get(listPosition).getSkills().size() > 0) {
                            holder.recyclerSkills.setVisibility(View.VISIBLE);
                            holder.recyclerSkills.setLayoutManager(new LinearLayoutManager(context));

                            spacialSkillsAdapter = new SpacialSkillsAdapter(context, this, isEditMode, this, listPosition,

                                    spacialSkillsModelList);

                            holder.recyclerSkills.setAdapter(spacialSkillsAdapter);
                            RecyclerDividerItemDecoration itemDecor = new RecyclerDividerItemDecoration(context);
                            holder.recyclerSkills.addItemDecoration(itemDecor);


                            spacialSkillsAdapter.clearItems();
                            spacialSkillsAdapter.addItem(ethnicity.get(listPosition).getSkills(), Integer.parseInt(ethnicity.get(listPosition).getId()),listPosition);
                        }
                    } else {
                        holder.recyclerSkills.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return ethnicity.size();
    }

    @Override
    public void onIteamClick(int position, String data, String id, List<GetAllOptionsResponse.Skills> skills,int mainPosition, boolean isSelected) {
        // Skill taps are forwarded with null for the sub-skill list. mainPosition is the parent
        // index the nested adapter was built with.
        spacialIteamClick.onSpacialIteamClick(position,data,id,skills,spacialSkillsAdapter,positions,null,mainPosition,isSelected);
    }

    @Override
    public void SubSkillonIteamClick(int position,  String data, String id, List<GetAllOptionsResponse.SubSkills> skills,int mainPosition, boolean isSelected) {
        // skills is null, and the sub-skill list goes in the subSkills slot.
        spacialIteamClick.onSpacialIteamClick(position,data,id,null,spacialSkillsAdapter,positions,skills,mainPosition,isSelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Field initializers run after super(itemView) returns, so itemView is already set when
         * findViewById runs.
         */
        private RecyclerView recyclerSkills = itemView.findViewById(R.id.recyclerSubEthnicity);
        private LinearLayout linlay = (LinearLayout)itemView.findViewById(R.id.linlay);

        public ViewHolder(@NonNull View itemView){
            super(itemView);

        }
    }

    /**
     * Receives every forwarded click. For a skill tap, skills is filled and subSkills is null; for
     * a sub-skill tap it is the other way round.
     */
    public interface SpacialIteamClick {
        void onSpacialIteamClick(int position, String data, String id, List<GetAllOptionsResponse.Skills> skills,
                                 SpacialSkillsAdapter spacialSkillsAdapter, int positions,
                                 List<GetAllOptionsResponse.SubSkills> subSkills,
                                 int listPosition, boolean b);
    }
}

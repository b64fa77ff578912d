/*
 * Shows one group's skills. Each row has a name, an optional skill-level label with a tick when
 * the skill is selected, and a nested SubSkillsAdapter list for any sub-skills. The parent adapter
 * creates this adapter, then calls clearItems and addItem to load the skills. MainAdapterpositions
 * carries the parent row index into every click and into each nested sub-skill adapter. In edit
 * mode, tapping a name reports it through IteamClick. Tapping the level label sets the level to
 * the none string and deselects the skill, then rebinds the row.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class SpacialSkillsAdapter extends RecyclerView.Adapter<SpacialSkillsAdapter.ViewHolder>
{

    Context context;
    LayoutInflater inflater;
    /**
     * Skills currently shown. addItem and clearItems replace its contents, and click listeners
     * read it when tapped, so they see any reload made after the bind.
     */
    private List<GetAllOptionsResponse.Skills> detailsList = new ArrayList<>();
    private boolean isEditMode = false;
    String setskilllevel = null;
    String skillID = null;
    /**
     * Index of this group in the parent adapter, passed unchanged to click callbacks and to each
     * sub-skill adapter.
     */
    int MainAdapterpositions;
    List<SpacialSkillsModel> spacialSkillsModelList;
    private int skillId;
    /**
     * Set to the holder of the latest bind. Inside onBindViewHolder it is the same object as the
     * holder parameter.
     */
    ViewHolder holders;
    SubSkillsAdapter.SubSkillIteamClick skillIteamClick;
    SubSkillsAdapter subSkillsAdapter;
    IteamClick iteamClick;
    public SpacialSkillsAdapter(Context context, IteamClick iteamClicks, boolean isEditMode, SubSkillsAdapter.SubSkillIteamClick skillIteamClick, int positions, List<SpacialSkillsModel> spacialSkillsModelList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isEditMode = isEditMode;
        this.iteamClick = iteamClicks;
        this.skillIteamClick = skillIteamClick;
        this.MainAdapterpositions = positions;
        this.spacialSkillsModelList = spacialSkillsModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_skills, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holders = holder;
        // A null level, or one equal to the none string, hides the label and its divider. Only the
        // none case also clears the selected flag, so the tick set below stays off.
        String value = detailsList.get(position).getSkillLevel();
        holder.txtSubEthnicity.setText(detailsList.get(position).getName());
        if (isEditMode) {
            holder.txtSubEthnicity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Sends the whole detailsList, not just the tapped skill, with true as the
                    // selection flag.
                    iteamClick.onIteamClick(position, holder.txtSubEthnicity.getText().toString(),
                            detailsList.get(position).getId(), detailsList, MainAdapterpositions, true);
                }
            });
        }
        if (value != null) {
            if (!value.equals(context.getString(R.string.none))) {
                holders.views.setVisibility(View.VISIBLE);
                holders.txtSkillLevel.setVisibility(View.VISIBLE);
                holders.txtSkillLevel.setText(value);
            } else {
                holders.views.setVisibility(View.GONE);
                holders.txtSkillLevel.setVisibility(View.GONE);
                detailsList.get(position).setSelected(false);
            }
        } else {
            holders.views.setVisibility(View.GONE);
            holders.txtSkillLevel.setVisibility(View.GONE);
        }
        // The tick at the label's right end follows getSelected. It is applied even when the label
        // is hidden.
        holder.txtSkillLevel.setCompoundDrawablesWithIntrinsicBounds(null, null,
                detailsList.get(position).getSelected() ? ContextCompat.getDrawable(context, R.drawable.ic_tick) : null, null);
        if (isEditMode) {
            holder.txtSkillLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's own views are hidden here. notifyItemChanged rebinds
                    // this position, so its views are still hidden through onBindViewHolder.
                    detailsList.get(position).setSkillLevel(context.getString(R.string.none));
                    holder.views.setVisibility(View.GONE);
                    holder.txtSkillLevel.setVisibility(View.GONE);
                    detailsList.get(position).setSelected(false);
                    notifyItemChanged(position);
                }
            });
        }


        // Starts hidden so a recycled row that showed sub-skills does not keep them when this
        // skill has none.
        holder.recyclerViewSubSkills.setVisibility(View.GONE);

        if (detailsList.get(position).getSubSkills() != null) {
            if (detailsList.get(position).getSubSkills().size() > 0) {
                holder.recyclerViewSubSkills.setVisibility(View.VISIBLE);
                holder.recyclerViewSubSkills.setLayoutManager(new LinearLayoutManager(context));

                // A new nested adapter is created on every bind. It shares this adapter's edit
                // mode, sub-skill listener and parent row index.
                subSkillsAdapter = new SubSkillsAdapter(context, isEditMode, skillIteamClick, MainAdapterpositions);

                holder.recyclerViewSubSkills.setAdapter(subSkillsAdapter);
                // The count check stops a rebound row from stacking another divider decoration.
                if (holder.recyclerViewSubSkills.getItemDecorationCount() == 0) {
                    RecyclerDividerItemDecoration itemDecor = new RecyclerDividerItemDecoration(context);
                    holder.recyclerViewSubSkills.addItemDecoration(itemDecor);
                }

                subSkillsAdapter.clearItems();
                // Integer.parseInt throws NumberFormatException if the skill id is not a decimal
                // integer.
                subSkillsAdapter.addItem(detailsList.get(position).getSubSkills(), Integer.parseInt(detailsList.get(position).getId()));
            } else {
                holder.recyclerViewSubSkills.setVisibility(View.GONE);
            }
        } else {
            holder.recyclerViewSubSkills.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    /**
     * Replaces the skills with the given list's elements and records the group id. The parent
     * calls clearItems just before this, so the full refresh queued there covers the new rows. The
     * notifyItemChanged here targets the parent row index, not a row of this list.
     */
    public void addItem(List<GetAllOptionsResponse.Skills> adddetailsList, int skillId,int position) {
        this.detailsList.clear();
        this.detailsList.addAll(adddetailsList);
        this.skillId = skillId;
        notifyItemChanged(position);
    }
    public void clearItems() {
        detailsList.clear();
        notifyDataSetChanged();
    }

    /**
     * The holder registers itself as the row's click listener. Its onClick is empty, so taps
     * outside the name and level views do nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtSubEthnicity;
        private TextView txtSkillLevel;
        private String mItem;
        private LinearLayout linlay;
        private View views;
        private RecyclerView recyclerViewSubSkills;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            txtSubEthnicity = (TextView) itemView.findViewById(R.id.txtSubEthnicity);
            txtSkillLevel = (TextView) itemView.findViewById(R.id.txtSkillLevel);
            linlay = (LinearLayout) itemView.findViewById(R.id.linlay);
            views = (View) itemView.findViewById(R.id.view);
            recyclerViewSubSkills = (RecyclerView)itemView.findViewById(R.id.recyclersubskills);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
        }
    }

    /**
     * Implemented by the parent adapters. mainPosition is the parent row index, and b is true for
     * every call made from this class.
     */
    public interface IteamClick {
        void onIteamClick(int
                                  position, String data, String id, List<GetAllOptionsResponse.Skills> skills,
                          int mainPosition, boolean b);
    }
}

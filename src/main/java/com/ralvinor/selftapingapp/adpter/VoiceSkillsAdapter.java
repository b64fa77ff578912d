/*
 * Lists voice-skill groups in a RecyclerView, each row showing a group title above a nested
 * SkillsAdapter list of that group's Details. Binding fills the nested list with every skill in
 * edit mode, only selected skills otherwise, or, in search mode, the skills that match the details
 * passed to updateList. The nested adapter reports changes back through setChecked, which rewrites
 * the matching group's skills, forwards the whole list to the SelectedVoice callback and redraws.
 * The shared skillsAdapter field points at the nested adapter of whichever row was bound last.
 */
package com.ralvinor.selftapingapp.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.RecyclerDividerItemDecoration;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.VoiceSkills;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class VoiceSkillsAdapter extends RecyclerView.Adapter<VoiceSkillsAdapter.ViewHolder> implements SkillsAdapter.SelectedSubEthnicity {
    List<VoiceSkills> voiceSkillsList = new ArrayList<>();
    /**
     * Reference copy that performSearch looks groups up in; addItem appends to it, and clearItems
     * leaves it untouched.
     */
    List<VoiceSkills> originalVoiceSkillsList = new ArrayList<>();
    List<Details> details = new ArrayList<>();
    LinkedHashMap<Integer, List<Integer>> selectedPosition = new LinkedHashMap<>();
    LayoutInflater inflater;
    SelectedVoice selectedVoice;
    Context context;
    boolean isEditMode = false;
    boolean isSearchMode = false;
    /**
     * Reassigned on every bind of a row that has skills, so performSearch refills only the nested
     * list of the row bound most recently; it stays null until such a bind happens.
     */
    public SkillsAdapter skillsAdapter;

    public VoiceSkillsAdapter(Context context, SelectedVoice selectedVoice, boolean isEditMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedVoice = selectedVoice;
        this.isEditMode = isEditMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_voice_skills, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are recycled, so visibility is reset before this row's own data decides it.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.recyclerSubEthnicity.setVisibility(View.GONE);
        holder.txtEthnicity.setText(voiceSkillsList.get(position).getTitle());
        if (voiceSkillsList.get(position).getSkills() != null) {
            if (voiceSkillsList.get(position).getSkills().size() > 0) {

                holder.recyclerSubEthnicity.setVisibility(View.VISIBLE);
                holder.recyclerSubEthnicity.setLayoutManager(new LinearLayoutManager(context));
                // A fresh nested adapter is made per bind with this adapter as its
                // SelectedSubEthnicity target, and its SkillsCallBack events are ignored.
                skillsAdapter = new SkillsAdapter(context, this, isEditMode, new SkillsAdapter.SkillsCallBack() {
                    @Override
                    public void onItemClick(int pPosition, int pSubPosition, List<Details> details) {

                    }

                    @Override
                    public void onItemSelected(int position, boolean isSelected) {
                    }
                });

                holder.recyclerSubEthnicity.setAdapter(skillsAdapter);
                RecyclerDividerItemDecoration recyclerDividerItemDecoration = new RecyclerDividerItemDecoration(context);
                // A recycled holder keeps its decoration, so adding one only when none exists
                // stops dividers from stacking up on each rebind.
                if (holder.recyclerSubEthnicity.getItemDecorationCount() == 0) {
                    holder.recyclerSubEthnicity.addItemDecoration(recyclerDividerItemDecoration);
                }
                if (!isSearchMode) {
                    skillsAdapter.clearItems();
                    // Edit mode passes the full skill list as both the shown and the original
                    // items; otherwise only skills with isSelected true are shown, so a group with
                    // 2 of 5 selected shows 2 rows.
                    if (isEditMode) {
                        skillsAdapter.addItem(voiceSkillsList.get(position).getSkills(), voiceSkillsList.get(position).getSkills(), voiceSkillsList.get(position).getBoxId(), isSearchMode);
                    } else {
                        List<Details> selectedDetails = new ArrayList<>();
                        for (Details details : voiceSkillsList.get(position).getSkills()) {
                            if (details.isSelected()) {
                                selectedDetails.add(details);
                            }
                        }
                        skillsAdapter.addItem(selectedDetails, selectedDetails, voiceSkillsList.get(position).getBoxId(), isSearchMode);
                    }
                } else {
                    // Search mode fills the nested adapter with this row's skills among the
                    // details given to updateList.
                    performSearch(Collections.singletonList(voiceSkillsList.get(position)), details);
                }
            } else {
                holder.recyclerSubEthnicity.setVisibility(View.GONE);
            }
        } else {
            holder.recyclerSubEthnicity.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return voiceSkillsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtEthnicity;
        private RecyclerView recyclerSubEthnicity;
        private String mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtEthnicity = (TextView) itemView.findViewById(R.id.txtEthnicity);
            recyclerSubEthnicity = (RecyclerView) itemView.findViewById(R.id.recyclerSubEthnicity);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View itemView) {
            // A tap on any row redraws every row.
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(List<VoiceSkills> dummyList, List<VoiceSkills> originalDummyList, boolean isSearchMode) {
        // Both lists are appended to rather than replaced, so callers clear first to avoid showing
        // a group twice.
        this.voiceSkillsList.addAll(dummyList);
        this.originalVoiceSkillsList.addAll(originalDummyList);
        this.isSearchMode = isSearchMode;
        notifyDataSetChanged();
    }

    /**
     * Empties only the shown list; the original list and the stored search details stay.
     */
    public void clearItems() {
        this.voiceSkillsList.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<VoiceSkills> dummyList, List<Details> details, boolean isSearchMode) {
        this.voiceSkillsList.addAll(dummyList);
        // Details accumulate across calls, and rows bound in search mode match against all of
        // them.
        this.details.addAll(details);

        // The search runs before isSearchMode is updated, so the nested adapter gets the previous
        // flag; the redraw that follows rebinds rows with the new one.
        performSearch(dummyList, details);

        this.isSearchMode = isSearchMode;
        notifyDataSetChanged();
    }

    public interface SelectedVoice {
        void setChecked(List<VoiceSkills> voiceSkill);
    }

    /**
     * Called by a nested SkillsAdapter: replaces the skills of every group whose boxId matches,
     * ignoring position, then hands the whole list to the callback.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setChecked(int boxId, int position, List<Details> detailsList) {
        for (int i = 0; i < voiceSkillsList.size(); i++) {
            if (voiceSkillsList.get(i).getBoxId() == boxId) {
                voiceSkillsList.get(i).setSkills(detailsList);
            }
        }
        selectedVoice.setChecked(voiceSkillsList);
        notifyDataSetChanged();
    }

    public void performSearch(List<VoiceSkills> dummyList, List<Details> details) {
        if (skillsAdapter == null) {
            return;
        }
        // Every matching group is appended into one nested adapter after it is cleared, and groups
        // with null skills are skipped.
        skillsAdapter.clearItems();
        for (VoiceSkills skills : dummyList) {
            if (skills.getSkills() == null) {
                continue;
            }
            List<Details> selectedDetails = new ArrayList<>();
            for (Details details1 : skills.getSkills()) {
                // Matching uses Details.equals through contains; a group with skills A, B, C
                // searched with details [B] contributes only B.
                if (details.contains(details1)) {
                    selectedDetails.add(details1);
                }
            }
            // The group is found in the original list by equals, so its full skill list goes along
            // as the nested adapter's original items; the group has to be present there.
            int pos = this.originalVoiceSkillsList.indexOf(skills);
            VoiceSkills selectedVoiceSkill = this.originalVoiceSkillsList.get(pos);
            skillsAdapter.addItem(selectedDetails, selectedVoiceSkill.getSkills(), skills.getBoxId(), isSearchMode);
        }
    }
}

/*
 * Lists Details rows as skill entries. Each row has a cbSkill checkbox used in edit mode, a
 * cbSkillLeft checkbox used only when the host is VoiceSkillsActivity, and a next arrow shown
 * outside edit mode. Selection and visibility live on the Details objects themselves: binds read
 * them and clicks write them. The caller fills the list with addItem or updateItems and empties it
 * with clearItems, and each of these redraws the whole list. Text taps go to
 * SkillsCallBack.onItemClick, cbSkillLeft toggles go to onItemSelected, and edit-mode cbSkill
 * toggles go to SelectedSubEthnicity unless search mode is on.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.VoiceSkillsActivity;
import com.ralvinor.selftapingapp.webserviceModel.Details;

import java.util.ArrayList;
import java.util.List;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * detailsList holds the rows on screen. originalDetailsList holds the fuller set, and its
     * matching entry is updated whenever a row is toggled in edit mode.
     */
    private List<Details> detailsList = new ArrayList<>();
    private List<Details> originalDetailsList = new ArrayList<>();
    private SelectedSubEthnicity selectedSubEthnicity;
    /**
     * Passed as the first argument of every onItemClick and setChecked call, so addItem or
     * updateItems must set it before rows are tapped.
     */
    private int skillId;
    private boolean isEditMode = false;
    private boolean isSearchMode = false;
    private boolean isFromVoiceSkillsActivity = false;
    SkillsCallBack skillsCallBack;

    public SkillsAdapter(Context c, SelectedSubEthnicity selectedSubEthnicity, boolean isEditMode, SkillsCallBack skillsCallBack) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        this.selectedSubEthnicity = selectedSubEthnicity;
        this.isEditMode = isEditMode;
        this.skillsCallBack = skillsCallBack;

        // The host type is checked only once, here, so cbSkillLeft behaviour stays fixed for the
        // adapter's lifetime.
        if (c instanceof VoiceSkillsActivity) {
            isFromVoiceSkillsActivity = true;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_skills_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtSubEthnicity.setText(detailsList.get(position).getDescription());
        if (isFromVoiceSkillsActivity) {

            // cbSkillLeft mirrors the item's selected flag and is hidden for items not marked
            // visible.
            holder.cbSkillLeft.setChecked(detailsList.get(position).isSelected());

            if (detailsList.get(position).isVisible()) {
                holder.cbSkillLeft.setVisibility(View.VISIBLE);
            } else {
                holder.cbSkillLeft.setVisibility(View.GONE);
            }
            // The click flips the item's own flag and reports the new state, using the position
            // captured at bind time.
            holder.cbSkillLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailsList.get(position).isSelected()) {
                        detailsList.get(position).setSelected(false);
                        skillsCallBack.onItemSelected(position, false);
                    } else {
                        detailsList.get(position).setSelected(true);
                        skillsCallBack.onItemSelected(position, true);
                    }
                }
            });

        }
        if (!isEditMode) {
            holder.ivNext.setVisibility(View.VISIBLE);
        } else {
            holder.ivNext.setVisibility(View.GONE);
        }
        // cbSkill is set from the model on every bind, so a recycled view never keeps the previous
        // item's check state.
        if (detailsList.get(position).isSelected()) {
            holder.cbSkill.setChecked(true);
        } else {
            holder.cbSkill.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    public void addItem(List<Details> detailsList, List<Details> originalDetails, int skillID, boolean isSearchMode) {
        this.detailsList.clear();
        this.detailsList.addAll(detailsList);
        // The original list is appended to, not cleared, so it accumulates entries across addItem
        // calls while detailsList is replaced.
        this.originalDetailsList.addAll(originalDetails);
        this.skillId = skillID;
        this.isSearchMode = isSearchMode;
        notifyDataSetChanged();
    }

    public void clearItems() {
        detailsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike addItem, this replaces only the rows on screen and leaves originalDetailsList and the
     * search flag as they are.
     */
    public void updateItems(List<Details> detailsList, int skillID) {
        this.detailsList.clear();
        this.skillId = skillID;
        this.detailsList.addAll(detailsList);
        notifyDataSetChanged();
    }

    public interface SelectedSubEthnicity {
        public void setChecked(int position, int catpos, List<Details> detailList);
    }

    public interface SkillsCallBack {
        public void onItemClick(int position, int type, List<Details> detailsList);

        public void onItemSelected(int position, boolean isSelect);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtSubEthnicity;
        private String mItem;
        private AppCompatCheckBox cbSkill, cbSkillLeft;
        private ImageView ivNext;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSubEthnicity = itemView.findViewById(R.id.txtSubEthnicity);
            cbSkill = (AppCompatCheckBox) itemView.findViewById(R.id.cbSkill);
            cbSkillLeft = (AppCompatCheckBox) itemView.findViewById(R.id.cbSkillLeft);
            ivNext = (ImageView) itemView.findViewById(R.id.ivNext);
            cbSkill.setOnClickListener(this);

            // Edit mode is read when each holder is built. Outside edit mode, cbSkill is hidden,
            // and a long press on the text makes every row visible and unselected. In
            // VoiceSkillsActivity this reveals every cbSkillLeft, all cleared.
            if (!isEditMode) {
                cbSkill.setVisibility(View.GONE);
                txtSubEthnicity.setOnLongClickListener(view -> {
                    for (int i = 0; i < detailsList.size(); i++) {
                        detailsList.get(i).setVisible(true);
                        detailsList.get(i).setSelected(false);
                    }
                    notifyDataSetChanged();

                    return true;
                });
            }
            txtSubEthnicity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skillsCallBack.onItemClick(skillId, getAdapterPosition(), detailsList);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cbSkill) {
                if (isEditMode) {

                    if (detailsList.get(getAdapterPosition()).isSelected()) {
                        detailsList.get(getAdapterPosition()).setSelected(false);
                        // indexOf matches by equals, so the equality of the Details type decides
                        // which original entry is updated.
                        int index = originalDetailsList.indexOf(detailsList.get(getAdapterPosition()));

                        originalDetailsList.get(index).setSelected(false);

                        cbSkill.setChecked(false);
                    } else {
                        detailsList.get(getAdapterPosition()).setSelected(true);
                        int index = originalDetailsList.indexOf(detailsList.get(getAdapterPosition()));

                        originalDetailsList.get(index).setSelected(true);

                        cbSkill.setChecked(true);

                    }
                    // In search mode a toggle only updates the two lists. The SelectedSubEthnicity
                    // listener is called only when not searching.
                    if (!isSearchMode) {
                        selectedSubEthnicity.setChecked(skillId, getAdapterPosition(), detailsList);
                    }

                }
            } else {
                skillsCallBack.onItemClick(skillId, getAdapterPosition(), detailsList);
            }
        }
    }
}

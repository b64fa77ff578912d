/*
 * Lists skills as rows, each with a name, a three-star rating and a selection checkbox. A row's
 * box is checked when multilistSelectedSkills contains its item. Once that list is non-empty,
 * every row shows a box, giving a multi-select look. Taps and long presses on a row's container go
 * to OnItemClick with the row's current adapter position and the whole specialSkillsList. This
 * adapter never edits multilistSelectedSkills, so after a tap the checkboxes change only when the
 * caller updates that list and rebinds. The one exception is the long-pressed row, which checks
 * its own box at once.
 */
package com.ralvinor.selftapingapp.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.SelectedSkillsModal;
import com.ralvinor.selftapingapp.model.SpacialSkillsModel;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SpacialSkillsAdapterNew extends RecyclerView.Adapter<SpacialSkillsAdapterNew.ViewHolder> implements SpacialSkillsAdapter.IteamClick, SubSkillsAdapter.SubSkillIteamClick {

    SpacialIteamClick spacialIteamClick;
    Context context;
    LayoutInflater inflater;
    OnItemClick onItemClick;
    LinkedHashMap<Integer, List<Integer>> selectedPosition = new LinkedHashMap<Integer, List<Integer>>();
    int positions;
    boolean isEditMode = false;
    boolean check = false;
    /**
     * The constructor replaces this with the caller's list. The adapter holds that same reference,
     * so it sees later changes to that list once notified.
     */
    public ArrayList<SelectedSkillsModal> specialSkillsList = new ArrayList<>();
    int listPosition;
    List<SpacialSkillsModel> spacialSkillsModelList;
    /**
     * Selected items. contains relies on SelectedSkillsModal equality, which is object identity
     * unless that class overrides equals.
     */
    public List<SelectedSkillsModal> multilistSelectedSkills = new ArrayList<>();

    public SpacialSkillsAdapterNew(Context context, SpacialIteamClick
            spacialIteamClick, boolean isEditMode,
                                   ArrayList<SelectedSkillsModal>
                                           specialSkillsList, List<SpacialSkillsModel> spacialSkillsModelList, int listPosition, OnItemClick onItemClick,
                                   ArrayList<SelectedSkillsModal> multilistSelectedSkills) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isEditMode = isEditMode;
        this.specialSkillsList = specialSkillsList;
        this.spacialIteamClick = spacialIteamClick;
        this.onItemClick = onItemClick;
        this.spacialSkillsModelList = spacialSkillsModelList;
        this.multilistSelectedSkills = multilistSelectedSkills;
        this.listPosition = listPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_all_skills_new, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.txtSubEthnicity.setText(specialSkillsList.get(position).getName());
        if (multilistSelectedSkills.contains(specialSkillsList.get(position))) {
            holder.chkSelected.setChecked(true);
            holder.chkSelected.setVisibility(View.VISIBLE);

        } else {
            // With at least one selection, unselected rows show an empty box. With no selections,
            // all boxes are hidden.
            if (multilistSelectedSkills.size() > 0) {
                holder.chkSelected.setVisibility(View.VISIBLE);
                holder.chkSelected.setChecked(false);
            } else {
                holder.chkSelected.setVisibility(View.GONE);
                holder.chkSelected.setChecked(false);
            }

        }


        // Good fills one star, Excellent two, and any other non-null rating all three. For
        // example, Excellent gives star1 and star2 filled and star3 outlined. A null rating leaves
        // the stars as the recycled view last had them.
        if (specialSkillsList.get(position).getRating() != null) {
            if (specialSkillsList.get(position).getRating().equals("Good")) {
                holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                holder.imgStar2.setImageResource(R.drawable.ic_star_border_black_24dp);
                holder.imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);
            } else if (specialSkillsList.get(position).getRating().equals("Excellent")) {
                holder.imgStar2.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                holder.imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);

            } else {
                holder.imgStar2.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                holder.imgStar3.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
            }

        }

    }

    @Override
    public int getItemCount() {
        return specialSkillsList.size();
    }

    @Override
    public void onIteamClick(int position, String
            data, String id, List<GetAllOptionsResponse.Skills> skills, int
                                     mainPosition, boolean isSelected) {

    }

    @Override
    public void SubSkillonIteamClick(int
                                             position, String data, String id, List<GetAllOptionsResponse.SubSkills> skills, int mainPosition, boolean isSelected) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Initializers run after super(itemView), so itemView is set when these lookups run.
         */
        private TextView txtSubEthnicity = itemView.findViewById(R.id.txtSubEthnicity);
        ImageView imgStar1 = itemView.findViewById(R.id.imgStar1);
        ImageView imgStar2 = itemView.findViewById(R.id.imgStar2);
        ImageView imgStar3 = itemView.findViewById(R.id.imgStar3);
        CheckBox chkSelected = itemView.findViewById(R.id.chkSelected);
        private LinearLayout linlay = itemView.findViewById(R.id.linlay);

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Listeners are attached once per holder and read getAdapterPosition at tap time. They
            // report the row's current index, or NO_POSITION (-1) while the item is being removed.
            linlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onClickItem(getAdapterPosition(), specialSkillsList);
                }
            });

            linlay.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The box is checked directly for instant feedback before the callback.
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    chkSelected.setVisibility(View.VISIBLE);
                    chkSelected.setChecked(true);
                    onItemClick.onlongClickItem(getAdapterPosition(), specialSkillsList);
                    return true;
                }
            });

        }

    }

    /**
     * Listener for skill and sub-skill taps. It receives the nested SpacialSkillsAdapter, the
     * parent row index and the selection flag.
     */
    public interface SpacialIteamClick {
        void onSpacialIteamClick(int position, String data, String
                id, List<GetAllOptionsResponse.Skills> skills, SpacialSkillsAdapter
                                         spacialSkillsAdapter, int positions, List<GetAllOptionsResponse.SubSkills> subSkills, int
                                         listPosition, boolean b);
    }


    /**
     * Both methods receive the whole list, so the caller can look up the item at position.
     */
    public interface OnItemClick {
        void onClickItem(int position, ArrayList<SelectedSkillsModal> specialSkillsList);

        void onlongClickItem(int position, ArrayList<SelectedSkillsModal> specialSkillsList);
    }
}

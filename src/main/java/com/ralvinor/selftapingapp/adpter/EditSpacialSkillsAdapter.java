/*
 * Shows a list of skills, each row with a name and up to three stars for its level. The rows come
 * from one of two sources: the chosen-skills list when it is not null, otherwise the full skill
 * options list. When chosen skills are shown, the options list is also used to look up each
 * skill's parent, so the parent's name can be put in front of the skill's name. getItemCount and
 * onBindViewHolder make the same null check, so both read the same source. A tap on a row passes
 * its position and the list in use to the OnItemClick callback, through onClickItem for chosen
 * skills or onSkillItemClick for options.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.SelectedSkillsModal;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class EditSpacialSkillsAdapter extends RecyclerView.Adapter<EditSpacialSkillsAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    boolean isEditMode = false;
    boolean isSearchMode = false;
    /**
     * Holds the caller's list itself rather than a copy, so changes made by the caller or the
     * click handler show up on the next bind; when it is null the adapter falls back to
     * skillsList.
     */
    public ArrayList<SelectedSkillsModal> specialSkillsList = new ArrayList<>();
    OnItemClick onItemClick;
    /**
     * Options list from the options response; it is the parent-name lookup when specialSkillsList
     * is set and the row data when specialSkillsList is null.
     */
    List<GetAllOptionsResponse.Skills> skillsList;

    public EditSpacialSkillsAdapter(Context context, boolean isEditMode, ArrayList<SelectedSkillsModal> list
            , OnItemClick onItemClick,List<GetAllOptionsResponse.Skills> skillsList) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isEditMode = isEditMode;
        specialSkillsList = list;
        this.onItemClick = onItemClick;
        this.skillsList=skillsList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.adapter_all_skills_new, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (specialSkillsList!=null){

            // Walks the skill options until one matches the parent id, which shows parent name,
            // dash, own name: "Dance" and "Ballet" give "Dance-Ballet". Any non-matching pass shows
            // the item's own name.
            for(int i=0;i<skillsList.size();i++){

                if (specialSkillsList.get(position).getParentSkillId()!=null){

                    if (specialSkillsList.get(position).getParentSkillId()
                            .equals(skillsList.get(i).getId())){

                        holder.txtSubEthnicity.setText(skillsList.get(i).getName()+"-"+specialSkillsList.get(position).getName());
                        break;
                    }else{

                        holder.txtSubEthnicity.setText(specialSkillsList.get(position).getName());
                    }
                }else{

                    holder.txtSubEthnicity.setText(specialSkillsList.get(position).getName());
                }
            }


            // Only selected items show stars, and only when a rating is present; the rating is
            // compared with localized strings, so the good string fills star 1 only, the excellent
            // string fills stars 1 and 2, and any other non-null rating fills all three.
            if (specialSkillsList.get(position).getSelected()) {
                if (specialSkillsList.get(position).getRating() != null) {

                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);

                    if (specialSkillsList.get(position).getRating().equals(context.getString(R.string.good))) {
                        holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar2.setImageResource(R.drawable.ic_star_border_black_24dp);
                        holder.imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);
                    } else if (specialSkillsList.get(position).getRating().equals(context.getString(R.string.excellent))) {
                        holder.imgStar2.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);
                    } else {
                        holder.imgStar2.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar3.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                    }
                }
            } else {

                // Unselected rows hide all three stars, which also clears stars left over from a
                // recycled row.
                holder.imgStar1.setVisibility(View.GONE);
                holder.imgStar2.setVisibility(View.GONE);
                holder.imgStar3.setVisibility(View.GONE);
            }
        }else{
            // With no chosen-skills list, each option row binds straight from skillsList, using
            // its selected flag and skill level with the same star rules as above.
            holder.txtSubEthnicity.setText(skillsList.get(position).getName());
            if (skillsList.get(position).getSelected()) {
                if (skillsList.get(position).getSkillLevel() != null) {

                    holder.imgStar1.setVisibility(View.VISIBLE);
                    holder.imgStar2.setVisibility(View.VISIBLE);
                    holder.imgStar3.setVisibility(View.VISIBLE);

                    if (skillsList.get(position).getSkillLevel().equals(context.getString(R.string.good))) {
                        holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar2.setImageResource(R.drawable.ic_star_border_black_24dp);
                        holder.imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);
                    } else if (skillsList.get(position).getSkillLevel().equals(context.getString(R.string.excellent))) {
                        holder.imgStar2.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar3.setImageResource(R.drawable.ic_star_border_black_24dp);
                    } else {
                        holder.imgStar2.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar1.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                        holder.imgStar3.setImageResource(R.drawable.ic_fill_star_yellow_24dp);
                    }
                }
            } else {

                holder.imgStar1.setVisibility(View.GONE);
                holder.imgStar2.setVisibility(View.GONE);
                holder.imgStar3.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getItemCount() {
        // Must match the source chosen in onBindViewHolder; a null specialSkillsList switches the
        // count to skillsList.
        if (specialSkillsList != null) {
            return specialSkillsList.size();
        } else {
            return skillsList.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView) in the constructor, so itemView is already
         * set when these lookups run.
         */
        private TextView txtSubEthnicity=(TextView)itemView.findViewById(R.id.txtSubEthnicity);
        ImageView imgStar1 = itemView.findViewById(R.id.imgStar1);
        ImageView imgStar2 = itemView.findViewById(R.id.imgStar2);
        ImageView imgStar3 = itemView.findViewById(R.id.imgStar3);
        CheckBox chkSelected = itemView.findViewById(R.id.chkSelected);
        private LinearLayout linlay = itemView.findViewById(R.id.linlay);

        public ViewHolder(View itemView) {
            super(itemView);

            linlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it gives the row's current
                    // position rather than the one it was bound with; the raw cast needs
                    // skillsList to be an ArrayList at runtime.
                    if (specialSkillsList != null && !specialSkillsList.isEmpty()) {
                        onItemClick.onClickItem(getAdapterPosition(), specialSkillsList);
                    } else {
                        onItemClick.onSkillItemClick(getAdapterPosition(), (ArrayList) skillsList);
                    }
                }
            });
        }

    }

    /**
     * Implemented by the screen hosting the list; which method fires depends on which list source
     * is active when the row is tapped.
     */
    public interface OnItemClick {
        void onSkillItemClick(int position, ArrayList<GetAllOptionsResponse.Skills> skill);

        void onClickItem(int position, ArrayList<SelectedSkillsModal> skill);
    }
}

/*
 * Lists the sub-skills of one skill, each with an optional skill-level label that may carry a
 * tick. The constructor fixes whether the list is editable and which outer row (mainpos) it
 * belongs to. In edit mode, tapping a name sends the row, name, id, live list and mainpos to
 * SubSkillIteamClick. Tapping the level label resets the level to the "none" string and clears the
 * selection. Tapping the row itself toggles the item's selected flag. The level text and the
 * selected flag are read from and written to the items, which makes them the state shared with the
 * caller.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class SubSkillsAdapter extends RecyclerView.Adapter<SubSkillsAdapter.ViewHolder>  {

    Context context;
    LayoutInflater inflater;
    private List<GetAllOptionsResponse.SubSkills> detailsList = new ArrayList<>();
    SubSkillIteamClick subSkillIteamClick;
    /**
     * Position of this list within an outer list, handed back unchanged with every name tap.
     */
    int mainpos;
    private int skillId;
    /**
     * Fixed at construction. When it is false, no name or level listener is set, and the row click
     * handler changes nothing, so no tap alters any item.
     */
    private boolean isEditMode =false ;

    public SubSkillsAdapter(Context context, boolean isEditMode,SubSkillIteamClick subSkillIteamClick,int mainpos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isEditMode = isEditMode;
        this.subSkillIteamClick=subSkillIteamClick;
        this.mainpos=mainpos;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.adapter_subskills, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtSubEthnicity.setText(detailsList.get(position).getName());

        // The level decides what shows. Null or the "none" string hides the divider and the label;
        // any other text is shown in the label.
        String subSkillsLevel= detailsList.get(position).getSkillLevel();

        if (isEditMode) {
            holder.txtSubEthnicity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // skillEdit is always false from here. The list passed is the adapter's live
                    // list, not a copy.
                    subSkillIteamClick.SubSkillonIteamClick(position,holder.txtSubEthnicity.getText().toString(),detailsList.get(position).getId(),detailsList,mainpos,false);
                }
            });
        }
        if (subSkillsLevel!=null){
            if (!subSkillsLevel.equals(context.getString(R.string.none))){
                holder.views.setVisibility(View.VISIBLE);
                holder.txtSkillLevel.setVisibility(View.VISIBLE);
                holder.txtSkillLevel.setText(subSkillsLevel);
            }else {
                holder.views.setVisibility(View.GONE);
                holder.txtSkillLevel.setVisibility(View.GONE);
                // A "none" level also forces the selected flag off, so the tick set just below is
                // not drawn for a row without a level.
                detailsList.get(position).setSelected(false);
            }

        }else {
            holder.views.setVisibility(View.GONE);
            holder.txtSkillLevel.setVisibility(View.GONE);
        }

        // Sets only a right-side drawable: the tick when the item is selected, nothing otherwise.
        // It is reset on every bind, so a recycled label does not keep an old tick.
        holder.txtSkillLevel.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                detailsList.get(position).getSelected() ?
                        ContextCompat.getDrawable(context, R.drawable.ic_tick) : null, null);

        // Clearing the level writes the "none" string into the item and hides the label at once.
        // It then rebinds the row, where the "none" branch keeps the label hidden.
        if (isEditMode) {
            holder.txtSkillLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailsList.get(position).setSkillLevel(context.getString(R.string.none));
                    holder.views.setVisibility(View.GONE);
                    holder.txtSkillLevel.setVisibility(View.GONE);
                    detailsList.get(position).setSelected(false);
                    notifyItemChanged(position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }


    /**
     * Replaces the shown items with a copy of the given list, stores the skill id and redraws all
     * rows.
     */
    public void addItem(List<GetAllOptionsResponse.SubSkills> list, int skillId) {

        detailsList.clear();
        this.detailsList.addAll(list);
        this.skillId = skillId;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.detailsList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtSubEthnicity;
        private TextView txtSkillLevel;
        private View views;
        private LinearLayout linlay;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtSkillLevel = itemView.findViewById(R.id.txtSkillLevel);
            views = itemView.findViewById(R.id.view);
            linlay = itemView.findViewById(R.id.linlay);
            txtSubEthnicity = itemView.findViewById(R.id.txtSubEthnicity);
            itemView.setOnClickListener(this);
        }

        /**
         * Toggles the item's selected flag in edit mode. No notify call is made here, so the tick
         * is redrawn from this flag the next time the row is bound.
         */
        @Override
        public void onClick(View view) {
            if(isEditMode){
                if (detailsList.get(getAdapterPosition()).getSelected()) {
                    detailsList.get(getAdapterPosition()).setSelected(false);
                } else {
                    detailsList.get(getAdapterPosition()).setSelected(true);
                }
            }

        }

    }

    /**
     * Callback for a tap on a sub-skill name. It carries the sub-position, name, id, list, main
     * position and an edit flag.
     */
    public interface SubSkillIteamClick {
        void SubSkillonIteamClick(int subpos, String name, String id, List<GetAllOptionsResponse.SubSkills> subSkills, int mainPos, boolean skillEdit);

    }
}

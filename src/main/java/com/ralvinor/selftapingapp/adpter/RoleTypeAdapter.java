/*
 * Shows role types as a checklist whose checkbox state lives in each RoleType's selected flag.
 * addItem appends types and marks those whose id is in the given list of preselected ids;
 * clearItems empties both the items and the stored ids. Each checkbox tap flips its item's flag,
 * passes the whole list to SelectedRole.setChecked and redraws every row, so the caller gets all
 * items and picks out the selected ones itself.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.ReferenceOptionsModel;

import java.util.ArrayList;
import java.util.List;

public class RoleTypeAdapter extends RecyclerView.Adapter<RoleTypeAdapter.ViewHolder> {

    Context context;

    LayoutInflater inflater;
    SelectedRole selectedUnion;
    List<ReferenceOptionsModel.RoleType> unionModelsListFiltered = new ArrayList<>();
    /**
     * Preselected ids gathered by addItem; used only for matching there and emptied by clearItems.
     */
    List<Integer> selectedList = new ArrayList<>();

    public RoleTypeAdapter(final Context context, SelectedRole selectedUnion) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedUnion = selectedUnion;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_skills_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        System.out.println("UnionAdapter.onBindViewHolder : " + unionModelsListFiltered.get(position).isSelected());
        holder.txtTitle.setText(unionModelsListFiltered.get(position).getName());
        // The checked state is written on every bind so recycled rows follow the model flag.
        if (unionModelsListFiltered.get(position).isSelected()) {
            holder.cbSkill.setChecked(true);
        } else {
            holder.cbSkill.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return unionModelsListFiltered.size();
    }

    /**
     * Matching compares every item id with every stored id and only ever sets flags to true, so
     * items already selected stay selected. For example items with ids 1, 2, 3 and roleTypes [2]
     * mark only the item with id 2; a null or empty roleTypes skips matching altogether.
     */
    public void addItem(List<ReferenceOptionsModel.RoleType> unionModelsList, List<Integer> roleTypes) {
        unionModelsListFiltered.addAll(unionModelsList);
        if (roleTypes != null && roleTypes.size() > 0) {
            selectedList.addAll(roleTypes);
            for (int i = 0; i < unionModelsListFiltered.size(); i++) {
                for (int j = 0; j < selectedList.size(); j++) {
                    // intValue turns the Integer into an int so the ids are compared by value, not
                    // by object reference.
                    if (unionModelsListFiltered.get(i).getId() == selectedList.get(j).intValue()) {
                        unionModelsListFiltered.get(i).setSelected(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        unionModelsListFiltered.clear();
        selectedList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtTitle;

        private AppCompatCheckBox cbSkill;
        private String mItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtSubEthnicity);

            cbSkill = itemView.findViewById(R.id.cbSkill);
            cbSkill.setOnClickListener(this);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            // The id check limits the toggle to clicks that come from the checkbox.
            if (v.getId() == R.id.cbSkill) {
                if (unionModelsListFiltered.get(getAdapterPosition()).isSelected()) {
                    unionModelsListFiltered.get(getAdapterPosition()).setSelected(false);
                } else {
                    unionModelsListFiltered.get(getAdapterPosition()).setSelected(true);
                }
                // The callback receives the adapter's own full list, selected and unselected items
                // alike.
                selectedUnion.setChecked(unionModelsListFiltered);
                notifyDataSetChanged();
            }
        }
    }

    public interface SelectedRole {
        void setChecked(List<ReferenceOptionsModel.RoleType> list);
    }
}

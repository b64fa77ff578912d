/*
 * Shows unions as a searchable checkbox list. unionModelsList holds everything added, and
 * unionModelsListFiltered holds what is displayed. getFilter replaces the displayed list with a
 * copy of the full list or with the rows whose names match. Both lists hold the same item objects,
 * so ticking a displayed row also changes the full list, which is what getSelectedUnionList reads.
 * Each tick flips the item's flag, hands the displayed list to SelectedUnion and redraws.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.UnionModel;

import java.util.ArrayList;
import java.util.List;

public class UnionAdapter extends RecyclerView.Adapter<UnionAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Everything added since the last clearItems. Filtering reads this list and never changes it.
     */
    List<UnionModel> unionModelsList = new ArrayList<>();
    /**
     * The rows that are bound and counted. publishResults replaces this list outright, so after a
     * search it may be a different object from the one addItem first appended to.
     */
    List<UnionModel> unionModelsListFiltered = new ArrayList<>();
    SelectedUnion selectedUnion;

    public UnionAdapter(Context context, SelectedUnion selectedUnion) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedUnion = selectedUnion;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.adapter_skills_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        System.out.println("UnionAdapter.onBindViewHolder : " + unionModelsListFiltered.get(position).isSelected());
        holder.txtTitle.setText(unionModelsListFiltered.get(position).getUnionName());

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
     * Appends to both lists rather than replacing them. A second call without clearItems lists the
     * same items twice.
     */
    public void addItem(List<UnionModel> modelList) {
        this.unionModelsListFiltered.addAll(modelList);
        this.unionModelsList.addAll(modelList);
        System.out.println("UnionAdapter.addItem  : " + unionModelsListFiltered.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the displayed and the full list.
     */
    public void clearItems() {
        System.out.println("UnionAdapter.clearItems");
        this.unionModelsListFiltered.clear();
        this.unionModelsList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String mItem;
        private TextView txtTitle;
        private AppCompatCheckBox cbSkill;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtSubEthnicity);
            cbSkill = itemView.findViewById(R.id.cbSkill);
            cbSkill.setOnClickListener(this);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Only the checkbox has this listener, so a tap on the row's title does not toggle
            // anything.
            if (id == R.id.cbSkill) {

                // Flips the flag on the displayed item. It is the same object as in the full list,
                // so the tick survives a later search.
                if (unionModelsListFiltered.get(getAdapterPosition()).isSelected()) {
                    unionModelsListFiltered.get(getAdapterPosition()).setSelected(false);
                } else {
                    unionModelsListFiltered.get(getAdapterPosition()).setSelected(true);
                }
                // After a search the callback gets only the matching rows; getSelectedUnionList
                // still covers the full set.
                selectedUnion.setChecked(unionModelsListFiltered);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Every selected union of the full list, including those hidden by the current query.
     */
    public List<UnionModel> getSelectedUnionList() {

        List<UnionModel> list = new ArrayList<>();

        // Example: with A and C ticked and a query hiding C, the displayed list holds only A, but
        // this loop returns both A and C.
        for (int i = 0; i < unionModelsList.size(); i++) {
            if (unionModelsList.get(i).isSelected()) {
                list.add(unionModelsList.get(i));
            }
        }

        return list;
    }

    public Filter getFilter() {
        // Filter runs performFiltering off the main thread and publishResults on it. That is why
        // only publishResults swaps the displayed list and notifies the adapter.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<UnionModel> resultList;
                // An empty query shows a copy of the full list, not the list object itself.
                if (charString.isEmpty()) {
                    resultList = new ArrayList<>(unionModelsList);
                } else {
                    ArrayList<UnionModel> filteredList = new ArrayList<>();
                    for (UnionModel row : unionModelsList) {
                        // Case-insensitive substring match on the union name. For example, "act"
                        // matches both "Stage Actors" and "Contact".
                        if (row.getUnionName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // The results always hold an ArrayList, either a copy of the full list or
                // filteredList, so this cast holds.
                unionModelsListFiltered = (ArrayList<UnionModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the displayed list after each tick.
     */
    public interface SelectedUnion {
        void setChecked(List<UnionModel> unionModels);
    }
}

/*
 * Lists unions, showing a checkbox only on rows whose item has its visible flag set; a long press
 * sets that flag on every item. Each bind copies the items' selected and visible flags into the
 * checkbox. A checkbox tap toggles the item and reports the position and item to setChecked. A tap
 * elsewhere on the row reports the position and the whole list to onItemClick.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.UnionModel;

import java.util.ArrayList;
import java.util.List;

public class UnionListAdapter extends RecyclerView.Adapter<UnionListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    private List<UnionModel> detailsList = new ArrayList<>();
    private SelectedSubEthnicity selectedSubEthnicity;

    public UnionListAdapter(Context context, SelectedSubEthnicity selectedSubEthnicity) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedSubEthnicity = selectedSubEthnicity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.adapter_union_new, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtUnion.setText(detailsList.get(position).getUnionName());

        // Both the checked state and the visibility are set on every bind, so a recycled row does
        // not keep another item's state.
        if (detailsList.get(position).isSelected()) {
            holder.cbUnion.setChecked(true);
        } else {
            holder.cbUnion.setChecked(false);
        }
        if (detailsList.get(position).isVisible()) {
            holder.cbUnion.setVisibility(View.VISIBLE);
        } else {
            holder.cbUnion.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return detailsList.size();
    }


    public void addItem(List<UnionModel> list) {
        detailsList.clear();
        this.detailsList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the flags only. No notify call is made, so boxes already drawn keep their look until
     * they are rebound.
     */
    public void clearSelected() {
        for (int i = 0; i < detailsList.size(); i++) {
            detailsList.get(i).setSelected(false);
        }
    }

    public void clearItems() {
        this.detailsList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private String mItem;
        private TextView txtUnion;
        private AppCompatCheckBox cbUnion;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            txtUnion = itemView.findViewById(R.id.txtUnion);
            cbUnion = itemView.findViewById(R.id.cbUnion);
            // The row and its checkbox share one listener, and onClick tells them apart by view
            // id.
            cbUnion.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.cbUnion) {
                if (detailsList.get(getAdapterPosition()).isSelected()) {
                    detailsList.get(getAdapterPosition()).setSelected(false);
                    // Sets the box from the new flag directly, because no notify call rebinds the
                    // row.
                    cbUnion.setChecked(false);
                } else {
                    detailsList.get(getAdapterPosition()).setSelected(true);
                    cbUnion.setChecked(true);
                }
                selectedSubEthnicity.setChecked(getAdapterPosition(), detailsList.get(getAdapterPosition()));
            } else {
                selectedSubEthnicity.onItemClick(getAdapterPosition(), detailsList);
            }
        }

        // Long press reveals the checkboxes on all rows
        @Override
        public boolean onLongClick(View view) {
            // Acts only while this row's checkbox is hidden. Once checkboxes show, it returns
            // false, leaving the long press unconsumed.
            if (cbUnion.getVisibility() != View.VISIBLE) {
                for (int i = 0; i < detailsList.size(); i++) {
                    detailsList.get(i).setVisible(true);
                }
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }


    /**
     * A nested type separate from SubEthnicityAdapter.SelectedSubEthnicity despite sharing its
     * name. Its methods carry UnionModel data.
     */
    public interface SelectedSubEthnicity {
        public void onItemClick(int position, List<UnionModel> modelList);

        public void setChecked(int position, UnionModel unionModel);
    }
}

/*
 * Shows the sub-ethnicities of one ethnicity as checkboxes and tracks which are ticked. addItem
 * replaces the shown items and stores the ethnicity id. Each bind copies an item's selected flag
 * into its checkbox. Each user toggle flips that flag and passes the ethnicity id, the row
 * position and the adapter's list to the SelectedSubEthnicity callback. The selection lives on the
 * items themselves, so the adapter and the callback see the same objects.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class SubEthnicityAdapter extends RecyclerView.Adapter<SubEthnicityAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    private List<GetAllOptionsResponse.Ethnicities.SubEthnicities> subEthnicitiesList = new ArrayList<>();
    private SelectedSubEthnicity selectedSubEthnicity;
    /**
     * Set only by addItem and passed back unchanged with every toggle, so the callback knows which
     * ethnicity the list belongs to.
     */
    private int ethnicityId;

    public SubEthnicityAdapter(Context context, SelectedSubEthnicity selectedSubEthnicity) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedSubEthnicity = selectedSubEthnicity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.adapter_sub_ethnicity, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtSubEthnicity.setText(subEthnicitiesList.get(position).getDescription());
        // Recycled holders still carry the previous row's listener, and setChecked fires it when
        // the state changes. Detaching it first keeps a bind from flipping the flag on another
        // item.
        holder.txtSubEthnicity.setOnCheckedChangeListener(null);

        if (subEthnicitiesList.get(position).isSelected()) {
            holder.txtSubEthnicity.setChecked(true);
        } else {
            holder.txtSubEthnicity.setChecked(false);
        }

        holder.txtSubEthnicity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The stored flag is flipped rather than set from isChecked. It matches the box
                // only because binding never fires this listener.
                if (subEthnicitiesList.get(position).isSelected()) {
                    subEthnicitiesList.get(position).setSelected(false);
                } else {
                    subEthnicitiesList.get(position).setSelected(true);
                }
                selectedSubEthnicity.setChecked(ethnicityId, position, subEthnicitiesList);
            }
        });

    }


    @Override
    public int getItemCount() {
        return subEthnicitiesList.size();
    }


    /**
     * Copies the given items into the adapter's own list and redraws. Changing the caller's list
     * object later does not change what is shown, but the item objects are shared.
     */
    public void addItem(List<GetAllOptionsResponse.Ethnicities.SubEthnicities> subEthnicitiesList, int ethnicityId) {
        this.subEthnicitiesList.clear();
        this.subEthnicitiesList.addAll(subEthnicitiesList);
        this.ethnicityId = ethnicityId;
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.subEthnicitiesList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private String mItem;
        private AppCompatCheckBox txtSubEthnicity;

        public ViewHolder(View itemView) {
            super(itemView);
            txtSubEthnicity = itemView.findViewById(R.id.txtSubEthnicity);
        }
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface SelectedSubEthnicity {
        public void setChecked(int ethnicityId, int position, List<GetAllOptionsResponse.Ethnicities.SubEthnicities> list);
    }
}

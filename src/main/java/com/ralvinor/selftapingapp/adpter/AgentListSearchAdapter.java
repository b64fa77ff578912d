/*
 * Renders a search list of agent names as plain strings, greying the entries for adding a new
 * agent and for an agent that is not listed.
 */
package com.ralvinor.selftapingapp.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvinor.selftapingapp.R;

import java.util.List;

public class AgentListSearchAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final List<String> values;

    public AgentListSearchAdapter(Context context, List<String> values) {
        // The -1 resource is never inflated, since getView builds each row itself from
        // item_agency_search.
        super(context, -1, values);
        this.context = context;
        this.values = values;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a fresh row on every call and ignores convertView, so no row is recycled.
        View rowView = inflater.inflate(R.layout.item_agency_search, parent, false);
        TextView tvValue = rowView.findViewById(R.id.txtAgency);
        tvValue.setText(values.get(position));
        // The comparison against the localized strings ignores case, and every other name is drawn
        // in black.
        if(values.get(position).equalsIgnoreCase(context.getString(R.string.add_new_agent)) || values.get(position).equalsIgnoreCase(context.getString(R.string.other_not_listed))) {
            tvValue.setTextColor(context.getResources().getColor(R.color.textFieldStroke));
        } else {
            tvValue.setTextColor(context.getResources().getColor(R.color.black));
        }
        return rowView;
    }


}

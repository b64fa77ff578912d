/*
 * Shows agents as switches, alongside an outer switch passed in by the caller. Turning any row
 * switch on turns the outer switch off. A user change clears every item's selected flag, selects
 * the changed row, records its id and redraws, so afterwards only that agent is selected. The
 * onBind flag keeps the setChecked call made during binding from counting as a user change.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.AgentsResponse;

import java.util.List;

public class SwitchAdapter extends RecyclerView.Adapter<SwitchAdapter.ViewHolder> {

    private List<AgentsResponse> items;
    private Context context;
    private LayoutInflater inflater;
    private boolean onBind;
    /**
     * Id of the agent last switched by a user. It starts at 0, and setSelectedAgentId sets it to
     * -1.
     */
    int selectedAgentId=0;
    Switch aSwitch;

    public int getSelectedAgentId() {
        return selectedAgentId;
    }

    /**
     * Takes no argument: it resets the stored id to -1 and returns that value.
     */
    public int setSelectedAgentId() {
        selectedAgentId=-1;
        return selectedAgentId;
    }

    public SwitchAdapter(Context context, List<AgentsResponse> items, Switch aSwitch) {
        super();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.aSwitch = aSwitch;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        private Switch agentSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            agentSwitch = itemView.findViewById(R.id.switchList);
            agentSwitch.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // This runs for bind-time changes too, so any row shown as on turns the outer switch
            // off.
            if (isChecked) {
                aSwitch.setChecked(false);
            }
            // A user switching a row off also lands here, and that row is selected again. The
            // redraw then shows it as on.
            if (!onBind) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        items.get(i).setSelected(false);
                    }
                }
                items.get(getAdapterPosition()).setSelected(true);
                selectedAgentId=items.get(getAdapterPosition()).getId();
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.switch_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.agentSwitch.setText(items.get(position).getAgencyName() + "/" + items.get(position).getFirstName() + " " + items.get(position).getLastName());
        // onBind is true only around this setChecked, which may call onCheckedChanged
        // synchronously. The handler then skips the selection update, so binding never changes the
        // selection.
        onBind = true;
        holder.agentSwitch.setChecked(items.get(position).isSelected());
        onBind = false;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the adapter's own list, so the caller sees the selected flags this adapter changes.
     */
    public List<AgentsResponse> getAgentList() {
        return items;
    }
}

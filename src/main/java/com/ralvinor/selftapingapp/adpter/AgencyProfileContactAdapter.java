/*
 * Shows a single-choice list of an actor's representations, where each row is a radio button
 * labelled with the agent's name or a self-representation string. The constructor takes the agent
 * id to preselect, and until a row is tapped that id decides which radio is checked. A tap records
 * the row's agent id, sets the selection flag and rebinds every row, so the new choice replaces
 * the old one. Callers read the result through the two getters.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;

import java.util.List;

public class AgencyProfileContactAdapter extends RecyclerView.Adapter<AgencyProfileContactAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<ActorProfileAllResponse> actorProfileAllResponses;
    /**
     * Agent id of the last tapped row. It stays 0 until a tap and only counts once isAgentSelected
     * is true.
     */
    private int agentID = 0;
    /**
     * Agent id preselected by the constructor, used only while no row has been tapped.
     */
    int agentId = 0;
    private boolean isAgentSelected = false;
    private PreferenceManager mPreferenceManager;
    private ActorProfileResponse actorProfileResponse;


    public AgencyProfileContactAdapter(Context context, List<ActorProfileAllResponse> actorProfileAllResponses, int agentId) {
        this.inflater = LayoutInflater.from(context);
        this.actorProfileAllResponses = actorProfileAllResponses;
        this.agentId = agentId;
        mPreferenceManager = new PreferenceManager(context);
        if (mPreferenceManager.getActorProfile() != null) {
            actorProfileResponse = mPreferenceManager.getActorProfile();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_share_agenency_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (actorProfileAllResponses.get(position).isIsSelfRepresent()) {
            holder.txtAgencyName.setText(R.string.just_me);
        } else {
            // First and last name are joined by two spaces.
            holder.txtAgencyName.setText(String.format("%s  %s",
                    actorProfileAllResponses.get(position).getAgent().getFirstName(),
                    actorProfileAllResponses.get(position).getAgent().getLastName()));
        }

        // Before a tap the constructor id decides, and after a tap the tapped id does. For
        // example, when built with 7 the row for agent 7 is checked; tapping the row for agent 12
        // then checks only 12. Rows sharing an agent id are checked together.
        if (actorProfileAllResponses.get(position).getAgentId() == agentId && !isAgentSelected) {
            holder.radioButton.setChecked(true);
        } else if (isAgentSelected && agentID == actorProfileAllResponses.get(position).getAgentId()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agentID = actorProfileAllResponses.get(position).getAgentId();
                isAgentSelected = true;
                // Rebinding every row is what unchecks the previous radio, because each bind
                // recomputes the checked state from the two fields.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return actorProfileAllResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtAgencyName;
        private RadioButton radioButton;
        ConstraintLayout constraintLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            txtAgencyName = itemView.findViewById(R.id.txt_name);
            radioButton = itemView.findViewById(R.id.radiobtn);
            constraintLayout = itemView.findViewById(R.id.constrain);
        }
    }

    /**
     * Returns 0 until a row has been tapped, so read isAgentSelected first.
     */
    public int getAgentID() {
        return agentID;
    }

    public boolean isAgentSelected() {

        return isAgentSelected;
    }
}

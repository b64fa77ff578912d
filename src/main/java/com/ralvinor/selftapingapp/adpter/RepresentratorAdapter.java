/*
 * Shows a list of representation profiles where each row names an agent and an agency, or, for
 * self-representation, the stored user's own name, and has a radio button for single selection.
 * Rows come in through addItem, which appends them and resets the selection, and clearItems
 * empties the list. Tapping a radio button records its position, redraws every row so only that
 * one stays checked, and reports the position through RepresentationCallBack. A long press makes
 * the radio buttons visible on all rows. A plain tap on a fully opaque row opens the detail screen
 * in the hosting RepresentationActivity, while a dimmed row reports onItemDisable instead, so the
 * alpha set while binding decides which path a tap takes.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.RepresentationActivity;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;

import java.util.ArrayList;
import java.util.List;

public class RepresentratorAdapter extends RecyclerView.Adapter<RepresentratorAdapter.ViewHolder> {

    Context context;

    LayoutInflater inflater;
    List<MultipleProfileResponse> actorProfileAllResponses = new ArrayList<>();
    RepresentationCallBack representationCallBack;

    /**
     * Adapter position of the checked radio button; -1 means nothing is checked, and addItem sets
     * it back to -1.
     */
    private int lastCheckedPosition = -1;
    String isVerified, isJob;

    PreferenceManager preferenceManager;

    /**
     * An isVerified of "false", in any letter case, is stored as the empty string, which is the
     * value the dimming test in onBindViewHolder looks for; any other value is kept as given. Row
     * taps cast the context to RepresentationActivity, so it must be one.
     */
    public RepresentratorAdapter(final Context context, final String isVerified, final String isJob, RepresentationCallBack representationCallBack) {
        this.context = context;
        this.representationCallBack = representationCallBack;
        this.isVerified = isVerified;
        if (isVerified.equalsIgnoreCase("false")) {
            this.isVerified = "";
        }
        this.isJob = isJob;
        inflater = LayoutInflater.from(context);

        preferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_representrator, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Self-represented rows put the agent's first name in the agent field and the
            // logged-in user's first and last name, read from PreferenceManager, in the agency
            // field.
            if (actorProfileAllResponses.get(position).isSelfRepresent()) {
                holder.txtAgentName.setText(actorProfileAllResponses.get(position).getAgent().getFirstName());
                UserMe userData = preferenceManager.getUserData();
                holder.txtAgencyName.setText(userData.getFirstName() + " " + userData.getLastName());
            } else {
                holder.txtAgencyName.setText(actorProfileAllResponses.get(position).getAgency().getAgencyName());
                holder.txtAgentName.setText(String.format("%s  %s", actorProfileAllResponses.get(position).getAgent().getFirstName(), actorProfileAllResponses.get(position).getAgent().getLastName()));
            }
            // The checked state is set on every bind, so a recycled view does not keep the check
            // from its previous row.
            holder.radioButton.setChecked(position == lastCheckedPosition);

            // Dimming happens only when isJob is "true" in any case and isVerified was "false":
            // then a row whose casting notice permission is false gets alpha 0.5, and a null or
            // true permission stays at 1. For example isJob "TRUE", isVerified "false" and
            // permission false give 0.5; isVerified "yes" gives 1 whatever the permission.
            if (isJob.equalsIgnoreCase("true") && isVerified.equalsIgnoreCase("")) {
                if (actorProfileAllResponses.get(position).getCastingNoticePermission() != null) {
                    if (actorProfileAllResponses.get(position).getCastingNoticePermission()) {
                        holder.itemView.setAlpha(1f);
                    } else {
                        holder.itemView.setAlpha(0.5f);
                    }
                } else {
                    holder.itemView.setAlpha(1f);
                }
            } else {
                holder.itemView.setAlpha(1f);
            }

            // Radio button visibility follows the item's visible flag, which onLongClick sets to
            // true on every item.
            if (actorProfileAllResponses.get(position).isVisible()) {
                holder.radioButton.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return actorProfileAllResponses.size();
    }

    /**
     * Appends rather than replaces, so callers wanting a fresh list call clearItems first. The
     * checked position is reset because old positions may now point at different rows.
     */
    public void addItem(List<MultipleProfileResponse> actorProfileAllResponse) {
        lastCheckedPosition = -1;
        actorProfileAllResponses.addAll(actorProfileAllResponse);
        notifyDataSetChanged();
    }

    public void clearItems() {
        actorProfileAllResponses.clear();
        notifyDataSetChanged();
    }

    public interface RepresentationCallBack {

        void onItemSelected(int position);

        void onItemDisable(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView txtAgentName, txtAgencyName;
        private String mItem;

        RadioButton radioButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnLongClickListener(this);
            itemView.setOnClickListener(this);
            txtAgencyName = itemView.findViewById(R.id.tvAgencyName);
            txtAgentName = itemView.findViewById(R.id.tv_agent_name);
            radioButton = itemView.findViewById(R.id.rbRepresentation);

            // getAdapterPosition is read at click time, so the recorded position matches the row's
            // current place; the full redraw clears the check on the previously chosen row.
            radioButton.setOnClickListener(v -> {
                lastCheckedPosition = getAdapterPosition();
                notifyDataSetChanged();
                representationCallBack.onItemSelected(lastCheckedPosition);
            });
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            // The alpha compared here is the one onBindViewHolder set: exactly 1 opens the
            // details, while 0.5 reports a disabled item with its position.
            if (v.getAlpha() == 1) {
                ((RepresentationActivity) context).openRepresentationDetail(actorProfileAllResponses.get(getAdapterPosition()));
            } else {
                representationCallBack.onItemDisable(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Reveals the radio buttons on all rows, not only the pressed one, and returns true so
            // the press is consumed and no click follows it.
            for (int i = 0; i < actorProfileAllResponses.size(); i++) {
                actorProfileAllResponses.get(i).setVisible(true);
            }
            notifyDataSetChanged();
            return true;
        }
    }
}

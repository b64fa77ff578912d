/*
 * Shows the actor's profiles as rows labelled with agency and agent name, each with a switch that
 * acts as a single choice across the list. Rows whose resume permission equals 2 show the switch;
 * other rows hide it and show a restricted label instead. Tapping an enabled switch stores its
 * position in lastCheckedPosition and rebinds every row, so only that switch stays on. It then
 * notifies the optional OnCheckClickListner. addItem supplies the data and clearItems removes it.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;

import java.util.ArrayList;
import java.util.List;

public class AgencyRepresentratorAdapter extends RecyclerView.Adapter<AgencyRepresentratorAdapter.ViewHolder> {
    List<MultipleProfileResponse> actorProfileAllResponses = new ArrayList<>();
    private PreferenceManager mPreferenceManager;
    Context context;
    LayoutInflater inflater;
    /**
     * Position of the one switched-on row, where -1 means none is on. It is public so callers can
     * read which row was chosen.
     */
    public int lastCheckedPosition = -1;
    private Fragment fragment;

    /**
     * When built this way no OnCheckClickListner is set, so switch taps change the selection
     * without a callback.
     */
    public AgencyRepresentratorAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    public AgencyRepresentratorAdapter(Context context, OnCheckClickListner onCheckClickListner) {
        this.context = context;
        this.onCheckClickListner = onCheckClickListner;
        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_representation, parent, false);

        final ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The checked state comes only from lastCheckedPosition, so a recycled holder never keeps
        // a stale switch state.
        if (lastCheckedPosition == position) {
            holder.switchCompat.setChecked(true);
        } else {
            holder.switchCompat.setChecked(false);
        }
        if (actorProfileAllResponses.get(position).isSelfRepresent()) {
            // Self-represented rows pair the agent's first name with the signed-in user's first
            // name from preferences. Other rows pair the agency name with the agent's first name.
            holder.txtName.setText(actorProfileAllResponses.get(position).getAgent().getFirstName() + " - " + mPreferenceManager.getUserData().getFirstName());
        } else {
            holder.txtName.setText(actorProfileAllResponses.get(position).getAgency().getAgencyName() + " - " + actorProfileAllResponses.get(position).getAgent().getFirstName());
        }

        // The resume permission must be non-null, since it is unboxed here.
        if (actorProfileAllResponses.get(position).getResumePermission().intValue() == 2) {
            holder.switchCompat.setVisibility(View.VISIBLE);
            holder.tvRestricted.setVisibility(View.GONE);
        } else {
            holder.switchCompat.setVisibility(View.GONE);
            holder.tvRestricted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return actorProfileAllResponses.size();
    }

    private OnCheckClickListner onCheckClickListner;

    public interface OnCheckClickListner {
        void onClickCheck();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtName, tvRestricted;
        private SwitchCompat switchCompat;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            tvRestricted = itemView.findViewById(R.id.tvRestricted);
            switchCompat = itemView.findViewById(R.id.swAccessType);
            // Clears any checked-change listener so that setChecked calls in onBindViewHolder
            // raise no callbacks. Taps are handled by the click listener instead.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only rows with resume permission 2 can change the selection. For example, tapping
            // the switch on row 3 sets lastCheckedPosition to 3, and the full rebind turns every
            // other switch off.
            if (actorProfileAllResponses.get(getAdapterPosition()).getResumePermission().intValue() == 2) {
                lastCheckedPosition = getAdapterPosition();
                notifyDataSetChanged();
                if (onCheckClickListner != null) {
                    onCheckClickListner.onClickCheck();
                }
            }
        }
    }

    /**
     * Appends to the existing rows and leaves lastCheckedPosition unchanged, so it keeps pointing
     * at the same index after new items arrive.
     */
    public void addItem(List<MultipleProfileResponse> actorProfileAllResponses) {
        this.actorProfileAllResponses.addAll(actorProfileAllResponses);
        notifyDataSetChanged();
    }

    /**
     * lastCheckedPosition survives clearing, so the same index is switched on again if new rows
     * fill that position.
     */
    public void clearItems() {
        actorProfileAllResponses.clear();
        notifyDataSetChanged();
    }

}

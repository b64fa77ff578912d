/*
 * Lists the actor's representations as plain text rows, showing the agent's first name for
 * self-representation and the agency name otherwise. addItem appends items and clearItems empties
 * the list, and each refreshes the whole list. When the adapter is built with a fragment, tapping
 * a row passes that row's response to ProfileFragment.openRepresentationDetail. When it is built
 * with only a context, taps do nothing.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.fragments.ProfileFragment;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;

import java.util.ArrayList;
import java.util.List;

public class AgencyRepresentationAdapter extends RecyclerView.Adapter<AgencyRepresentationAdapter.ViewHolder> {
    List<ActorProfileAllResponse> actorProfileAllResponses = new ArrayList<>();
    private PreferenceManager mPreferenceManager;
    Context context;
    LayoutInflater inflater;
    private Fragment fragment;


    public AgencyRepresentationAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    /**
     * The fragment must be a ProfileFragment, because the click handler casts to it.
     */
    public AgencyRepresentationAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment=fragment;

        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_agency_representation, parent, false);

        final AgencyRepresentationAdapter.ViewHolder holder = new AgencyRepresentationAdapter.ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding, such as a missing agent or agency object, is printed, and
        // the rest of the row is left as it was.
        try {
            if (actorProfileAllResponses.get(position).isIsSelfRepresent()) {
                holder.txtAgencyName.setText(actorProfileAllResponses.get(position).getAgent().getFirstName());
            } else {
                holder.txtAgencyName.setText(actorProfileAllResponses.get(position).getAgency().getAgencyName());
            }

            // Hides the divider under the last row only. With three items, position 2 loses its
            // separator.
            if (position == actorProfileAllResponses.size() - 1) {
                holder.view_separator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return actorProfileAllResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String mItem;
        private View view_separator;
        private TextView txtAgencyName;

        public ViewHolder(View itemView) {
            super(itemView);

            // The whole row is the click target, and the holder itself handles the tap.
            itemView.setOnClickListener(this);

            txtAgencyName = itemView.findViewById(R.id.txtAgencyName);
            view_separator = itemView.findViewById(R.id.view_separator);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            // Adapters made with the context-only constructor have no fragment, so taps are
            // ignored.
            if (fragment == null) {
                return;
            }
            ((ProfileFragment)fragment).openRepresentationDetail(actorProfileAllResponses.get(getAdapterPosition()));
        }
    }

    /**
     * Appends to the current rows. Calling it twice with the same list shows each item twice
     * unless clearItems runs in between.
     */
    public void addItem(List<ActorProfileAllResponse> actorProfileAllResponses) {
        this.actorProfileAllResponses.addAll(actorProfileAllResponses);
        notifyDataSetChanged();
    }

    public void clearItems() {
        actorProfileAllResponses.clear();
        notifyDataSetChanged();
    }

}

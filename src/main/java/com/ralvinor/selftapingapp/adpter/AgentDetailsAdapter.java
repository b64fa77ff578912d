/*
 * Lists the actor's representations as text rows using the same row layout as the representation
 * list. It shows the agent's first name for self-representation and the agency name otherwise.
 * addItem appends rows and clearItems removes them, and each is followed by a full refresh. Rows
 * register a click handler whose body is empty, so taps have no effect.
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
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;

import java.util.ArrayList;
import java.util.List;

public class AgentDetailsAdapter extends RecyclerView.Adapter<AgentDetailsAdapter.ViewHolder> {
List<ActorProfileAllResponse> actorProfileAllResponses=new ArrayList<>();
    private PreferenceManager mPreferenceManager;
    Context context;
    LayoutInflater inflater;
    private Fragment fragment;

    public AgentDetailsAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment=fragment;

        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_agency_representation, parent, false);

        final AgentDetailsAdapter.ViewHolder holder = new AgentDetailsAdapter.ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // Any exception during binding, such as a missing agent or agency, is discarded without
       // logging, and the row keeps whatever it held before.
       try {
           if (actorProfileAllResponses.get(position).isIsSelfRepresent()) {
               holder.txtAgencyName.setText(actorProfileAllResponses.get(position).getAgent().getFirstName());
           }
           else {
               holder.txtAgencyName.setText(actorProfileAllResponses.get(position).getAgency().getAgencyName());
           }

           // Only the last position hides its divider. With four items, that is position 3.
           if (position==actorProfileAllResponses.size()-1){
               holder.view_separator.setVisibility(View.GONE);
           }
       }catch (Exception e){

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

            // Registers the holder as the click listener, though its onClick does nothing.
            itemView.setOnClickListener(this);

            txtAgencyName=itemView.findViewById(R.id.txtAgencyName);
            view_separator=itemView.findViewById(R.id.view_separator);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
        }
    }
    /**
     * Appends without removing duplicates, so a second call with the same list doubles every row.
     */
    public void addItem(List<ActorProfileAllResponse> actorProfileAllResponses) {
        this.actorProfileAllResponses.addAll(actorProfileAllResponses);
        notifyDataSetChanged();
    }


    /**
     * Empties the list and refreshes, leaving the adapter ready for a fresh addItem.
     */
    public void clearItems() {
            actorProfileAllResponses.clear();
            notifyDataSetChanged();
    }
}

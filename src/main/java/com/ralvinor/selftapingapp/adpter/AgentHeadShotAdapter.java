/*
 * Shows one headshot card per actor representation, labelled with the agent's full name or a
 * self-representation string. addItem loads three lists together. The representations drive the
 * rows. The photo list supplies the image whose number matches each row's default photo number.
 * The profile list supplies the photo permission that decides whether the restricted label shows.
 * addItem replaces the photos but appends to the other two lists, and clearItems empties only the
 * representations.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;

import java.util.ArrayList;
import java.util.List;

public class AgentHeadShotAdapter extends RecyclerView.Adapter<AgentHeadShotAdapter.ViewHolder> {
    List<ActorProfileAllResponse> actorProfileAllResponses = new ArrayList<>();
    List<PhotosResponse> photosResponseList = new ArrayList<>();
    List<MultipleProfileResponse> multipleProfileResponses = new ArrayList<>();
    private PreferenceManager mPreferenceManager;
    Context context;
    LayoutInflater inflater;

    public AgentHeadShotAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_agent_headshot, parent, false);

        final AgentHeadShotAdapter.ViewHolder holder = new AgentHeadShotAdapter.ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            if (actorProfileAllResponses.get(position).isIsSelfRepresent()) {
                holder.txtAgentName.setText(context.getResources().getString(R.string.self_rep));
            } else {
                holder.txtAgentName.setText(String.format("%s %s", actorProfileAllResponses.get(position).getAgent().getFirstName(),
                        actorProfileAllResponses.get(position).getAgent().getLastName()));
            }


            int pohotoNumber = actorProfileAllResponses.get(position).getDefaultPhotoNumber();


            // Rows are matched to profiles by agent id. A photo permission of 2 hides the
            // restricted label and any other value shows it. When several profiles share the agent
            // id, the last one decides. When none match, the label keeps its previous visibility,
            // which a recycled holder may carry over.
            for (MultipleProfileResponse multipleProfileResponse : multipleProfileResponses) {
                // Unboxing a null agent id throws, and the catch below prints it, leaving the
                // image unloaded for that row.
                if (actorProfileAllResponses.get(position).getAgentId() == multipleProfileResponse.getAgentId().intValue()) {
                    if (multipleProfileResponse.getPhotoPermission().intValue() == 2) {
                        holder.txtRestricted.setVisibility(View.GONE);
                    } else {
                        holder.txtRestricted.setVisibility(View.VISIBLE);
                    }
                }
            }


            // For example, a default photo number of 2 loads the photo whose number is 2. With no
            // match, no load starts and the view keeps its prior image.
            for (PhotosResponse photosResponse : photosResponseList) {
                if (actorProfileAllResponses.get(position).getDefaultPhotoNumber() == photosResponse.getPhotoNumber()) {
                    // Both disk and memory caching are skipped, so the URL is fetched again each
                    // time the row binds.
                    Glide.with(context)
                            .load(photosResponse.getUrl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).into(holder.imgHeadShot);
                }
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
        private TextView txtAgentName, txtTime, txtRestricted;
        private ImageView imgHeadShot;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            txtAgentName = itemView.findViewById(R.id.txtAgentName);
            txtRestricted = itemView.findViewById(R.id.txtRestricted);
            txtTime = itemView.findViewById(R.id.txtTime);
            imgHeadShot = itemView.findViewById(R.id.imgHeadShot);


        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Photos are replaced, but representations and profiles are appended. Calling it twice without
     * clearItems duplicates rows, while the photos reflect only the latest call.
     */
    public void addItem(List<ActorProfileAllResponse> actorProfileAllResponses, List<PhotosResponse> photosResponseList, List<MultipleProfileResponse> multipleProfileResponses) {
        this.photosResponseList.clear();
        this.photosResponseList.addAll(photosResponseList);
        this.actorProfileAllResponses.addAll(actorProfileAllResponses);
        this.multipleProfileResponses.addAll(multipleProfileResponses);
        notifyDataSetChanged();
    }

    /**
     * Only representations are cleared. Photos and profiles stay until the next addItem, which
     * replaces the photos and appends to the profiles.
     */
    public void clearItems() {
        actorProfileAllResponses.clear();
        notifyDataSetChanged();
    }
}

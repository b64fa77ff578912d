/*
 * Shows a list of photo items, each with an image that Glide loads from the item's URL and a
 * caption. The adapter keeps a reference to the caller's list rather than a copy. Changes to that
 * list appear once the caller notifies the adapter, because each bind reads its item by position.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.ShareDetailModal;

import java.util.ArrayList;
import java.util.List;

public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ShareDetailModal.PhotosItem> photosResponses = new ArrayList<>();

    public SelectedPhotoAdapter(Context c, List<ShareDetailModal.PhotosItem> resumes) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        photosResponses = resumes;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_photo_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide loads the URL into the row's image view. A later bind of the same recycled view
        // replaces the earlier request for that view.
        Glide.with(context).load(photosResponses.get(position).getUrl()).into(holder.imgPhoto);

        // The default photo gets a fixed caption. Other photos show the photos label and their
        // number, for example "<photos label> #3" for photo number 3.
        if (photosResponses.get(position).isIsDefault()) {
            holder.txtTitle.setText(context.getString(R.string.default_phto));
        } else {
            holder.txtTitle.setText(String.format("%s #%d", context.getString(R.string.photos), photosResponses.get(position).getPhotoNumber()));
        }
    }

    @Override
    public int getItemCount() {
        return photosResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgPhoto = itemView.findViewById(R.id.img_photo);
        }
    }
}

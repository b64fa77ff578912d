/*
 * Shows a grid of photos that can begin with an add-photo tile, and sends taps to a
 * PhotosActivity. The list starts empty: addItem copies the given entries into it and clearItems
 * empties it, and both then redraw the grid. getItemCount, onBindViewHolder and onClick all turn a
 * row position into a list index with photoOffset, so the three must agree on the threshold. The
 * activity passed in must be a PhotosActivity, because onClick casts it.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PhotosActivity;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid whose row 0 is an "add photo" tile while there are fewer than 17 photos, and photo rows are
 * then shifted by one. Position 5 shows list index 4.
 */
public class PhotoGridAdapterOld extends RecyclerView.Adapter<PhotoGridAdapterOld.ViewHolder> {

    /**
     * The adapter owns this list: addItem and clearItems change it in place and never replace it.
     */
    List<PhotosResponse> photosResponseList = new ArrayList<>();

    LayoutInflater inflater;
    Context context;

    private PreferenceManager mPreferenceManager;
    private Fragment fragment;
    private Activity activity;

    public PhotoGridAdapterOld(Context context, Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.mPreferenceManager = new PreferenceManager(context);
        this.activity = activity;
    }

    @Override
    public PhotoGridAdapterOld.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = inflater.inflate(R.layout.adapter_photo_grid, parent, false);
        return new PhotoGridAdapterOld.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This uses the same size test as photoOffset. With 16 photos there are 17 rows: row 0 is
        // the tile and row 16 shows index 15. With 17 photos the tile is gone and row 0 shows
        // index 0.
        if (position == 0 && photosResponseList.size() < 17) {
            holder.llAddPhoto.setVisibility(View.VISIBLE);
            holder.rlHeadshot.setVisibility(View.GONE);
        } else {
            holder.llAddPhoto.setVisibility(View.GONE);
            holder.rlHeadshot.setVisibility(View.VISIBLE);
            if (photosResponseList.get(position - photoOffset()).isIsDefault()) {
                holder.viewHedShot.setVisibility(View.VISIBLE);
            } else {
                holder.viewHedShot.setVisibility(View.GONE);
            }
            // A bad URL string makes new URL throw; the exception is only logged and the image
            // view keeps its previous picture.
            try {
                URL url = new URL(photosResponseList.get(position - photoOffset()).getUrl());
                Glide.with(context)
                        .load(url.toString())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgHeadShot);

                Log.d(">> ", "URL=" + url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the photos while the add tile shows. An empty list still shows one row.
        return photosResponseList.size() + photoOffset();
    }

    /**
     * Returns 1 while there are fewer than 17 photos and 0 once there are 17 or more.
     */
    private int photoOffset() {
        return photosResponseList.size() < 17 ? 1 : 0;
    }

    /**
     * Every row holds both the add tile and the photo view, and binding shows exactly one of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String mItem;
        private ImageView imgHeadShot;
        private View viewHedShot;
        private ConstraintLayout llAddPhoto;
        private RelativeLayout rlHeadshot;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgHeadShot = (ImageView) itemView.findViewById(R.id.imgHeadShot);
            llAddPhoto = (ConstraintLayout) itemView.findViewById(R.id.llAddPhoto);
            rlHeadshot = (RelativeLayout) itemView.findViewById(R.id.rlHeadshot);
            viewHedShot = itemView.findViewById(R.id.viewHeadShot);
            // The add tile has its own listener, so a tap on it reaches onClick with the tile's id
            // rather than the row's.
            llAddPhoto.setOnClickListener(this);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            // The view id separates the add tile from a photo row. For a photo row, the list index
            // is the position minus photoOffset, and the photo's URL, number and default flag are
            // passed to the activity.
            if (view.getId() == R.id.llAddPhoto) {
                ((PhotosActivity) activity).selectImages();
            } else {
                ((PhotosActivity) activity).returnData(photosResponseList.get(getAdapterPosition() - photoOffset()).getUrl(), photosResponseList.get(getPosition() - photoOffset()).getPhotoNumber(), photosResponseList.get(getAdapterPosition() - photoOffset()).isIsDefault());
            }
        }
    }

    public void addItem(List<PhotosResponse> totalList) {
        photosResponseList.clear();
        photosResponseList.addAll(totalList);
        // Redraws everything, because both the row count and whether the add tile shows can change
        // with the new size.
        notifyDataSetChanged();
    }

    public void clearItems() {
        photosResponseList.clear();
        // After this only the add tile remains until addItem is called again.
        notifyDataSetChanged();
    }
}

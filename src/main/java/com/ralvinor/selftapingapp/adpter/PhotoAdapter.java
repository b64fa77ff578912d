/*
 * Shows a list of photos, each with an image and a title that reads as the default-photo label or
 * as "photo #n", and lets the user toggle a row's selection by tapping its title. Selection is
 * stored on the PhotosResponse objects themselves, so getSelectedIteam reads it back from the same
 * list the rows were bound from.
 */
package com.ralvinor.selftapingapp.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list, kept by reference; selection toggles change the objects in it.
     */
    private List<PhotosResponse> photosResponses;



    public PhotoAdapter(Context context, List<PhotosResponse> photosResponses) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.photosResponses = photosResponses;
    }

    @NonNull
    @Override
    public PhotoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.iteam_photo_list, parent, false);
        return new PhotoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Glide.with(context).load(photosResponses.get(position).getUrl()).into(holder.imgPhoto);
        if (photosResponses.get(position).isDefault()) {
            holder.txtTitle.setText(R.string.default_phto);
        } else {
            // The number is formatted with the device locale, so photo number 3 gives the photo
            // string followed by " #3".
            holder.txtTitle.setText(String.format(Locale.getDefault(), "%s #%d", context.getString(R.string.photo), photosResponses.get(position).getPhotoNumber()));
        }
        // A tick at the right end of the title marks a selected photo; passing null clears it when
        // a recycled row shows an unselected photo.
        holder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, photosResponses.get(position).isSelected() ? ContextCompat.getDrawable(context, R.drawable.ic_tick) : null, null);

        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored selection and rebinds this row so the tick updates.
                photosResponses.get(position).setSelected(!photosResponses.get(position).isSelected());
                notifyItemChanged(position);
            }
        });
    }
    /**
     * Collects the photo numbers, not list positions, of the selected photos in list order; the
     * result is empty when nothing is selected.
     */
    public ArrayList<Integer> getSelectedIteam() {
        ArrayList<Integer> integers = new ArrayList<>();
        for(int position = 0; position < photosResponses.size(); position++) {
            if(photosResponses.get(position).isSelected()){
                integers.add(photosResponses.get(position).getPhotoNumber());
            }
        }
        return integers;
    }
    @Override
    public int getItemCount() {
        return photosResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgPhoto;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_photo_title);
            imgPhoto = itemView.findViewById(R.id.img_photo);
        }
    }
}

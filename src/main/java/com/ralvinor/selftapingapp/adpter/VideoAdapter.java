/*
 * Shows a list of MediaResponse items as rows with a thumbnail, a description and a selection
 * mark, and opens PlayVideoActivity from each row's play button. Tapping the thumbnail or the
 * title flips the item's own selected flag, so selection lives on the MediaResponse objects rather
 * than in the adapter. getSelectedIteam later reads those flags back from the same list. Every
 * toggle calls notifyDataSetChanged, which rebinds all rows so each mark follows its flag.
 */
package com.ralvinor.selftapingapp.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PlayVideoActivity;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list reference, so the adapter and the
     * caller share one list and see each other's changes.
     */
    List<MediaResponse> mediaResponses = new ArrayList<MediaResponse>();
    LayoutInflater inflater;
    Context context;

    public VideoAdapter(Context context, List<MediaResponse> mediaResponses) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mediaResponses = mediaResponses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.iteam_video_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Glide loads the getPolaroid() thumbnail and shows ic_media_thumbnail until the image
        // arrives.
        Glide.with(context).load(mediaResponses.get(position).getPolaroid()).placeholder(R.drawable.ic_media_thumbnail).into(holder.imgPhoto);
        holder.txtTitle.setText(mediaResponses.get(position).getDescription());
        // Both branches set the mark because holders are recycled; without the GONE branch a
        // reused row would keep the previous item's mark.
        if (mediaResponses.get(position).isSelected()) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.GONE);
        }

        // The position is captured at bind time, and the tap flips that item's flag, then rebinds
        // every row to redraw the marks.
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaResponses.get(position).setSelected(!mediaResponses.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaResponses.get(position).setSelected(!mediaResponses.get(position).isSelected());
                notifyDataSetChanged();
            }
        });
        holder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Playback needs at least one source whose first URL is non-empty; otherwise
                    // the tap does nothing. A NullPointerException from a missing field is caught
                    // and printed so the tap cannot crash the screen.
                    if (mediaResponses.get(position).getSources() != null
                            && !mediaResponses.get(position).getSources().isEmpty()) {
                        String videoPath = mediaResponses.get(position).getSources().get(0).getUrl();
                        if (!TextUtils.isEmpty(videoPath)) {
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("videoPath", videoPath);
                            intent.putExtra("polaroid", mediaResponses.get(position).getPolaroid());
                            intent.putExtra("videoId", mediaResponses.get(position).getMediaId());
                            // Duration is sent as text, so a length of 42 arrives in the extra as
                            // "42".
                            intent.putExtra("duration", String.valueOf(mediaResponses.get(position).getLength()));
                            intent.putExtra("justPlayVideo", true);
                            context.startActivity(intent);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Collects the media ids of selected items in list order, returning an empty list when nothing
     * is selected or the list is empty.
     */
    public ArrayList<Integer> getSelectedIteam() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < mediaResponses.size(); i++) {
            if (mediaResponses.get(i).isSelected()) {
                selectedIds.add(mediaResponses.get(i).getMediaId());
            }
        }
        return selectedIds;
    }

    @Override
    public int getItemCount() {
        return mediaResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgPhoto;
        private ImageView imgSelected, btnPlayMedia;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            btnPlayMedia = itemView.findViewById(R.id.btnPlayMedia);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}

/*
 * Lists video items with a thumbnail, a description and a play button that opens PlayVideoActivity
 * on the item's first source URL. Each bind reads the item by position from the caller's list,
 * which the adapter holds by reference. A play click puts the item's thumbnail, id and length into
 * the intent extras.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PlayVideoActivity;
import com.ralvinor.selftapingapp.model.ShareDetailModal;

import java.util.ArrayList;
import java.util.List;

public class SelectedVideoAdapter extends RecyclerView.Adapter<SelectedVideoAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ShareDetailModal.VideosItem> mediaResponses = new ArrayList<>();


    public SelectedVideoAdapter(Context c, List<ShareDetailModal.VideosItem> list) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        mediaResponses = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception thrown while starting the thumbnail load is caught and dropped, so the
        // title and play button are still bound. The media thumbnail placeholder shows while the
        // image loads.
        try {
            Glide.with(context).load(mediaResponses.get(position).getPolaroid()).placeholder(R.drawable.ic_media_thumbnail).into(holder.imgPhoto);
        } catch (Exception e) {

        }
        holder.txtTitle.setText(mediaResponses.get(position).getDescription());
        holder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first entry of the item's sources is played. A null or empty URL makes
                // the click do nothing.
                String url = mediaResponses.get(position).getSources().get(0).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("videoPath", url);
                    intent.putExtra("polaroid", mediaResponses.get(position).getPolaroid());
                    intent.putExtra("videoId", mediaResponses.get(position).getMediaId());
                    // The length is sent as a String, so a length of 42 becomes "42", and the
                    // receiver must read this extra as a string.
                    intent.putExtra("duration", String.valueOf(mediaResponses.get(position).getLength()));
                    // The justPlayVideo flag is set to true for every launch from this list.
                    intent.putExtra("justPlayVideo", true);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgPhoto, btnPlayMedia;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            btnPlayMedia = itemView.findViewById(R.id.btnPlayMedia);
        }
    }
}

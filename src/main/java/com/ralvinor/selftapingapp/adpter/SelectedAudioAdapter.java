/*
 * Shows shared audio items with a thumbnail loaded by Glide, an audio placeholder while it loads,
 * and the item's description as the title. Tapping the play button takes the first source's URL
 * and, if it is not empty, opens PlayAudioActivity with the URL and description as extras. The
 * list passed to the constructor is held as given.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PlayAudioActivity;
import com.ralvinor.selftapingapp.model.ShareDetailModal;

import java.util.ArrayList;
import java.util.List;

public class SelectedAudioAdapter extends RecyclerView.Adapter<SelectedAudioAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<ShareDetailModal.AudiosItem> mediaResponses = new ArrayList<>();

    public SelectedAudioAdapter(Context context, List<ShareDetailModal.AudiosItem> mediaResponses) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mediaResponses = mediaResponses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the iteam_video_list layout; the ViewHolder looks up its txtResumeName, img_photo
        // and btnPlayMedia views.
        View view = inflater.inflate(R.layout.iteam_video_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Any exception thrown while binding is caught and ignored below, so a row that fails
            // here is left partly filled.
            Glide.with(context).load(mediaResponses.get(position).getPolaroid()).placeholder(R.drawable.ic_audio_placeholder)
                    .into(holder.imgPhoto);
            holder.txtTitle.setText(mediaResponses.get(position).getDescription());

            holder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first source is played; the URL is read at click time, and a null
                    // or empty URL makes the tap do nothing.
                    String url = mediaResponses.get(position).getSources().get(0).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, PlayAudioActivity.class);
                        // PlayAudioActivity receives the URL under "audioPath" and the description
                        // under "audioName".
                        intent.putExtra("audioPath", url);
                        intent.putExtra("audioName", mediaResponses.get(position).getDescription());
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return mediaResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgPhoto, btnPlayMedia;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtResumeName);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            btnPlayMedia = itemView.findViewById(R.id.btnPlayMedia);
        }
    }
}

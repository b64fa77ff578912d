/*
 * Shows a list of audio media items, each with a cover image, a description title, a selection
 * tick and a play button. The constructor keeps the caller's list, and each row's selected flag is
 * stored on its MediaResponse object. Tapping the title or the image flips that flag, and
 * getSelectedIteam later reads the flags back as media ids. The play button opens
 * PlayAudioActivity with the item's first source URL and its description.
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
import com.ralvinor.selftapingapp.activities.PlayAudioActivity;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;

    /**
     * The constructor replaces this empty list with the reference it is given. Changes the caller
     * makes to that list therefore show here after a notify call.
     */
    List<MediaResponse> mediaResponses = new ArrayList<>();

    public AudioAdapter(Context context, List<MediaResponse> mediaResponses) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mediaResponses = mediaResponses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.iteam_video_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Glide fetches the polaroid image, and the audio placeholder fills the slot until it
        // loads.
        Glide.with(context).load(mediaResponses.get(position).getPolaroid()).
                placeholder(R.drawable.ic_audio_placeholder).into(viewHolder.imgPhoto);

        viewHolder.txtTitle.setText(mediaResponses.get(position).getDescription());

        // Both branches set the tick's visibility, so a recycled row never keeps the tick from the
        // item it showed before.
        if (mediaResponses.get(position).isSelected())
            viewHolder.imgSelected.setVisibility(View.VISIBLE);
        else
            viewHolder.imgSelected.setVisibility(View.GONE);

        // The click handler uses the position captured when the row was bound.
        // notifyDataSetChanged rebinds every row, which redraws the tick and attaches handlers
        // with fresh positions.
        viewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaResponses.get(position).setSelected(!mediaResponses.get(position).isSelected());
                notifyDataSetChanged();
            }
        });

        // Tapping the image toggles selection exactly as tapping the title does.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaResponses.get(position).setSelected(!mediaResponses.get(position).isSelected());
                notifyDataSetChanged();
            }
        });

        viewHolder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first source is used, so getSources must hold at least one entry.
                // TextUtils.isEmpty treats both null and "" as empty, and in that case nothing
                // opens.
                String mediaPath = mediaResponses.get(position).getSources().get(0).getUrl();
                if (!TextUtils.isEmpty(mediaPath)) {
                    Intent intPlayAudio = new Intent(context, PlayAudioActivity.class);
                    intPlayAudio.putExtra("audioPath", mediaPath);
                    intPlayAudio.putExtra("audioName", mediaResponses.get(position).getDescription());
                    context.startActivity(intPlayAudio);
                }
            }
        });


    }

    /**
     * Walks the list in order and collects the media id of each selected item. For example, if
     * items 0 and 2 out of 3 are selected, it returns their two ids in that order. With nothing
     * selected, the returned list is empty.
     */
    public ArrayList<Integer> getSelectedIteam() {
        ArrayList<Integer> selectedIteam = new ArrayList<>();
        for (int i = 0; i < mediaResponses.size(); i++) {
            if (mediaResponses.get(i).isSelected())
                selectedIteam.add(mediaResponses.get(i).getMediaId());
        }
        return selectedIteam;
    }


    @Override
    public int getItemCount() {
        return mediaResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private ImageView imgPhoto, btnPlayMedia, imgSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle =  itemView.findViewById(R.id.txtTitle);
            imgPhoto = itemView.findViewById(R.id.img_photo);
            btnPlayMedia = itemView.findViewById(R.id.btnPlayMedia);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }
}

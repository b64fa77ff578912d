/*
 * Lists shared recording projects from a caller-supplied list of ShareDataModal. Each row shows
 * the project name, a length and creation-time line, and a thumbnail loaded with Glide. Tapping a
 * row's main layout opens ShareDetailActivity with that row's epitchId and applies a slide
 * transition on the given activity. Row views are bound with ButterKnife in the ViewHolder.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.ShareDetailActivity;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.model.ShareDataModal;

import java.util.ArrayList;
import java.util.List;

public class RecordingRequestSharedAdapter extends RecyclerView.Adapter<RecordingRequestSharedAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<ShareDataModal> shareModals = new ArrayList<>();
    Activity homeActivity;

    public RecordingRequestSharedAdapter(Context context,List<ShareDataModal> dataModals,Activity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Keeps a reference to the caller's list itself, so changes the caller makes to it need a
        // matching notify call to show.
        this.shareModals=dataModals;
        this.homeActivity=activity;
    }

    @Override
    public RecordingRequestSharedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_recordingrequest_share, parent, false);
        return new RecordingRequestSharedAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordingRequestSharedAdapter.ViewHolder holder, final int position) {

        holder.txtMediaTitle.setText(shareModals.get(position).getProjectName());

        // set media info data
        if (shareModals.get(position).getMainMediaInfo() != null) {
            try {
                // The length is multiplied by 60 and truncated, then split into hours, minutes and
                // seconds. For example, 2.5 gives 150, which shows as 00:02:30.
                int length = (int) (shareModals.get(position).getMainMediaInfo().getLength() * 60.0);
                int hours = length / (60 * 60);
                int minutes = (length % (60 * 60)) / 60;
                int seconds = (length % (60 * 60)) % 60;
                String videoLength =
                        String.format("%02d:%02d:%02d", hours, minutes, seconds);
                // The creation time is parsed with one format and shown with another. A parse
                // failure skips setting the text, because the exception is caught and printed.
                String dateTime = Info.displayVideoDetailsDateFormat
                        .format(Info.dbDateFormat1.parse(shareModals.get(position)
                                .getMainMediaInfo().getCreatedOn()));
                holder. txtMediaLength.setText(String.format("%s - %s"
                        , videoLength
                        , dateTime));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Audio media gets a fixed placeholder, and other media load the polaroid source. An
            // IllegalArgumentException from Glide is caught and printed, and the image is left
            // unchanged.
            if (shareModals.get(position).getMainMediaInfo().isIsAudio()) {
                try {
                    Glide.with(context).load(R.drawable.audio_place_holder).into(holder.imgThumbNail);
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }else {
                try {
                    Glide.with(context).load(shareModals.get(position).getMainMediaInfo().getPolaroid()).into(holder.imgThumbNail);
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }

        }


        // The listener is replaced on each bind and uses the position from bind time.
        holder.clMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ShareDetailActivity.class);
                intent.putExtra("epitchId",shareModals.get(position).getEpitchId());
                context.startActivity(intent);
                homeActivity.overridePendingTransition(R.anim.slide_left,R.anim.slide_left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareModals.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgThumbNail)
        ImageView imgThumbNail;
        @BindView(R.id.txtMediaTitle)
        TextView txtMediaTitle;
        @BindView(R.id.imageView6)
        ImageView imageView6;
        @BindView(R.id.txt_lable)
        TextView txtLable;
        @BindView(R.id.txtMediaLength)
        TextView txtMediaLength;
        @BindView(R.id.clMain)
        ConstraintLayout clMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Click target named by RecordingRequestSharedAdapter_ViewBinding; its body is empty.
     */
    @OnClick(R.id.clMain)
    public void onViewClicked() {

    }

}

/*
 * Shows server media items as RecyclerView rows and sends taps to playback, edit, share and delete
 * screens. Tapping a row's title, length or thumbnail opens the audio player or the video viewer.
 * The row's action icon opens a bottom sheet, and its delete choice is handed back to the owner
 * through DeleteClick. A row can also be put into a timed pending-removal state: pendingRemoval
 * marks the item and posts a removal that runs after three seconds on the adapter's Handler, and
 * undoOpt cancels it. itemsPendingRemoval and pendingRunnables are kept in step by pendingRemoval,
 * undoOpt and remove. Items arrive only through addItem, which appends, so clearItems is needed
 * before loading a fresh set.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.AddDetailsActivity;
import com.ralvinor.selftapingapp.activities.NewShareActivity;
import com.ralvinor.selftapingapp.activities.PlayAudioActivityNew;
import com.ralvinor.selftapingapp.activities.VideoViewActivity;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    /**
     * Backing list for every row; positions given to the methods below index into it, so removing
     * one item shifts the positions of all later rows.
     */
    List<MediaResponse> mediaResponsesList = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Items whose rows are drawn in the undo state; onBindViewHolder checks membership here to
     * choose which state to draw.
     */
    private List<MediaResponse> itemsPendingRemoval;
    /**
     * Delay in milliseconds before a pending removal is carried out, so three seconds.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000;
    /**
     * Maps each pending item to the Runnable it posted, so undoOpt can cancel exactly that
     * Runnable.
     */
    HashMap<MediaResponse, Runnable> pendingRunnables = new HashMap<>();
    Context context;
    private PreferenceManager mPreferenceManager;
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * adapter, and removal Runnables run on that thread.
     */
    private Handler handler = new Handler();
    private Fragment fragment;
    DeleteClick deleteClick;
    /**
     * context launches every activity, toast and dialog below; deleteClick receives the delete
     * choice from the action sheet.
     */
    public MediaAdapter(Context context, Fragment fragment, DeleteClick deleteClick) {
        this.context = context;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        itemsPendingRemoval = new ArrayList<>();
        mPreferenceManager = new PreferenceManager(context);
        this.deleteClick=deleteClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtMediaTitle, txtMediaLength, txtDelete;
        private ConstraintLayout clMain;
        private ImageView imgMediaThumb,imageaction;
        private String mItem;

        public ViewHolder(View view) {
            super(view);
            txtMediaTitle = itemView.findViewById(R.id.txtMediaTitle);
            txtMediaLength = itemView.findViewById(R.id.txtMediaLength);
            txtDelete = itemView.findViewById(R.id.txtDelete);
            clMain = itemView.findViewById(R.id.clMain);
            imgMediaThumb = itemView.findViewById(R.id.imgThumbNail);
            imageaction=itemView.findViewById(R.id.imageaction);
            txtMediaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click();
                }
            });
            txtMediaLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click();
                }
            });
            imgMediaThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click();
                }
            });
        }

        public void setItem(String mItem) {
            this.mItem = mItem;
        }

        /**
         * Reads getAdapterPosition at tap time so the item matches the row as it is now. Audio
         * needs a sources list: the first source URL goes to the player, and without sources the
         * user gets a toast instead. Video passes the media id, the type label from getMediaType,
         * the formatted length and the row's current date-and-length text, but no URL.
         */
        public void click() {
            if (mediaResponsesList.get(getAdapterPosition()).isIsAudio()) {
                if (mediaResponsesList.get(getAdapterPosition()).getSources() != null) {
                    Intent intentPlayActivity = new Intent(context, PlayAudioActivityNew.class);
                    intentPlayActivity.putExtra("audioPath", mediaResponsesList.get(getAdapterPosition()).getSources().get(0).getUrl());
                    intentPlayActivity.putExtra("audioName", mediaResponsesList.get(getAdapterPosition()).getDescription());
                    context.startActivity(intentPlayActivity);
                }else{
                    Toast.makeText(context, "please refresh media tab",Toast.LENGTH_SHORT).show();

                }
            } else {
                Intent videoView = new Intent(context, VideoViewActivity.class);
                videoView.putExtra("mediaId",mediaResponsesList.get(getAdapterPosition()).getMediaId());
                videoView.putExtra("mediaType",getMediaType(mediaResponsesList.get(getAdapterPosition())));
                videoView.putExtra("length",getVideoLenght());
                videoView.putExtra("label",txtMediaLength.getText().toString());
                context.startActivity(videoView);
            }
        }

        /**
         * getLength is treated as minutes with a fraction: 2.5 becomes 150 seconds, split into 150
         * / 60 = 2 and 150 % 60 = 30, which gives "02:30 Min". The int cast drops any part of a
         * second.
         */
        private String getVideoLenght() {
            int length = (int) (mediaResponsesList.get(getAdapterPosition()).getLength() * 60);
            return String.format("%s Min", String.format("%02d:%02d", length / 60, length % 60));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaAdapter.ViewHolder(inflater.inflate(R.layout.adapter_media, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A pending row only gets the undo listener on txtDelete; the title, date, length and
        // thumbnail are bound only in the normal state.
        MediaResponse data = mediaResponsesList.get(position);
        if (itemsPendingRemoval.contains(mediaResponsesList.get(position))) {
            holder.txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    undoOpt(data);
                }
            });
        } else {

            holder.txtMediaTitle.setText(mediaResponsesList.get(position).getDescription());
            try {
                // Same minutes-to-mm:ss conversion as getVideoLenght but with a lowercase suffix:
                // 1.25 gives 75 seconds and "01:15 min", shown as the formatted date, " | ", then
                // that length.
                int length = (int) (mediaResponsesList.get(position).getLength() * 60);
                String l = String.format("%02d:%02d", length / 60, length % 60);
                l = l + " min";
                // Info.dbDateFormat1 parses the server date and Info.displayMediaDateFormat
                // formats it; if parsing fails, the exception is printed and txtMediaLength is not
                // set on this bind.
                String date = Info.displayMediaDateFormat.format(Info.dbDateFormat1.parse(mediaResponsesList.get(position).getCreatedOn()));
                holder.txtMediaLength.setText(String.format("%s | %s", date, l));
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertCreatedDate(mediaResponsesList.get(position).getCreatedOn());

            // Audio rows always show the fixed mic drawable; video rows load the polaroid image,
            // with ic_media_thumbnail shown while it loads.
            if (mediaResponsesList.get(position).isIsAudio()) {

                Glide.with(context)
                        .load(R.drawable.mic_grey_bg)
                        .into(holder.imgMediaThumb);
            } else {
                Glide.with(context)
                        .load(mediaResponsesList.get(position).getPolaroid())
                        .placeholder(R.drawable.ic_media_thumbnail)
                        .into(holder.imgMediaThumb);
            }
        }
        // Bound in both states. The click reads the row position when the click happens.
        holder.imageaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    dialogOption(currentPosition);
                }
            }
        });

    }

    /**
     * Builds a new bottom sheet on each tap; the edit, share and delete options all read the item
     * at the position passed in.
     */
    private void dialogOption(int position) {
        final Dialog dialogMain = new BottomSheetDialog(context);
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMain.setContentView(R.layout.dialog_media_edit);
        // Forcing STATE_EXPANDED shows the whole sheet at once instead of stopping at a partial
        // peek height.
        final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) dialogMain.findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        TextView btnCancel = dialogMain.findViewById(R.id.btnCancel);
        LinearLayout llEdit = dialogMain.findViewById(R.id.llEdit);
        LinearLayout llShare = dialogMain.findViewById(R.id.llshare);
        LinearLayout llDelete = dialogMain.findViewById(R.id.lldelete);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMain.dismiss();
            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AddDetailsActivity with the "edit" marker and the item's current thumbnail
                // URL, id, title, audio flag and privacy flag.
                Intent intent = new Intent(context, AddDetailsActivity.class);
                intent.putExtra("edit", "edit");
                intent.putExtra("url", mediaResponsesList.get(position).getPolaroid());
                intent.putExtra("id", mediaResponsesList.get(position).getMediaId());
                intent.putExtra("title", mediaResponsesList.get(position).getDescription());
                intent.putExtra("type", mediaResponsesList.get(position).isIsAudio());
                intent.putExtra("isprivate",mediaResponsesList.get(position).isIsPrivate());
                context.startActivity(intent);
                dialogMain.dismiss();
            }
        });
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The adapter's own list is not touched here; any removal is left to the
                // DeleteClick owner.
                deleteClick.onDeleteClick(position);
                dialogMain.dismiss();



            }
        });



        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mediaUrl stays empty unless the item has a sources list and its first entry has
                // a URL.
                String mediaUrl="";
                if(mediaResponsesList.get(position).getSources()!=null){
                    if(mediaResponsesList.get(position).getSources().get(0).getUrl()!=null){
                        mediaUrl=mediaResponsesList.get(position).getSources().get(0).getUrl();

                    }
                }

                // Packs the item into a one-element list of MediaManageModel for NewShareActivity.
                // Ids and the audio flag are turned into strings, so isAudio becomes "true" or
                // "false", the same text MediaItemAdapter compares before playing audio. The
                // audition and agent extras are sent empty, and type is "audio" or "video".
                int length = (int) (mediaResponsesList.get(position).getLength() * 60);
                String l = String.format("%02d:%02d", length / 60, length % 60);
                Intent intent = new Intent(context, NewShareActivity.class);
                ArrayList<MediaManageModel> mediaManageModelList = new ArrayList<>();
                MediaManageModel mediaManageModel = new MediaManageModel();
                mediaManageModel.setMediaId(""+mediaResponsesList.get(position).getMediaId());
                mediaManageModel.setMediaUrl(mediaUrl);
                mediaManageModel.setVideo_audio_Id(""+mediaResponsesList.get(position).getMediaId());
                mediaManageModel.setIsAudio(""+mediaResponsesList.get(position).isIsAudio());
                mediaManageModel.setMediaName(mediaResponsesList.get(position).getDescription());
                mediaManageModel.setPolaroidUrl(mediaResponsesList.get(position).getPolaroid());
                mediaManageModel.setMediaLength(String.format("%s Min",l));
                mediaManageModelList.add(mediaManageModel);
                intent.putExtra("mediaManageModel",mediaManageModelList);
                intent.putExtra("auditionId","");
                intent.putExtra("agent_id","");
                intent.putExtra("noagent","");
               if(mediaResponsesList.get(position).isIsAudio()){
                  intent.putExtra("type","audio");
                }else{
                   intent.putExtra("type","video");

                }

                context.startActivity(intent);
                dialogMain.dismiss();


            }
        });

        dialogMain.show();
    }

    /**
     * Parses the server timestamp pattern and reformats it as month.day.two-digit-year; any parse
     * failure, a null input included, is logged and yields an empty string.
     */
    private String convertCreatedDate(String createdOn) {

        String localTime = "";

        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM.dd.yy");

        try {
            localTime = displayFormat.format(dbDateFormat.parse(createdOn));
        } catch (Exception exception) {
            Log.w("Exception date", exception);
        }
        return localTime;
    }

    @Override
    public int getItemCount() {
        return mediaResponsesList.size();
    }

    /**
     * Appends to the current list and redraws every row, so passing the same items twice shows
     * them twice.
     */
    public void addItem(List<MediaResponse> mediaResponsesList) {

        System.out.println("MediaAdapter.addItem");
        this.mediaResponsesList.addAll(mediaResponsesList);
        notifyDataSetChanged();
    }


    /**
     * Cancels the posted removal if there is one, drops the item from the pending set, and redraws
     * its row at its current index, where onBindViewHolder now takes the normal branch.
     */
    private void undoOpt(MediaResponse data) {
        Runnable pendingRemovalRunnable = pendingRunnables.get(data);
        pendingRunnables.remove(data);
        if (pendingRemovalRunnable != null)
            handler.removeCallbacks(pendingRemovalRunnable);
        itemsPendingRemoval.remove(data);
        // this will rebind the row in "normal" state
        notifyItemChanged(mediaResponsesList.indexOf(data));
    }

    /**
     * A second call for an item that is already pending does nothing, so at most one removal is
     * posted per item. The row is redrawn in the undo state first, then the removal is scheduled.
     */
    public void pendingRemoval(int position) {
        final MediaResponse data = mediaResponsesList.get(position);
        if (!itemsPendingRemoval.contains(data)) {
            itemsPendingRemoval.add(data);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the data
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up again when the timer fires, because earlier removals
                    // can shift positions during the three seconds; -1 means the item is already
                    // gone and nothing is removed.
                    int index = mediaResponsesList.indexOf(data);
                    if (index != -1) {
                        remove(index);
                    }
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(data, pendingRemovalRunnable);
        }
    }


    /**
     * Removes the row at once and clears its pending mark; notifyItemRemoved animates only that
     * row. A Runnable still posted for the item finds it missing from the list and does nothing.
     */
    public void remove(int position) {
        MediaResponse data = mediaResponsesList.get(position);
        if (itemsPendingRemoval.contains(data)) {
            itemsPendingRemoval.remove(data);
        }
        if (mediaResponsesList.contains(data)) {
            mediaResponsesList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * True while the item at this position waits for its timed removal.
     */
    public boolean isPendingRemoval(int position) {
        MediaResponse data = mediaResponsesList.get(position);
        return itemsPendingRemoval.contains(data);
    }

    public void clearItems() {
        mediaResponsesList.clear();
        notifyDataSetChanged();
    }

    /**
     * The flags are checked in a fixed order and the first true one wins, so an item flagged both
     * just-me and private reports "Just Me". With no flag set, the label is an empty string.
     */
    String getMediaType(MediaResponse mediaResponse) {

        if (mediaResponse.isIsJustMe()) {
            return "Just Me";
        } else if (mediaResponse.isIsPrivate()) {
            return "Private";
        } else if (mediaResponse.isIsRequestedVideos()) {
            return "Requested";
        } else if (mediaResponse.isIsPublic()) {
            return "Public";
        } else {
            return "";
        }
    }

    /**
     * Implemented by the owner to delete an item. The position passed is the one read when the
     * row's menu was opened.
     */
    public interface DeleteClick{
     public void onDeleteClick(int position);
    }
}

/*
 * Shows a list of media records as rows with title, private marker, length, a source-and-age label
 * and a thumbnail, and gives each row a bottom-sheet menu to edit, delete, download for offline
 * use or share. A delete from the menu is only handed to the caller through DeleteClick. A
 * separate timed removal is built from pendingRemoval, undoOpt and remove. pendingRemoval marks an
 * item and posts a runnable on handler that calls remove after three seconds, and undoOpt cancels
 * it; all three keep listOfMedia, itemsPendingRemoval and pendingRunnables in step. Tapping the
 * title, length or thumbnail opens the video player.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.AddDetailsActivity;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.NewShareActivity;
import com.ralvinor.selftapingapp.activities.VideoViewActivity;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.DownloadTask;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MediaVideoAdapter extends RecyclerView.Adapter<MediaVideoAdapter.ViewHolder>
{
    /**
     * Delay in milliseconds between pendingRemoval marking a row and the posted runnable removing
     * it.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's own list object, so remove shrinks the
     * caller's list as well.
     */
    List<MediaResponse> listOfMedia = new ArrayList<>();
    private PreferenceManager mPreferenceManager;
    /**
     * Items currently in the undo state; onBindViewHolder checks membership to decide which branch
     * binds a row.
     */
    private List<MediaResponse> itemsPendingRemoval;
    // helps to relate between items and their Runnables
    HashMap<MediaResponse, Runnable> pendingRunnables = new HashMap<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * adapter; the delayed removals run there.
     */
    private Handler handler = new Handler(); // hanlder for running delayed runnables
    DeleteClick deleteClick;
    /**
     * Shared by every download started from the menu; each onPreExecute overwrites it, and both
     * finish callbacks dismiss whatever it holds.
     */
    AlertDialog mProgress;
    AlertDialogView alertDialogView;
    public MediaVideoAdapter(Context context, List<MediaResponse> listOfMedia,DeleteClick deleteClick) {
        this.context = context;
        this.listOfMedia = listOfMedia;
        inflater = LayoutInflater.from(context);
        itemsPendingRemoval = new ArrayList<>();
        mPreferenceManager = new PreferenceManager(context);
        this.deleteClick=deleteClick;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        final MediaResponse mediaData = listOfMedia.get(position);
        // In the undo state only the txtDelete listener is set, and the title, length, time and
        // thumbnail views are not rebound in this branch.
        if (itemsPendingRemoval.contains(listOfMedia.get(position))) {
            holder.txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    undoOpt(mediaData);
                }
            });
        } else {
            holder.txtMediaTitle.setText(listOfMedia.get(position).getDescription());
            if (listOfMedia.get(position).isIsPrivate()) {
                holder.ivPrivate.setVisibility(View.VISIBLE);
            } else {
                holder.ivPrivate.setVisibility(View.GONE);
            }

            try {
                double rawlength = mediaData.getLength();
                // Length is read as minutes with a fraction and truncated to whole seconds: 2.5
                // gives 150, which formats as "02:30".
                int total = (int) (60 * rawlength);
                String formatTime = String.format("%02d:%02d", total / 60, total % 60);
                holder.txtMediaLength.setText(String.format("%s", formatTime));
                // This runs inside the same try, so an exception while formatting the length also
                // leaves the time label unset.
                holder.tvTime.setText(setTimeAndBindText(mediaData));
            } catch (Exception e) {
                e.printStackTrace();
            }

            convertCreatedDate(mediaData.getCreatedOn());

            Glide.with(context).load(mediaData.getPolaroid()).placeholder(R.drawable.ic_video_play).into(holder.imgMediaThumb);
        }

        // Set in both branches, so the menu opens even while a row is waiting to be removed.
        holder.imageaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogOption(mediaData);
            }
        });


    }
    /**
     * The prefix is chosen by flag precedence: requested (no prefix), then agent, then casting.
     * The relative age of the creation date follows it. If parsing the date throws, only the
     * prefix is returned, e.g. "Agent - ".
     */
    private String setTimeAndBindText(MediaResponse mediaResponse) {
        StringBuilder builder=new StringBuilder();
        try {
            if (mediaResponse.isIsRequestedVideos()){
                builder.append("");
            }else if (mediaResponse.isInitiatedByAgent()){
                builder.append("Agent - ");
            }else if (mediaResponse.isCasting()){
                builder.append("Casting - ");
            }

            Date createDate=Info.dbDateFormat1.parse(mediaResponse.getCreatedOn());
            String date=Utility.aTimeAgo(createDate);
            builder.append(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
    /**
     * Builds a new bottom sheet on every call; each action dismisses it after starting its work.
     */
    private void dialogOption (MediaResponse mediaResponse){
        Dialog dialogMain = new BottomSheetDialog(context);
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogMain.setContentView(R.layout.dialog_media_edit);
        // design_bottom_sheet is the Material library's container inside BottomSheetDialog;
        // setting STATE_EXPANDED makes the menu open fully rather than at peek height.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) dialogMain.findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        TextView tvEdit = dialogMain.findViewById(R.id.tvEdit);
        LinearLayout llEdit = dialogMain.findViewById(R.id.llEdit);
        LinearLayout llshare = dialogMain.findViewById(R.id.llshare);
        LinearLayout llDels = dialogMain.findViewById(R.id.lldelete);
        LinearLayout llOffline = dialogMain.findViewById(R.id.llOffline);

        tvEdit.setText(context.getString(R.string.video_setting));

        llEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intentEdit=new Intent(context, AddDetailsActivity.class);
                intentEdit.putExtra("edit","edit");
                intentEdit.putExtra("url",mediaResponse.getPolaroid());
                intentEdit.putExtra("id", mediaResponse.getMediaId());
                intentEdit.putExtra("title",mediaResponse.getDescription());
                // "type" carries the audio flag as a boolean here, unlike the share path, which
                // sends "audio" or "video".
                intentEdit.putExtra("type",mediaResponse.isIsAudio());
                intentEdit.putExtra("isprivate",mediaResponse.isIsPrivate());
                context.startActivity(intentEdit);
                dialogMain.dismiss();
            }
        });
        llDels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteClick.onDeleteClick(mediaResponse);
                dialogMain.dismiss();
            }
        });
        llOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first source is downloaded, saved under the text after its last '/':
                // ".../clips/take1.mp4" gives "take1.mp4". With no sources nothing starts, but the
                // sheet is still dismissed.
                if (mediaResponse.getSources().size()>0){
                    String url = mediaResponse.getSources().get(0).getUrl();
                    String fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    new DownloadTask(context,url,fileName, new DownloadTask.DownloadUpdate() {
                        @Override
                        public void onPreExecute() {
                            try {
                                // Wrapped so that a failure to build or show the spinner does not
                                // stop the download; the finish callbacks check for null and
                                // isShowing before dismissing.
                                mProgress = new SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).build();
                                mProgress.setCancelable(false);
                                mProgress.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            System.out.println("MediaVideoAdapter.onPreExecute");
                        }

                        @Override
                        public void onPostExecute(File file) {
                            if (mProgress != null && mProgress.isShowing()){
                                mProgress.dismiss();
                            }
                            System.out.println("ResumesActivity.onPostExecute");
                            ToastExtKt.toast("Download Completed",true);
                        }

                        @Override
                        public void onProgressUpdate(Integer progress) {

                        }

                        @Override
                        public void onDownloadFail(String string) {
                            if (mProgress != null && mProgress.isShowing()){
                                mProgress.dismiss();
                            }
                            ToastExtKt.toast(string,true);
                        }
                    });
                }
                // Runs straight after starting the task, without waiting for it to finish.
                dialogMain.dismiss();
            }
        });
        llshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the plan check, so it closes whether the share or
                // the upgrade screen opens.
                ActorProfileResponse response = mPreferenceManager.getActorProfile();

                dialogMain.dismiss();
                // Freemium plans get the upgrade screen instead of sharing. open takes the
                // description first, so the support text becomes the description and the premium
                // text the title.
                if (response.getServicesPlan().isFreemium()) {
                    open(context.getString(R.string.txt_contact_support),context.getString(R.string.txt_add_premium_feature_share));
                    return;
                }
                // Falls back to an empty URL when there is no source or the first source has no
                // URL.
                String mediaUrl = (mediaResponse.getSources() != null && !mediaResponse.getSources().isEmpty()
                        && mediaResponse.getSources().get(0).getUrl() != null) ?
                        mediaResponse.getSources().get(0).getUrl() : "";
                double rawlength = mediaResponse.getLength();
                int total = (int) (60 * rawlength);
                String formatTime = String.format("%02d:%02d", total / 60, total % 60);

                Intent shareIntent=new Intent(context, NewShareActivity.class);
                List<MediaManageModel> mediaManageModels = new ArrayList<>();
                MediaManageModel manageModel = new MediaManageModel();
                manageModel.setMediaId(String.valueOf(mediaResponse.getMediaId()));
                manageModel.setMediaUrl(mediaUrl);
                manageModel.setVideo_audio_Id(String.valueOf(mediaResponse.getMediaId()));
                manageModel.setIsAudio(String.valueOf(mediaResponse.isIsAudio()));
                manageModel.setMediaName(mediaResponse.getDescription());
                manageModel.setPolaroidUrl(mediaResponse.getPolaroid());
                manageModel.setMediaLength(String.format("%s Min",formatTime));
                mediaManageModels.add(manageModel);
                // A one-element list is sent as Serializable. Audition and agent extras are empty
                // because this share is not tied to either.
                shareIntent.putExtra("mediaManageModel", (Serializable) mediaManageModels);
                shareIntent.putExtra("auditionId", "");
                shareIntent.putExtra("agent_id", "");
                shareIntent.putExtra("noagent", "");
                if (mediaResponse.isIsAudio()){
                    shareIntent.putExtra("type","audio");
                }else {
                    shareIntent.putExtra("type","video");
                }
                context.startActivity(shareIntent);
            }
        });

        dialogMain.show();
    }
    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss" and reformats it as "MM.dd.yy", using the default locale and
     * time zone. It returns an empty string and logs a warning when parsing fails, including on
     * null input.
     */
    private String convertCreatedDate(String dbDate) {
        String cDate = "";
        String oldFormat = "yyyy-MM-dd'T'HH:mm:ss";
        String outputFormat = "MM.dd.yy";
        SimpleDateFormat dateFormat = new SimpleDateFormat(oldFormat);
        SimpleDateFormat userdateFormat = new SimpleDateFormat(outputFormat);
        Date convertedDate;
        try {
            convertedDate = dateFormat.parse(dbDate);
            cDate = userdateFormat.format(convertedDate);
        } catch (Exception e) {
            Log.w("Exception date", e);

        }
        return cDate;
    }

    @Override
    public int getItemCount() {
        return listOfMedia.size();
    }
    /**
     * Cancels the item's scheduled removal, clears its pending mark and redraws it. The index is
     * looked up afresh because earlier removals may have shifted it.
     */
    private void undoOpt(MediaResponse data) {
        Runnable pendingRemovalRunnable = pendingRunnables.get(data);
        pendingRunnables.remove(data);
        if (pendingRemovalRunnable != null) handler.removeCallbacks(pendingRemovalRunnable);
        itemsPendingRemoval.remove(data);
        notifyItemChanged(listOfMedia.indexOf(data));
    }
    /**
     * Does nothing for an item that is already pending, so a second call never posts a second
     * runnable.
     */
    public void pendingRemoval(int position) {
        final MediaResponse data = listOfMedia.get(position);
        if (!itemsPendingRemoval.contains(data)) {
            itemsPendingRemoval.add(data);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the data
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The position is resolved when the runnable fires, not when it is posted,
                    // because rows removed in the meantime shift indexes.
                    remove(listOfMedia.indexOf(data));
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(data, pendingRemovalRunnable);
        }
    }
    /**
     * Clears the pending mark before deleting and notifies the exact position, so RecyclerView can
     * animate the removal.
     */
    public void remove(int position) {
        MediaResponse data = listOfMedia.get(position);
        if (itemsPendingRemoval.contains(data)) {
            itemsPendingRemoval.remove(data);
        }
        if (listOfMedia.contains(data)) {
            listOfMedia.remove(position);
            notifyItemRemoved(position);
        }
    }
    public boolean isPendingRemoval(int position) {
        MediaResponse data = listOfMedia.get(position);
        return itemsPendingRemoval.contains(data);
    }
    /**
     * Precedence is "Just Me", then "Private", "Requested" and "Public", with an empty string when
     * no flag is set. The result is sent to the player as mediaType.
     */
    String getMediaType(MediaResponse mediaResponse){
        if (mediaResponse.isIsJustMe()){
            return "Just Me";
        }else if (mediaResponse.isIsPrivate()){
            return "Private";
        }else if (mediaResponse.isIsRequestedVideos()){
            return "Requested";
        }else if (mediaResponse.isIsPublic()){
            return "Public";
        }
        return "";
    }
    /**
     * Holds one row's views. Its tap handlers read the adapter's list at the holder's current
     * position when the tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private String mItem;
        private TextView txtMediaTitle;
        private TextView txtMediaLength;
        private TextView tvTime;
        private TextView txtDelete;
        private RoundedImageView imgMediaThumb;
        private ImageView imageaction;
        private ImageView ivPrivate;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMediaTitle = (TextView) itemView.findViewById(R.id.tvMediaTitle);
            txtMediaLength = (TextView) itemView.findViewById(R.id.tvLength);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            txtDelete = (TextView) itemView.findViewById(R.id.txtDelete);
            imgMediaThumb = (RoundedImageView) itemView.findViewById(R.id.ivMedia);
            imageaction = (ImageView) itemView.findViewById(R.id.ivMore);
            ivPrivate = (ImageView) itemView.findViewById(R.id.ivPrivate);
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

        public void setItem(String item) {
            mItem = item;
        }

        /**
         * "length" gets the " Min" suffix from getVideoLenght, while "label" reuses the row's
         * displayed text, which has no suffix.
         */
        public void click(){
            Intent videoView=new Intent(context, VideoViewActivity.class);
            videoView.putExtra("mediaId",listOfMedia.get(getAdapterPosition()).getMediaId());
            videoView.putExtra("mediaType",getMediaType(listOfMedia.get(getAdapterPosition())));
            videoView.putExtra("length",getVideoLenght());
            videoView.putExtra("label",txtMediaLength.getText().toString());
            context.startActivity(videoView);
        }
        /**
         * Uses the same minutes-to-seconds truncation as the row binding: 1.25 gives 75, which
         * formats as "01:15 Min".
         */
        private String getVideoLenght(){
            String videLen="";
            double rawlength = listOfMedia.get(getAdapterPosition()).getLength();
            int total = (int) (60 * rawlength);
            String formatTime = String.format("%02d:%02d", total / 60, total % 60);
            videLen = String.format("%s Min",formatTime);
            return videLen;
        }
    }
    /**
     * Implemented by the owner of the list. The adapter only reports the item and removes nothing
     * itself.
     */
    public interface DeleteClick {
        void onDeleteClick(MediaResponse mediaResponse);
    }
    /**
     * Opens the upgrade screen; note the parameter order is description first, then title.
     */
    public void open(String des, String title) {
        Intent scheduleDetailIntent = new Intent(context, UpgradeActivity.class);
        scheduleDetailIntent.putExtra("title", title);
        scheduleDetailIntent.putExtra("description", des);
        context.startActivity(scheduleDetailIntent);
    }
}

/*
 * Binds a list of audio media records to rows showing title, length, age and a private badge, and
 * opens a bottom-sheet menu per row for offline download, edit, delete and share. Tapping a row's
 * title, length or icon starts the audio player on the record's first source URL. Delayed removal
 * is kept in two structures shared across methods: itemsPendingRemoval marks rows awaiting
 * removal, and pendingRunnables maps each such record to the Handler task that removes it after
 * PENDING_REMOVAL_TIMEOUT unless undoOpt cancels it first. Deletion chosen from the menu is not
 * done here but handed to the DeleteClick callback given at construction.
 */
package com.ralvinor.selftapingapp.adpter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.AddDetailsActivity;
import com.ralvinor.selftapingapp.activities.UpgradeActivity;
import com.ralvinor.selftapingapp.activities.NewShareActivity;
import com.ralvinor.selftapingapp.activities.PlayAudioActivityNew;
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

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewAudioAdapter extends RecyclerView.Adapter<NewAudioAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * After the constructor runs this holds the caller's list object itself, not a copy, so
     * addItem, clearItems and remove also change the caller's list.
     */
    List<MediaResponse> listOfMedia = new ArrayList<>();
    /**
     * Maps each record awaiting removal to its delayed removal task so undoOpt can find and cancel
     * it; lookups go through MediaResponse's equals and hashCode.
     */
    HashMap<MediaResponse, Runnable> pendingRunnables = new HashMap<>();
    AlertDialogView alertDialogView;
     private PreferenceManager mPreferenceManager;
     DeleteClick deleteClick;
     /**
      * Records currently shown in the pending state; onBindViewHolder and isPendingRemoval read
      * it, while pendingRemoval adds entries and remove and undoOpt take them out.
      */
     private List<MediaResponse> itemsPendingRemoval;
     private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    /**
     * Progress dialog for the running offline download, created in onPreExecute and dismissed on
     * completion or failure.
     */
    private AlertDialog mProgress;

    /**
     * Built with the no-argument constructor, so tasks run on the looper of the thread that
     * creates the adapter, normally the main thread, where touching the list and notifying the
     * RecyclerView is allowed.
     */
    private Handler handler = new Handler();

    public NewAudioAdapter(Context context, List<MediaResponse> listOfMedia, NewAudioAdapter.DeleteClick deleteClick) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listOfMedia = listOfMedia;
        itemsPendingRemoval = new ArrayList<>();
        mPreferenceManager = new PreferenceManager(context);
        this.deleteClick = deleteClick;
    }

    /**
     * Receives the record chosen from the menu's delete entry; the adapter does not remove the row
     * itself in that case.
     */
    public interface DeleteClick {
        void onDeleteClick(MediaResponse mediaResponse);
    }

    @NonNull
    @Override
    public NewAudioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_audio, parent, false);
        return new NewAudioAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewAudioAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MediaResponse mediaData = listOfMedia.get(position);
        // A row waiting for removal only gets its delete view wired to undo; title, badge, length,
        // time and icon are bound only in the other branch.
        if (itemsPendingRemoval.contains(listOfMedia.get(position))) {
            holder.txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Length is treated as minutes and truncated to whole seconds: 2.5 becomes 150, shown
            // as 02:30.
            int totalSeconds = (int) (listOfMedia.get(position).getLength() * 60);
            String timer2 = String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
            holder.txtMediaLength.setText(String.format("%s", timer2));
            Info.displayMediaDateFormat.format(Info.DateFormat.parse(listOfMedia.get(position).getCreatedOn()));
            // An unparsable creation time only skips setting tvTime; the exception is printed and
            // binding carries on.
            String timeAgo = Utility.aTimeAgo(Info.DateFormat.parse(listOfMedia.get(position).getCreatedOn()));
            holder.tvTime.setText(String.format("%s",timeAgo));
        } catch (Exception e) {
            e.printStackTrace();
        }

            convertCreatedDate(listOfMedia.get(position).getCreatedOn());
        // Every audio row uses the same drawable, loaded through Glide into the thumbnail view.
        Glide.with(context).load(R.drawable.ic_svg_voice).into(holder.imgMediaThumb);
    }
        // The menu listener is set for every row, pending or not, and reads the holder's position
        // at click time so rows that shifted after inserts or removals open the right record;
        // NO_POSITION means the row is being removed and the tap is ignored.
        holder.imageaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    dialogOption(listOfMedia.get(currentPosition));
                }
            }
        });
    }
    private void dialogOption(MediaResponse mediaResponse) {

        // A fresh bottom sheet is built on each tap, with a transparent window background, and
        // forced to the expanded state so every menu entry is visible at once.
        final Dialog dialogMain = new BottomSheetDialog(context);
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMain.setContentView(R.layout.dialog_media_edit);
        FrameLayout bottomSheet = dialogMain.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        TextView title = dialogMain.findViewById(R.id.tvEdit);
        LinearLayout llEdit = dialogMain.findViewById(R.id.llEdit);
        LinearLayout llShare = dialogMain.findViewById(R.id.llshare);
        LinearLayout lldelete = dialogMain.findViewById(R.id.lldelete);
        LinearLayout llOffline = dialogMain.findViewById(R.id.llOffline);
        title.setText(context.getString(R.string.audio_setting));
        llOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads only when a source exists; the local file name is the text after the
                // URL's last slash, so a URL ending in /take1.mp3 gives take1.mp3.
                if(mediaResponse.getSources().size()>0){
                String Audio = mediaResponse.getSources().get(0).getUrl();
                String filename = Audio.substring(Audio.lastIndexOf('/') + 1, Audio.length());
                new DownloadTask(context, Audio, filename, new DownloadTask.DownloadUpdate() {
                    @Override
                    public void onPreExecute() {
                        try {
                            // A non-cancelable spinner stays up until onPostExecute or
                            // onDownloadFail dismisses it; a failure to build it is only printed.
                            mProgress = new SpotsDialog
                                    .Builder()
                                    .setContext(context)
                                    .setTheme(R.style.Custom)
                                    .build();
                            mProgress.setCancelable(false);
                            mProgress.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        System.out.println("MediaVideoAdapter.onPreExecute");
                    }

                    @Override
                    public void onPostExecute(File file) {
                        if (mProgress != null && mProgress.isShowing())
                            mProgress.dismiss();

                        System.out.println("ResumesActivity.onPostExecute");
                        ToastExtKt.toast("Download Completed", true);
                    }

                    @Override
                    public void onProgressUpdate(Integer progressData) {

                    }

                    @Override
                    public void onDownloadFail(String mFailed) {
                        if (mProgress != null && mProgress.isShowing())
                            mProgress.dismiss();

                        ToastExtKt.toast(mFailed, true);
                    }
                });
                  }
                // The menu closes at once; the download keeps running and reports through its
                // callbacks.
                dialogMain.dismiss();
            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the record's current values plus an "edit" marker
                // extra.
                Intent intent = new Intent(context, AddDetailsActivity.class);
                intent.putExtra("edit","edit");
                intent.putExtra("url",mediaResponse.getPolaroid());
                intent.putExtra("id",mediaResponse.getMediaId());
                intent.putExtra("title",mediaResponse.getDescription());
                intent.putExtra("type",mediaResponse.isIsAudio());
                intent.putExtra("isprivate",mediaResponse.isIsPrivate());
                context.startActivity(intent);
                dialogMain.dismiss();
            }
        });
        lldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is left to the callback owner; this only passes the chosen record and
                // closes the menu.
                deleteClick.onDeleteClick(mediaResponse);
                dialogMain.dismiss();
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved actor profile decides the path: freemium plans go to the upgrade
                // screen, every other plan goes to sharing.
                ActorProfileResponse agent = mPreferenceManager.getActorProfile();
                dialogMain.dismiss();
                if (agent.getServicesPlan().isFreemium()) {
                    open(context.getString(R.string.txt_contact_support), context.getString(R.string.txt_add_premium_feature_share));
                } else {
                    // An empty string is sent when the record has no sources or its first source
                    // has no URL.
                    String urlPath = "";
                    if (mediaResponse.getSources() != null && !mediaResponse.getSources().isEmpty() && mediaResponse.getSources().get(0).getUrl() != null)
                        urlPath = mediaResponse.getSources().get(0).getUrl();

                    // Same minutes-to-mm:ss conversion as the row, with a " Min" suffix, so 2.5
                    // gives "02:30 Min".
                    int totalSeconds = (int) (mediaResponse.getLength() * 60);
                    String timer2 = String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
                    Intent intent = new Intent(context, NewShareActivity.class);
                    List<MediaManageModel> mediaManageModels = new ArrayList<>();
                    MediaManageModel mediaManageModel = new MediaManageModel();
                    mediaManageModel.setMediaId(String.valueOf(mediaResponse.getMediaId()));
                    mediaManageModel.setMediaUrl(urlPath);
                    mediaManageModel.setVideo_audio_Id(String.valueOf(mediaResponse.getMediaId()));
                    mediaManageModel.setIsAudio(String.valueOf(mediaResponse.isIsAudio()));
                    mediaManageModel.setMediaName(mediaResponse.getDescription());
                    mediaManageModel.setPolaroidUrl(mediaResponse.getPolaroid());
                    mediaManageModel.setMediaLength(String.format("%s Min", timer2));
                    mediaManageModels.add(mediaManageModel);
                    // The share screen takes a list even for a single item; the cast relies on
                    // ArrayList being Serializable, and each MediaManageModel must be serializable
                    // too for the extra to be written when the activity starts.
                    intent.putExtra("mediaManageModel", (Serializable) mediaManageModels);
                    // Audition and agent extras are sent as empty strings.
                    intent.putExtra("auditionId","");
                    intent.putExtra("agent_id","");
                    intent.putExtra("noagent","");
                    intent.putExtra("type","audio");
                    context.startActivity(intent);
                }

            }
        });
        dialogMain.show();

    }
    /**
     * Opens the upgrade screen; the second argument is sent as "title" and the first as
     * "description".
     */
    public void open(String title, String mediaName) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("title", mediaName);
        intent.putExtra("description",title);
        context.startActivity(intent);
    }

    /**
     * Reformats a timestamp of pattern yyyy-MM-dd'T'HH:mm:ss into MM.dd.yy using the default time
     * zone and locale; returns an empty string when the input is null or cannot be parsed.
     */
    private String convertCreatedDate(String createDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat("MM.dd.yy");
        String date = "";
        try {
            Date parse = simpleDateFormat.parse(createDate);

            date = format.format(parse);

        } catch (Exception e) {
            Log.w("Exception date", e);
        }
        return date;
    }

    @Override
    public int getItemCount() {
        return listOfMedia.size();
    }

    /**
     * Appends to the shared list and rebinds every row; duplicates are not filtered out.
     */
    public void addItem(List<MediaResponse> questions) {
        System.out.println("MediaAdapter.addItem");
        listOfMedia.addAll(questions);
        notifyDataSetChanged();
    }

    /**
     * Views are looked up in field initializers, which run after super(itemView) has stored the
     * view, so they are ready when the constructor attaches listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtMediaTitle = itemView.findViewById(R.id.tvMediaTitle);
        private TextView txtMediaLength = itemView.findViewById(R.id.tvAudioLength);
        private TextView tvTime = itemView.findViewById(R.id.tvTime);
        private TextView txtDelete = itemView.findViewById(R.id.txtDelete);
        private ConstraintLayout clMain = itemView.findViewById(R.id.clMain);
        private ImageView imgMediaThumb = itemView.findViewById(R.id.ivMedia);
        private ImageView imageaction = itemView.findViewById(R.id.ivMore);
        private ImageView ivPrivate = itemView.findViewById(R.id.ivPrivate);

        private String mItem;
        public void setItem(String item) {
            mItem = item;
        }
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMediaTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
            txtMediaLength.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
            imgMediaThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        }

        /**
         * Looks up the record by the holder's current position; with null or empty sources a toast
         * asks for a refresh instead of opening the player.
         */
        public void click(){
            if (listOfMedia.get(getAdapterPosition()).getSources() != null && !listOfMedia.get(getAdapterPosition()).getSources().isEmpty()) {
                Intent intent = new Intent(context, PlayAudioActivityNew.class);
                intent.putExtra("audioPath",listOfMedia.get(getAdapterPosition()).getSources().get(0).getUrl());
                intent.putExtra("audioName", listOfMedia.get(getAdapterPosition()).getDescription());
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "please refresh media tab", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Also empties the caller's list, since it is the same object.
     */
    public void clearItems() {
        listOfMedia.clear();
        notifyDataSetChanged();
    }
    /**
     * Picks one label by priority: just-me first, then private, requested and public; a record
     * with none of these flags gets an empty string.
     */
    String getMediaType(MediaResponse mediaData) {
        if (mediaData.isIsJustMe()) {
            return "Just Me";
        } else if (mediaData.isIsPrivate()) {
            return "Private";
        } else if (mediaData.isIsRequestedVideos()) {
            return "Requested";
        } else if (mediaData.isIsPublic()) {
            return "Public";
        } else {
            return "";
        }
    }
    /**
     * Cancels the delayed removal if it is still queued, clears the pending mark and rebinds the
     * row so its normal content shows again.
     */
    private void undoOpt(MediaResponse mediaData) {
        Runnable pendingRemovalRunnable = pendingRunnables.get(mediaData);
        pendingRunnables.remove(mediaData);
        if (pendingRemovalRunnable != null) handler.removeCallbacks(pendingRemovalRunnable);
        itemsPendingRemoval.remove(mediaData);
        notifyItemChanged(listOfMedia.indexOf(mediaData));
    }
    /**
     * Marks the row pending and rebinds it, then schedules its removal after 3000 ms; calling
     * again for a row already pending does nothing, so at most one task is queued per record.
     */
    public void pendingRemoval(int position) {
        final MediaResponse data = listOfMedia.get(position);
        if (!itemsPendingRemoval.contains(data)) {
            itemsPendingRemoval.add(data);
            notifyItemChanged(position);
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up again when the task runs because earlier removals may
                    // have moved the record; a record already gone gives -1 and nothing happens.
                    int index = listOfMedia.indexOf(data);
                    if (index >= 0) {
                        remove(index);
                    }
                }
            };
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(data, pendingRemovalRunnable);
        }
    }
    /**
     * Drops the pending mark, removes the row and notifies only that position so RecyclerView
     * animates the single removal.
     */
    public void remove(int position) {
        MediaResponse mediaData = listOfMedia.get(position);
        if (itemsPendingRemoval.contains(mediaData)) {
            itemsPendingRemoval.remove(mediaData);
        }
        if (listOfMedia.contains(mediaData)) {
            listOfMedia.remove(position);
            notifyItemRemoved(position);
        }
    }public boolean isPendingRemoval(int position) {
        // Reports whether the row at this position is currently waiting for its delayed removal.
        MediaResponse data = listOfMedia.get(position);
        return itemsPendingRemoval.contains(data);
    }

}

/*
 * Binds MediaManageModel items to rows that show a thumbnail, name, length, date, caption and
 * status tags. Local files get tags from their model flags, while other rows hide every tag and
 * show a play button that opens PlayVideoActivity. A row tap goes to the VideoSelected callback,
 * which typically calls toggleSelection back. Selection lives both in each model's selected flag
 * and in a SparseBooleanArray keyed by position, and selectView keeps the two in step. Unlike
 * VideoItemAdapter, nothing outside the model controls the uploaded tag.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PlayVideoActivity;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.MediaManageModel;

import java.util.ArrayList;

public class VideoItemAdapterOld extends RecyclerView.Adapter<VideoItemAdapterOld.ViewHolder> {
    /**
     * Owned by the adapter. addData copies the caller's items into it and clearData empties it.
     */
    private ArrayList<MediaManageModel> memberList = new ArrayList<>();
    LayoutInflater inflater;
    Context mContext;
    PreferenceManager mPreferenceManager;
    /**
     * Positions of selected rows, valid only while the list keeps its current order.
     */
    SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    int selectorPosition = 0;
    VideoSelected videoSelected;


    /**
     * videoSelected must be non-null because every row tap invokes it.
     */
    public VideoItemAdapterOld(Context context, VideoSelected videoSelected) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
        this.videoSelected = videoSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_media_manage, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so that the play listener below acts on the model bound to this row, not on the
        // position.
        final MediaManageModel model = memberList.get(position);
        holder.txtMediaName.setText(model.getMediaName());
        holder.txtMediaLength.setText(model.getMediaLength());
        holder.txtMediaDate.setText(model.getMediaDate());
        holder.imgMedia.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Utility.setImage receives the local-file flag so it can load either a file or a remote
        // polaroid URL.
        Utility.setImage(mContext, holder.imgMedia, model.getPolaroidUrl(), model.isLocalFile());
        // Both branches set the background and the mark, because a recycled holder would otherwise
        // keep the previous item's state.
        if (model.isSelected()) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.item_trans_bg_light));
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            holder.imgSelected.setVisibility(View.GONE);
        }
        holder.txtCaption.setText(model.getCaption());
        // The caption text must not be null. A non-empty caption gets the translucent strip, and
        // an empty one stays transparent.
        holder.txtCaption.setBackgroundColor(model.getCaption().length() > 0 ? mContext.getResources().getColor(R.color.item_trans_bg) : Color.TRANSPARENT);

        // Local files show tags derived from their own flags and no play button. Remote rows hide
        // all tags, including uploaded, and show the play button.
        if (model.isLocalFile()) {
            holder.lltTags.setVisibility(View.VISIBLE);
            holder.btnPlayMedia.setVisibility(View.GONE);
            holder.tagOriginal.setVisibility(model.isLocalFile() ? View.GONE : View.GONE);
            // The SD tag appears exactly when isHd() is false.
            holder.tagSD.setVisibility(model.isHd() ? View.GONE : View.VISIBLE);
            holder.tagSoftFilter.setVisibility(model.isSoften() ? View.VISIBLE : View.GONE);
            // The uploaded tag depends on the model alone: it is shown when the media id is
            // non-empty.
            holder.tagUploaded.setVisibility(TextUtils.isEmpty(model.getMediaId()) ? View.GONE : View.VISIBLE);
            holder.tagTrimmed.setVisibility(model.isTrimmed() ? View.VISIBLE : View.GONE);
            holder.tagCaption.setVisibility(model.getCaption().length() > 0 ? View.VISIBLE : View.GONE);
            holder.tagSynced.setVisibility(model.isSynced() ? View.VISIBLE : View.GONE);
            holder.tagTitleCard.setVisibility(model.isTitleCard() ? View.VISIBLE : View.GONE);
            holder.tagFade.setVisibility(model.getFadeDuration() > 0 ? View.VISIBLE : View.GONE);
            holder.tagCombined.setVisibility(model.isCombined() ? View.VISIBLE : View.GONE);
            // %d needs an integral getNoOfCombine(). For example, 2 produces "2 " followed by the
            // clips string resource.
            holder.tagCombined.setText(String.format("%d %s", model.getNoOfCombine(), mContext.getString(R.string.clips)));
        } else {
            holder.lltTags.setVisibility(View.VISIBLE);
            holder.tagOriginal.setVisibility(View.GONE);
            holder.tagSD.setVisibility(View.GONE);
            holder.tagSoftFilter.setVisibility(View.GONE);
            holder.tagUploaded.setVisibility(View.GONE);
            holder.tagTrimmed.setVisibility(View.GONE);
            holder.tagCaption.setVisibility(View.GONE);
            holder.tagSynced.setVisibility(View.GONE);
            holder.tagTitleCard.setVisibility(View.GONE);
            holder.tagFade.setVisibility(View.GONE);
            holder.tagCombined.setVisibility(View.GONE);
            holder.btnPlayMedia.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind so the button always plays the model currently bound
        // to the holder.
        holder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio items, where getIsAudio() equals "true" ignoring case, and items without a
                // URL are skipped. getIsAudio() must not return null.
                if (!model.getIsAudio().equalsIgnoreCase("true") && !TextUtils.isEmpty(model.getMediaUrl())) {
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    intent.putExtra("videoPath", model.getMediaUrl());
                    // The full model travels with the intent next to the path, id and duration
                    // extras.
                    intent.putExtra("media_manage_model", model);
                    intent.putExtra("videoId", model.getVideo_audio_Id());
                    intent.putExtra("duration", model.getMediaLength());
                    intent.putExtra("justPlayVideo", true);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Returns the adapter's own array, so a caller that changes it changes the adapter's state.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Only the position map is cleared; model flags and visible marks are unchanged.
     */
    public void clearSelectedIds() {
        mSelectedItemsIds.clear();
    }

    /**
     * An invalid position throws at memberList.get before selectView runs and is turned into a
     * toast.
     */
    public void toggleSelection(int position) {
        try {
            selectView(position, !memberList.get(position).isSelected());
        } catch (Exception e) {
            Toast.makeText(mContext, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Changes the flag alone, with no map update and no refresh, so the row keeps its mark until
     * the next rebind.
     */
    public void clearToggleSelection(MediaManageModel model) {
        model.setSelected(false);
    }

    /**
     * True adds the position to the map and false deletes it. The model flag is then set and every
     * row is rebound, and any exception is only printed.
     */
    public void selectView(int position, boolean value) {
        try {
            if (value)
                mSelectedItemsIds.put(position, value);
            else
                mSelectedItemsIds.delete(position);
            memberList.get(position).setSelected(value);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getItem(int position) {
        return memberList.get(position);
    }

    /**
     * Whatever was there before is discarded. An empty argument leaves an empty list, and the last
     * refresh displays the new contents.
     */
    public void addData(ArrayList<MediaManageModel> list) {
        this.memberList.clear();
        notifyDataSetChanged();
        this.memberList.addAll(list);
        if (memberList.size() > 0) {
            int countLiveFile = 0;
            for (MediaManageModel model : memberList) {
                if (!model.isLocalFile()) {
                    countLiveFile++;
                }
            }
            if (countLiveFile >= 1 && countLiveFile < memberList.size()) {
                System.out.println("Add section header");
            }
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        this.memberList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.memberList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list is reordered or replaced.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtMediaName, txtMediaLength, txtMediaDate, txtCaption, tagOriginal, tagSD, tagSoftFilter, tagUploaded, tagTrimmed, tagCaption, tagTitleCard, tagSynced, tagFade, tagCombined;
        LinearLayout lltTags;
        ImageView imgMedia, imgSelected, btnPlayMedia;
        CheckBox chkMedia;
        private String mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            lltTags = itemView.findViewById(R.id.lltTags);
            txtMediaName = itemView.findViewById(R.id.txtMediaName);
            txtMediaLength = itemView.findViewById(R.id.txtMediaLength);
            txtMediaDate = itemView.findViewById(R.id.txtMediaDate);
            imgMedia = itemView.findViewById(R.id.imgMedia);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            btnPlayMedia = itemView.findViewById(R.id.btnPlayMedia);
            txtCaption = itemView.findViewById(R.id.txtCaption);
            tagOriginal = itemView.findViewById(R.id.tagOriginal);
            tagSD = itemView.findViewById(R.id.tagSD);
            tagSoftFilter = itemView.findViewById(R.id.tagSoftFilter);
            tagUploaded = itemView.findViewById(R.id.tagUploaded);
            tagTrimmed = itemView.findViewById(R.id.tagTrimmed);
            tagCaption = itemView.findViewById(R.id.tagCaption);
            tagTitleCard = itemView.findViewById(R.id.tagTitleCard);
            tagSynced = itemView.findViewById(R.id.tagSynced);
            tagFade = itemView.findViewById(R.id.tagFade);
            tagCombined = itemView.findViewById(R.id.tagCombined);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            // Returns NO_POSITION for a holder that is being removed; the guard keeps a stale tap
            // from indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Only reports the tap; any selection change is left to the callback's owner.
            videoSelected.onVideoSelected(memberList.get(position), position);
        }
    }

    /**
     * Row taps leave the adapter through this callback, while play-button taps never reach it.
     */
    public interface VideoSelected {
        void onVideoSelected(MediaManageModel mediaManageModel, int position);
    }

}

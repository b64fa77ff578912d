/*
 * Lists managed audio clips as MediaManageModel rows showing name, length, date, caption, status
 * tags, a selection highlight and a play button. addData replaces the whole list. A tap on a row
 * is passed to the AudioSelected callback supplied to the constructor, along with the row's
 * current adapter position. Selection is recorded in two places: the model's selected flag, which
 * drives the highlight in onBindViewHolder, and mSelectedItemsIds, which is keyed by position.
 * selectView updates both at once, so selection changes should go through it or toggleSelection.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PlayAudioActivity;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.model.MediaManageModel;

import java.util.ArrayList;

public class AudioItemAdapter extends RecyclerView.Adapter<AudioItemAdapter.ViewHolder> {

    private ArrayList<MediaManageModel> memberList = new ArrayList<>();
    Context mContext;
    /**
     * Keys are list positions. An entry exists only while that position is selected, because
     * selectView deletes the key when deselecting rather than storing false.
     */
    SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    LayoutInflater inflater;
    PreferenceManager mPreferenceManager;
    int selectorPosition = 0;
    /**
     * Receives row taps. The constructor assigns it, so it must be set before any row is clicked.
     */
    AudioSelected audioSelected;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private String mItem;

        TextView txtMediaName, txtMediaLength, txtMediaDate, tagOriginal,
                tagSD, tagSoftFilter, tagUploaded, tagTrimmed, tagCaption, tagTitleCard, tagSynced, tagFade, tagCombined,
                txtCaption;
        ImageView imgMedia, imgSelected, btnPlayMedia;
        LinearLayout lltTags;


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
            // getAdapterPosition is read at click time, so the callback gets the row's current
            // position, not the one from when it was bound.
            audioSelected.onAudioSelected(memberList.get(getAdapterPosition()), getAdapterPosition());

        }


    }


    public AudioItemAdapter(Context context, AudioSelected audioSelected) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(mContext);
        this.audioSelected = audioSelected;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_media_manage, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final MediaManageModel model = memberList.get(position);
        viewHolder.txtMediaName.setText(model.getMediaName());
        viewHolder.txtMediaLength.setText(model.getMediaLength());
        viewHolder.txtMediaDate.setText(model.getMediaDate());

        // Every row shows the same audio placeholder image, whatever clip it holds.
        viewHolder.imgMedia.setImageResource(R.drawable.audio_place_holder);

        // Both the background and the tick are set in each branch, so recycled rows do not carry
        // over a highlight from another item.
        if (model.isSelected()) {
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.item_trans_bg_light));
            viewHolder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            viewHolder.imgSelected.setVisibility(View.GONE);
        }

        viewHolder.txtCaption.setText(model.getCaption());
        // getCaption must not be null, since its length is read here. The caption strip gets a
        // tinted background only when the text is non-empty; otherwise it is transparent.
        viewHolder.txtCaption.setBackgroundColor(model.getCaption().length() > 0 ? mContext.getResources().getColor(R.color.item_trans_bg) : Color.TRANSPARENT);
        // Locally stored clips show status tags. Uploaded is shown when the media id is non-empty,
        // Trimmed, Synced and Combined follow their flags, and Fade is always hidden.
        if (model.isLocalFile()) {
            viewHolder.lltTags.setVisibility(View.VISIBLE);
            viewHolder.tagOriginal.setVisibility(model.isLocalFile() ? View.GONE : View.GONE);
            viewHolder.tagSD.setVisibility(model.isHd() ? View.GONE : View.GONE);
            viewHolder.tagSoftFilter.setVisibility(model.isSoften() ? View.GONE : View.GONE);
            viewHolder.tagUploaded.setVisibility(TextUtils.isEmpty(model.getMediaId()) ? View.GONE : View.VISIBLE);
            viewHolder.tagTrimmed.setVisibility(model.isTrimmed() ? View.VISIBLE : View.GONE);
            viewHolder.tagCaption.setVisibility(model.getCaption().length() > 0 ? View.GONE : View.GONE);
            viewHolder.tagSynced.setVisibility(model.isSynced() ? View.VISIBLE : View.GONE);
            viewHolder.tagTitleCard.setVisibility(model.isTitleCard() ? View.GONE : View.GONE);
            viewHolder.tagFade.setVisibility(View.GONE);
            viewHolder.tagCombined.setVisibility(model.isCombined() ? View.VISIBLE : View.GONE);
            // For example, if getNoOfCombine returns 3, the label becomes "3" followed by a space
            // and the localized clips string.
            viewHolder.tagCombined.setText(String.format("%d %s", model.getNoOfCombine(), mContext.getString(R.string.clips)));


        } else {
            viewHolder.lltTags.setVisibility(View.VISIBLE);
            viewHolder.btnPlayMedia.setVisibility(View.VISIBLE);
        }
        viewHolder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsAudio is a string compared to "true" ignoring case, so "TRUE" also matches.
                // Any other value makes the button do nothing, and a null value throws.
                if (model.getIsAudio().equalsIgnoreCase("true")) {
                    Intent intent = new Intent(mContext, PlayAudioActivity.class);
                    intent.putExtra("audioPath", model.getMediaUrl());
                    intent.putExtra("audioName", model.getMediaName());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Returns the live map itself, not a copy, so later selection changes show up in it.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Clears only the position map. The models' selected flags, and therefore the highlights, stay
     * as they are.
     */
    public void clearSelectedIds() {
        mSelectedItemsIds.clear();
    }

    public void toggleSelection(int position) {
        // Flips the current selected flag of the model at this position and applies the new value
        // through selectView.
        selectView(position, !memberList.get(position).isSelected());
    }

    /**
     * Clears the flag on the given model only. It does not touch mSelectedItemsIds or refresh the
     * list.
     */
    public void clearToggleSelection(MediaManageModel mediaManageModel) {
        mediaManageModel.setSelected(false);
    }

    /**
     * The map and the model flag are updated together, and then every row is rebound. An invalid
     * position raises an exception from memberList.get. It is caught and logged, but the map has
     * already been changed by then.
     */
    public void selectView(int position, boolean value) {
        try {
            if (value) {
                mSelectedItemsIds.put(position, value);
            } else {
                mSelectedItemsIds.delete(position);
            }
            memberList.get(position).setSelected(value);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public MediaManageModel getItem(int i) {
        return memberList.get(i);
    }


    @Override
    public long getItemId(int i) {
        // The row's position is used as its id.
        return i;
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Replaces the contents rather than appending. The first notify covers the moment the list is
     * empty, and the last one shows the new items.
     */
    public void addData(ArrayList<MediaManageModel> list) {
        memberList.clear();
        notifyDataSetChanged();
        memberList.addAll(list);
        int originalCnt = 0;

        if (memberList.size() > 0) {
            // Count clips that are not local files
            for (MediaManageModel model : memberList) {
                if (!model.isLocalFile()) {
                    originalCnt++;
                }
            }
            // The message prints only for a mix of local and non-local clips. For example, 1
            // non-local out of 3 passes, since 1 >= 1 and 1 < 3. A list where 0 or all 3 are
            // non-local prints nothing.
            if (originalCnt >= 1 && originalCnt < memberList.size()) {
                System.out.println("Add section header");
            }
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        memberList.clear();
        notifyDataSetChanged();
    }

    public   interface  AudioSelected{
        void onAudioSelected(MediaManageModel mediaManageModel, int position);
    }
}

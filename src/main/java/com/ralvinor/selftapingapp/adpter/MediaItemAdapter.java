/*
 * Feeds a ListView of MediaManageModel rows with multi-selection, tag badges and an audio play
 * button. Selection is held in two places, a SparseBooleanArray of selected positions and each
 * model's own selected flag, and selectView, toggleSelection and clearSelectedIds keep the two in
 * step. addData clears the selection first and then replaces the whole list, so no selection
 * carries over to new data. getView reuses rows through a ViewHolder stored in the view tag and
 * picks an item or separator layout from getItemViewType.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.PlayAudioActivity;
import com.ralvinor.selftapingapp.model.MediaManageModel;

import java.util.ArrayList;
import java.util.TreeSet;

public class MediaItemAdapter extends BaseAdapter {
    /**
     * The constructor and addData copy entries in with addAll, so later changes to the caller's
     * list do not show here until addData is called again.
     */
    ArrayList<MediaManageModel> memberList = new ArrayList<>();
    /**
     * Keys are the positions of selected rows; only true values are ever stored, because
     * deselecting deletes the key.
     */
    SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    Context mContext;
    int selectorPosition = 0;
    /**
     * Positions that use the separator layout; getItemViewType looks positions up here.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
    private final static int TYPE_ITEM = 0;

    private final static int TYPE_SEPARATOR = 1;

    public MediaItemAdapter(ArrayList<MediaManageModel> memberList, Context mContext) {
        this.mContext = mContext;
        this.memberList.addAll(memberList);
    }

    /**
     * Returns the adapter's own array rather than a copy, so callers see later selection changes.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Unflags each selected model whose position is still inside the list, skips positions at or
     * beyond the list size, and then empties the array.
     */
    public void clearSelectedIds() {
        for (int i = 0; i < mSelectedItemsIds.size(); i++) {
            int pos = mSelectedItemsIds.keyAt(i);
            if (pos < memberList.size()) {
                memberList.get(pos).setSelected(false);
            }
        }
        mSelectedItemsIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips the model's own flag: toggling a selected row calls selectView(position, false).
     */
    public void toggleSelection(int position) {
        selectView(position, !memberList.get(position).isSelected());
    }

    /**
     * True adds the position to the array and false deletes it; then the model flag is set and the
     * list redrawn. Any exception, such as a position outside the list, is printed and not
     * rethrown.
     */
    public void selectView(int position, boolean value) {

        try {
            if (value)
                mSelectedItemsIds.put(position, value);
            else
                mSelectedItemsIds.delete(position);

            memberList.get(position).setSelected(value);

            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addData(ArrayList<MediaManageModel> _memberList) {
        // Selection is cleared before the list is emptied so clearSelectedIds can still reach the
        // old models and reset their flags.
        clearSelectedIds();
        memberList.clear();
        notifyDataSetChanged();
        notifyDataSetInvalidated();
        this.memberList.addAll(_memberList);
        if (memberList.size() > 0) {
            // Counts the items that are not local files; the check below is true only when remote
            // and local items are mixed, for example 2 remote out of 5, and in that case it just
            // prints a message.
            int remotePos = 0;
            for (MediaManageModel mediaManageModel : memberList) {
                if (!mediaManageModel.isLocalFile()) {
                    remotePos++;
                }
            }
            if (remotePos >= 1 && remotePos < memberList.size()) {
                System.out.println("Add section header");
            }

        }
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    public void clearData() {
        memberList.clear();
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int
                                  position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int
                                  position) {
        // The position doubles as the id, so an id names a slot rather than a particular item and
        // changes meaning when the list is replaced.
        return position;
    }

    /**
     * Drops selectorPosition from the separator positions, but only while the list is not empty.
     */
    public void removeSectionHeaderItem() {
        if (memberList.size() > 0) {
            sectionHeader.remove(selectorPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the ListView only hands back a convertView that was inflated for the same
        // row type.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            int rowType = getItemViewType(position);
            final MediaManageModel mediaManageModel = memberList.get(position);

            final ViewHolder holder;
            // New rows inflate the layout for their type. Only item rows fill the holder's views;
            // separator rows get an empty holder so every convertView carries a tag.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater vi = LayoutInflater.from(mContext);

                switch (rowType) {
                    case TYPE_ITEM:
                        convertView = vi.inflate(R.layout.item_media_manage, parent, false);
                        holder.lltTags = (LinearLayout) convertView.findViewById(R.id.lltTags);
                        holder.txtMediaName = (TextView) convertView.findViewById(R.id.txtMediaName);
                        holder.txtMediaLength = (TextView) convertView.findViewById(R.id.txtMediaLength);
                        holder.txtMediaDate = (TextView) convertView.findViewById(R.id.txtMediaDate);
                        holder.imgMedia = (ImageView) convertView.findViewById(R.id.imgMedia);
                        holder.imgSelected = (ImageView) convertView.findViewById(R.id.imgSelected);
                        holder.btnPlayMedia = (ImageView) convertView.findViewById(R.id.btnPlayMedia);
                        holder.txtCaption = (TextView) convertView.findViewById(R.id.txtCaption);

                        holder.tagOriginal = (TextView) convertView.findViewById(R.id.tagOriginal);
                        holder.tagSD = (TextView) convertView.findViewById(R.id.tagSD);
                        holder.tagSoftFilter = (TextView) convertView.findViewById(R.id.tagSoftFilter);
                        holder.tagUploaded = (TextView) convertView.findViewById(R.id.tagUploaded);
                        holder.tagTrimmed = (TextView) convertView.findViewById(R.id.tagTrimmed);
                        holder.tagCaption = (TextView) convertView.findViewById(R.id.tagCaption);
                        holder.tagTitleCard = (TextView) convertView.findViewById(R.id.tagTitleCard);
                        holder.tagSynced = (TextView) convertView.findViewById(R.id.tagSynced);
                        holder.tagFade = (TextView) convertView.findViewById(R.id.tagFade);
                        holder.tagCombined = (TextView) convertView.findViewById(R.id.tagCombined);
                        break;

                    case TYPE_SEPARATOR:
                        convertView = vi.inflate(R.layout.item_list_seperator, parent, false);
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Separator rows need no binding and pass through this switch untouched.
            switch (rowType) {
                case TYPE_ITEM:
                    holder.txtMediaName.setText(mediaManageModel.getMediaName());
                    holder.txtMediaLength.setText(mediaManageModel.getMediaLength());
                    holder.txtMediaDate.setText(mediaManageModel.getMediaDate());

                    holder.imgMedia.setImageResource(R.drawable.audio_place_holder);

                    // Selected rows get the light translucent background and the check icon. Both
                    // are reset for unselected rows because views are reused.
                    if (mediaManageModel.isSelected()) {
                        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.item_trans_bg_light));
                        holder.imgSelected.setVisibility(View.VISIBLE);
                    } else {
                        convertView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                        holder.imgSelected.setVisibility(View.GONE);
                    }

                    holder.txtCaption.setText(mediaManageModel.getCaption());
                    // The caption strip gets a background only when there is caption text.
                    holder.txtCaption.setBackgroundColor((mediaManageModel.getCaption().length() > 0 ?
                            mContext.getResources().getColor(R.color.item_trans_bg) : Color.TRANSPARENT));

                    // Local files show the tag row: Uploaded once the model has a media id, plus
                    // Trimmed and Synced when set, and Combined with its clip count followed by
                    // the clips string. Remote files hide the tag row and show the play button.
                    if (mediaManageModel.isLocalFile()) {
                        holder.lltTags.setVisibility(View.VISIBLE);
                        holder.tagOriginal.setVisibility(mediaManageModel.isLocalFile() ? View.GONE : View.GONE);
                        holder.tagSD.setVisibility(mediaManageModel.isHd() ? View.GONE : View.GONE);
                        holder.tagSoftFilter.setVisibility(mediaManageModel.isSoften() ? View.GONE : View.GONE);
                        holder.tagUploaded.setVisibility(TextUtils.isEmpty(mediaManageModel.getMediaId()) ? View.GONE : View.VISIBLE);
                        holder.tagTrimmed.setVisibility(mediaManageModel.isTrimmed() ? View.VISIBLE : View.GONE);
                        holder.tagCaption.setVisibility(mediaManageModel.getCaption().length() > 0 ? View.GONE : View.GONE);
                        holder.tagSynced.setVisibility(mediaManageModel.isSynced() ? View.VISIBLE : View.GONE);
                        holder.tagTitleCard.setVisibility(mediaManageModel.isTitleCard() ? View.GONE : View.GONE);
                        holder.tagFade.setVisibility(View.GONE);
                        holder.tagCombined.setVisibility(mediaManageModel.isCombined() ? View.VISIBLE : View.GONE);
                        holder.tagCombined.setText(String.format("%d %s", mediaManageModel.getNoOfCombine(), mContext.getString(R.string.clips)));
                    } else {
                        holder.lltTags.setVisibility(View.GONE);
                        holder.btnPlayMedia.setVisibility(View.VISIBLE);
                    }

                    // Only an isAudio value of "true", in any letter case, opens PlayAudioActivity
                    // with the media URL and name; other rows ignore the tap. The listener is set
                    // on every bind, so it always uses this row's model.
                    holder.btnPlayMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mediaManageModel.getIsAudio().equalsIgnoreCase("true")) {
                                Intent intentPlayActivity = new Intent(mContext, PlayAudioActivity.class);
                                intentPlayActivity.putExtra("audioPath", mediaManageModel.getMediaUrl());
                                intentPlayActivity.putExtra("audioName", mediaManageModel.getMediaName());
                                mContext.startActivity(intentPlayActivity);
                            }
                        }
                    });

                    break;
            }

        } catch (Exception ex) {
            // An error while building or binding a row is printed, and convertView is returned in
            // whatever state it reached.
            ex.printStackTrace();
        }
        return convertView;


    }

    /**
     * Holds one row's views; for separator rows every field stays null.
     */
    public class ViewHolder {
        TextView tagOriginal, tagSD, tagSoftFilter, tagUploaded, tagTrimmed, tagCaption, tagFade, tagCombined,
                tagTitleCard, tagSynced, txtMediaName, txtMediaLength, txtMediaDate, txtCaption;
        ImageView imgMedia, imgSelected, btnPlayMedia;
        LinearLayout lltTags;
    }
}

/*
 * Lists resumes with a title, a line naming who uses each one and how long ago it changed, an icon
 * driven by the item's visible flag, an optional checkbox, and a more button that opens a bottom
 * sheet of actions. Every user action goes back through the onItemClick interface: row taps,
 * checkbox taps and long presses, and share, edit, delete and download from the sheet. Selection
 * mode needs a nonzero agentId and a positive permissionType; a permitted long press then turns on
 * isCheckBoxVisible for later binds. The adapter keeps the caller's list reference, and
 * listResumeResponse returns that same list so the caller can read the isChecked flags.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ResumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    LayoutInflater inflater;
    List<ResumeResponse> resumeResponseList;
    onItemClick itemClick;
    private PreferenceManager mPreferenceManager;

    /**
     * Set true by the first permitted long press; together with isCheckedList it makes
     * setResumeData show the checkbox on each row bound afterwards.
     */
    boolean isCheckBoxVisible = false;
    /**
     * Both gate selection: checkbox clicks and long presses reach onLongClick only when agentId is
     * not 0 and permissionType is above 0, for example agentId 12 with permissionType 1; agentId 0
     * or permissionType 0 blocks both.
     */
    int agentId, permissionType;
    /**
     * When true, checkboxes show from the first bind without needing a long press.
     */
    boolean isCheckedList;

    public ResumeAdapter(Context context, List<ResumeResponse> resumeResponseList, int agentId, int permissionType, boolean isCheckedList, onItemClick onItemClick) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
        this.resumeResponseList = resumeResponseList;
        this.itemClick = onItemClick;
        this.agentId = agentId;
        this.permissionType = permissionType;
        this.isCheckedList = isCheckedList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_resume, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are attached again on every bind and read holder.getAdapterPosition when they
        // fire, so they act on the row's current position rather than the bind-time one.
        try {
            if (holder instanceof ViewHolder) {
                setResumeData((ViewHolder) holder, position);

                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClick.onClick(resumeResponseList.get(holder.getAdapterPosition()));
                    }
                });

                // Without selection permission the checkbox gets no click listener here.
                if (agentId != 0 && permissionType > 0) {
                    ((ViewHolder) holder).checkbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClick.onLongClick(holder.getAdapterPosition());
                        }
                    });
                }

                ((ViewHolder) holder).constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Returns true even when selection is not permitted, so a long press never
                        // falls through to the row's click listener.
                        if (agentId != 0 && permissionType > 0) {
                            isCheckBoxVisible = true;
                            // Setting the flag does not redraw anything by itself; rows already on
                            // screen keep their old checkbox visibility until they are bound
                            // again.
                            itemClick.onLongClick(holder.getAdapterPosition());
                        }
                        return true;
                    }
                });

                ((ViewHolder) holder).ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogOption(resumeResponseList.get(holder.getAdapterPosition()));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is set outside the try, so it shows even if a later step throws; any failure from
     * the date parsing onward skips the used-by text and the private icon for this row.
     */
    private void setResumeData(ViewHolder holder, int position) {
        holder.txtResumeTitle.setText(resumeResponseList.get(position).getName());
        try {
            // The checkbox state comes from the item's isChecked field, so it follows the data
            // rather than the recycled view.
            if (isCheckBoxVisible || isCheckedList) {
                holder.checkbox.setVisibility(View.VISIBLE);
                if (resumeResponseList.get(position).isChecked) {
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }

            String firstName = resumeResponseList.get(position).getAgentFirstName();
            String lastName = resumeResponseList.get(position).getAgentLastName();
            String modifiedDate = resumeResponseList.get(position).getLastModified();
            // A date string the formatter cannot read raises an exception that the catch below
            // takes, leaving the modified-date line as it was.
            Date date = Info.DateFormat.parse(modifiedDate);
            String dateDiff = Utility.aTimeAgo(Objects.requireNonNull(date));

            String usedBy;
            // If either agent name is missing the line uses the self-representation label;
            // otherwise it is the used_by string, a space, first name, space, last name, then " -
            // " and the relative time from Utility.aTimeAgo.
            if (firstName == null || lastName == null) {
                usedBy = context.getString(R.string.used_by) + " " + context.getString(R.string.self_rep_resume_def);
            } else {
                usedBy = context.getString(R.string.used_by) + " " + firstName + " " + lastName;
            }

            holder.txtModifiedDate.setText(usedBy + " - " + dateDiff);

            // The private icon shows only when the item's visible flag is true.
            if (resumeResponseList.get(position).isVisible()) {
                holder.ivPrivate.setVisibility(View.VISIBLE);
            } else {
                holder.ivPrivate.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtResumeTitle, txtModifiedDate;
        private ImageView ivPrivate, ivMore;
        private ConstraintLayout constraintLayout;
        private CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            txtResumeTitle = itemView.findViewById(R.id.txtResumeTitle);
            txtModifiedDate = itemView.findViewById(R.id.txtModifiedDate);
            ivPrivate = itemView.findViewById(R.id.ivPrivate);
            ivMore = itemView.findViewById(R.id.ivMore);
            constraintLayout = itemView.findViewById(R.id.cl_main);
            // The checkbox id comes from the appcompat library's R class, not the app's own
            // resources.
            checkbox = itemView.findViewById(androidx.appcompat.R.id.checkbox);
        }
    }

    /**
     * Builds a new bottom sheet on each tap of the more button, opens it expanded, and wires its
     * four action rows to call the matching onItemClick method with this resume before dismissing
     * the sheet.
     */
    private void dialogOption(ResumeResponse resumeResponse) {
        Dialog dialogMain = new BottomSheetDialog(context);
        dialogMain.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMain.setContentView(R.layout.dialog_media_edit);
        // design_bottom_sheet is the Material library's container inside BottomSheetDialog;
        // setting STATE_EXPANDED makes the sheet open at full height instead of its peek height.
        FrameLayout bottomSheet = dialogMain.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        TextView txtTitle = dialogMain.findViewById(R.id.tvEdit);
        LinearLayout llEditMedia = dialogMain.findViewById(R.id.llEdit);
        LinearLayout llShareMedia = dialogMain.findViewById(R.id.llshare);
        LinearLayout dialogDeleteMedia = dialogMain.findViewById(R.id.lldelete);
        LinearLayout llOffline = dialogMain.findViewById(R.id.llOffline);

        txtTitle.setText(context.getString(R.string.str_resume_settings));

        llOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onDownloadClick(resumeResponse);
                dialogMain.dismiss();
            }
        });

        llEditMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onEditClick(resumeResponse);
                dialogMain.dismiss();
            }
        });

        dialogDeleteMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onDeleteClick(resumeResponse);
                dialogMain.dismiss();
            }
        });

        llShareMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onShareClick(resumeResponse);
                dialogMain.dismiss();
            }
        });
        dialogMain.show();
    }

    /**
     * Callbacks for every row action; onLongClick gets an adapter position while the others get
     * the resume item itself.
     */
    public interface onItemClick {
        void onClick(ResumeResponse resumeResponse);

        void onLongClick(int position);

        void onShareClick(ResumeResponse resumeResponse);

        void onEditClick(ResumeResponse resumeResponse);

        void onDeleteClick(ResumeResponse resumeResponse);

        void onDownloadClick(ResumeResponse resumeResponse);
    }

    @Override
    public int getItemCount() {
        return resumeResponseList.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees the current isChecked
     * flags.
     */
    public List<ResumeResponse> listResumeResponse() {
        return resumeResponseList;
    }
}

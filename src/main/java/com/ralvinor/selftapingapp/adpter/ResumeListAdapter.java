/*
 * Shows resumes as a multi-select list: tapping the name or the resume image flips that item's
 * selected flag and redraws the row, whose tick image follows the flag. A separate button opens
 * ViewResumeActivity for the item, started for a result from the hosting activity.
 * getSelectedIteam then collects the ids of the selected items in list order. The constructor
 * casts the context to Activity so it can start activities for a result, so it must be one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.ralvinor.selftapingapp.helper.Info;

import java.util.ArrayList;
import java.util.List;

public class ResumeListAdapter extends RecyclerView.Adapter<ResumeListAdapter.ViewHolder> {

    Activity context;

    LayoutInflater inflater;
    List<ResumeResponse> resumeResponses = new ArrayList<>();

    /**
     * The given list is held directly, so selection flags set here are written onto the caller's
     * ResumeResponse objects.
     */
    public ResumeListAdapter(final Context context, List<ResumeResponse> resumeResponses) {
        this.context = (Activity) context;
        inflater = LayoutInflater.from(context);
        this.resumeResponses = resumeResponses;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_resume_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.txtTitle.setText(resumeResponses.get(position).getName());

        // The tick image's visibility is set on every bind so recycled rows show the current flag.
        if (resumeResponses.get(position).isSelected()) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.GONE);
        }

        // Title and image run the same toggle; notifyItemChanged rebinds just this row, which
        // updates its tick image.
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeResponses.get(position).setSelected(!resumeResponses.get(position).isSelected());
                notifyItemChanged(position);
            }
        });

        holder.img_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeResponses.get(position).setSelected(!resumeResponses.get(position).isSelected());
                notifyItemChanged(position);
            }
        });

        holder.btnresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewResumeActivity.class);
                intent.putExtra("resume_data", resumeResponses.get(position));
                // The caller's onActivityResult must check request code VIEW_RESUME. The "resume_data"
                // extra compiles only because ResumeResponse is Parcelable or Serializable.
                context.startActivityForResult(intent, Info.VIEW_RESUME);
            }
        });
    }

    /**
     * Scans every item and returns the resume ids of the selected ones in list order, or an empty
     * list if none are selected; for example flags true, false, true on ids 5, 8, 9 give [5, 9].
     */
    public ArrayList<Integer> getSelectedIteam() {
        ArrayList<Integer> resumeIds = new ArrayList<>();
        for (int i = 0; i < resumeResponses.size(); i++) {
            if (resumeResponses.get(i).isSelected()) {
                resumeIds.add(resumeResponses.get(i).getResumeId());
            }
        }
        return resumeIds;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView btnresume, imgSelected, img_resume;
        private String mItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtResumeName);
            btnresume = itemView.findViewById(R.id.btnresume);
            imgSelected = itemView.findViewById(R.id.imgSelected);
            img_resume = itemView.findViewById(R.id.img_resume);
        }
    }

    @Override
    public int getItemCount() {
        return resumeResponses.size();
    }
}

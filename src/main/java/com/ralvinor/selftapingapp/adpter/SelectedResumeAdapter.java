/*
 * Lists resume entries by name, each with a button that opens the full resume in
 * ViewResumeActivity. The adapter holds the caller's list by reference and starts the viewer for a
 * result through the hosting activity.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.ViewResumeActivity;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.ralvinor.selftapingapp.helper.Info;

import java.util.ArrayList;
import java.util.List;

public class SelectedResumeAdapter extends RecyclerView.Adapter<SelectedResumeAdapter.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    /**
     * This starts as an empty list, but the constructor replaces it with the caller's list, so the
     * adapter shows exactly that list.
     */
    private List<ResumeResponse> resumeResponses = new ArrayList<>();

    /**
     * The context must be an Activity. It is cast here and later used to start the viewer for a
     * result, so any other Context type throws ClassCastException during construction.
     */
    public SelectedResumeAdapter(Context c, List<ResumeResponse> resumes) {
        this.context = (Activity) c;
        inflater = LayoutInflater.from(c);
        resumeResponses = resumes;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_resume_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtTitle.setText(resumeResponses.get(position).getName());
        // A new listener is attached on every bind and replaces the one from the view's earlier
        // use, so a recycled row opens the resume it now shows.
        holder.btnresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ViewResumeActivity.class);
                // The whole ResumeResponse is sent under "resume_data", as a Serializable.
                intent.putExtra("resume_data", resumeResponses.get(position));
                // The result returns to the hosting activity with request code VIEW_RESUME, so its
                // result handling must check that same code.
                context.startActivityForResult(intent, Info.VIEW_RESUME);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resumeResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView btnresume;
        private String mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            btnresume = itemView.findViewById(R.id.btnresume);
        }
    }
}

/*
 * Lists share records, each with a subject, a formatted sent date and shared/opened counts.
 * Tapping a row opens ShareDetailActivity for that record's epitchId. Rows read from the caller's
 * list, which is held by reference. The host activity passed in separately is used only to set the
 * slide transition after launch.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.ShareDetailActivity;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.model.ShareDataModal;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ShareDataModal> shareModals = new ArrayList<>();
    /**
     * Used only to override the transition animation when the detail screen is launched.
     */
    private Activity homeActivity;


    public ShareListAdapter(Context c, List<ShareDataModal> resumes, Activity home) {
        this.context = c;
        inflater = LayoutInflater.from(c);
        shareModals = resumes;
        this.homeActivity = home;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.iteam_share_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txt_projname.setText(shareModals.get(position).getSubject());
        try {

            // The stored sentOn string is parsed with the database date format and then formatted
            // with the display format. If parsing fails, the date view is not set in this bind and
            // keeps whatever text it had. The outer catch handles any other exception from this
            // line.
            try {
                holder.txt_date_time.setText(Info.displayEditResumeDateFormat3.format(Info.dbDateFormat1.parse(shareModals.get(position).getSentOn())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The closing parenthesis is a literal in the format string, so the two labels must supply
        // the rest of the text. For example, a share count of 3 and a view count of 2 give shared
        // label + "3" + opened label + "2)".
        holder.txt_share_count.setText(String.format("%s%d%s%d)", context.getString(R.string.shared_with_pr),
                shareModals.get(position).getShareCount(), context.getString(R.string.open_with), shareModals.get(position).getViewCount()));
        holder.constrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShareDetailActivity.class);
                intent.putExtra("epitchId", shareModals.get(position).getEpitchId());
                context.startActivity(intent);
                // This call comes right after startActivity so that the slide animations apply to
                // this launch.
                homeActivity.overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareModals.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_projname, txt_share_count, txt_date_time;
        private ConstraintLayout constrain;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_projname = itemView.findViewById(R.id.txt_projname);
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_share_count = itemView.findViewById(R.id.txt_share_count);
            constrain = itemView.findViewById(R.id.constrain);
        }
    }
}

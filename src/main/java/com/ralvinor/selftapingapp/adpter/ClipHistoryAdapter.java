/*
 * Shows one history card per MediaDetails item, with up to three dated entries: request submitted,
 * sent request plus length, and created plus length. Each date string is parsed with
 * Info.dbDateFormat1 and reformatted with Info.displayEditResumeDateFormat3. An entry's label and
 * value views are hidden when its source string is null or empty. addItem appends a batch and
 * refreshes the list, and clearItems empties it, so a reload needs clearItems before addItem.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.MediaDetails;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ClipHistoryAdapter extends RecyclerView.Adapter<ClipHistoryAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    List<MediaDetails> mediaDetailsList = new ArrayList<>();
    /**
     * Created in the constructor from the same context.
     */
    private PreferenceManager mPreferenceManager;

    public ClipHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mPreferenceManager = new PreferenceManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.adapter_clip_history, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // A single try covers all three entries. A ParseException in one date skips the entries
        // after it in this binding, and those views keep whatever the recycled row last showed.
        try {
            // Null and "" both hide the request row. equalsIgnoreCase against "" is only reached
            // after the null check.
            if (mediaDetailsList.get(position).getRequestSubmitted() != null && !(mediaDetailsList.get(position).getRequestSubmitted().equalsIgnoreCase(""))) {
               String requestDate= Info.displayEditResumeDateFormat3.format(Info.dbDateFormat1.parse(mediaDetailsList.get(position).getRequestSubmitted()));
                viewHolder.tvRequestOnV.setText(requestDate);
                viewHolder.tvRequestOnL.setVisibility(View.VISIBLE);
                viewHolder.tvRequestOnV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvRequestOnL.setVisibility(View.GONE);
                viewHolder.tvRequestOnV.setVisibility(View.GONE);
            }

            if (mediaDetailsList.get(position).getSentRequestDate() != null && !(mediaDetailsList.get(position).getSentRequestDate().equalsIgnoreCase(""))) {
                String sentRequestDate= Info.displayEditResumeDateFormat3.format(Info.dbDateFormat1.parse(mediaDetailsList.get(position).getSentRequestDate()));
                // The reformatted date and the length in minutes are joined with " | ", so a date
                // and a length of 5 give the date followed by " | 5".
                String durationTime = sentRequestDate + " | " + mediaDetailsList.get(position).getLenghtinMin();
                viewHolder.tvUploadedOnV.setText(durationTime);
                viewHolder.tvUploadedOnL.setVisibility(View.VISIBLE);
                viewHolder.tvUploadedOnV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvUploadedOnL.setVisibility(View.GONE);
                viewHolder.tvUploadedOnV.setVisibility(View.GONE);
            }


            // Uses the same parse, format and join as the sent-request entry, but reads
            // getCreatedOn.
            if (mediaDetailsList.get(position).getCreatedOn() != null && !(mediaDetailsList.get(position).getCreatedOn().equalsIgnoreCase(""))) {
                String sentRequestDate= Info.displayEditResumeDateFormat3.format(Info.dbDateFormat1.parse(mediaDetailsList.get(position).getCreatedOn()));
                String durationTime = sentRequestDate + " | " + mediaDetailsList.get(position).getLenghtinMin();
                viewHolder.tvCreateOnV.setText(durationTime);
                viewHolder.tvCreateOnL.setVisibility(View.VISIBLE);
                viewHolder.tvCreateOnV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvCreateOnL.setVisibility(View.GONE);
                viewHolder.tvCreateOnV.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mediaDetailsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String mItem;
        private TextView tvRequestOnV, tvUploadedOnV, tvCreateOnV, tvRequestOnL, tvUploadedOnL, tvCreateOnL;


        public void setItem(String item) {
            mItem = item;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvRequestOnV = itemView.findViewById(R.id.tvRequestOnV);
            tvUploadedOnV = itemView.findViewById(R.id.tvUploadedOnV);
            tvCreateOnV = itemView.findViewById(R.id.tvCreateOnV);
            tvRequestOnL = itemView.findViewById(R.id.tvRequestOnL);
            tvUploadedOnL = itemView.findViewById(R.id.tvUploadedOnL);
            tvCreateOnL = itemView.findViewById(R.id.tvCreateOnL);
        }

        @Override
        public void onClick(View v) {

        }


    }

    /**
     * Appends to the current items instead of replacing them, so calling it twice with the same
     * list shows each item twice.
     */
    public void addItem(List<MediaDetails> mediaDetailsList) {
        this.mediaDetailsList.addAll(mediaDetailsList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes, leaving zero rows until addItem is called again.
     */
    public void clearItems() {
        mediaDetailsList.clear();
        notifyDataSetChanged();
    }
}

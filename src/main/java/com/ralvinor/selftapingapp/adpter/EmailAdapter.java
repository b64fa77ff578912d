/*
 * Lists share recipients, one row each, showing the email address and an opened label followed by
 * how many entries the recipient's opened list holds.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.ShareDetailModal;

import java.util.ArrayList;
import java.util.List;

public class EmailAdapter extends RecyclerView.Adapter<EmailAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<ShareDetailModal.RecipientsItem> emailList = new ArrayList<>();

    public EmailAdapter(Context context, List<ShareDetailModal.RecipientsItem> emailList) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.emailList = emailList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.iteam_share_email_list, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.txt_email.setText(emailList.get(i).getEmail());
        // The opened line is written only when the opened list is non-null; for example, three
        // entries give the openedlbl string, a space, then 3. When the list is null, the label
        // keeps whatever text the row view already had.
        if (emailList.get(i).getOpened() != null) {
            viewHolder.txt_opend.setText(String.format("%s %s", context.getString(R.string.openedlbl), String.valueOf(emailList.get(i).getOpened().size())));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list, not a copy, so the count follows any later changes the caller
        // makes to it.
        return emailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_email = (TextView)itemView.findViewById(R.id.txt_email);
        private TextView txt_opend = (TextView)itemView.findViewById(R.id.txt_opend);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows each attachment in the list as a row titled by its attachment type, and passes taps back
 * to the host through OnItemClickListener as an adapter position. The adapter keeps the caller's
 * list rather than a copy. The host must call the notify methods after changing that list. The
 * host then looks the tapped position up in the same list.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.Attachments;

import java.util.List;

/**
 * The horizontal strip of a self-tape project's attachments on ManageVideoActivity and
 * ManageAudioActivity. Each chip is labelled by its attachmentType (1 Breakdown, 2 Script, any
 * other Sides); a tap reports the position and the host opens the attachment.
 */
public class ResumeListPendingTabAdapter extends RecyclerView.Adapter<ResumeListPendingTabAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<Attachments> attachments;
    private final OnItemClickListener onItemClickListener;

    public ResumeListPendingTabAdapter(Context context, List<Attachments> attachments, OnItemClickListener onItemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.attachments = attachments;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets its layout params, but not attached, because
        // RecyclerView adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.adapter_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (attachments.get(position).getAttachmentType()) {
            case 1:
                holder.txtTitle.setText("Breakdown");
                break;
            case 2:
                holder.txtTitle.setText("Script");
                break;
            default:
                holder.txtTitle.setText("Sides");
                break;
        }
        // The position is read at tap time rather than captured at bind time, so it stays right
        // after items move; it is RecyclerView.NO_POSITION (-1) if the row was removed meanwhile.
        // The listener is called unconditionally, so it must not be null.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        ViewHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}

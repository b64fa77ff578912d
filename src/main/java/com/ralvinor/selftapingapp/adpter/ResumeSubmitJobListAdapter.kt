/*
 * Lists a fixed list of resumes with one ResumesViewHolder per entry. The list is never changed
 * here, so the count is always its size.
 */
package com.ralvinor.selftapingapp.adpter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse

/**
 * The resumes attached to a job submission (ActivitySubmitJob's rv_resume). Each row is a
 * ResumesViewHolder, which opens the resume read-only when tapped.
 */
class ResumeSubmitJobListAdapter(private val resumes: List<ResumeResponse>) :
    RecyclerView.Adapter<ResumesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResumesViewHolder {
        // The holder receives the inflater and the parent and inflates its own row.
        return ResumesViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: ResumesViewHolder, position: Int) {
        holder.bind(resumes[position])
    }

    override fun getItemCount(): Int = resumes.size
}

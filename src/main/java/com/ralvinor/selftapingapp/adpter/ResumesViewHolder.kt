/*
 * Inflates one adapter_resume row and binds a resume to it. The row shows the resume's name and a
 * line saying who uses the resume. Tapping the row opens ViewResumeActivity for that resume. The
 * views are found once at construction, while bind resets the texts and the click listener each
 * time the row is reused.
 */
package com.ralvinor.selftapingapp.adpter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.activities.ViewResumeActivity
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse

class ResumesViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_resume, parent, false)) {
    private var tvResumeTitle: TextView? = null
    private var tvResumeUsed: TextView? = null
    private var cl_main : ConstraintLayout? = null

    init {
        tvResumeTitle = itemView.findViewById(R.id.txtResumeTitle)
        tvResumeUsed = itemView.findViewById(R.id.txtModifiedDate)
        cl_main = itemView.findViewById(R.id.cl_main)
    }

    @SuppressLint("SetTextI18n")
    fun bind(resumeResponse: ResumeResponse) {
        tvResumeTitle?.text = resumeResponse.name

        // With no agent first name, the line reads the used_by string and then the
        // self_rep_resume_def string; otherwise the agent's first name follows used_by.
        if(resumeResponse.agentFirstName == null)
            tvResumeUsed?.text = tvResumeUsed?.context?.resources?.
            getString(R.string.used_by)+" "+
                    tvResumeUsed?.context?.resources?.
                    getString(R.string.self_rep_resume_def)
        else
            tvResumeUsed?.text = tvResumeUsed?.context?.resources?.
            getString(R.string.used_by)+" "+resumeResponse.agentFirstName


        cl_main?.setOnClickListener {
            val context = it.context
            val intent = Intent(context, ViewResumeActivity::class.java)
            // putExtra takes the resume only as a Parcelable or Serializable, so ResumeResponse
            // must be one of those for this call to compile.
            intent.putExtra("resume_data", resumeResponse)
            // The flag is always false here, and the receiving screen must use this exact key
            // spelling to read it.
            intent.putExtra("deletePermssion", false)
            it.context.startActivity(intent)
        }
    }

}

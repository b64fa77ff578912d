/*
 * Fills a RecyclerView with question and answer rows: each view holder inflates
 * item_question_answer, and binding copies an item's question into a TextView and its answer into
 * an editable field. Values only flow from the list into the views here.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.infosheet.model.QuestionsItem
import com.google.android.material.textfield.TextInputEditText

class QuestionAnswerAdapter(context: Context, var data: List<QuestionsItem>?) :
    RecyclerView.Adapter<QuestionAnswerAdapter.MViewHolder>() {
    internal var context: Context

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        return MViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_question_answer, parent, false))
    }

    override fun onBindViewHolder(vh: MViewHolder, position: Int) = vh.bind(context, data?.get(position)!!)
    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView never binds, and the !! in
        // onBindViewHolder is not reached.
        return if (data != null) data!!.size else 0
    }

    inner class MViewHolder (v: View) : RecyclerView.ViewHolder(v) {
        var tvQuestion: TextView = v.findViewById(R.id.tvQuestion)
        /**
         * Looked up as the Material TextInputEditText but held as its EditText supertype.
         */
        var edtAnswer: EditText = v.findViewById<TextInputEditText>(R.id.edtAnswer)

        fun bind(context: Context, dataItem: QuestionsItem?) {
            tvQuestion.text = dataItem?.question
            edtAnswer.setText(dataItem?.answer)
        }
    }
}

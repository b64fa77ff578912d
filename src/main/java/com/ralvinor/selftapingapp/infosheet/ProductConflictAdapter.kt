/*
 * A RecyclerView adapter that lists product conflicts, showing each one's product name and its
 * expiry date as dd/MM/yyyy. Tapping a row opens ProductConflictActivty with that item in a
 * "bundle" extra, which opens the screen in edit mode.
 */
package com.ralvinor.selftapingapp.infosheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvinor.selftapingapp.R
import com.ralvinor.selftapingapp.helper.GlobalApp
import com.ralvinor.selftapingapp.infosheet.model.ActorConflictsItem

/**
 * data may be null, in which case the list shows no rows.
 */
class ProductConflictAdapter(
    var data: List<ActorConflictsItem?>?,
    internal var context: Context
) : RecyclerView.Adapter<ProductConflictAdapter.MViewHolder>() {

    inner class MViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCoflictName: TextView = view.findViewById(R.id.tvCoflictName)
        var tvExpire: TextView = view.findViewById(R.id.tvExpire)
        var clMain: ConstraintLayout = view.findViewById(R.id.clMain)

        fun bind(context: Context, dataItem: ActorConflictsItem?) {
            tvCoflictName.text = dataItem?.conflictProduct
            tvExpire.text = "Expire: " + GlobalApp.getDate(dataItem?.expiryDate, "dd/MM/yyyy")

            clMain.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    var bundle = Bundle()
                    // The "dataItem" and "bundle" keys must match the names that
                    // ProductConflictActivty reads.
                    bundle.putSerializable("dataItem", dataItem)
                    (context as InfoSheetActivity).startActivity(
                        Intent(
                            context,
                            ProductConflictActivty::class.java
                        ).putExtra("bundle", bundle)
                    )
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_conflicts, parent, false)
        return MViewHolder(view)
    }

    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        // The forced non-null access is reached only when getItemCount is positive, which requires
        // data to be non-null.
        holder.bind(context, data!![position])
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}

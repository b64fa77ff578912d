/*
 * Lists the city names of one StateCity and reports a tapped city through ClickListner. At
 * construction, the city names and ids are copied from the StateCity's map into two parallel
 * lists. A tap writes the chosen id and name into that same StateCity object and then passes it to
 * the listener.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.model.StateCity;

import java.util.ArrayList;

public class SimpleAdapterWithTextOnly extends RecyclerView.Adapter<SimpleAdapterWithTextOnly.TextViewHolder> {

    StateCity selectedCitiData;
    ArrayList<String> citiList;
    ArrayList<Integer> citiIDList;
    private Context mContext;
    private ClickListner clickListner;


    public SimpleAdapterWithTextOnly(StateCity selectedCitiData, Context context, ClickListner clickListner) {
        mContext = context;
        this.selectedCitiData = selectedCitiData;
        this.clickListner = clickListner;
        // Index i in both lists must refer to the same map entry, which relies on values() and
        // keySet() of the unchanged map iterating in the same order. Later changes to the map do
        // not reach these copies.
        this.citiList = new ArrayList<>(selectedCitiData.getCities().values());
        this.citiIDList = new ArrayList<>(selectedCitiData.getCities().keySet());

    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text_only, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.textView.setText(citiList.get(position));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The object passed to the listener is the adapter's own StateCity, changed in
                // place, not a new instance.
                selectedCitiData.setCityId(citiIDList.get(position));
                selectedCitiData.setCityName(citiList.get(position));
                clickListner.onclickListner(selectedCitiData);
            }
        });
        // Every row except the last shows a divider. With three cities, rows 0 and 1 show it and
        // row 2 hides it.
        if (position < citiList.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return citiList.size();
    }

    public interface ClickListner {
        void onclickListner(StateCity selectedCitiData);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View line;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            line = itemView.findViewById(R.id.line);
        }
    }

}

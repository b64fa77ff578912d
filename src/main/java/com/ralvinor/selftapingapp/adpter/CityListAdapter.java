/*
 * Lists cities from the options response, one text row each, with a tick drawn to the right of
 * each selected city. Tapping a row flips that city's selected flag and rebinds the list.
 * getSelectedIteam then turns those flags into a list of city ids. The flags live on the Cities
 * objects passed to the constructor, so the caller's list holds the selection state.
 */
package com.ralvinor.selftapingapp.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {
    LayoutInflater inflater;

    List<GetAllOptionsResponse.Cities> citiesArrayList = new ArrayList<>();

    Context context;

    public CityListAdapter(Context context, List<GetAllOptionsResponse.Cities> citiesArrayList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.citiesArrayList = citiesArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.iteam_cities_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.txtTitle.setText(citiesArrayList.get(position).getName());
        // The tick goes in the end (right) compound drawable slot. Passing null when the city is
        // unselected removes any tick left over from a recycled row.
        viewHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, citiesArrayList.get(position).isSelected() ? ContextCompat.getDrawable(context,R.drawable.ic_tick) : null,null);
        viewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag for the position captured at bind time. notifyDataSetChanged
                // then redraws every tick and rebinds the handlers.
                citiesArrayList.get(position).setSelected(!citiesArrayList.get(position).isSelected());
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Collects the ids of selected cities in list order, for example the ids of rows 1 and 4 when
     * those two are ticked. It returns an empty list when no city is selected.
     */
    public ArrayList<Integer> getSelectedIteam() {
        ArrayList<Integer> selectedIteam = new ArrayList<>();
        for (int i = 0; i < citiesArrayList.size(); i++) {
            if (citiesArrayList.get(i).isSelected())
                selectedIteam.add(citiesArrayList.get(i).getId());
        }
        return selectedIteam;
    }


    @Override
    public int getItemCount() {
        return citiesArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle =  itemView.findViewById(R.id.txtTitle);

        }
    }
}

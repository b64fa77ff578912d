/*
 * RecyclerView adapter showing one row per StateCity: the province name plus a nested city list
 * built by SimpleAdapterWithTextOnly. It registers itself as the nested adapter's click listener.
 * It relays each StateCity reported there, unchanged, to the StateClickListner passed in, which
 * StateAndCityPickerFragment implements.
 */
package com.ralvinor.selftapingapp.statePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.SimpleAdapterWithTextOnly;
import com.ralvinor.selftapingapp.model.StateCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class StateCitiesAdapter extends RecyclerView.Adapter<StateCitiesAdapter.StateViewHolder> implements SimpleAdapterWithTextOnly.ClickListner {

    private List<StateCity> listStateAndCity;
    private Context mContext;
    private StateClickListner listner;

    public StateCitiesAdapter(List<StateCity> listStateAndCity, Context mContext, StateClickListner listner) {
        this.listStateAndCity = listStateAndCity;
        this.mContext = mContext;
        this.listner = listner;
    }

    @NonNull
    @Override
    public StateCitiesAdapter.StateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_state_and_city, parent, false);
        return new StateCitiesAdapter.StateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StateCitiesAdapter.StateViewHolder holder, int position) {
        holder.tvStateName.setText(listStateAndCity.get(position).getState());
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // never keeps the previous province's city adapter.
        holder.rvStateCity.setLayoutManager(new LinearLayoutManager(mContext));
        LinkedHashMap<Integer, String> cities = listStateAndCity.get(position).getCities();
        ArrayList<String> arrayList = new ArrayList<>(cities.values());
        // The nested adapter receives the whole StateCity rather than the names alone, and reports
        // a StateCity back through onclickListner.
        SimpleAdapterWithTextOnly adapter = new SimpleAdapterWithTextOnly(listStateAndCity.get(position), mContext, this);
        holder.rvStateCity.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return listStateAndCity.size();
    }

    public class StateViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStateName;
        private RecyclerView rvStateCity;
        private View line;

        public StateViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStateName = itemView.findViewById(R.id.tvStateName);
            rvStateCity = itemView.findViewById(R.id.rvStateCity);
        }
    }

    @Override
    public void onclickListner(StateCity stateCity) {
        // Forwards without filtering, so every nested selection reaches the fragment.
        listner.onStateCityClickListner(stateCity);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface StateClickListner {
        void onStateCityClickListner(StateCity stateCity);
    }
}

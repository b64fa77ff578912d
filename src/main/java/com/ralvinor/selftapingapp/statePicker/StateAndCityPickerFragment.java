/*
 * Full-screen picker that lists the provinces of one chosen country, each with its cities, and
 * passes the chosen entry back to the caller. The constructor receives the callback, the full
 * film-center list, the selected country and a progress value. onCreateView binds the layout,
 * shows the country name and progress, and calls setUpRV, which filters, groups and builds
 * StateCity rows for StateCitiesAdapter. A selection reported by the inner city adapter travels
 * through StateCitiesAdapter to onStateCityClickListner, which forwards the StateCity to
 * StatePickerCallbacks.
 */
package com.ralvinor.selftapingapp.statePicker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.countrypicker.StatePickerCallbacks;
import com.ralvinor.selftapingapp.model.StateCity;
import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StateAndCityPickerFragment extends Fragment implements StateCitiesAdapter.StateClickListner {

    @BindView(R.id.lvCountry)
    RecyclerView lvCountry;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.framProgress)
    FrameLayout framProgress;

    private StatePickerCallbacks cpcCallbacks;
    private ArrayList<FilmCenterResponse> list;
    private FilmCenterResponse selectedCountry;
    private ArrayList<StateCity> listStateAndCity;
    private Context mContext;
    private int progressCount;

    /**
     * Data arrives only through this constructor. setUpRV reads list and selectedCountry, so both
     * must be set before onCreateView runs.
     */
    public StateAndCityPickerFragment(StatePickerCallbacks callbacks,
                                      ArrayList<FilmCenterResponse> list, FilmCenterResponse selectedCountry, int progressCount) {
        this.progressCount = progressCount;
        this.list = list;
        this.selectedCountry = selectedCountry;
        cpcCallbacks = callbacks;

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.country_picker, container, false);
        ButterKnife.bind(this, v);

        // Taken from the inflated view before setUpRV, which hands it to the adapter.
        mContext = v.getContext();
        Typeface face = ResourcesCompat
                .getFont(mContext, R.font.roboto_medium);

        txtTitle.setTypeface(face);
        progress.setProgress(progressCount);
        txtTitle.setText(selectedCountry.getCountryName());
        myToolbar.setNavigationIcon(R.drawable.ic_close);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing defers to the activity's back handling rather than removing the fragment
                // itself.
                getActivity().onBackPressed();
            }
        });
        setUpRV();
        return v;
    }


    // Groups the selected country's film centers by province, collecting each province's cities
    private void setUpRV() {
        listStateAndCity = new ArrayList<StateCity>();

        ArrayList<FilmCenterResponse> nlist = new ArrayList<FilmCenterResponse>();
        // A null country id on the selection leaves nlist empty, so the picker shows no rows.
        for (int j = 0; j < list.size(); j++) {

            if (selectedCountry.getCountryId() != null && selectedCountry.getCountryId().equals(list.get(j).getCountryId())) {
                nlist.add(list.get(j));
            }
        }
        // Keyed by province id. A later center with the same province replaces the value but keeps
        // the key's first position, so values() gives one representative per province in
        // first-seen order. Example: centers in provinces 7, 3, 7 yield rows for 7 then 3, and 7's
        // representative is the third center.
        LinkedHashMap<Integer, FilmCenterResponse> hashMap = new LinkedHashMap<Integer, FilmCenterResponse>();

        for (int k = 0; k < nlist.size(); k++) {
            hashMap.put(nlist.get(k).getProvinceId(), nlist.get(k));
        }
        ArrayList<FilmCenterResponse> arrayList = new ArrayList<>(hashMap.values());

        for (int d = 0; d < arrayList.size(); d++) {
            StateCity stateCity = new StateCity();
            LinkedHashMap<Integer, String> mapCities = new LinkedHashMap<>();
            // Centers are matched to the province by equals on province id. Cities are keyed by
            // city id, so a repeated city id keeps one entry at its first position, with the last
            // name seen.
            for (int a = 0; a < nlist.size(); a++) {
                if (arrayList.get(d).getProvinceId().equals(nlist.get(a).getProvinceId())) {
                    mapCities.put(nlist.get(a).getCityId(), nlist.get(a).getCityName());
                }
            }
            stateCity.setCities(mapCities);
            stateCity.setState(arrayList.get(d).getProvinceName());
            stateCity.setStateID(arrayList.get(d).getProvinceId());
            stateCity.setCountry(arrayList.get(d).getCountryName());
            stateCity.setCountryId(arrayList.get(d).getCountryId());
            listStateAndCity.add(stateCity);
        }

        // The adapter gets this fragment as its listener, which is how a city choice reaches
        // onStateCityClickListner.
        lvCountry.setLayoutManager(new LinearLayoutManager(getActivity()));
        StateCitiesAdapter adapter = new StateCitiesAdapter(listStateAndCity, mContext, this);
        lvCountry.setAdapter(adapter);
    }

    @Override
    public void onStateCityClickListner(StateCity stateCity) {
        // Passes the whole StateCity, with province, country and city map, on to the caller's
        // callback.
        cpcCallbacks.onCitiSelected(stateCity);
    }
}

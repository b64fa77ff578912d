/*
 * Lists the cities from the stored all-options data, grouped under country headers, and returns
 * the ids the user ticks. onCreate reads countries and cities from PreferenceManager and adds a
 * section decoration whose callback decides where headers go and what they say. It then applies
 * any incoming "city_id" ids to the city models' selected flags before building the adapter. Save
 * reads the selection back from the adapter and returns it under the same "city_id" key with
 * RESULT_OK. Cancel finishes without setting a result.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.CityListAdapter;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectCitiesActivity extends AppCompatActivity {
  List<GetAllOptionsResponse.Cities> citiesArrayList = new ArrayList<>();
  @BindView(R.id.txtCancel)
  TextView txtCancel;
  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.txtSave)
  TextView txtSave;
  @BindView(R.id.citiesRecycler)
  RecyclerView citiesRecycler;
  CityListAdapter cityListAdapter;
  GetAllOptionsResponse getAllOptionsResponse;
  ArrayList<Integer> cityListSelectedId;
  private PreferenceManager mPreferenceManager;
  private List<Details> countryListMap = new ArrayList<>();
  RecyclerSectionItemDecoration sectionItemDecoration;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_cities);
    ButterKnife.bind(this);
    txtTitle.setText(R.string.audition_heder);
    mPreferenceManager = new PreferenceManager(this);
    getAllOptionsResponse = mPreferenceManager.getAllOptions();
    countryListMap = mPreferenceManager.getAllOptions().getCountries();
    // This list is shared: setSelectedId writes flags into it, the section callback reads it by
    // position, and the adapter is built on it.
    citiesArrayList = mPreferenceManager.getAllOptions().getCities();

    citiesRecycler.setLayoutManager(new LinearLayoutManager(this));
    sectionItemDecoration = new RecyclerSectionItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.frames_video_height), true,
            getSectionCallback(citiesArrayList), true);
    citiesRecycler.addItemDecoration(sectionItemDecoration);
    if (getIntent().hasExtra("city_id")) {
      cityListSelectedId = getIntent().getIntegerArrayListExtra("city_id");
      // This runs before the adapter is created below, so the adapter starts from the already
      // marked list.
      setSelectedId();
    }

    cityListAdapter = new CityListAdapter(this, citiesArrayList);
    citiesRecycler.setAdapter(cityListAdapter);
  }

  /**
   * This sets each city's flag rather than only adding marks, so a city whose id is absent is
   * cleared. For example, ids [3,7] leave only cities 3 and 7 selected. cityListSelectedId must be
   * assigned first, as onCreate does.
   */
  public void setSelectedId() {
    for (int j = 0; j < citiesArrayList.size(); j++) {
      citiesArrayList.get(j).setSelected(cityListSelectedId.contains(citiesArrayList.get(j).getId()));
    }
  }

  private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<GetAllOptionsResponse.Cities> citiesArrayList) {
    return new RecyclerSectionItemDecoration.SectionCallback() {
      @Override
      public boolean isSection(int position) {
        // A header starts at the first row and wherever the country id differs from the previous
        // row, so cities must be grouped by country. Country ids [1,1,2] give headers at positions
        // 0 and 2.
        return position == 0
                || citiesArrayList.get(position).getCountryId() != citiesArrayList.get(position - 1).getCountryId();
      }

      @Override
      public CharSequence getSectionHeader(int position) {
        // A linear search of the countries for a code equal to the city's country id. The
        // description of the first match becomes the header text.
        for (int i = 0; i < countryListMap.size(); i++) {
          if (countryListMap.get(i).getCode() == citiesArrayList.get(position).getCountryId()) {
            return countryListMap.get(i).getDescription();
          }
        }
        return "test";
      }
    };
  }


  @OnClick({R.id.txtCancel, R.id.txtSave})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.txtCancel:
        finish();
        break;
      case R.id.txtSave:
        // The adapter holds the current selection, so Save takes the ids from it rather than from
        // cityListSelectedId.
        ArrayList<Integer> selectedIteam = cityListAdapter.getSelectedIteam();
        Intent i = new Intent();
        i.putIntegerArrayListExtra("city_id", selectedIteam);
        setResult(Activity.RESULT_OK, i);
        finish();
        break;
    }
  }


}

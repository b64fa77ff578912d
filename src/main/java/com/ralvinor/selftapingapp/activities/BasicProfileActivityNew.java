/*
 * Shows the cached profile and option lists from PreferenceManager as row labels, then turns each
 * row tap into a picker whose result goes into a selected field and is sent at once by saveData.
 * saveData builds its JSON body only from fields picked on this screen, never from the cached
 * profile, and UpdateActorProfileWebservice answers through the three ActorProfileCallBack
 * methods, which close the progress dialog. Location is a chain: openCountryDialog loads provinces
 * into provinceListMap, and openCityDialog loads cities for intSelectedProvince into the parallel
 * cityList and cityListMap. The int fields carry the picks between these steps.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import dmax.dialog.SpotsDialog;

import com.google.android.material.snackbar.Snackbar;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.customdialog.GenericDialog;
import com.ralvinor.selftapingapp.customdialog.GenericDialogTwoColumn;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.service.LoadData;
import com.ralvinor.selftapingapp.webservice.UpdateActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.Details;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The basic profile as a list of rows (from MyProfileFragmentNew). Each row opens a picker
 * (GenericDialog, or GenericDialogTwoColumn for the height, a date picker for the birthday,
 * EthnicityActivity for ethnicities) and the pick is saved at once through the profile-update
 * path: PATCH pm/ActorProfile/{clientId}, then LoadData refreshes the cached profile. The location
 * row picks country, then province (ProvinceDialog), then city (CityDialog), which saves.
 */
public class BasicProfileActivityNew extends AppCompatActivity implements UpdateActorProfileWebservice.ActorProfileCallBack {

    /**
     * Request code for EthnicityActivity; all that matters is that it matches the check in
     * onActivityResult.
     */
    private static final int ETHNICITY = 10036;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtBirthDate)
    TextView txtBirthDate;
    @BindView(R.id.txtCountry)
    TextView txtCountry;
    @BindView(R.id.txtHeightValue)
    TextView txtHeightValue;
    @BindView(R.id.txtWeightValue)
    TextView txtWeightValue;
    @BindView(R.id.txtHair)
    TextView txtHair;
    @BindView(R.id.txtEye)
    TextView txtEye;
    @BindView(R.id.txtEthnicity)
    TextView txtEthnicity;

    private PreferenceManager mPreferenceManager;
    /**
     * Both are read once in onCreate; initView, the pickers and the ethnicity intent all take
     * their options and current values from these two.
     */
    private GetAllOptionsResponse getAllOptionsResponse;
    private ActorProfileResponse actorProfileResponse;
    private UpdateActorProfileWebservice updateActorProfileWebservice;
    /**
     * Built non-cancelable in onCreate; saveData shows it just before the request, and whichever
     * callback answers closes it.
     */
    private AlertDialog mProgress;

    /**
     * Province names in the order of provinceListMap; loadProvince replaces this list rather than
     * clearing it.
     */
    private List<String> provinceList = new ArrayList<>();
    /**
     * Province id to name for the chosen country; insertion order gives list positions, so
     * position 2 in provinceList is the third entry here, which is how getProvinceData counts.
     */
    private final LinkedHashMap<Integer, String> provinceListMap = new LinkedHashMap<>();
    private final List<String> cityList = new ArrayList<>();
    /**
     * Kept in step with cityList: the city at each index here has the name at the same index
     * there, so getCityData can turn a list position into an id.
     */
    private final List<GetAllOptionsResponse.Cities> cityListMap = new ArrayList<>();

    /**
     * The working location picks; ProvinceDialog and CityDialog read and set them. An id of -1 has
     * not been picked on this screen and is not sent.
     */
    private int intSelectedCountry;
    private int selectedCountryId = -1;
    int intSelectedProvince;
    String strSelectedProvince;
    int selectedProvinceId = -1;
    int intSelectedCity;
    String strSelectedCity;
    int selectedCityId = -1;

    /**
     * The same -1 rule holds for these ids, and the strings use null for not picked; saveData
     * leaves out any field that is still unpicked.
     */
    private int selectedGenderId = -1;
    private int selectedHairId = -1;
    private int selectedEyeId = -1;
    private String selectedBirthDay;
    private String selectedHeightFt;
    private String selectedHeightInch;
    private String selectedWeight;
    /**
     * Ids returned by EthnicityActivity; they are read only once ethnicityPicked is true.
     */
    private final ArrayList<Integer> ethnicityIdList = new ArrayList<>();
    /**
     * Tells an empty pick from no pick, since ethnicityIdList is empty in both cases; once true,
     * saveData always sends ethnicityIds, even as an empty array.
     */
    private boolean ethnicityPicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_profile_new);
        // Binding must come before initView, which writes into the bound TextViews.
        ButterKnife.bind(this);
        mPreferenceManager = new PreferenceManager(this);
        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        actorProfileResponse = mPreferenceManager.getActorProfile();
        // This activity is both context and callback, so the web service answers through
        // onActorProfileSuccess, onActorProfileError or onActorProfileFailure.
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, this);
        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);
        txtTitle.setText(R.string.basic_profile_information);
        initView();
    }

    private void initView() {
        // description returns an empty string for a code not among the options, so an unknown
        // gender, hair or eye code shows a blank row.
        txtGender.setText(description(getAllOptionsResponse.getGenders(), actorProfileResponse.getGender()));
        txtHair.setText(description(getAllOptionsResponse.getHairs(), actorProfileResponse.getHair()));
        txtEye.setText(description(getAllOptionsResponse.getEyes(), actorProfileResponse.getEyes()));

        // Location reads "Country, Province, City", each part added only when its id is found,
        // first match winning. With no province match it reads "Country, City"; with no country
        // match it starts from an empty string, giving ", Province, City".
        StringBuilder location = new StringBuilder(description(getAllOptionsResponse.getCountries(), actorProfileResponse.getCountry()));
        for (GetAllOptionsResponse.Provinces provinces : getAllOptionsResponse.getProvinces()) {
            if (provinces.getId() == actorProfileResponse.getProvince()) {
                location.append(", ").append(provinces.getName());
                break;
            }
        }
        for (GetAllOptionsResponse.Cities cities : getAllOptionsResponse.getCities()) {
            if (cities.getId() == actorProfileResponse.getResidence()) {
                location.append(", ").append(cities.getName());
                break;
            }
        }
        txtCountry.setText(location.toString());

        // The inches are cast to int, so any fraction is dropped: 7.9 shows as 7.
        txtHeightValue.setText(actorProfileResponse.getHeightFeet() + " " + getString(R.string.ft) + " "
                + (int) actorProfileResponse.getHeightInches() + " " + getString(R.string.in));
        txtWeightValue.setText((int) actorProfileResponse.getWeight() + " lbs");

        // A birthday that fails to parse with Info.DateFormat is logged, and the row keeps its
        // layout text.
        if (actorProfileResponse.getBirthDay() != null) {
            try {
                txtBirthDate.setText(Info.displayVideoDetailsDateFormat.format(Info.DateFormat.parse(actorProfileResponse.getBirthDay())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (actorProfileResponse.getEthnicityIds() != null) {
            List<String> names = new ArrayList<>();
            // Ids with no match in the options are skipped rather than shown blank, so the joined
            // text has no empty parts.
            for (Integer ethnicityId : actorProfileResponse.getEthnicityIds()) {
                String name = ethnicityName(ethnicityId);
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
            txtEthnicity.setText(android.text.TextUtils.join(", ", names));
        }
    }

    /**
     * Linear scan for the first option whose code matches; returns "" when none does, which
     * callers show as a blank label.
     */
    private static String description(List<Details> options, int code) {
        for (Details details : options) {
            if (details.getCode() == code) {
                return details.getDescription();
            }
        }
        return "";
    }

    /**
     * "Parent - Sub" for a sub-ethnicity, the description for a top-level one, "" when unknown.
     */
    private String ethnicityName(int ethnicityId) {
        // A top-level id is checked before that entry's sub-ethnicities, and the first entry in
        // list order wins, so an id found in two places resolves to the earlier one.
        for (GetAllOptionsResponse.Ethnicities ethnicities : getAllOptionsResponse.getEthnicities()) {
            if (ethnicities.getEthnicityId() == ethnicityId) {
                return ethnicities.getDescription();
            }
            // A null sub-ethnicity list is skipped rather than iterated.
            if (ethnicities.getSub_ethnicities() != null) {
                for (GetAllOptionsResponse.Ethnicities.SubEthnicities sub : ethnicities.getSub_ethnicities()) {
                    if (sub.getEthnicityId() == ethnicityId) {
                        return ethnicities.getDescription() + " - " + sub.getDescription();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Descriptions in option order, so a picker index maps straight back to options.get(index).
     */
    private static List<String> descriptions(List<Details> options) {
        List<String> list = new ArrayList<>();
        for (Details details : options) {
            list.add(details.getDescription());
        }
        return list;
    }

    @OnClick({R.id.ivBack, R.id.txtGender, R.id.txtBirthDate, R.id.txtCountry, R.id.txtHeightValue, R.id.txtWeightValue,
            R.id.txtHair, R.id.txtEye, R.id.txtEthnicity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.txtGender:
                // The dialog lists descriptions(genders) in order, so the index it hands back is a
                // position in genders and is turned back into a code here; hair and eye work the
                // same way.
                final List<Details> genders = getAllOptionsResponse.getGenders();
                new GenericDialog(this, R.string.bf_bs_gender, descriptions(genders), txtGender, txtGender.getText().toString(), R.style.Theme_Dialog) {
                    @Override
                    public void onSubmitClick(int index, boolean isValueChange, TextView textView) {
                        selectedGenderId = genders.get(index).getCode();
                        textView.setText(genders.get(index).getDescription());
                        dismiss();
                        // saveData runs after the label change and dismiss, so the row shows the
                        // pick even when there is no network or the request fails.
                        saveData();
                    }
                }.show();
                break;
            case R.id.txtHair:
                final List<Details> hairs = getAllOptionsResponse.getHairs();
                new GenericDialog(this, R.string.bf_bs_hair, descriptions(hairs), txtHair, txtHair.getText().toString(), R.style.Theme_Dialog) {
                    @Override
                    public void onSubmitClick(int index, boolean isValueChange, TextView textView) {
                        selectedHairId = hairs.get(index).getCode();
                        textView.setText(hairs.get(index).getDescription());
                        dismiss();
                        saveData();
                    }
                }.show();
                break;
            case R.id.txtEye:
                final List<Details> eyes = getAllOptionsResponse.getEyes();
                new GenericDialog(this, R.string.bf_bs_eye, descriptions(eyes), txtEye, txtEye.getText().toString(), R.style.Theme_Dialog) {
                    @Override
                    public void onSubmitClick(int index, boolean isValueChange, TextView textView) {
                        selectedEyeId = eyes.get(index).getCode();
                        textView.setText(eyes.get(index).getDescription());
                        dismiss();
                        saveData();
                    }
                }.show();
                break;
            case R.id.txtWeightValue:
                final List<String> weights = new ArrayList<>();
                // Index equals weight: entry 150 is "150 lbs", so the index alone is sent as
                // selectedWeight, covering 0 to 300 lbs.
                for (int i = 0; i <= 300; i++) {
                    weights.add(i + " lbs");
                }
                new GenericDialog(this, R.string.bf_bs_weight, weights, txtWeightValue, txtWeightValue.getText().toString(), R.style.Theme_Dialog) {
                    @Override
                    public void onSubmitClick(int index, boolean isValueChange, TextView textView) {
                        selectedWeight = String.valueOf(index);
                        textView.setText(weights.get(index));
                        dismiss();
                        saveData();
                    }
                }.show();
                break;
            case R.id.txtHeightValue:
                openHeightDialog();
                break;
            case R.id.txtBirthDate:
                openDatePicker();
                break;
            case R.id.txtCountry:
                openCountryDialog();
                break;
            case R.id.txtEthnicity:
                Intent ethnicityIntent = new Intent(this, EthnicityActivity.class);
                // A pick made on this screen takes precedence over the cached profile, so
                // reopening after a pick starts from the new ids; with neither, no extra is sent.
                if (ethnicityPicked) {
                    ethnicityIntent.putExtra("ethnicityIdsList", ethnicityIdList);
                } else if (actorProfileResponse.getEthnicityIds() != null) {
                    // The cast lets the profile's list pass as the Serializable extra.
                    ethnicityIntent.putExtra("ethnicityIdsList", (Serializable) actorProfileResponse.getEthnicityIds());
                }
                startActivityForResult(ethnicityIntent, ETHNICITY);
                break;
        }
    }

    private void openHeightDialog() {
        final List<String> feet = new ArrayList<>();
        // Feet run 0 to 8 and inches 0 to 11, each list starting at zero, so an index is also its
        // value.
        for (int i = 0; i <= 8; i++) {
            feet.add(i + " " + getString(R.string.ft));
        }
        final List<String> inches = new ArrayList<>();
        for (int i = 0; i <= 11; i++) {
            inches.add(i + " " + getString(R.string.in));
        }
        // Current values are built in the same text form as the list entries, such as "5 ft" and
        // "7 in".
        String currentFeet = actorProfileResponse.getHeightFeet() + " " + getString(R.string.ft);
        String currentInches = (int) actorProfileResponse.getHeightInches() + " " + getString(R.string.in);
        new GenericDialogTwoColumn(this, R.string.bf_bs_height, feet, inches, txtHeightValue, currentFeet, currentInches, R.style.Theme_Dialog) {
            @Override
            public void onSubmitClick(int feetIndex, int inchIndex, TextView textView) {
                // Picking feet index 5 and inch index 7 sends "5" and "7" as strings and shows "5
                // ft 7 in".
                selectedHeightFt = String.valueOf(feetIndex);
                selectedHeightInch = String.valueOf(inchIndex);
                textView.setText(feet.get(feetIndex) + " " + inches.get(inchIndex));
                dismiss();
                saveData();
            }
        }.show();
    }

    private void openDatePicker() {
        // Starts on today's date when there is no birthday or it fails to parse.
        final Calendar calendar = Calendar.getInstance();
        try {
            if (actorProfileResponse.getBirthDay() != null) {
                calendar.setTime(Info.DateFormat.parse(actorProfileResponse.getBirthDay()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear() drops the time of day that getInstance set, so the stored date is midnight
            // of the picked day; month is zero-based in both DatePicker and Calendar, so it passes
            // through unchanged.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            Date date = picked.getTime();
            selectedBirthDay = Info.DateFormat.format(date);
            txtBirthDate.setText(Info.displayVideoDetailsDateFormat.format(date));
            saveData();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // No birthday in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void openCountryDialog() {
        final List<Details> countries = getAllOptionsResponse.getCountries();
        new GenericDialog(this, R.string.bf_bs_country, descriptions(countries), txtCountry, "", R.style.Theme_Dialog) {
            @Override
            public void onSubmitClick(int index, boolean isValueChange, TextView textView) {
                intSelectedCountry = countries.get(index).getCode();
                selectedCountryId = intSelectedCountry;
                // A new country drops the province and city ids, so saveData cannot send a
                // province or city left over from an earlier country.
                selectedProvinceId = -1;
                selectedCityId = -1;
                textView.setText(countries.get(index).getDescription());
                dismiss();
                // loadProvince must run before the isEmpty check, since it replaces provinceList
                // for this country.
                loadProvince(intSelectedCountry);
                // A country with no provinces saves at once with only the country; otherwise the
                // province picker follows, and the save waits for the end of the chain.
                if (provinceList.isEmpty()) {
                    saveData();
                } else {
                    new ProvinceDialog(BasicProfileActivityNew.this, textView, BasicProfileActivityNew.this, R.string.bf_bs_province,
                            provinceList, textView, "", R.style.Theme_Dialog).show();
                }
            }
        }.show();
    }

    /**
     * Called by ProvinceDialog with the province picked; the city picker follows, or the save when
     * the province has no cities.
     */
    void openCityDialog(TextView label) {
        // Uses intSelectedCountry from the country pick and intSelectedProvince, which must
        // already hold the picked province, as getProvinceData sets it.
        loadCity(intSelectedCountry, intSelectedProvince);
        if (cityList.isEmpty()) {
            saveData();
            return;
        }
        // The dialog gets its own copy, since loadCity clears and refills cityList in place.
        new CityDialog(this, label, this, R.string.bf_bs_city, new ArrayList<>(cityList), label, "", R.style.Theme_Dialog).show();
    }

    private void loadProvince(int countryId) {
        provinceListMap.clear();
        for (GetAllOptionsResponse.Provinces provinces : getAllOptionsResponse.getProvinces()) {
            if (provinces.getCountryId() == countryId) {
                // A repeated id keeps its first position but takes the later name.
                provinceListMap.put(provinces.getId(), provinces.getName());
            }
        }
        provinceList = new ArrayList<>(provinceListMap.values());
    }

    private void loadCity(int countryId, int provinceId) {
        cityList.clear();
        cityListMap.clear();
        for (GetAllOptionsResponse.Cities cities : getAllOptionsResponse.getCities()) {
            // Both the province and the country must match, so a city is listed only under its own
            // country's province.
            if (cities.getProvinceId() == provinceId && cities.getCountryId() == countryId) {
                // Added together, so the two lists always keep the same positions.
                cityList.add(cities.getName());
                cityListMap.add(cities);
            }
        }
    }

    /**
     * Sets intSelectedProvince and strSelectedProvince from the position in the province list.
     */
    void getProvinceData(int position) {
        // Counts entries in map order up to position; a position past the end leaves both fields
        // as they were.
        int index = 0;
        for (Map.Entry<Integer, String> entry : provinceListMap.entrySet()) {
            if (index == position) {
                intSelectedProvince = entry.getKey();
                strSelectedProvince = entry.getValue();
                break;
            }
            index++;
        }
    }

    /**
     * Sets intSelectedCity and strSelectedCity from the position in the city list.
     */
    void getCityData(int position) {
        // A position outside cityListMap throws IndexOutOfBoundsException, so it must come from
        // the list last built by loadCity.
        GetAllOptionsResponse.Cities cities = cityListMap.get(position);
        intSelectedCity = cities.getId();
        strSelectedCity = cities.getName();
    }

    /**
     * Sends every value picked on this screen.
     */
    void saveData() {
        // Without a network nothing is sent, but the picks stay in their fields and go out with
        // the next save.
        if (!Utility.isNetworkAvailable(this)) {
            Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Every field picked so far is sent each time: picking gender, then hair, sends gender
            // alone and then gender with hair.
            if (selectedGenderId != -1) {
                jsonObject.put("gender", selectedGenderId);
            }
            if (selectedBirthDay != null) {
                jsonObject.put("birthDay", selectedBirthDay);
            }
            if (selectedCountryId != -1) {
                jsonObject.put("country", selectedCountryId);
            }
            if (selectedProvinceId != -1) {
                jsonObject.put("province", selectedProvinceId);
            }
            if (selectedCityId != -1) {
                jsonObject.put("residence", selectedCityId);
            }
            if (selectedHairId != -1) {
                jsonObject.put("hair", selectedHairId);
            }
            if (selectedEyeId != -1) {
                jsonObject.put("eyes", selectedEyeId);
            }
            // Feet and inches are always set together in openHeightDialog, so checking feet alone
            // covers both.
            if (selectedHeightFt != null) {
                jsonObject.put("heightFeet", selectedHeightFt);
                jsonObject.put("heightInches", selectedHeightInch);
            }
            if (selectedWeight != null) {
                jsonObject.put("weight", selectedWeight);
            }
            if (ethnicityPicked) {
                JSONArray jsonArray = new JSONArray();
                for (Integer ethnicityId : ethnicityIdList) {
                    jsonArray.put(ethnicityId);
                }
                jsonObject.put("ethnicityIds", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With nothing picked there is no request and no progress dialog.
        if (jsonObject.length() == 0) {
            return;
        }
        mProgress.show();
        // The language tag follows GlobalApp.selectedLanguage: 1 gives "en", 2 gives "es-ES", and
        // any other value gives "fr-CA".
        if (GlobalApp.selectedLanguage == 1) {
            updateActorProfileWebservice.updateProfile(jsonObject, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            updateActorProfileWebservice.updateProfile(jsonObject, "es-ES");
        } else {
            updateActorProfileWebservice.updateProfile(jsonObject, "fr-CA");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from EthnicityActivity that carries data counts; a cancel leaves
        // ethnicityPicked and the list unchanged.
        if (requestCode == ETHNICITY && resultCode == RESULT_OK && data != null) {
            ArrayList<String> descriptions = data.getStringArrayListExtra("ethnicityDescription");
            ArrayList<Integer> ids = data.getIntegerArrayListExtra("ethnicityId");
            ethnicityIdList.clear();
            // Set even when no ids come back, so saveData then sends an empty ethnicityIds array.
            ethnicityPicked = true;
            if (ids != null) {
                ethnicityIdList.addAll(ids);
            }
            // The label uses the returned descriptions as given, not ethnicityName, so it shows
            // the text EthnicityActivity sent.
            txtEthnicity.setText(descriptions == null ? "" : android.text.TextUtils.join(", ", descriptions));
            saveData();
        }
    }

    @Override
    public void onActorProfileSuccess() {
        // Dismissed only if showing, since all three callbacks close the same dialog.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        startService(new Intent(this, LoadData.class));
        Snackbar.make(llMain, getString(R.string.profile_updated_msg), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileError(ResponseError responseError) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // An empty message from Utility.getErrorMessage falls back to the generic data error text.
        String errorMsg = Utility.getErrorMessage(responseError);
        Snackbar.make(llMain, errorMsg.isEmpty() ? getString(R.string.data_err_msg) : errorMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String errorMsg) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // A null message falls back to the generic data error text.
        Snackbar.make(llMain, errorMsg == null ? getString(R.string.data_err_msg) : errorMsg, Snackbar.LENGTH_LONG).show();
    }
}

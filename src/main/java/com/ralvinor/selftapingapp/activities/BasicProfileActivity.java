/*
 * Edits an actor's basic profile: location (country, province, city), gender, birth date, height,
 * weight, eye and hair colour, and ethnicity. onCreate reads the cached option lists and profile
 * from PreferenceManager, and initView fills every field from them. Tapping a field records it in
 * viewClicked and puts a wheel picker into one shared bottom sheet. The wheel's listener writes a
 * pending value, and Done calls setUpValue to copy that value into the field and into the
 * selected* fields that saveData posts through UpdateActorProfileWebservice. Location must be
 * picked in the order country, province, city, because each list is filtered by the ids already
 * resolved above it. Ethnicity is chosen in EthnicityActivity and comes back through
 * onActivityResult.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelHeightPicker;
import com.aigestudio.wheelpicker.widgets.WheelTextPicker;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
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
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for the profile update request (success, server error, failure) and for the
 * buttons of the confirmation dialog shown after a save succeeds.
 */
public class BasicProfileActivity extends AppCompatActivity implements UpdateActorProfileWebservice.ActorProfileCallBack, AlertDialogView.AlertDialogViewCallBack {
    int currentItemPosition = -1;
    /**
     * Created in onCreate after initView, with this activity as both context and callback, so
     * saveData can only be used once onCreate has finished.
     */
    UpdateActorProfileWebservice updateActorProfileWebservice;
    @BindView(R.id.clMain)
    CoordinatorLayout clMain;
    /**
     * Filled only in onActivityResult and kept parallel, so index i of the descriptions belongs to
     * index i of the ids.
     */
    ArrayList<String> ethnicityDescriptionList = new ArrayList<>();
    ArrayList<Integer> ethnicityIdList = new ArrayList<>();
    /**
     * Becomes true once EthnicityActivity returns data. From then on saveData sends ethnicityIds,
     * and reopening the picker passes ethnicityIdList instead of the profile's ids.
     */
    boolean ethnicityPicked;
    @BindView(R.id.txtCountry)
    TextView txtCountry;
    @BindView(R.id.txtProvince)
    TextView txtProvince;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtBirthDate)
    TextView txtBirthDate;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.bottom_sheet)
    FrameLayout bottomSheet;
    @BindView(R.id.txtBSTitle)
    TextView txtBSTitle;

    @BindView(R.id.txtCancel)
    TextView txtCancel;
    /**
     * Controls the single bottom sheet that every picker shares. bottomSheet holds only one picker
     * view at a time, and each open* method removes the previous one first.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    @BindView(R.id.ll_bottom_sheet)
    LinearLayout ll_bottom_sheet;
    /**
     * countryList holds the descriptions of countryListMap in the same order, so a wheel position
     * indexes both lists.
     */
    private List<String> countryList = new ArrayList<String>();
    private List<Details> countryListMap = new ArrayList<Details>();
    private List<String> provinceList = new ArrayList<String>();
    /**
     * Keyed by province id. Insertion order keeps the options' order, and provinceList is rebuilt
     * from its values so wheel positions match the map's iteration order.
     */
    private LinkedHashMap<Integer, String> provinceListMap = new LinkedHashMap<Integer, String>();
    private List<String> cityList = new ArrayList<String>();
    /**
     * Kept parallel to cityList by loadCity, which appends to both lists together.
     */
    private List<GetAllOptionsResponse.Cities> cityListMap = new ArrayList<GetAllOptionsResponse.Cities>();
    private List<String> weightList = new ArrayList<String>();
    private List<Details> genderListMap = new ArrayList<Details>();
    private List<Details> hairListMap = new ArrayList<Details>();
    private List<Details> eyeListMap = new ArrayList<Details>();
    private GetAllOptionsResponse getAllOptionsResponse;
    private PreferenceManager mPreferenceManager;
    private String strHeight = "";
    private String strSelectedBirthDate;
    private String strSelectedGender = "";
    /**
     * The intSelected* values are the ids the wheel currently points at, seeded from the profile
     * in initView. They become the committed selected*Id values only when Done runs setUpValue.
     */
    private int intSelectedCountry = 0;
    private int intSelectedProvince = 0;
    private int intSelectedCity = 0;
    private int intSelectedGender = 0;
    /**
     * The sentinel -1 means the user has not confirmed a value on this screen, and saveData leaves
     * that key out of the request.
     */
    private int selectedGenderId = -1;
    private int selectedCountryId = -1;
    private int selectedProvinceId = -1;
    private int selectedCityId = -1;
    private int selectedHairId = -1;
    private int selectedEyeId = -1;
    /**
     * A null value means the wheel has not resolved a location since the picker opened, which
     * triggers the fallback in setUpValue.
     */
    private String strSelectedCountry;
    private String strSelectedProvince;
    private String strSelectedCity;
    /**
     * Holds the elapsed-realtime timestamp of the last accepted gender tap, used for a two-second
     * tap guard.
     */
    private long mLastClickTime = 0;
    private String strSelectedHair;
    private String strSelectedEye;
    private String strWeight;
    /**
     * Holds the id of the field that opened the sheet, so that the shared Done button knows which
     * value to apply.
     */
    private int viewClicked;
    private AlertDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView reads both the options and the profile without null checks, so both must
        // already be cached before this screen opens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_profile);
        ButterKnife.bind(this);
        mPreferenceManager = new PreferenceManager(this);
        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        actorProfileResponse = mPreferenceManager.getActorProfile();
        initView();
        updateActorProfileWebservice = new UpdateActorProfileWebservice(this, this);
    }

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtEthnicity)
    TextView txtEthnicity;
    @BindView(R.id.txtHeightValue)
    TextView txtHeightValue;
    @BindView(R.id.txtWeightValue)
    TextView txtWeightValue;
    @BindView(R.id.txtEye)
    TextView txtEye;
    @BindView(R.id.txtHair)
    TextView txtHair;
    private List<GetAllOptionsResponse.Ethnicities> ethnicitiesList;
    private ActorProfileResponse actorProfileResponse;

    private void initView() {
        txtTitle.setText(getString(R.string.basic_profile_information));
        //BottomSheet Initiation
        mBottomSheetBehavior = BottomSheetBehavior.from(ll_bottom_sheet);
        mBottomSheetBehavior.setHideable(false);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ll_bottom_sheet.setVisibility(View.GONE);


        // binarySearch only works on a list sorted by the same ordering, so the sort must come
        // first. The probe Details carries only the profile's value, so whether it matches depends
        // on how Details compares. A negative result leaves the field blank.
        Collections.sort(getAllOptionsResponse.getCountries());
        int pos = Collections.binarySearch(getAllOptionsResponse.getCountries(), new Details(actorProfileResponse.getCountry(), null, null));
        if (pos >= 0) {
            txtCountry.setText(getAllOptionsResponse.getCountries().get(pos).getDescription());
        }

        // Every province is compared, with no break. A match sets the name, builds provinceList
        // for that province's country and seeds intSelectedCountry, so the province picker can
        // open without the country being chosen again.
        for (GetAllOptionsResponse.Provinces provinces : getAllOptionsResponse.getProvinces()) {
            if (actorProfileResponse.getProvince() == provinces.getId()) {
                txtProvince.setText(provinces.getName());
                loadProvince(provinces.getCountryId());
                intSelectedCountry = provinces.getCountryId();
            }

        }

        // Seeds the country, province and city ids from the matching city. These go into
        // intSelected* and not selected*Id, so the location is not sent unless the user confirms
        // it with Done.
        for (GetAllOptionsResponse.Cities cities : getAllOptionsResponse.getCities()) {
            if (actorProfileResponse.getResidence() == cities.getId()) {
                txtCity.setText(cities.getName());
                loadCity(cities.getCountryId(), cities.getProvinceId());
                intSelectedCountry = cities.getCountryId();
                intSelectedProvince = cities.getProvinceId();
                intSelectedCity = cities.getId();
            }
        }

        ethnicitiesList = getAllOptionsResponse.getEthnicities();
        if (actorProfileResponse.getEthnicityIds() != null) {
            String ethnicityName="";
            // Joins names with ", ". For example, ids [3, 7], where 3 is a top-level entry "A" and
            // 7 is a sub-entry "B" under "X", give "A, X - B". An unmatched first id adds "", so
            // the next name starts the string without a leading comma.
            for (Integer integer : actorProfileResponse.getEthnicityIds()) {
                if (ethnicityName.equalsIgnoreCase("")) {
                    ethnicityName = getEthnicityName(ethnicitiesList, integer);
                } else {
                    ethnicityName = ethnicityName + ", " + getEthnicityName(ethnicitiesList, integer);
                }
            }
            txtEthnicity.setText(ethnicityName);
        }

        //Sort Gender
        Collections.sort(getAllOptionsResponse.getGenders());
        int posGender = Collections.binarySearch(getAllOptionsResponse.getGenders(), new Details(actorProfileResponse.getGender(), null, null));
        if (posGender >= 0) {
            txtGender.setText(getAllOptionsResponse.getGenders().get(posGender).getDescription());
        }

        // The unit labels are chosen by comparing the default locale's display-language name with
        // three fixed strings. Any other language gets "ft"/"in".
        String language = Locale.getDefault().getDisplayLanguage();
        if (language.equals("fr") || language.equals("français") || language.equals("fr_FR")) {
            txtHeightValue.setText(actorProfileResponse.getHeightFeet() + " pi " + actorProfileResponse.getHeightInches() + " po");
        } else {
            txtHeightValue.setText(actorProfileResponse.getHeightFeet() + " ft " + actorProfileResponse.getHeightInches() + " in");
        }

        //Weight
        txtWeightValue.setText(actorProfileResponse.getWeight() + " lbs");

        //Eye
        Collections.sort(getAllOptionsResponse.getEyes());
        int posEye = Collections.binarySearch(getAllOptionsResponse.getEyes(), new Details(actorProfileResponse.getEyes(), null, null));
        if (posEye >= 0) {
            txtEye.setText(getAllOptionsResponse.getEyes().get(posEye).getDescription());
        }

        //Hair
        Collections.sort(getAllOptionsResponse.getHairs());
        int posHair = Collections.binarySearch(getAllOptionsResponse.getHairs(), new Details(actorProfileResponse.getHair(), null, null));
        if (posHair >= 0) {
            txtHair.setText(getAllOptionsResponse.getHairs().get(posHair).getDescription());
        }

        //Date of Birth
        if (actorProfileResponse.getBirthDay() != null) {
            Date date;
            try {
                // Turns the server date format into the display format. Filling
                // strSelectedBirthDate here is what makes saveData and the Done date check see a
                // birth date. On ParseException both the field and the value stay unset.
                date = Info.DateFormat.parse(actorProfileResponse.getBirthDay());
                strSelectedBirthDate = Info.displayVideoDetailsDateFormat.format(date);
                txtBirthDate.setText(Info.displayVideoDetailsDateFormat.format(Info.DateFormat.parse(actorProfileResponse.getBirthDay())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Walks the entries in list order, checking each parent id before its sub-entries. A sub-entry
     * match returns "Parent - Sub", and an id found nowhere returns "".
     */
    String getEthnicityName(List<GetAllOptionsResponse.Ethnicities> ethnicities, int ethnicityId) {
        for (GetAllOptionsResponse.Ethnicities ethnicities1 : ethnicities) {
            if (ethnicities1.getEthnicityId()==ethnicityId) {
                return ethnicities1.getDescription();
            } else {
                if (ethnicities1.getSub_ethnicities() != null) {
                    for (GetAllOptionsResponse.Ethnicities.SubEthnicities subEthnicities : ethnicities1.getSub_ethnicities()) {
                        if (subEthnicities.getEthnicityId() == ethnicityId) {
                            return ethnicities1.getDescription() + " - " + subEthnicities.getDescription();
                        }
                    }
                }
            }

        }
        return "";
    }

    @OnClick(R.id.txtCancel)
    void cancel() {
        // Leaves without saving and without setting a result.
        onBackPressed();
    }

    @OnClick(R.id.txtSave)
    void saveData() {
        // Only values the user confirmed on this screen are sent. Ids start at -1 and height and
        // weight strings start null, and those are left out of the request. strSelectedBirthDate
        // is filled from the profile in initView, so the birthday is sent whenever the profile had
        // one, turned back from the display format into the server's.
        if (Utility.isNetworkAvailable(this)) {
            // The progress dialog cannot be cancelled. It is dismissed only by the three
            // webservice callbacks.
            mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();
            JSONObject jsonObject = new JSONObject();
            try {
                if (selectedGenderId != -1) {
                    jsonObject.put("gender", selectedGenderId);
                }
                if (strSelectedBirthDate != null) {
                    // All the puts share one try, so a ParseException here skips every key after
                    // birthDay, but the request is still sent with the keys put so far.
                    jsonObject.put("birthDay", Info.DateFormat.format(Info.displayVideoDetailsDateFormat.parse(strSelectedBirthDate)));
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

                if (selectedHeightFt != null) {
                    jsonObject.put("heightFeet", selectedHeightFt);
                }
                if (selectedHeightInch != null) {
                    jsonObject.put("heightInches", selectedHeightInch);
                }
                if (selectedWeight != null) {
                    // Strips the unit suffix, so the wheel text "150 lbs" is sent as "150".
                    jsonObject.put("weight", selectedWeight.replace(" lbs", ""));
                }
                if (ethnicityPicked) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < ethnicityIdList.size(); i++) {
                        jsonArray.put(ethnicityIdList.get(i));
                    }
                    jsonObject.put("ethnicityIds", jsonArray);
                }
            } catch (JSONException | ParseException e) {
                e.printStackTrace();
            }
            // A selectedLanguage of 1 sends "en", 2 sends "es-ES", and any other value, including
            // 0, sends "fr-CA".
            if (GlobalApp.selectedLanguage == 1) {
                updateActorProfileWebservice.updateProfile(jsonObject, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                updateActorProfileWebservice.updateProfile(jsonObject, "es-ES");
            } else {
                updateActorProfileWebservice.updateProfile(jsonObject, "fr-CA");
            }

        } else {
            Snackbar.make(clMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.txtGender, R.id.txtBirthDate, R.id.txtHair, R.id.txtEye, R.id.txtHeightValue, R.id.txtWeightValue, R.id.txtEthnicity, R.id.txtCountry, R.id.txtProvince, R.id.txtCity, R.id.txtBSDone, R.id.txtBSCancel})
    public void onViewClicked(View view) {
        // Done and Cancel must not overwrite viewClicked, because Done reads it to decide which
        // value setUpValue applies.
        if (view.getId() != R.id.txtBSDone && view.getId() != R.id.txtBSCancel) {
            viewClicked = view.getId();
        }
        switch (view.getId()) {
            case R.id.txtGender:
                try {
                    // A second tap within 2000 ms is ignored. A tap 1500 ms after the last
                    // accepted one returns here, while one after 2500 ms opens the picker.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    txtBSTitle.setText(getString(R.string.bf_bs_gender));
                    genderListMap.clear();
                    genderListMap = mPreferenceManager.getAllOptions().getGenders();
                    List<String> genderList = new ArrayList<String>();
                    for (Details deatils : genderListMap) {
                        genderList.add(deatils.getDescription());
                    }
                    // Seeded with the current text so that Done without scrolling keeps the same
                    // gender and still looks up its id.
                    strSelectedGender = txtGender.getText().toString();
                    openTextPicker(genderList, view.getId());
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
            case R.id.txtCountry:
                txtBSTitle.setText(getString(R.string.bf_bs_country));
                countryListMap.clear();
                countryList.clear();
                // Province and city stay disabled until Done on the country re-enables province.
                // City is re-enabled only after a province is confirmed. Cancel does not re-enable
                // either one.
                txtProvince.setEnabled(false);
                txtCity.setEnabled(false);
                // Null makes setUpValue fall back to the preselected entry when the wheel is not moved.
                strSelectedCountry = null;
                countryListMap = mPreferenceManager.getAllOptions().getCountries();
                countryList = new ArrayList<String>();
                for (Details details : countryListMap) {
                    countryList.add(details.getDescription());
                }
                openTextPicker(countryList, view.getId());
                break;

            case R.id.txtProvince:
                txtBSTitle.setText(getString(R.string.bf_bs_province));
                provinceListMap.clear();
                txtCity.setEnabled(false);
                strSelectedProvince = null;
                // Rebuilds provinceList for the country the wheel last resolved, or for the one
                // seeded in initView.
                loadProvince(intSelectedCountry);
                openTextPicker(provinceList, view.getId());
                break;

            case R.id.txtCity:
                txtBSTitle.setText(getString(R.string.bf_bs_city));
                cityList.clear();
                cityListMap.clear();
                strSelectedCity = null;
                // Filters cities by both ids, so the list depends on province and country having
                // been resolved first.
                loadCity(intSelectedCountry, intSelectedProvince);
                openTextPicker(cityList, view.getId());
                break;
            case R.id.txtBirthDate:
                openDatePicker();
                break;
            case R.id.txtWeightValue:
                txtBSTitle.setText(getString(R.string.bf_bs_weight));
                weightList.clear();
                // Builds 301 entries, from "0 lbs" to "300 lbs".
                for (int i = 0; i <= 300; i++) {
                    weightList.add(i + " lbs");
                }
                openTextPicker(weightList, view.getId());
                break;
            case R.id.txtHeightValue:
                txtBSTitle.setText(getString(R.string.bf_bs_height));
                // Seeded with the shown text, so Done without moving the wheel writes the same
                // height back.
                strHeight = txtHeightValue.getText().toString();
                openHeightPicker();
                break;
            case R.id.txtEthnicity:
                Intent ethnicityIntent = new Intent(this, EthnicityActivity.class);
                // Passes the ids already returned if the user picked before, otherwise the
                // profile's ids. The result comes back through onActivityResult under
                // Info.ETHNICITY.
                if (ethnicityPicked) {
                    ethnicityIntent.putExtra("ethnicityIdsList", ethnicityIdList);
                } else {
                    if (actorProfileResponse.getEthnicityIds() != null) {
                        ethnicityIntent.putExtra("ethnicityIdsList", (Serializable) actorProfileResponse.getEthnicityIds());
                    }
                }
                startActivityForResult(ethnicityIntent, Info.ETHNICITY);
                break;
            // Done is shared by every picker. When Done belongs to the date picker, its current
            // date overwrites strSelectedBirthDate. A date after now shows a toast and keeps the
            // sheet open. If no date can be resolved, the sheet closes without any check.
            case R.id.txtBSDone:
                Date selctedDate = null;
                if (singleDateAndTimePicker != null && viewClicked == R.id.txtBirthDate) {
                    strSelectedBirthDate = Info.displayVideoDetailsDateFormat.format(singleDateAndTimePicker.getDate());
                }

                // If no display-format date is held, the check falls back to the profile's
                // birthday in server format.
                if (strSelectedBirthDate == null || strSelectedBirthDate.equalsIgnoreCase("")) {
                    try {
                        if (actorProfileResponse != null) {
                            if (actorProfileResponse.getBirthDay() != null) {
                                selctedDate = Info.DateFormat.parse(actorProfileResponse.getBirthDay());
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        selctedDate = Info.displayVideoDetailsDateFormat.parse(strSelectedBirthDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (selctedDate != null) {
                    // The check runs whichever picker is open, against the birth date held at that
                    // moment.
                    if (System.currentTimeMillis() < selctedDate.getTime()) {
                        Toast.makeText(this, "Invalid Date selected", Toast.LENGTH_SHORT).show();
                    } else {
                        mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_COLLAPSED);
                        ll_bottom_sheet.setVisibility(View.GONE);
                        setUpValue(viewClicked);
                    }
                } else {
                    mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_COLLAPSED);
                    ll_bottom_sheet.setVisibility(View.GONE);
                    setUpValue(viewClicked);
                }
                break;
            case R.id.txtBSCancel:
                mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_COLLAPSED);
                ll_bottom_sheet.setVisibility(View.GONE);
                try {
                    // Resets the pending birth date to what the field shows. If the text is empty
                    // or cannot be parsed, the ParseException leaves the value as it was.
                    strSelectedBirthDate = Info.displayVideoDetailsDateFormat.format(Info.displayVideoDetailsDateFormat.parse(txtBirthDate.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txtHair:
                txtBSTitle.setText(getString(R.string.bf_bs_hair));
                hairListMap.clear();
                hairListMap = mPreferenceManager.getAllOptions().getHairs();
                List<String> hairList = new ArrayList<String>();
                for (Details deatils : hairListMap) {
                    hairList.add(deatils.getDescription());
                }
                // Seeded with the current text so that Done without scrolling can still resolve
                // the hair id.
                strSelectedHair = txtHair.getText().toString();
                openTextPicker(hairList, view.getId());
                break;
            case R.id.txtEye:
                txtBSTitle.setText(getString(R.string.bf_bs_eye));
                eyeListMap.clear();
                eyeListMap = mPreferenceManager.getAllOptions().getEyes();
                List<String> eyeList = new ArrayList<String>();
                for (Details deatils : eyeListMap) {
                    eyeList.add(deatils.getDescription());
                }
                // Seeded with the current text so that Done without scrolling can still resolve
                // the eye id.
                strSelectedEye = txtEye.getText().toString();
                openTextPicker(eyeList, view.getId());
                break;
        }
    }

    /**
     * Commits the pending picker value for the given field into its text view and, where one
     * exists, its selected*Id or selectedWeight. Only Done in onViewClicked calls it.
     */
    void setUpValue(int viewClicked) {
        switch (viewClicked) {
            case R.id.txtCountry:
                // A null value means the wheel never fired onTextSelected, so Done takes the
                // preselected entry, or the first list entry when there is none.
                if (strSelectedCountry == null) {
                    int preselected = countryList.indexOf(txtCountry.getText().toString());
                    getCountryData(preselected >= 0 ? preselected : 0);
                }
                // Province and city text is cleared because those names belonged to the previous
                // country. If the country list is empty, nothing resolves and the country field is
                // cleared too.
                txtProvince.setText("");
                txtCity.setText("");
                selectedCountryId = intSelectedCountry;
                txtCountry.setText(strSelectedCountry);
                txtProvince.setEnabled(true);
                break;
            case R.id.txtProvince:
                if (strSelectedProvince == null) {
                    int preselected = provinceList.indexOf(txtProvince.getText().toString());
                    getProvinceData(preselected >= 0 ? preselected : 0);
                }
                txtCity.setText("");
                // Commits the province id the wheel last resolved.
                selectedProvinceId = intSelectedProvince;
                txtProvince.setText(strSelectedProvince);
                txtCity.setEnabled(true);
                break;
            case R.id.txtCity:
                if (strSelectedCity == null) {
                    int preselected = cityList.indexOf(txtCity.getText().toString());
                    getCityData(preselected >= 0 ? preselected : 0);
                }
                selectedCityId = intSelectedCity;
                txtCity.setText(strSelectedCity);
                break;
            case R.id.txtGender:
                // Looks up the code for the chosen description. If Integer.valueOf throws, the
                // catch skips setting the text, so the field keeps its old value.
                try {
                    for (Details deatils : genderListMap) {
                        if (strSelectedGender.equals(deatils.getDescription())) {
                            selectedGenderId = Integer.valueOf(deatils.getCode());
                            break;
                        }
                    }
                    txtGender.setText(strSelectedGender);
                } catch (Exception e) {
                }
                break;
            case R.id.txtBirthDate:
                txtBirthDate.setText(strSelectedBirthDate);
                break;
            case R.id.txtWeightValue:
                // strWeight stays null until the wheel fires. Done without moving it leaves the
                // field and selectedWeight unchanged, so weight is not sent.
                if (strWeight != null) {
                    txtWeightValue.setText(strWeight);
                    selectedWeight = strWeight;
                }
                break;
            case R.id.txtHeightValue:
                // Only the text is set here, because the height listener already wrote
                // selectedHeightFt and selectedHeightInch.
                txtHeightValue.setText(strHeight);
                break;
            case R.id.txtHair:
                for (Details deatils : hairListMap) {
                    if (strSelectedHair.equals(deatils.getDescription())) {
                        selectedHairId = Integer.valueOf(deatils.getCode());
                        break;
                    }
                }
                txtHair.setText(strSelectedHair);
                break;
            case R.id.txtEye:
                for (Details deatils : eyeListMap) {
                    if (strSelectedEye.equals(deatils.getDescription())) {
                        selectedEyeId = Integer.valueOf(deatils.getCode());
                        break;
                    }
                }
                txtEye.setText(strSelectedEye);
                break;
        }
    }


    /**
     * Written only by the height listener and by setUpValue. Null means not changed on this
     * screen, and saveData then omits the key.
     */
    private String selectedHeightFt;
    private String selectedHeightInch;
    private String selectedWeight;

    private void openHeightPicker() {
        // Resets the shared sheet by collapsing it, dropping the previous picker, toggling
        // visibility from GONE to VISIBLE and expanding it. The same steps start openTextPicker
        // and openDatePicker.
        mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_COLLAPSED);
        if (bottomSheet.getChildCount() > 0) {
            bottomSheet.removeAllViews();
        }
        ll_bottom_sheet.setVisibility(View.GONE);
        ll_bottom_sheet.setVisibility(View.VISIBLE);
        mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_EXPANDED);

        final WheelHeightPicker heightPicker = new WheelHeightPicker(this);
        // Starts at 1 ft 1.0 in, then is overwritten with the profile's height once the picker has
        // been added.
        heightPicker.setHeightFt(1);
        heightPicker.setHeightInch(1.0f);

        bottomSheet.addView(heightPicker);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.out.println("==>> BasicProfileActivity.openHeightPicker getHeightFeet : "+actorProfileResponse.getHeightFeet());
        System.out.println("==>> BasicProfileActivity.openHeightPicker getHeightInches : "+actorProfileResponse.getHeightInches());
        heightPicker.setHeightFt(actorProfileResponse.getHeightFeet());
        heightPicker.setHeightInch(actorProfileResponse.getHeightInches());

        heightPicker.setOnHeightSelectedListener(new WheelHeightPicker.OnHeightSelectedListener() {
            @Override
            public void onHeightSelected(WheelHeightPicker picker, String heightFT, String heightIN) {

                // A null wheel value becomes "0". The R.string.ft and R.string.in texts, each with
                // a leading space, are removed so that only the number is kept.
                selectedHeightFt = (heightFT == null ? "0" : heightFT).replace(" " + getResources().getString(R.string.ft), "");
                selectedHeightInch = (heightIN == null ? "0" : heightIN).replace(" " + getResources().getString(R.string.in), "");
                String language = Locale.getDefault().getDisplayLanguage();
                if (language.equals("fr") || language.equals("français") || language.equals("fr_FR")) {
                    // Builds strHeight in the same form initView uses. Done then shows it through
                    // setUpValue.
                    strHeight = selectedHeightFt + " pi " + selectedHeightInch + " po";
                } else {
                    strHeight = selectedHeightFt + " ft " + selectedHeightInch + " in";
                }
            }
        });

    }

    private void openTextPicker(final List<String> list, final int clickId) {
        try {
            mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_COLLAPSED);
            if (bottomSheet.getChildCount() > 0) {
                bottomSheet.removeAllViews();
            }
            ll_bottom_sheet.setVisibility(View.GONE);
            ll_bottom_sheet.setVisibility(View.VISIBLE);
            mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_EXPANDED);
            WheelTextPicker textPicker = new WheelTextPicker(this, list);
            System.out.println("==>> BasicProfileActivity.openTextPicker");
            // Sets a default position before adding the picker. The branches below replace it with
            // the index of the field's current text in the list.
            textPicker.selectedPosition(1);
            bottomSheet.addView(textPicker);

            if (clickId == R.id.txtGender) {
                textPicker.selectedPosition(list.indexOf(txtGender.getText().toString()));
            } else if (clickId == R.id.txtWeightValue) {
                textPicker.selectedPosition(list.indexOf(txtWeightValue.getText().toString()));
            } else if (clickId == R.id.txtEye) {
                textPicker.selectedPosition(list.indexOf(txtEye.getText().toString()));
            } else if (clickId == R.id.txtHair) {
                textPicker.selectedPosition(list.indexOf(txtHair.getText().toString()));
            } else if (clickId == R.id.txtCountry) {
                textPicker.selectedPosition(list.indexOf(txtCountry.getText().toString()));
            } else if (clickId == R.id.txtProvince) {
                textPicker.selectedPosition(list.indexOf(txtProvince.getText().toString()));
            } else if (clickId == R.id.txtCity) {
                textPicker.selectedPosition(list.indexOf(txtCity.getText().toString()));
            }

            textPicker.setOnTextSelectedListener(new WheelTextPicker.OnTextSelectedListener() {
                @Override
                public void onTextSelected(WheelTextPicker picker, String text, int position) {
                    // Country, province and city positions are turned into ids through get*Data.
                    // The other fields store the raw text, which setUpValue matches later.
                    currentItemPosition = position;
                    switch (clickId) {
                        case R.id.txtCountry:
                            getCountryData(position);
                            break;
                        case R.id.txtProvince:
                            getProvinceData(position);
                            break;
                        case R.id.txtCity:
                            getCityData(position);
                            break;
                        case R.id.txtGender:
                            strSelectedGender = text;
                            break;
                        case R.id.txtWeightValue:
                            strWeight = text;
                            break;
                        case R.id.txtEye:
                            strSelectedEye = text;
                            break;
                        case R.id.txtHair:
                            strSelectedHair = text;
                            break;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Keeps only the provinces of countryId. Two entries with the same id collapse into one map
     * key, where the later name wins but the first position stays.
     */
    private void loadProvince(int countryId) {
        provinceListMap.clear();
        List<GetAllOptionsResponse.Provinces> provinces = mPreferenceManager.getAllOptions().getProvinces();
        for (GetAllOptionsResponse.Provinces provinces1 : provinces) {
            if (provinces1.getCountryId() == countryId) {
                provinceListMap.put(provinces1.getId(), provinces1.getName());
            }
        }
        provinceList = new ArrayList<String>(provinceListMap.values());
    }

    /**
     * Clears both lists before filling them together, so cityList.get(i) is always the name of
     * cityListMap.get(i).
     */
    private void loadCity(int countryId, int provinceId) {
        cityListMap.clear();
        cityList.clear();
        List<GetAllOptionsResponse.Cities> cities = mPreferenceManager.getAllOptions().getCities();
        for (GetAllOptionsResponse.Cities citiesRes : cities) {
            if (citiesRes.getProvinceId() == provinceId && citiesRes.getCountryId() == countryId) {
                cityList.add(citiesRes.getName());
                cityListMap.add(citiesRes);
            }
        }
    }

    /**
     * Matches by description and parses the code as the country id. It then reads the description
     * through countryListMap.get(position), which relies on the two lists being parallel. With
     * duplicate descriptions, the first match's code is used.
     */
    private void getCountryData(int position) {
        for (Details deatils : countryListMap) {
            if (countryList.get(position).equals(deatils.getDescription())) {
                intSelectedCountry = Integer.valueOf(deatils.getCode());
                strSelectedCountry = String.valueOf(countryListMap.get(position).getDescription());
                break;
            }
        }
    }

    /**
     * Takes the first province whose name equals the wheel entry, uses its key as the id and
     * rereads the name from the map by that key.
     */
    private void getProvinceData(int position) {
        for (Map.Entry<Integer, String> entry : provinceListMap.entrySet()) {
            if (provinceList.get(position).equals(entry.getValue())) {
                intSelectedProvince = Integer.valueOf(entry.getKey().toString());
                strSelectedProvince = provinceListMap.get(intSelectedProvince);
                break;
            }
        }

    }

    /**
     * Takes the first city in cityListMap whose name equals the wheel entry, so a duplicate name
     * always resolves to the earlier city.
     */
    private void getCityData(int position) {
        for (GetAllOptionsResponse.Cities citiesRes : cityListMap) {
            if (cityList.get(position).equals(citiesRes.getName())) {
                intSelectedCity = citiesRes.getId();
                strSelectedCity = citiesRes.getName();
                break;
            }
        }
    }

    private SingleDateAndTimePicker singleDateAndTimePicker = null;

    private void openDatePicker() {
        mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_COLLAPSED);
        if (bottomSheet.getChildCount() > 0) {
            bottomSheet.removeAllViews();
        }
        ll_bottom_sheet.setVisibility(View.GONE);
        ll_bottom_sheet.setVisibility(View.VISIBLE);
        mBottomSheetBehavior.setState(mBottomSheetBehavior.STATE_EXPANDED);


        // Shows only the month, day-of-month and year columns, and caps the date at the moment the
        // picker opens.
        singleDateAndTimePicker = new SingleDateAndTimePicker(this);
        singleDateAndTimePicker.setTextSize(dip2px(this, 20));
        singleDateAndTimePicker.setCyclic(true);
        singleDateAndTimePicker.setIsAmPm(false);
        singleDateAndTimePicker.setCurved(true);
        singleDateAndTimePicker.setDisplayMinutes(false);
        singleDateAndTimePicker.setDisplayHours(false);
        singleDateAndTimePicker.setDisplayDays(false);
        singleDateAndTimePicker.setDisplayMonths(true);
        singleDateAndTimePicker.setDisplayYears(true);
        singleDateAndTimePicker.setDisplayDaysOfMonth(true);
        singleDateAndTimePicker.setMaxDate(Calendar.getInstance().getTime());
        Date date;
        try {
            // A pending display-format date is preselected. Otherwise only the default is set from
            // the profile's server-format birthday. Any exception, including a null birthday,
            // retries with the profile date and selectDate, and if that also fails the picker
            // keeps its own default.
            if (strSelectedBirthDate != null && !strSelectedBirthDate.equalsIgnoreCase("")) {
                date = Info.displayVideoDetailsDateFormat.parse(strSelectedBirthDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                singleDateAndTimePicker.selectDate(calendar);
                singleDateAndTimePicker.setDefaultDate(date);
            } else {
                date = Info.DateFormat.parse(actorProfileResponse.getBirthDay());
                singleDateAndTimePicker.setDefaultDate(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {

                Calendar calendar = Calendar.getInstance();
                date = Info.DateFormat.parse(actorProfileResponse.getBirthDay());
                calendar.setTime(date);
                singleDateAndTimePicker.selectDate(calendar);
                singleDateAndTimePicker.setDefaultDate(date);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        bottomSheet.addView(singleDateAndTimePicker);


        try {
            singleDateAndTimePicker.addOnDateChangedListener(new SingleDateAndTimePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(String displayed, Date date) {

                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Converts dp to px with rounding. 20 dp at density 2.625 gives 52.5 + 0.5 = 53.0, which is
     * cast to 53.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any result code as long as data is present. Both lists are replaced by the
        // returned extras "ethnicityDescription" and "ethnicityId".
        if (requestCode == Info.ETHNICITY && data != null) {
            ethnicityDescriptionList.clear();
            ethnicityIdList.clear();
            String ethnicityDes = null;
            ethnicityDescriptionList = data.getExtras().getStringArrayList("ethnicityDescription");
            ethnicityIdList = data.getExtras().getIntegerArrayList("ethnicityId");
            ethnicityPicked = true;
            // Joins the descriptions with ", ". An empty list leaves ethnicityDes null, and the
            // field is then cleared.
            for (int i = 0; i < ethnicityDescriptionList.size(); i++) {
                if (ethnicityDes == null) {
                    ethnicityDes = ethnicityDescriptionList.get(i);
                } else {
                    ethnicityDes = ethnicityDes + ", " + ethnicityDescriptionList.get(i);
                }
            }
            txtEthnicity.setText(ethnicityDes);
        }
    }

    /*WEBSERVICE CALLBACK*/
    @Override
    public void onActorProfileSuccess() {
        // Dismisses the progress dialog, starts the LoadData service, then shows a one-button
        // dialog whose OK reaches onPositiveClick.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        startService(new Intent(this, LoadData.class));
        new AlertDialogView(this, this).createDialog(getString(R.string.congo), getString(R.string.profile_updated_msg), getString(R.string.ok), "");
    }

    @Override
    public void onActorProfileError(ResponseError responseError) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Dismisses the progress dialog and shows the message taken from the server error in a
        // snackbar on the main layout.
        String errorMsg = Utility.getErrorMessage(responseError);
        if (errorMsg == "") {
            errorMsg = getString(R.string.data_err_msg);
        }
        Snackbar.make(clMain, errorMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String errorMsg) {
        // Dismisses the progress dialog and shows the failure message passed in by the webservice.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        Snackbar.make(clMain, errorMsg, Snackbar.LENGTH_LONG).show();
    }

    /*DIALOG CALLBACK*/
    @Override
    public void onPositiveClick() {
        // Returns RESULT_OK to the caller and closes the screen once the success dialog is
        // acknowledged.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onNegativeClick() {

    }

    public void onLangugeChanged() {
        // For any default language other than English, the Save text auto-sizes between the
        // min_TextSize and max_TextSize dimensions, in 2 px steps.
        String language = Locale.getDefault().getLanguage();
        if (!language.equals("en")) {
            txtSave.setAutoSizeTextTypeUniformWithConfiguration(getResources().getDimensionPixelSize(R.dimen.min_TextSize), getResources().getDimensionPixelSize(R.dimen.max_TextSize), 2, TypedValue.COMPLEX_UNIT_PX);
        }
    }
}

/*
 * Shows the actor's profile header and opens screens that edit profile sections. On view creation
 * it binds views and calls loadData(), which shows a blocking dialog and requests the actor
 * profile. That request's success saves it to preferences and chains a second request for the full
 * profile list, whose success dismisses the dialog and fills the header. Every error or failure
 * callback stops the refresh spinner, dismisses the dialog and shows a snackbar. Pull-to-refresh
 * clears Glide's caches before reloading, onResume refills from stored copies, and a result from
 * the representation detail screen re-requests only the list.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.BasicProfileActivity;
import com.ralvinor.selftapingapp.activities.CleintSpacialSkillsActivity;
import com.ralvinor.selftapingapp.activities.MethodOfContactActivity;
import com.ralvinor.selftapingapp.activities.RepresentationActivity;
import com.ralvinor.selftapingapp.activities.RepresentationDetailActivity;
import com.ralvinor.selftapingapp.activities.UnionActivity;
import com.ralvinor.selftapingapp.activities.VoiceSkillsActivity;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ActorProfileAllWebservice;
import com.ralvinor.selftapingapp.webservice.ActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.ralvinor.selftapingapp.helper.Info;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.List;
import java.util.Locale;

/*
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment implements ActorProfileWebservice.ActorProfileCallBack, ActorProfileAllWebservice.ActorProfileAllCallBack {
    /**
     * Key under which newInstance() stores the section number in the fragment arguments.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    Context mContext;
    private Unbinder unbinder;
    private PreferenceManager mPreferenceManager;
    /**
     * Set by the profile success callback or, in onResume, from the stored preference copy;
     * setUpData() reads it.
     */
    private ActorProfileResponse actorProfileResponse;
    private GetAllOptionsResponse getAllOptionsResponse;
    /**
     * Set in memory only by onActorProfileAllSuccess(), so onResume cannot fill the header until
     * one full-list fetch has completed in this instance.
     */
    private List<ActorProfileAllResponse> actorProfileAllResponse;
    private UserMe userMe;
    private String strUnions;
    private String strEthnicity;
    /**
     * Built anew by each loadData() call; onActivityResult() reuses it when present.
     */
    private AlertDialog mProgress;
    private ActorProfileAllWebservice actorProfileAllWebservice;
    private ActorProfileWebservice actorProfileWebservice;


    @BindView(R.id.txtUserName)
    TextView txtUserName;

    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @BindView(R.id.txtEmailAddress)
    TextView txtEmailAddress;

    @BindView(R.id.txtRepresentation)
    TextView txtRepresentation;

    @BindView(R.id.txtSpokenLanguage)
    TextView txtSpokenLanguage;

    @BindView(R.id.txtUnion)
    TextView txtUnion;

    @BindView(R.id.txtPreferredMethod)
    TextView txtPreferredMethod;

    @BindView(R.id.txtBasicProfile)
    TextView txtBasicProfile;

    @BindView(R.id.txtVoiceSkill)
    TextView txtVoiceSkill;
    @BindView(R.id.txtSpacialSkill)
    TextView txtSpacialSkill;

    @BindView(R.id.imgHeadshot)
    ImageView imgHeadshot;

    @BindView(R.id.linlaySkill)
    LinearLayout linlaySkill;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;

    static {
        // Runs once when the class loads and turns on vector drawables from resources
        // process-wide.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /*
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param sectionNumber Section number stored in the arguments.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(int sectionNumber) {
        // The section number is stored in the arguments so it survives re-creation of the
        // fragment.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captures the host activity at onCreate; the dialog builder and the Glide calls in
        // clearGlideData() use it.
        mContext = getActivity();
        mPreferenceManager = new PreferenceManager(getActivity());
        actorProfileAllWebservice = new ActorProfileAllWebservice(getActivity(), this);
        actorProfileWebservice = new ActorProfileWebservice(getActivity(), this);
        // Both come from stored preferences; userMe must be non-null before onCreateView, which
        // calls isVoice() on it.
        getAllOptionsResponse = mPreferenceManager.getAllOptions();
        userMe = mPreferenceManager.getUserData();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_profile, container, false);

        // Binding must precede loadData(), whose offline branch reads swipe_container.
        unbinder = ButterKnife.bind(this, view);
        loadData();

        // The skill section is shown only to voice users and otherwise collapsed with GONE, so it
        // takes no space.
        if (userMe.isVoice()) {
            linlaySkill.setVisibility(View.VISIBLE);
        } else {
            linlaySkill.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refresh does not call loadData() directly; clearGlideData() does so after the caches are
        // cleared, and the callbacks stop the spinner.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearGlideData();
            }
        });
    }

    /**
     * Picks the request language from GlobalApp.selectedLanguage: 1 gives en, 2 gives es-ES, and
     * any other value gives fr-CA; for example, 0 gives fr-CA. Offline, it only stops the spinner
     * and shows a snackbar.
     */
    void loadData() {

        if (Utility.isNetworkAvailable(getActivity())) {
            // Not cancelable, so the user cannot dismiss it while the two chained requests run;
            // only the callbacks dismiss it.
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();

            if (GlobalApp.selectedLanguage == 1) {
                actorProfileWebservice.actorProfile("en");
            } else if (GlobalApp.selectedLanguage == 2) {
                actorProfileWebservice.actorProfile("es-ES");
            } else {
                actorProfileWebservice.actorProfile("fr-CA");
            }


        } else {

            if (swipe_container.isRefreshing()) {
                swipe_container.setRefreshing(false);
            }

            // Any exception from building the snackbar, such as one caused by a missing root view,
            // is swallowed so the screen does not crash.
            try {
                Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stored copies take priority so edits saved by other screens appear on return; if a
        // preference is null, the in-memory value is kept.
        if (mPreferenceManager.getActorProfile() != null) {
            actorProfileResponse = mPreferenceManager.getActorProfile();
        }

        if (mPreferenceManager.getAllOptions() != null) {
            getAllOptionsResponse = mPreferenceManager.getAllOptions();
        }


        // All three must be present; otherwise the header stays as last drawn until a fetch
        // completes.
        if (actorProfileResponse != null && getAllOptionsResponse != null && actorProfileAllResponse != null)
            setUpData();
    }


    /**
     * Only the headshot, name, phone and email are filled here; the two summary strings are just
     * reset.
     */
    void setUpData() {
        strUnions = "";
        strEthnicity = "";

        Glide.with(getActivity()).load(actorProfileResponse.getDefaultPhotoUrl()).into(imgHeadshot);

        // String concatenation renders a null name part as the word null between the spaces.
        txtUserName.setText(actorProfileResponse.getFirstName() + " " + actorProfileResponse.getMiddleName() + " " + actorProfileResponse.getLastName());
        // Labels depend on the device language's display name: "English" gives P: and E:, any
        // other language gives T: and C:. A null phone or email leaves the bare label.
        if(Locale.getDefault().getDisplayLanguage().equals("English")) {
            txtPhoneNumber.setText(actorProfileResponse.getPhone() != null ? "P: " + actorProfileResponse.getPhone() : "P: ");
            txtEmailAddress.setText(actorProfileResponse.getEmail() != null ? "E: " + actorProfileResponse.getEmail() : "E: ");
        }else{
            txtPhoneNumber.setText(actorProfileResponse.getPhone() != null ? "T: " + actorProfileResponse.getPhone() : "T: ");
            txtEmailAddress.setText(actorProfileResponse.getEmail() != null ? "C: " + actorProfileResponse.getEmail() : "C: ");
        }

    }

    @Override
    public void onActorProfileSuccess(ActorProfileResponse actorProfileResponse) {
        // First step of the chain: the dialog stays up because the second request below still has
        // to finish.
        System.out.println("HomeActivity.onActorProfileSuccess");

        this.actorProfileResponse = actorProfileResponse;
        Gson gson = new Gson();
        String json = gson.toJson(actorProfileResponse);
        // Stored as JSON under "ActorProfile", which onResume later reads back through
        // getActorProfile().
        mPreferenceManager.setStringPreference("ActorProfile", json);

        // Same language mapping as loadData(), so both requests use one language.
        if (GlobalApp.selectedLanguage == 1) {
            actorProfileAllWebservice.actorProfileAll("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            actorProfileAllWebservice.actorProfileAll("es-ES");
        } else {
            actorProfileAllWebservice.actorProfileAll("fr-CA");
        }


    }

    @Override
    public void onActorProfileError(ResponseError e) {
        // Null checks are needed because the response can arrive after onDestroyView() has unbound
        // the views.
        if (swipe_container != null && swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String responseError = Utility.getErrorMessage(e);
        // The snackbar is shown only while the view exists.
        if (getView() != null)
            Snackbar.make(getView(), (responseError == "" ? getString(R.string.data_error) : responseError), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileFailure(String message) {
        // The message from the web service callback is shown unchanged.
        if (swipe_container != null && swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if (getView() != null)
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileAllSuccess(List<ActorProfileAllResponse> actorProfileAllResponse) {

        // Final step of the chain: it stops the spinner, stores the list, dismisses the dialog,
        // then fills the header.
        if (swipe_container != null && swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }

        this.actorProfileAllResponse = actorProfileAllResponse;


        Gson gson = new Gson();
        String json = gson.toJson(actorProfileAllResponse);
        System.out.println("ProfileFragment.onActorProfileAllSuccess JSON : " + json);
        // Stored as JSON under "ActorProfileAll".
        mPreferenceManager.setStringPreference("ActorProfileAll", json);

        // Reads the stored copy back only to log it.
        System.out.println("ProfileFragment.onActorProfileAllSuccess getActorProfileAll : " + mPreferenceManager.getActorProfileAll());

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }

        // Skipped if the view was destroyed while the request ran, since setUpData() writes to
        // bound views.
        if (getView() != null)
            setUpData();

    }

    @Override
    public void onActorProfileAllError(ResponseError e) {
        // Same cleanup as the profile error path, because either request in the chain can end it.
        if (swipe_container != null && swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        String responseError = Utility.getErrorMessage(e);
        if (getView() != null)
            Snackbar.make(getView(), (responseError == "" ? getString(R.string.data_error) : responseError), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onActorProfileAllFailure(String message) {
        if (swipe_container != null && swipe_container.isRefreshing()) {
            swipe_container.setRefreshing(false);
        }

        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if (getView() != null)
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the callbacks check swipe_container and
        // getView() before use.
        unbinder.unbind();
    }


    /**
     * Walks the top-level entries in order, and for each one that does not match, checks its
     * sub-entries before moving on. The first match wins; for example, an id found among the first
     * entry's sub-entries returns that description before later entries are checked. Returns an
     * empty string when nothing matches.
     */
    String getEthnicityName(List<GetAllOptionsResponse.Ethnicities> ethnicities, int id) {

        for (GetAllOptionsResponse.Ethnicities ethnicity : ethnicities) {
            if (ethnicity.getEthnicityId() == id) {
                return ethnicity.getDescription();
            } else {
                if (ethnicity.getSub_ethnicities() != null) {
                    for (GetAllOptionsResponse.Ethnicities.SubEthnicities subEthnicities : ethnicity.getSub_ethnicities()) {
                        if (subEthnicities.getEthnicityId() == id) {
                            return subEthnicities.getDescription();
                        }
                    }
                }
            }
        }
        return "";
    }



    void clearGlideData() {

        // The disk cache is cleared in doInBackground and the memory cache in onPostExecute, which
        // runs on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Clearing the disk cache must run off the UI thread
                Glide.get(mContext).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Glide.get(mContext).clearMemory();

                try {
                    // Waits 500 ms on the main thread before reloading. loadData() needs the
                    // fragment attached, because getActivity() is used.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reloads only while the view exists, since loadData() touches bound views.
                if (getView() != null)
                    loadData();

            }
        }.execute();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // AGENCY_DETAILS matches the request code in openRepresentationDetail(). Only the full profile list
        // is fetched again, and the stored profile is reused.
        if (requestCode == Info.AGENCY_DETAILS && resultCode == Activity.RESULT_OK) {

            if (resultCode == Activity.RESULT_OK) {

                // Reuses the dialog from an earlier loadData() call when there is one.
                if (mProgress == null) {

                    mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
                }
                mProgress.setCancelable(false);
                mProgress.show();

                // Only the list request runs; the stored profile stays as is, and the success
                // callback dismisses this dialog.
                if (GlobalApp.selectedLanguage == 1) {
                    actorProfileAllWebservice.actorProfileAll("en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    actorProfileAllWebservice.actorProfileAll("es-ES");
                } else {
                    actorProfileAllWebservice.actorProfileAll("fr-CA");
                }
            }
        }
    }

    /**
     * Passes the chosen list item to the detail screen; the request code routes its result to
     * onActivityResult().
     */
    public void openRepresentationDetail(ActorProfileAllResponse actorProfileAllResponse) {
        Intent intent = new Intent(getActivity(), RepresentationDetailActivity.class);
        intent.putExtra("actorProfileAllResponse", actorProfileAllResponse);
        startActivityForResult(intent, Info.AGENCY_DETAILS);
    }


    /**
     * Routes clicks on all listed views here; ids with no case below, such as clMain and
     * txtSpokenLanguage, do nothing.
     */
    @OnClick({R.id.clMain, R.id.txtBasicProfile, R.id.txtPreferredMethod, R.id.txtRepresentation, R.id.txtSpacialSkill, R.id.txtSpokenLanguage, R.id.txtUnion, R.id.txtVoiceSkill})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Each case opens one section editor with startActivity and applies the same
            // slide-left transition.
            case R.id.txtBasicProfile:
                startActivity(new Intent(getActivity(), BasicProfileActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left,
                        R.anim.slide_left_out);
                break;

            case R.id.txtPreferredMethod:
                startActivity(new Intent(getActivity(), MethodOfContactActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left,
                        R.anim.slide_left_out);
                break;

            case R.id.txtRepresentation:
                startActivity(new Intent(getActivity(), RepresentationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left,
                        R.anim.slide_left_out);
                break;

            case R.id.txtSpacialSkill:
                startActivity(new Intent(getActivity(), CleintSpacialSkillsActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left,
                        R.anim.slide_left_out);
                break;
            case R.id.txtUnion:
                startActivity(new Intent(getActivity(), UnionActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left,
                        R.anim.slide_left_out);
                break;
            case R.id.txtVoiceSkill:
                startActivity(new Intent(getActivity(), VoiceSkillsActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left,
                        R.anim.slide_left_out);
                break;

        }
    }
}

/*
 * Loads the actor's profile for a profile tab and lets the user open the screens that edit parts
 * of it. onCreate builds the preference store and the web-service client, with this fragment as
 * the client's callback. onCreateView then starts the request and shows a blocking progress dialog
 * while it runs. Each of the three callbacks hides that dialog, and only the success path saves
 * the response, as JSON, under the "ActorProfile" preference key. Taps on the bound views are
 * routed by view id to screens that open with a left-slide transition.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.ActorProfileWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

public class ProfileActivity extends Fragment implements ActorProfileWebservice.ActorProfileCallBack {


    /**
     * Key for the section number kept in the fragment's arguments bundle.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.imgHeadshot)
    ImageView imgHeadshot;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.txtEmailAddress)
    TextView txtEmailAddress;
    @BindView(R.id.txtRepresentation)
    TextView txtRepresentation;
    @BindView(R.id.txtBasicProfile)
    TextView txtBasicProfile;
    @BindView(R.id.txtUnion)
    TextView txtUnion;
    @BindView(R.id.txtPreferredMethod)
    TextView txtPreferredMethod;
    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    Context mContext;
    PreferenceManager mPreferenceManager;
    /**
     * Created only when a request is started, so it stays null when the network check fails.
     */
    AlertDialog mProgress;
    ActorProfileWebservice actorProfileWebservice;

    static {
        // Runs once when the class loads, letting compat widgets inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static ProfileActivity newInstance(int sectionNumber) {
        // Putting the number in the arguments rather than in a field lets it survive the system
        // recreating the fragment.
        ProfileActivity fragment = new ProfileActivity();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getActivity());
        mPreferenceManager = new PreferenceManager(getActivity());
        // Passing this fragment as the callback is what routes the request's result into the
        // onActorProfile methods below, and the client must exist before onCreateView calls
        // loadData.
        actorProfileWebservice = new ActorProfileWebservice(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_profile, container, false);
        // mContext is set before loadData because the progress dialog builder needs it.
        mContext = root.getContext();
        loadData();
        mPreferenceManager.getActorProfile();

        ButterKnife.bind(this, root);


        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Starts the profile request when a network is available; otherwise it only tries to show a
     * snackbar.
     */
    void loadData () {
        if (Utility.isNetworkAvailable(getActivity())) {
            // The dialog cannot be cancelled by the user, so it stays up until one of the
            // callbacks calls dismissProgress.
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
            mProgress.setCancelable(false);
            mProgress.show();


            // Maps the app language to a locale tag: 1 sends "en", 2 sends "es-ES", and any other
            // value, such as 0 or 3, sends "fr-CA".
            if(GlobalApp.selectedLanguage == 1){
                actorProfileWebservice.actorProfile("en");

            }else if(GlobalApp.selectedLanguage == 2){
                actorProfileWebservice.actorProfile("es-ES");

            }else {
                actorProfileWebservice.actorProfile("fr-CA");

            }

        } else {

            try{
                // Any exception from building or showing the snackbar is swallowed so it cannot
                // crash the fragment.
                Snackbar.make(getView(), getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            }catch (Exception e){

            }


        }

    }

    // Hides the non-cancelable progress dialog once the profile request has finished.
    private void dismissProgress() {
        // The null check covers the offline path, where no dialog was ever made.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }


    @OnClick({R.id.clMain, R.id.txtRepresentation, R.id.txtBasicProfile, R.id.txtUnion, R.id.txtPreferredMethod, R.id.txtSpokenLanguage, R.id.txtVoiceSkill})
    public void onViewClicked(View view) {
        // The ids come from the listeners set up in the binding class; each case opens one screen
        // and then swaps in the slide animations for that transition.
        switch (view.getId()) {
            case R.id.clMain:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

                break;

            case R.id.txtRepresentation:
                startActivity(new Intent(getActivity(), RepresentationActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

                break;
            case R.id.txtBasicProfile:
                startActivity(new Intent(getActivity(), BasicProfileActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

                break;
            case R.id.txtUnion:
                startActivity(new Intent(getActivity(), UnionActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);

                break;
            case R.id.txtPreferredMethod:

                startActivity(new Intent(getActivity(), MethodOfContactActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);


                break;
        }
    }


    @Override
    public void onActorProfileSuccess(ActorProfileResponse response) {
        dismissProgress();
        Gson gson = new Gson();
        // The whole response object is serialized with Gson so it can be stored as a single string
        // preference.
        String json = gson.toJson(response);
        mPreferenceManager.setStringPreference("ActorProfile", json);

    }

    @Override
    public void onActorProfileError(ResponseError e) {
        // Error and failure leave any previously stored profile untouched and only release the
        // dialog.
        dismissProgress();
    }

    @Override
    public void onActorProfileFailure(String message) {
        dismissProgress();
    }
}

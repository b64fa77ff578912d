/*
 * Collects the actor's nearest film center during sign-up, then saves the whole sign-up record and
 * logs the new account in. Tapping the list opens a country picker. Its onCountrySelected callback
 * enables the submit button and opens a state-and-city picker, whose onCitiSelected callback
 * stores the choice and pops both pickers. Tapping the button checks the stored StateCity,
 * attaches it to the sign-up record parsed from the arguments and sends it. A successful save
 * triggers a login with the returned client id and the sign-up password, and a successful login
 * stores credentials and opens the completion screen. One progress dialog spans the save and the
 * login, and every error or failure callback dismisses it and shows a snackbar.
 */
package com.ralvinor.selftapingapp.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.ActivitySignupComplete;
import com.ralvinor.selftapingapp.activities.NewSignupActivity;
import com.ralvinor.selftapingapp.countrypicker.CountryPickerFlagCallbacks;
import com.ralvinor.selftapingapp.countrypicker.CountryWithFlagFragment;
import com.ralvinor.selftapingapp.countrypicker.StatePickerCallbacks;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.StateCity;
import com.ralvinor.selftapingapp.statePicker.StateAndCityPickerFragment;
import com.ralvinor.selftapingapp.webservice.FilmCenterWebservice;
import com.ralvinor.selftapingapp.webservice.LoginWebservice;
import com.ralvinor.selftapingapp.webservice.SaveSignUpWebservice;
import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.SaveSignUpModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class QueNearFilmCenterFragment extends Fragment implements CountryPickerFlagCallbacks, StatePickerCallbacks,
    FilmCenterWebservice.FilmCenterCallBack, SaveSignUpWebservice.RegisterCallBack, LoginWebservice.LoginCallBack {

  /**
   * Set in onResume and read whenever a picker is opened, to pass along the activity's
   * progressCount.
   */
  private NewSignupActivity newSignupActivity;

  @BindView(R.id.tvLabelFilmCenter) TextView tvLabelFilmCenter;

  @BindView(R.id.tvTitle) TextView tvTitle;

  @BindView(R.id.btnNearFilm)
  FloatingActionButton btnNearFilm;
  @BindView(R.id.tvSelectList)
  TextView tvSelectList;

  private Context mContext;
  /**
   * Last city chosen in the state-and-city picker. It stays null until onCitiSelected runs, and
   * while it is null the submit button does nothing.
   */
  private StateCity stateCity;

  private static String ARG_SIGNUPRESPONSE;
  /**
   * Sign-up record parsed in onCreate. It supplies the session id for saving, and later the email
   * and password used for login and stored in preferences.
   */
  private RegisterFlowResponse signUpResponse;
  private PreferenceManager mPreferenceManager;
  private FilmCenterWebservice filmCenterWebservice;
  private SaveSignUpWebservice saveSignUpWebservice;
  private LoginWebservice loginWebservice;
  /**
   * Shown when a save starts. It is dismissed only by a login result or by an error or failure
   * callback, so it stays up across the whole save-then-login chain.
   */
  private AlertDialog mProgress;

  /**
   * Takes the sign-up record as JSON so it can travel in the fragment's argument Bundle. onCreate
   * parses it back.
   */
  public static QueNearFilmCenterFragment newInstance(String signUpJson) {
    QueNearFilmCenterFragment fragment = new QueNearFilmCenterFragment();
    Bundle args = new Bundle();
    args.putString(ARG_SIGNUPRESPONSE, signUpJson);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      String jsonSignUp = getArguments().getString(ARG_SIGNUPRESPONSE);
      // Parsed once here; every later save and login reads this same instance.
      signUpResponse = new Gson().fromJson(jsonSignUp,
          RegisterFlowResponse.class);
    }
    mPreferenceManager = new PreferenceManager(getActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.frag_que_nearest_film, container, false);
    // Binding must run before setUpView, which uses btnNearFilm.
    ButterKnife.bind(this, view);
    mContext = view.getContext();
    setUpView();
    return view;
  }

  private void setUpView(){
      filmCenterWebservice = new FilmCenterWebservice(mContext, this);
      saveSignUpWebservice = new SaveSignUpWebservice(mContext, this);
      loginWebservice = new LoginWebservice(mContext, this);
      // The button starts disabled and is enabled only once a country has been picked.
      Utility.doFabEnableDeseble(btnNearFilm, false);
  }

  @OnClick({R.id.tvSelectList, R.id.btnNearFilm}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvSelectList:
        // newSignupActivity is set in onResume, which runs before the fragment can receive taps.
        Utility.loadFragment(getActivity(),
            new CountryWithFlagFragment(this,newSignupActivity.progressCount));
        break;
      case R.id.btnNearFilm:
        saveFilmCenter(stateCity);
        break;
    }
  }

  /**
   * The button becomes active as soon as a country is chosen, even before a city is picked. The
   * checks in saveFilmCenter guard against an incomplete selection.
   */
  @Override public void onCountrySelected(ArrayList<FilmCenterResponse> filmCenterResponses, FilmCenterResponse filmCenterResponse) {
    Utility.doFabEnableDeseble(btnNearFilm, true);
    Utility.loadFragment(getActivity(),
        new StateAndCityPickerFragment(this,filmCenterResponses,filmCenterResponse,newSignupActivity.progressCount));
  }
  @Override
  public void onResume() {
    super.onResume();
    newSignupActivity = (NewSignupActivity) getActivity();
  }
  @Override public void onCitiSelected(StateCity stateCity) {
    this.stateCity = stateCity;
    tvSelectList.setTextColor(getActivity().getResources().getColor(R.color.grey_txt_color_31));
    // The selection is shown as city,state,country. For example, city "A", state "B" and country
    // "C" display as "A,B,C".
    tvSelectList.setText(stateCity.getCityName()+ "," + stateCity.getState()+ "," + stateCity.getCountry());
    System.out.println("QueNearFilmCenterFragment.onCitiSelected : "+new Gson().toJson(stateCity));
    mPreferenceManager.setStringPreference("RegisteredFilmCenter", stateCity.getCountry());
    // The two pops remove both picker screens opened on the way here and return to this fragment.
    // A single pop would leave the country picker showing.
    getFragmentManager().popBackStack(); // For back stack of FilmState Screen
    getFragmentManager().popBackStack(); // For back stack of FilmCountry Screen
  }

  private void saveFilmCenter(StateCity stateCity) {
    // Any missing part makes the tap a silent no-op, with no dialog and no message. That covers a
    // null selection, an empty name, or an id of zero or less; for example, a StateCity with
    // cityId 0 is ignored.
    if (stateCity != null &&
        ! stateCity.getState().isEmpty() &&
        ! stateCity.getCityName().isEmpty() &&
        ! stateCity.getCountry().isEmpty()  &&
        stateCity.getCityId() > 0 &&
        stateCity.getCountryId() > 0 &&
        stateCity.getProvinceId() > 0){

      // Not cancelable, so the user cannot dismiss it while the save and login calls are in
      // flight.
      mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
      mProgress.setCancelable(false);
      mProgress.show();
      RegisterFlowResponse.ActorFilmCenter actorFilmCenter = new RegisterFlowResponse.ActorFilmCenter();
      actorFilmCenter.setCountry(stateCity.getCountry());
      actorFilmCenter.setProvince(stateCity.getState());
      actorFilmCenter.setCity(stateCity.getCityName());
      actorFilmCenter.setOnCamera(stateCity.isOnCamera());
      actorFilmCenter.setVoice(stateCity.isVoice());
      actorFilmCenter.setProvinceId(stateCity.getProvinceId());
      actorFilmCenter.setCountryId(stateCity.getCountryId());
      actorFilmCenter.setCityId(stateCity.getCityId());

      signUpResponse.setActorFilmCenter(actorFilmCenter);

      signUpResponse.setActorFilmCenter(actorFilmCenter);
      // The result arrives in onSaveSignUpSuccess or in one of the save error callbacks.
      saveSignUPData(signUpResponse.getSessionId(), signUpResponse);
    }
  }

  @Override public void onFilmCenterSuccess(RegisterFlowResponse registerFlowResponse) {
    // Sends the record passed to this callback, not the fragment's own signUpResponse, although
    // the session id still comes from signUpResponse.
    saveSignUPData(signUpResponse.getSessionId(), registerFlowResponse);
  }

  private void saveSignUPData(String sessionID, RegisterFlowResponse registerFlowResponse){
    // selectedLanguage picks the locale tag sent to the server. 1 gives "en", 2 gives "es-ES", and
    // any other value, including 0, gives "fr-CA".
    if (GlobalApp.selectedLanguage == 1){
      saveSignUpWebservice.saveSignUpData(sessionID, registerFlowResponse,"en");
    } else if (GlobalApp.selectedLanguage == 2){
      saveSignUpWebservice.saveSignUpData(sessionID, registerFlowResponse,"es-ES");
    } else {
      saveSignUpWebservice.saveSignUpData(sessionID, registerFlowResponse,"fr-CA");
    }
  }

  /**
   * Only dismisses the dialog; the list passed in is not used.
   */
  @Override public void onFilmCenterListSuccess(ArrayList<FilmCenterResponse> filmCenterResponses) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
  }

  @Override public void onRegistrationError(ResponseError error) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    String msg = Utility.getErrorMessage(error);
    // Falls back to the generic data_error string when the error yields an empty message.
    Snackbar.make(getView(), msg.equals("") ? getString(R.string.data_error) : msg,
        Snackbar.LENGTH_LONG)
        .show();
  }

  @Override public void onRegistrationFailure(String msg) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Login uses the client id from the save response as the user identifier and the password from
   * the sign-up record. The language mapping matches saveSignUPData, and the dialog stays up until
   * the login result arrives.
   */
  @Override public void onSaveSignUpSuccess(SaveSignUpModel response) {
    if (GlobalApp.selectedLanguage == 1){
      loginWebservice.login(String.valueOf(response.getClientId()), signUpResponse.getActorCredentials().getPassword(),"en");
    } else if (GlobalApp.selectedLanguage == 2){
      loginWebservice.login(String.valueOf(response.getClientId()), signUpResponse.getActorCredentials().getPassword(),"es-ES");
    } else {
      loginWebservice.login(String.valueOf(response.getClientId()), signUpResponse.getActorCredentials().getPassword(),"fr-CA");
    }
  }

  @Override public void onSaveSignUpError(ResponseError error) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    String msg = Utility.getErrorMessage(error);
    Snackbar.make(getView(), msg.equals("") ? getString(R.string.data_error) : msg,
        Snackbar.LENGTH_LONG)
        .show();
  }

  @Override public void onSaveSignUpFailure(String msg) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
  }

  @Override public void onLoginSuccess(LoginResponse response) {
    if (null != mProgress && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    System.out.println("LoginFragment.onLoginSuccess");
    Gson gson = new GsonBuilder().create();
    // The login response is stored as JSON, along with the sign-up email and password. The
    // "firsttime" flag is set to true.
    mPreferenceManager.setStringPreference("LoginData", gson.toJson(response));
    mPreferenceManager.setStringPreference("UserName", signUpResponse.getActorCredentials().getEmail());
    mPreferenceManager.setStringPreference("UserPassword", signUpResponse.getActorCredentials().getPassword());
    mPreferenceManager.setBooleanPreference("firsttime", true);
    // Sync starts before the completion screen opens. Finishing the activity takes the sign-up
    // flow off the back stack, so Back does not return to it.
    GlobalApp.getInstance().startSyncServer();
    startActivity(new Intent(getActivity(), ActivitySignupComplete.class));
    getActivity().finish();
  }

  @Override public void onLoginError(ResponseError error) {
    if (null != mProgress && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    // Unlike the registration and save errors, this message comes straight from the error with no
    // fallback text.
    Snackbar.make(getView(), error.getMessage(), Snackbar.LENGTH_LONG).show();
  }

  @Override public void onLoginFailure(String msg) {
    if (null != mProgress && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    Snackbar.make(getView(), msg, Snackbar.LENGTH_LONG).show();
  }
}

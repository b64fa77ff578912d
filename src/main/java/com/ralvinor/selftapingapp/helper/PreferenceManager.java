/*
 * Keeps app state in the default SharedPreferences. The primitive setters write through one shared
 * editor, and the typed getters read JSON strings stored under the key constants and turn them
 * back into model objects with Gson. Derived accessors build on those getters: the client id comes
 * from the stored user, the access token from the stored login, and a web session key from that
 * token's payload. Draft job videos are kept as one JSON list, which setDraftJobVideo reads,
 * appends to and writes back.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ralvinor.selftapingapp.model.ReferenceOptionsModel;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.GetAllOptionsResponse;
import com.ralvinor.selftapingapp.webserviceModel.LoginResponse;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.ralvinor.selftapingapp.webserviceModel.StatusResponse;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceManager {
    Context mContext;

    public static final String PREF_NAME = "WeatherApp";

    private final int PRIVATE_MODE = 0;
    private SharedPreferences preferences;
    /**
     * One editor is created in the constructor and reused for every write, and each write ends
     * with apply(), which saves asynchronously.
     */
    private SharedPreferences.Editor editor;
    public static final String SAVED_LOCATION = "SavedLocation";
    public static final String DRAFT_JOB_VIDEO = "draftJobVideo";
    public static final String PROJECT_DATA = "ProjectData";
    public static final String SIGNUP_DATA = "SignUpData";
    public static final String LOGIN_DATA = "LoginData";
    public static final String USER_DATA = "UserData";
    public static final String LOGIN_CLIENT_ID = "ClientId";
    public static final String STATUS = "Status";
    public static final String NEWPROJECT = "NewProject";
    public static final String UPCOMINGNEW = "UpcomingNew";
    public static final String IS_FREEMIUM = "isFreemium";
    public static final String AUDITIONOLDCOUNT = "AuditionOldCount";
    public static final String OLDCOUNT = "OldCount";
    public static final String ALL_OPTIONS_DATA = "ALL_OPTIONS_Data";
    public static final String REFERENCEOPTION = "ReferenceOption";
    public static final String ACTOR_PROFILE_ALL = "ActorProfileAll";
    public static final String ACTOR_PROFILE = "ActorProfile";
    public static final String RESUME_PROFILE_ALL = "ResumeProfileAll";
    public static final String PHOTOS_PROFILE_ALL = "PhotosProfileAll";
    public static final String MEDIARESPONSE = "MediaResponse";
    public static final String USER_NAME = "UserName";
    public static final String USER_PASSWORD = "UserPassword";
    public static final String USER_IMAGE = "UserImage";
    public static final String SUBSCRIPTION_DETAIL = "subscriptiondetail";
    public static final String AUDITION_VIDEO_INFOSHEET_NEW = "Infosheet";
    public static final String AUDITION_VIDEO_DIRECTION_NEW = "AuditionDirection";
    public static final String REGISTERED_FILM_CENTER = "RegisteredFilmCenter";

    public PreferenceManager(Context c) {
        this.mContext = c;
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(c);
        editor = preferences.edit();
    }

    // Set data to pref
    public void setIntPreference(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void setStringPreference(String key, String stringValue) {
        // Only the key is printed to standard output, never the value.
        System.out.println("key = [" + key + "]");
        editor.putString(key, stringValue).apply();
    }

    public void setBooleanPreference(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    // Get data from pref
    public int getIntPreference(String key) {
        // A missing key reads as 0, so a stored 0 and an absent value look the same.
        return preferences.getInt(key, 0);
    }

    public String getStringPreference(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBooleanPreference(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void clearPrefrences() {
        // This removes every key in the default preferences file, including the "eula" flag that
        // SimpleEula keeps there.
        editor.clear();
        editor.apply();
    }

    public void clearPrefrences(String key) {
        // Only this one key is removed; all other entries stay.
        editor.remove(key);
        editor.apply();
    }
    public ActorProfileResponse getActorProfile() {
        // An absent key yields "", and Gson returns null for empty input, so this getter and the
        // other JSON getters below return null until something is saved.
        String actorProfile = getStringPreference(ACTOR_PROFILE, "");
        return new Gson().fromJson(actorProfile, ActorProfileResponse.class);
    }

    public List<ActorProfileAllResponse> getActorProfileAll(){
        String actorListing = getStringPreference(ACTOR_PROFILE_ALL, "");
        // The anonymous TypeToken subclass captures the generic List type, so Gson builds
        // ActorProfileAllResponse elements instead of generic maps.
        Type type = new TypeToken<List<ActorProfileAllResponse>>() {}.getType();
        List<ActorProfileAllResponse> actorListingData= new Gson().fromJson(actorListing, type);
        return actorListingData;
    }

    public List<ResumeResponse> getResumeProfileAll(){
        String resumeListing = getStringPreference(RESUME_PROFILE_ALL, "");
        Type type = new TypeToken<List<ResumeResponse>>() {}.getType();
        List<ResumeResponse> resumeData= new Gson().fromJson(resumeListing, type);
        return resumeData;
    }

    public List<PhotosResponse> getPhotosProfileAll(){
        String photosListing = getStringPreference(PHOTOS_PROFILE_ALL, "");
        Type type = new TypeToken<List<PhotosResponse>>() {}.getType();
        List<PhotosResponse> photosData= new Gson().fromJson(photosListing, type);
        return photosData;
    }

    public List<MediaResponse> getMediResponse(){
        String mediaResponse = getStringPreference(MEDIARESPONSE, "");
        Type type = new TypeToken<List<MediaResponse>>() {}.getType();
        List<MediaResponse> mediaData= new Gson().fromJson(mediaResponse, type);
        return mediaData;
    }

    public GetAllOptionsResponse getAllOptions() {
        String optionsData = getStringPreference(ALL_OPTIONS_DATA, "");
        return new Gson().fromJson(optionsData, GetAllOptionsResponse.class);
    }

    public ReferenceOptionsModel getRefereceData() {
        String referenceOption = getStringPreference(REFERENCEOPTION, "");
        return new Gson().fromJson(referenceOption, ReferenceOptionsModel.class);
    }

    public ProjectListingResponse getProjectData(){
        String projectListing = getStringPreference(PROJECT_DATA, "");
        return new Gson().fromJson(projectListing, ProjectListingResponse.class);
    }

    public LoginResponse getLoginData(){
        String loginData = getStringPreference(LOGIN_DATA, "");
        return new Gson().fromJson(loginData, LoginResponse.class);
    }

    public UserMe getUserData(){
        String userData = getStringPreference(USER_DATA, "");
        return new Gson().fromJson(userData, UserMe.class);
    }

    public StatusResponse getStatus(){
        String statusData = getStringPreference(STATUS, "");
        return new Gson().fromJson(statusData,StatusResponse.class);
    }

    public int getClientId(){
        // Expects a user to have been saved under USER_DATA first, because getUserData returns
        // null when that key is empty.
        return getUserData().getId().getUserId();
    }

    public String getAccessCode(){
        // The token comes from the LoginResponse stored under LOGIN_DATA.
        return getLoginData().getAccessToken();
    }

    public String getRefHas(){
       // The hash comes from the StatusResponse stored under STATUS.
       return getStatus().getReferencesHash();
    }

    public static String decodeString(String value) {
        String decodedString = null;
        try {
            // Flag 0 is Base64.DEFAULT, the standard alphabet, and the bytes are read as UTF-8;
            // for example, "aGk=" gives "hi". Null is returned only if UTF-8 is reported as
            // unsupported.
            decodedString = new String(Base64.decode(value.getBytes(), 0), "UTF-8");
            return decodedString;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getWebSessionKey(){
        String accessToken=getAccessCode();

        // payload part of the JWT access token
        final String base64EncodedCredentials = accessToken.split("\\.")[1];

        // JWT segments use the base64url alphabet, which is why URL_SAFE is used here and not
        // DEFAULT.
        byte[] result = Base64.decode(base64EncodedCredentials, Base64.URL_SAFE);
        String authString = new String(result, StandardCharsets.UTF_8);
        // Stays "" when the payload is not JSON or has no "WebSessionKey" entry, since getString
        // throws in that case and the exception is caught.
        String wesessionKey="";
        try {
            JSONObject json=new JSONObject(authString);
            wesessionKey=json.getString("WebSessionKey");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return wesessionKey;
    }



    public ArrayList<HashMap<String, ArrayList<String>>> getDraftJobVideos() {
        // Each list element is a single-entry map from a job id to its video ids.
        String draftJobVideos = preferences.getString(DRAFT_JOB_VIDEO, "");
        Type type = new TypeToken<ArrayList<HashMap<String, ArrayList<String>>>>() {
        }.getType();
        return new Gson().fromJson(draftJobVideos, type);
    }

    public void setDraftJobVideo(String jobId, ArrayList<String> videoIds){
        // The whole list is read, extended and rewritten, so calls running at the same time can
        // overwrite each other's additions.
        ArrayList<HashMap<String, ArrayList<String>>> videoMap = getDraftJobVideos();
        // Null means nothing has been stored yet, because Gson returns null for "".
        if (videoMap == null) {
            videoMap = new ArrayList<>();
        }
        HashMap<String, ArrayList<String>> tempMap = new HashMap<>();
        // Saving the same jobId twice adds a second entry rather than replacing the first. For
        // example, [{"j1":["v1"]}] plus (j2, [v2]) becomes [{"j1":["v1"]},{"j2":["v2"]}].
        tempMap.put(jobId, videoIds);
         videoMap.add(tempMap);
        editor.putString(DRAFT_JOB_VIDEO, (new Gson().toJson(videoMap))).apply();
    }

}

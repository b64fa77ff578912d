/*
 * Shared constants: string keys, preference key names, request codes, reusable date formats, media
 * file extensions, a storage path and a permission list. The fields hold no logic. Their static
 * initialisers run once, when the class is first loaded, which fixes the locale of every date
 * format and the storage path at that moment.
 */
package com.ralvinor.selftapingapp.helper;

import android.Manifest;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Info {
    public static final String VERSION_NAME = "1.0";
    public static final String TERMS = "https://www.app.example/terms_conditions.asp";
    public static final String PRIVACY = "https://www.app.example/privacy.asp";

    /**
     * These key strings are compared as exact text, so change a value only together with every
     * place that writes or reads it.
     */
    public static final String MEDIA_MERGED = "mediaMerged";
    public static final String MEDIA_MERGED_NEW_FLOW = "mediaMergedNewFlow";
    public static final String SHARE_SUCCESS = "shareDone";
    public static final String UNION_SUCCESS = "UnionUpdtae";
    public static final String NEED_TO_RELOAD = "needToReload";
    public static final String NEED_TO_RELOAD_REQUEST_LIST = "needToReloadRequestList";
    public static final String NEED_TO_RELOAD_RECORDING_REQ = "needToReload_recording_req";
    public static final String RELOAD_LOCAL_ONLY = "reloadLocalOnly";
    public static final String JOBS_SUBMITTED = "jobs_Submitted";
    public static final String MEDIA_ADDED = "mediaAdded";
    public static final String TITLE_CARD_ADDED = "titleCardAdded";
    public static final String BROADCAST_MEDIA_UPLOADED = "broadcastMediaUploaded";
    public static final String IS_AUDIO = "isAudio";
    public static final String CALL_RECEIVED = "callReceived";
    public static final String REFRESHDATA = "refreshData";
    public static final String NEED_TO_RESUME_UPLOAD = "needToResumeUpload";
    public static final String EULA = "eula";
    public static final String INFO_UPDATED = "info_updated";
    public static final String ACTOR_PROFILE_ALL_RESPONSE = "actorProfileAllResponse";
    public static final String CAPTION_ADDED = "captionAdded";
    public static final String JUST_PLAY_VIDEO = "justPlayVideo";
    public static final String MEDIA_LIST = "MediaList";
    public static final String MEDIA_INDEX = "mediaIndex";
    public static final String MEDIA_NAME = "MediaName";

    public static final String PREVIEW_MODE = "preview_mode";
    public static final String REP_COUNT = "repCount";
    public static final String TAP_REQUEST_MODEL = "TapRequestModel";
    public static final String TAP_LIST = "TapList";
    public static final String TRIM_VIDEO = "trim_video";

    /**
     * If these names key persisted data, changing a value leaves whatever was stored under the old
     * name unreachable.
     */
    public static final String PREF_INSTALL_DATE = "install_date";
    public static final String PREF_KEY_REMIND_INTERVAL = "remind_interval";
    public static final String PREF_APP_RATED = "app_rated";
    public static final String PREF_RATE_APP = "rate_app";
    public static final String PREF_AGREE_TO_REMIND_RATE = "agree_to_remind_rate";


    public static final String PREF_USER = "user";
    public static final String PREF_USER_TYPE = "userType";
    public static final String PREF_USER_NAME = "userName";
    public static final String PREF_USER_IMAGE = "userImage";
    public static final String PREF_USER_ID = "userId";

    public static final String PREF_SAVE_PASSWORD = "savePassword";
    public static final String PREF_PASSWORD = "password";
    public static final String PREF_ACCESS_CODE = "accessCode";


    public static final String PREF_SOFT_FILTER = "softFilter";
    public static final String PREF_HD_VIDEO = "hdVideo";
    public static final String PREF_ALLOW_SYNC = "allowSync";
    public static final String SKILLS_UPDATED = "SKILLS_UPDATED";
    public static final String NEWPROJECT = "NewProject";
    public static final int timeOut = 30 * 1000;


    /**
     * Every date format here is a single shared SimpleDateFormat, which keeps mutable state while
     * parsing and formatting, so each instance should be used from one thread at a time. This one
     * expects three-digit milliseconds after a dot.
     */
    public static final SimpleDateFormat dbDateFormat1 =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
    /**
     * The quoted 'Z' is a literal character, not a zone, so text ending in Z is parsed and
     * formatted in the device's default time zone.
     */
    public static final SimpleDateFormat dbDateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());

    public static final SimpleDateFormat DateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * yyyy prints a four-digit year, while displayProfileDateFormat below uses yy for two digits.
     */
    public static final SimpleDateFormat displayDateFormat =
            new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    public static final SimpleDateFormat displayProfileDateFormat =
            new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

    /**
     * "h:mm a" gives an unpadded 12-hour time such as 2:05 PM, whereas "hh:mm aa" in
     * displayMediaDateFormat pads it to 02:05 PM.
     */
    public static final SimpleDateFormat displayResumeDateFormat =
            new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.getDefault());

    public static final SimpleDateFormat displayEditResumeDateFormat =
            new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault());


    public static final SimpleDateFormat displayEditResumeDateFormat3 =
            new SimpleDateFormat("MMM d, yyyy | HH:mm a", Locale.getDefault());

    public static final SimpleDateFormat displayVideoDetailsDateFormat =
            new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
    public static final SimpleDateFormat displayMediaDateFormat =
            new SimpleDateFormat("MMM d, yyyy | hh:mm aa", Locale.getDefault());

    /**
     * EEE and MMM print abbreviated weekday and month names in the default locale read at class
     * load, so a later LocaleHelper.setLocale does not change them; getDateFormat uses the same
     * pattern.
     */
    public static final SimpleDateFormat displayPostedDateFormat =
            new SimpleDateFormat("EEE, MMM d, yyyy hh:mm aa", Locale.getDefault());

    /**
     * Month first with dashes, unlike the year-first DateFormat above.
     */
    public static final SimpleDateFormat getJobsListDateFormat =
            new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

    public static final SimpleDateFormat getDateFormat =
            new SimpleDateFormat("EEE, MMM d, yyyy hh:mm aa", Locale.getDefault());


    /**
     * MMM d keeps only the month abbreviation and day number, with no year or time.
     */
    public static final SimpleDateFormat rolesDateFormat =
            new SimpleDateFormat("MMM d", Locale.getDefault());


    /**
     * Request codes here and below lie in 10032 to 10049 and 11034 to 11035, all under 65536,
     * which androidx FragmentActivity requires because it reserves the upper 16 bits of a request
     * code.
     */
    public static final int LANGUAGE_CHANGE = 11034;
    public static final int COMBINE_SAVE = 11035;

    /**
     * Language tags: "en" has no region, "fr-CA" is French for Canada, and "es-ES" is Spanish for
     * Spain.
     */
    public static final String engHeader = "en";
    public static final String fraHeader = "fr-CA";
    public static final String spanishHeader = "es-ES";

    public static final int EDIT_BASIC_PROFILE = 10035;
    public static final int VIEW_RESUME = 10034;
    public static final int EDIT_HEADSHOT = 10033;
    public static final int VIEW_HEADSHOT = 10032;
    public static final int ETHNICITY = 10036;
    public static final int AGENCY_SELECTION = 10037;
    public static final int AGENT_SELECTION = 10038;
    public static final int ADD_AGENT = 10039;
    public static final int AGENCY_DETAILS = 10040;

    public static final int ADD_VOICE = 10041;
    public static final int ATTACH_RESUME = 10042;
    public static final int ATTACH_PHOTOS = 10043;
    public static final int ATTACH_VIDEO = 10044;
    public static final int ATTACH_AUDIO = 10045;
    public static final int ADVANCE_SETTINGS = 10046;
    public static final int CITY_LIST = 10046;

    public static final int REQUEST_CODE_VIDEO_ACTIVITY = 10047;
    public static final int REQUEST_CODE_AUDIO_ACTIVITY = 10048;
    public static final int REQUEST_ADD_VIDEO_ACTIVITY = 10049;

    /**
     * Built once at class load from the external storage root plus the CWB folder, so it does not
     * follow later storage changes; the trailing slash lets file names be appended directly.
     */
    public static String filepath = Environment.getExternalStorageDirectory().toString() + "/CWB/";
    /**
     * Each extension includes its leading dot, so it appends straight onto a base name.
     */
    public static String ext_video = ".mp4";
    public static String ext_audio = ".mp3";
    public static String ext_image = ".jpg";
    public static String ext_pdf = ".pdf";
    /**
     * Six permission names, all of the dangerous protection level, so on API 23 and later the user
     * must grant each one at run time.
     */
    public static String[] perm_array = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };
}

/*
 * Static helpers shared across the app: login input checks and button tinting, keyboard and
 * screen-size tools, storage space and recording-time estimates, file copy and delete with media
 * rescans, typed accessors over the default SharedPreferences, rating-reminder timing, a service
 * name derived from the user, Uri-to-path resolution, time and date formatting, and simple
 * dialogs. The class keeps no mutable state of its own. Shared state lives in the default
 * preferences, the Info.filepath folder and GlobalApp.mContext, which must be set before any
 * method that uses it runs. Several readers depend on earlier writes: needToShowRateApp reads what
 * setRemindInterval, setAppRated and setAgreeRemindDialog stored, and getServiceInfo hashes the
 * user ID and type saved by their setters. Several file and cache helpers start their own threads
 * and return before that work ends.
 */
package com.ralvinor.selftapingapp.helper;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.extention.Ext;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Utility {
    private static final int KILOBYTE = 1024;
    private static final int NOTIFY_PERIOD = 1024;

    /**
     * Builds a watcher that acts only in onTextChanged, re-running checkValidation on every
     * keystroke in either field so the button tint tracks whether both fields hold text; the other
     * two callbacks are empty and exist only because TextWatcher requires them.
     */
    public static TextWatcher getWatcher(final EditText edtEmail, final EditText edtPassword, final FloatingActionButton fab) {
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkValidation(edtEmail, edtPassword, fab);
            }
        };
    }
    /**
     * Tints the button grey while either field is empty and with the accent color once both have
     * any text. It changes color only and leaves the button enabled, unlike doFabEnableDeseble.
     * Content is not checked here, so a single space counts as text. Colors resolve through
     * GlobalApp.mContext.
     */
    public static void checkValidation(EditText email, EditText password, FloatingActionButton fab) {
        if (TextUtils.isEmpty(email.getText()) || TextUtils.isEmpty(password.getText())) {
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GlobalApp.mContext, R.color.float_grey)));
        } else {
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GlobalApp.mContext, R.color.colorAccent)));
        }
    }
    /**
     * Writes body to ErrorLog.txt under Info.filepath and replaces any earlier log, because the
     * writer opens with append set to false. The file name is joined by plain string
     * concatenation, so Info.filepath must end with a separator for the file to land inside the
     * folder created above. Any failure is printed and swallowed. The context argument is not
     * used.
     */
    public static void writeErrorInDirectory(String body, Context context) {
        try {
            String folder_main = Info.filepath;
            File f = new File(folder_main);
            if (!f.exists()) {
                f.mkdirs();
            }
            FileWriter fileWriter = new FileWriter(folder_main + "ErrorLog.txt",
                    false);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(body);
            bufferedWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Converts density-independent pixels to pixels through the display metrics and truncates
     * toward zero, so at density 2.0, 10.5 dp gives 21 and 10.3 dp gives 20.
     */
    public static int getPxFromDp(Context context, float dp) {
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return pixel;
    }
    /**
     * Runs on a new thread, so it returns before deletion finishes and callers get no completion
     * signal. When the file exists, its MediaStore row is removed first through the content Uri
     * that AndroidUtilities resolves from the path, and then the file itself. The scan that
     * follows runs even if the file was already gone, so the media index can drop a stale entry.
     * Errors on the worker thread are only printed.
     */
    public static void deleteFromMemory(final Context mContext, final String filePath) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(filePath);
                        if(file.exists()) {
                            mContext.getContentResolver().delete(AndroidUtilities.getContentUri(mContext, filePath), null, null);
                            file.delete();
                        }
                        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.d("ExternalStorage", "Scanned " + path + ":");
                                Log.d("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                        // Runs after every deletion, so each call also removes the path built from
                        // the external storage root and Info.filepath.
                        deleteDuplicateFile(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
    }
    /**
     * Builds the path from the external storage root, a slash and Info.filepath, and deletes it.
     * File.delete removes only a file or an empty directory, so a directory with contents stays.
     * The scan is requested whether or not anything was deleted, and its callback only logs the
     * path and resulting Uri.
     */
    public static void deleteDuplicateFile(Context mContext) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + Info.filepath);
        if (file.exists()) {
            file.delete();
        }
        MediaScannerConnection.scanFile(mContext,
                new String[]{
                        file.getPath()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("ExternalStorage", "Scanned " + path + ":");
                        Log.d("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }
    /**
     * Fills a fresh DisplayMetrics from the activity's default display and returns its pixel
     * height; getDisWidth below does the same for width.
     */
    public static int getDisHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
    public static int getDisWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
    /**
     * Sizes a dialog's root LinearLayout from the display width. Below 320 pixels it spans the
     * parent; from 320 upward both remaining branches set 85% of the width, so a 400-pixel display
     * gives (int)(400 × 0.85) = 340. The params are FrameLayout.LayoutParams, so the layout is
     * expected to sit in a FrameLayout. A null layout is skipped and any exception is printed.
     */
    public static void setWidthOfDialogLayout(Context context, LinearLayout layout, Display display) {
        try {
            if (layout != null) {
                if (display.getWidth() < 320) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParams);

                } else if (display.getWidth() <= 600) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParams);

                } else if (display.getWidth() > 600) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParams);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true as soon as any network reported by the connectivity service is CONNECTED,
     * whatever its type; a null service or list gives false. This reflects link state only, not
     * whether a server answers; isConnectedToServer checks that.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.e("Network Testing", "***Available***");
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Same scan as isNetworkAvailable, but a network counts only when it is both CONNECTED and of
     * type Wi-Fi, so a device on mobile data alone gets false.
     */
    public static boolean isWifiNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED && info[i].getType() == ConnectivityManager.TYPE_WIFI) {
                        Log.e("Network Testing", "***Available***");
                        return true;
                    }
                }
            }
        }
        Log.d("Network Testing", "***Not Available***");
        return false;
    }
    /**
     * The context must be an Activity; any other context throws ClassCastException, which is
     * caught and printed. With nothing focused there is no window token, so the keyboard is left
     * as it is. HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
     */
    public static void hideKeyboard(Context mContext) {
        try {
            View view = ((Activity) mContext).getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * With no focused view, getCurrentFocus returns null and the resulting NullPointerException is
     * caught, so the call does nothing. Flag 0 hides the keyboard however it was opened.
     */
    public static void hideKeyBoardFromCurrentFocus(Activity activity) {
        try {
            InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the window token of the given view rather than the focused one, so it still works after
     * focus has moved away; v must be attached to a window to have a token.
     */
    public static void hideKeyboard1(Activity context, View v) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static final boolean isValidEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();        }
    }
    /**
     * Accepts six or more characters made only of ASCII letters and digits, with at least one of
     * each. "abc123" passes, "abcdef" fails for lacking a digit, and "abc12!" fails on the symbol.
     * The pattern is compiled on every call, and a null argument throws on toString.
     */
    public static final boolean isPasswordValid(CharSequence password) {
        final String passwordRegex = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,}$";
        Pattern pattern = Pattern.compile(passwordRegex);
        String pass = password.toString();
        if (pattern.matcher(pass).matches())
            return true;
        return false;
    }
    /**
     * Checks only that the text is non-empty and at least ten characters long; the characters
     * themselves are not inspected, so any ten-character string passes. isValidNumber applies the
     * platform's phone-number check instead.
     */
    public static final boolean isValidMobile(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else if (phone.length() < 10) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Splits a millisecond count into hours, the minutes left after whole hours and the seconds
     * left after whole minutes, each padded to two digits. For 3,725,000 ms that is 1 h, 62 − 60 =
     * 2 min and 3,725 − 3,720 = 5 s, so "01:02:05". Hours do not wrap at 24, so 90,000,000 ms
     * gives "25:00:00".
     */
    public static String generateTimeFromMillis(long milliseconds) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(milliseconds),
            TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }
    /**
     * The first argument picks the source. When OrignalUrl is a valid URL, the second argument url
     * is loaded through Picasso. Otherwise OrignalUrl is read as a local Uri, and the frame
     * nearest one microsecond is decoded on the calling thread; getFrameAtTime takes microseconds.
     * Only IllegalArgumentException from a bad source is caught, and a null frame clears the
     * image.
     */
    public static void setVideoThumb(Context mContext, String OrignalUrl, String url, ImageView imgVideo) {
        if(URLUtil.isValidUrl(OrignalUrl)) {
            Picasso.get().load(url).fit().into(imgVideo);
        } else {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(mContext, Uri.parse(OrignalUrl));
                Bitmap image = retriever.getFrameAtTime(1);
                imgVideo.setImageBitmap(image);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Loads a remote path or a local file, chosen by fromFile, scaled to fill and center-cropped,
     * with the placeholder shown while loading. The catch covers errors thrown while building the
     * request, such as an empty path, and then shows the placeholder instead. Failures during the
     * actual load are not reported back here.
     */
    public static void setImage(Context mContext, ImageView imgVideo, String path, boolean fromFile) {
        try {
            if (!fromFile) {
                Picasso.get().load(path)
                        .placeholder(R.drawable.place_holder)
                        .fit().centerCrop().into(imgVideo);
            } else {
                Picasso.get().load(new File(path)).placeholder(R.drawable.place_holder).fit().centerCrop().into(imgVideo);
            }
        } catch (Exception e) {
            Picasso.get().load(R.drawable.place_holder).placeholder(R.drawable.place_holder).fit().centerCrop().into(imgVideo);
        }
    }
    /**
     * Reports free space on external app storage when external media is mounted, and otherwise on
     * internal app storage, as text from the two helpers below.
     */
    public static String getFreeStorageSize(Context mContext) {
        Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDPresent) {
            return getExternalFreeSpace(mContext);
        } else {
            return getInternalFreeSpace(mContext);
        }
    }
    /**
     * Divides free bytes down to whole megabytes, then shows gigabytes once at least 1,024 MB are
     * free. Both divisions truncate, so 5,500 MB gives "5 GB" and 900 MB gives "900 MB". A null
     * external files directory throws inside the try and yields "0 MB".
     */
    public static String getExternalFreeSpace(Context mContext) {
        long freeSpace;
        String freeSize = "";
        try {
            File path = new File(mContext.getExternalFilesDir(null).toString());
            freeSpace = path.getFreeSpace() / (1024L * 1024L); // in MB
            if (freeSpace / 1024L > 0) {
                freeSize = freeSpace / 1024L + " GB";
            } else {
                freeSize = freeSpace + " MB";
            }
        } catch (Exception e) {
            e.printStackTrace();
            freeSize = "0 MB";
        }
        Log.d("getExternalFreeSpace", freeSize);
        return freeSize;
    }
    /**
     * Same conversion as getExternalFreeSpace, applied to the app's internal files directory.
     */
    public static String getInternalFreeSpace(Context mContext) {
        long freeSpace;
        String freeSize = "";
        try {
            File file = new File(mContext.getFilesDir().getAbsoluteFile().toString());
            freeSpace = file.getFreeSpace() / (1024 * 1024); // in mb
            if (freeSpace / 1024L > 0) {
                freeSize = freeSpace / 1024L + " GB";
            } else {
                freeSize = freeSpace + " MB";
            }
        } catch (Exception e) {
            e.printStackTrace();
            freeSize = "0 MB";
        }
        Log.d("getInternalFreeSpace", freeSize);
        return freeSize;
    }
    /**
     * Converts bytes to megabytes and gigabytes as doubles. At one gigabyte or more it prints up
     * to two decimals, so 1,610,612,736 bytes gives "1.5 GB". Smaller sizes print the raw double,
     * so 1,572,864 bytes gives "1.5 MB" and 1,000,000 bytes gives "0.95367431640625 MB". The
     * context argument is not used.
     */
    public static String calculateFileSize(Context mContext, long fileSize) {
        String SizeInMB = "0 MB";
        double SizeMB = fileSize / (1024.0 * 1024.0); // mb
        double SizeGB = SizeMB / 1024.0;
        try {
            if (SizeGB >= 1) {
                SizeInMB = new DecimalFormat("##.##").format(SizeGB) + " GB";
            } else {
                SizeInMB = SizeMB + " MB";
            }
        } catch (Exception e) {
            e.printStackTrace();
            SizeInMB = "0 MB";
        }
        Log.d("calculateFileSize", SizeInMB);
        return SizeInMB;
    }

    /**
     * Divides free bytes by a fixed byte rate for HD video, or by half that rate otherwise, which
     * doubles the estimate. The quotient is split by 60 into an hour field and a minute remainder.
     * Free space of 90 times the rate gives 90, shown as "01 Hr 30 Min" in HD and as 180, "03 Hr
     * 00 Min", otherwise. Under one hour only minutes are printed, and the localized texts wrap
     * the figures in parentheses.
     */
    public static String calculateRecordingTime(Context mContext, long freeSpaceSize, boolean isHdVideoCheck){
        long videoRate = 32972800L;
        // Starting text, returned unchanged if anything in the try block throws.
        String time = "("+mContext.getResources().getString(R.string.quota_approx)+". 0 "+mContext.getString(R.string.min_of_video)+")";
        System.out.println("-->> Utility.calculateRecordingTime  : videoRate "+videoRate);
        try {
            long estimatedTimeReaming = 0;
            if (isHdVideoCheck) {
                estimatedTimeReaming = (freeSpaceSize / videoRate);
            } else {
                estimatedTimeReaming = (freeSpaceSize / (videoRate / 2L));
            }
            long hours = estimatedTimeReaming / 60;
            long minutes = estimatedTimeReaming - 60L * hours;
            if (hours == 0){
                time = String.format("("+mContext.getResources().getString(R.string.quota_approx)+". %02d Min "+mContext.getResources().getString(R.string.quota_of_video)+")",minutes);
            } else {
                time = String.format("("+mContext.getResources().getString(R.string.quota_approx)+". %02d Hr %02d Min "+mContext.getResources().getString(R.string.quota_of_video)+")", hours, minutes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Uses one fixed byte rate and the same split by 60 as the video estimate. Free space of 150
     * times the rate gives "02 Hr 30 Min", and 45 times gives "45 Min". The starting text is
     * returned only if the calculation throws.
     */
    public static String calculateAudioRecordingTime(Context mContext, long freeSpaceSize) {
        String time = "(" + mContext.getString(R.string.quota_approx) + ". 0 " + mContext.getString(R.string.min_audio);
        try {

            long audioRate = 1177600L;
            long estimatedTimeReaming = (freeSpaceSize / audioRate);
            long hours = estimatedTimeReaming / 60;
            long minutes = estimatedTimeReaming - 60L * hours;

            if (hours == 0) {
                time = String.format("(" + mContext.getResources().getString(R.string.quota_approx) + ". %02d Min " + mContext.getResources().getString(R.string.quota_of_audio) + ")", minutes);
            } else {
                time = String.format("(" + mContext.getResources().getString(R.string.quota_approx) + ". %02d Hr %02d Min " + mContext.getResources().getString(R.string.quota_of_audio) + ")", hours, minutes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Creates the Info.filepath directory if needed, not the parent of outputPath. It then streams
     * inputPath into outputPath in 1 KB chunks, overwriting any existing output. Any failure is
     * printed and swallowed, so the caller cannot tell whether the copy completed. The context
     * argument is not used.
     */
    public static void copyFile(Context mContext, String inputPath, String outputPath) {
        InputStream in;
        OutputStream out;
        try {
            File dir = new File(Info.filepath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This accessor and the ones below use the default shared preferences and save with commit,
     * which writes synchronously on the calling thread. A getter called before its setter returns
     * its default, so string values read as "" until set.
     */
    public static void setRateAppToPref(Context activity, boolean isAppRate) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putBoolean("rate_app", isAppRate);
        preferencesEditor.commit();
    }
    public static boolean getRateAppFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("rate_app", false);
    }
    /**
     * Stored as an int under "user"; getNewUserFromPref reads 0 when nothing has been stored, the
     * same value clearAllPreferences writes back.
     */
    public static void setNewUserToPref(Context activity, int signupUser) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putInt("user", signupUser);
        preferencesEditor.commit();
    }
    public static int getNewUserFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getInt("user", 0);
    }
    public static void setUserNameToPref(Context activity, String userId) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("userName", userId);
        preferencesEditor.commit();
    }
    public static String getUserNameFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("userName", "");
    }
    public static void setUserImageToPref(Context activity, String userId) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("userImage", userId);
        preferencesEditor.commit();
    }
    public static String getUserImageFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("userImage", "");
    }
    public static void setUserTypeToPref(Context activity, String user) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("userType", user);
        preferencesEditor.commit();
    }
    public static String getUserTypeFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("userType", "");
    }
    public static void setAccessCodeToPref(Context activity, String user_accessCode) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("accessCode", user_accessCode);
        preferencesEditor.commit();
    }
    public static String getAccessCodeFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("accessCode", "");
    }
    public static void setUserIDToPref(Context activity, String userId) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("userId", userId);
        preferencesEditor.commit();
    }
    public static String getUserIDFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("userId", "");
    }
    public static void setPasswordToPref(Context activity, String user_password) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putString("password", user_password);
        preferencesEditor.commit();
    }
    public static String getPasswordFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("password", "");
    }
    public static void setSavePasswordToPref(Context activity, boolean savePassword) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putBoolean("savePassword", savePassword);
        preferencesEditor.commit();
    }
    /**
     * Defaults to true, so saving the password counts as switched on until the user turns it off.
     */
    public static boolean getSavePasswordFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("savePassword", true);
    }
    public static void setHDVideoToPref(Context activity, boolean isHDVideo) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putBoolean("hdVideo", isHDVideo);
        preferencesEditor.commit();
    }
    /**
     * Defaults to true, so HD recording reads as on before the user chooses.
     */
    public static boolean getHDVideoFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("hdVideo", true);
    }
    public static void setAllowSyncToPref(Context activity, boolean allowSync) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putBoolean("allowSync", allowSync);
        preferencesEditor.commit();
    }
    public static boolean getAllowSyncFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("allowSync", false);
    }
    public static void setSoftFilterPref(Context activity, boolean isSoftFilterSelected) {
        SharedPreferences mPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putBoolean("softFilter", isSoftFilterSelected);
        preferencesEditor.commit();
    }
    public static boolean getSoftFilterFromPref(Context activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("softFilter", false);
    }
    /**
     * This accessor and the rating-reminder ones below read through GlobalApp.mContext rather than
     * the context they receive. They save with apply, which returns at once and writes in the
     * background. The install time is stored as milliseconds since the epoch.
     */
    public static void setInstallDate(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("install_date", new Date().getTime());
        editor.apply();
    }
    public static long getInstallDate(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        return pref.getLong("install_date", 0);
    }
    /**
     * Stores the current time as the start of the reminder wait, which needToShowRateApp compares
     * against three days. Until first set the value is 0, so the wait counts as already over.
     */
    public static void setRemindInterval(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("remind_interval");
        editor.putLong("remind_interval", new Date().getTime());
        editor.apply();
    }
    public static long getRemindInterval(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        return pref.getLong("remind_interval", 0);
    }
    public static void setAppRated(Context context, boolean appRated) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("app_rated", appRated);
        editor.apply();
    }
    public static boolean getAppRated(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        return pref.getBoolean("app_rated", false);
    }
    public static void setAgreeRemindDialog(Context context, boolean agreeRemindDialog) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("agree_to_remind_rate", agreeRemindDialog);
        editor.apply();
    }
    /**
     * Defaults to true, so reminders are allowed until the user declines them.
     */
    public static boolean getIsAgreeRemindDialog(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(GlobalApp.mContext);
        return pref.getBoolean("agree_to_remind_rate", true);
    }
    /**
     * Resets only the new-user flag, access code, user ID and password. User name, image, type,
     * settings and cookies keep their values.
     */
    public static void clearAllPreferences(Context context) {
        setNewUserToPref(context, 0);
        setAccessCodeToPref(context, "");
        setUserIDToPref(context, "");
        setPasswordToPref(context, "");
    }
    /**
     * PreferenceManager here is the class from this package, not
     * android.preference.PreferenceManager, which the rest of this file names in full. It is asked
     * to clear the "ProjectData" entry.
     */
    public static void ClearOnLogout(Context context) {
        PreferenceManager pref = new PreferenceManager(context);
        pref.clearPrefrences("ProjectData");
    }
    /**
     * Hashes the lower-cased user ID joined to the user type by a hyphen, so user "AB12" of type
     * "X" is hashed as "ab12-X". The text is encoded as ISO-8859-1, and the 20-byte digest is
     * rendered by convertToHex as 40 lowercase hex characters. With no stored user, both parts are
     * empty and the input is just "-".
     */
    public static String SHA1(Context context) {
        MessageDigest message = null;
        String finalHashStr = String.format("%s-%s", getUserIDFromPref(context).toLowerCase(), getUserTypeFromPref(context));
        try {
            message = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            message.update(finalHashStr.getBytes("iso-8859-1"), 0, finalHashStr.length());
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        byte[] sha1hash = message.digest();
        return convertToHex(sha1hash);
    }
    /**
     * Takes the first ten hex characters of SHA1 and wraps them as "_cwb-" plus those characters
     * plus "._tcp.", the DNS-SD service type form. The name stays the same for one user ID and
     * type and differs between users.
     */
    public static String getServiceInfo(Context context) {
        String serviceInfo = String.format("cwb-%s", SHA1(context).substring(0, 10));
        serviceInfo = "_" + serviceInfo + "._tcp.";
        return serviceInfo;
    }
    /**
     * Emits each byte as two lowercase hex digits, high nibble first. The do-while body runs
     * twice, because cnt++ < 1 holds only on the first test, and the second pass reloads halfByte
     * with the low nibble. Masking with 0x0F after the shift keeps negative bytes to four bits, so
     * 0xA3 becomes "a3" and 0x05 becomes "05".
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte byteData : data) {
            int halfByte = (byteData >>> 4) & 0x0F;
            int cnt = 0;
            do {
                buf.append((0 <= halfByte) && (halfByte <= 9) ? (char) ('0' + halfByte) : (char) ('a' + (halfByte - 10)));
                halfByte = byteData & 0x0F;
            }
            while (cnt++ < 1);
        }
        return buf.toString();
    }
    /**
     * Reads the duration metadata of an existing regular file and formats it with
     * generateTimeFromMillis, dropping the hour field when it is "00". So 65,000 ms gives "01:05"
     * and 3,725,000 ms gives "01:02:05". A missing file, a directory or absent metadata leaves the
     * duration at 0, giving "00:00". The retriever uses GlobalApp.mContext.
     */
    public static String getMediaDuration(String videoPath) {
        long duration = 0;
        File file = new File(videoPath);
        if (file.exists() && !file.isDirectory()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(GlobalApp.mContext, Uri.parse(videoPath));
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) != null && !retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).isEmpty()) {
                String metaData = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                System.out.println("TrimmerActivity.previewVideo : " + metaData);
                duration = Long.parseLong(metaData);
                System.out.println("TrimmerActivity.previewVideo : estimatedDuration " + duration);
            }
        }
        String durationTime = generateTimeFromMillis(duration);
        String[] splitStr = durationTime.split(":");
        if (splitStr.length > 2) {
            if (!splitStr[0].equalsIgnoreCase("00")) {
                durationTime = splitStr[0] + ":" + splitStr[1] + ":" + splitStr[2];
            } else {
                durationTime = splitStr[1] + ":" + splitStr[2];
            }
        } else {
            durationTime = splitStr[0] + ":" + splitStr[1];
        }
        return durationTime;
    }
    /**
     * Formats a player position padding only the seconds: 3,725,000 ms gives "1:2:05" and 65,000
     * ms gives "1:05". The hour part appears only once at least one full hour has passed.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        return finalTimerString;
    }
    /**
     * Truncates both values to whole seconds before dividing, so 45,900 ms of 90,500 ms gives 45 /
     * 90 = 50. A total under one second makes the divisor zero; the double division then gives NaN
     * or infinity, which intValue turns into 0 or Integer.MAX_VALUE.
     */
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        percentage = (((double) currentSeconds) / totalSeconds) * 100;
        return percentage.intValue();
    }
    /**
     * Inverse of getProgressPercentage. It truncates the total to whole seconds, takes the given
     * percent of that and returns whole milliseconds, so progress 50 of 90,500 ms gives 45 s,
     * returned as 45,000.
     */
    public static int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);
        return currentDuration * 1000;
    }
    /**
     * Creates Info.filepath and calls deleteDuplicateFile on a background thread, but only when
     * external storage is mounted. copyAssets runs at once on the calling thread, and nothing
     * orders the two, so the asset copy does not wait for the directory. Copy errors are logged
     * inside copyAssets.
     */
    public static void makeDir() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dir = new File(Info.filepath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    Utility.deleteDuplicateFile(GlobalApp.mContext);
                }
            }
        }).start();
        copyAssets(GlobalApp.mContext);
    }
    /**
     * Scales by densityDpi over the 160-dpi baseline and truncates: 10 dp gives 30 px at 480 dpi
     * and 26 px at 420 dpi.
     */
    public static int convertDpToPixel(int dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    /**
     * Multiplies by the density factor and adds 0.5 before truncating, so results round to
     * nearest. At density 2.625, 10 dp gives 26.25 + 0.5, which is 26, and 3 dp gives 7.875 + 0.5,
     * which is 8.
     */
    public static int convertToPixels(Context context, int nDP) {
        final float conversionScale = context.getResources().getDisplayMetrics().density;
        return (int) ((nDP * conversionScale) + 0.5f);
    }
    /**
     * Divides by scaledDensity, which includes the user's font-size setting, so the same pixel
     * count yields a smaller sp value when large text is on.
     */
    public static float convertPXToSp(int px, Activity context) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
    /**
     * Inverse of convertDpToPixel, also truncating: 100 px at 420 dpi gives 100 / 2.625, which is
     * 38.
     */
    public static int convertPixelsToDp(int px, Context context) {
        return (int) (px / (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    /**
     * The asset listing only confirms that assets can be read. Whatever it contains, only the
     * single named asset is copied, into Info.filepath under the same name, replacing any existing
     * file. Each stream is closed in finally, so a failed copy leaves neither open.
     */
    public static void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (files != null) {
                String filename = "5sec.mp3";
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(filename);
                    File outFile = new File(Info.filepath, filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            // NOOP
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
        }
    }
    /**
     * Copies until end of stream in 1 KB chunks and closes neither stream; the caller owns both
     * and must close them, as copyAssets does.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
    /**
     * Returns true once at least the given number of days has passed since lastTime. For 3 days
     * the threshold is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, so a lastTime of 0 counts as long
     * over.
     */
    public static boolean isOverDate(long lastTime, int days) {
        long millis = new Date().getTime() - lastTime;
        if (millis >= days * 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * The rating prompt is due only when the app is not marked rated, reminders have not been
     * declined, and three days have passed since the stored reminder time. Because that time
     * defaults to 0, a first check with default preferences returns true.
     */
    public static boolean needToShowRateApp(Context context) {
        if (Utility.getAppRated(context)) {
            return false;
        }
        if (!Utility.getIsAgreeRemindDialog(context)) {
            return false;
        }
        long lastTime = Utility.getRemindInterval(context);
        if (isOverDate(lastTime, 3)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Opens a connection to url on the calling thread and reports whether connecting succeeded
     * within timeout milliseconds. Any exception, including a malformed URL, gives false. Android
     * refuses network calls on the main thread, and that refusal is also caught as false, so this
     * must be called from a background thread.
     */
    public static boolean isConnectedToServer(String url, int timeout) {
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            connection.setConnectTimeout(timeout);
            connection.connect();
            return true;
        } catch (Exception e) {
            return false; // Either our network connection is down or the server is down.
        }
    }
    /**
     * The disk cache is cleared on an AsyncTask thread, since Glide needs that off the main
     * thread. The memory cache is cleared right away on the calling thread, which Glide needs to
     * be the main thread. The two run independently, so the method returns before the disk cache
     * is empty.
     */
    public static void clearGlideCache(Context mContext) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // This method must be called on a background thread. Will throw otherwise.
                Glide.get(mContext).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                System.out.println("Utility.onPostExecute");
                super.onPostExecute(result);
            }
        }.execute();
        Glide.get(mContext).clearMemory();
    }
    /**
     * Resolves a content or file Uri to a filesystem path. Document Uris are rewritten first:
     * external-storage ones return a path directly, downloads ones become a public downloads Uri
     * by numeric ID, and media ones become the matching MediaStore collection filtered by _id. A
     * resulting content Uri is then queried for its DATA column, and a file Uri returns its path.
     * Every other case, including an empty cursor or a query error, returns null.
     */
    public static String getFilePath(Context mContext, Uri uri) throws URISyntaxException {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs (KitKat and later) have to be resolved through their provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(mContext.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // The document ID has the form volume:relative path, such as "primary:DCIM/a.mp4".
                // Only the relative part is kept and joined to the primary external storage root,
                // whatever the volume. An ID without a colon makes split[1] throw.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    uri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                // An ID such as "video:42" selects the video collection and queries the row whose
                // _id is 42. A type other than image, video or audio keeps the original document
                // Uri but still applies the _id filter.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = mContext.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                // A null cursor, or one without the DATA column, throws here and falls to the
                // catch, and the method then returns null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * Joins the messages of all listed errors with " & ", so messages "A" and "B" give "A & B".
     * When the list is null or empty, the top-level message is used instead, and a null errorData
     * gives "". An exception while reading is printed, and whatever was built so far is returned.
     */
    public static String getErrorMessage(ResponseError errorData) {
        String meassageError = "";
        try {
            if (errorData != null) {
                if (errorData.getErrors() != null && errorData.getErrors().size() > 0) {
                    for (ResponseError.Errors errors : errorData.getErrors()) {
                        if (meassageError.equalsIgnoreCase("")) {
                            meassageError = errors.getMessage();
                        } else {
                            meassageError = String.format("%s & %s", meassageError, errors.getMessage());
                        }
                    }
                } else {
                    meassageError = errorData.getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meassageError;
    }
    /**
     * Reads the set saved by setCookies, falling back to a new empty set, and casts the result to
     * HashSet.
     */
    public static HashSet<String> getCookies(Context context) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        return (HashSet<String>) pref.getStringSet("cookies", new HashSet<>());
    }
    /**
     * Replaces the whole stored cookie set and returns whether the synchronous commit succeeded.
     */
    public static boolean setCookies(Context context, HashSet<String> cookies) {
        SharedPreferences pref = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        return pref.edit().putStringSet("cookies", cookies).commit();
    }
    /**
     * Makes each phrase in stringToClickArr a clickable grey span at its first occurrence in
     * stringToClick, paired with the span at the same index in clickableSpan. clickableSpan must
     * therefore be at least as long as stringToClickArr. LinkMovementMethod lets the spans receive
     * taps, and the transparent highlight hides the tap background.
     */
    public static void setClickableString(String stringToClick, TextView textView, String[] stringToClickArr, ClickableSpan[] clickableSpan) {
        SpannableString ss = new SpannableString(stringToClick);
        for (int i = 0; i < stringToClickArr.length; i++) {
            ClickableSpan clickableFirstStringSpan = clickableSpan[i];
            String stringToClick1 = stringToClickArr[i];
            int nFirstStart = stringToClick.indexOf(stringToClick1);
            // Any index not above zero goes to the else branch: both a match at position 0 and no
            // match (-1) anchor the span at offset 0 with the phrase's length. So "Terms" missing
            // from "Read the policy" still colors the first five characters.
            if (nFirstStart > 0) {
                ss.setSpan(clickableFirstStringSpan, nFirstStart, nFirstStart + stringToClick1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.grey_txt_color_op_60)), nFirstStart, nFirstStart + stringToClick1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(clickableFirstStringSpan, 0, 0 + stringToClick1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.grey_txt_color_op_60)), 0, 0 + stringToClick1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
    /**
     * Builds a default Custom Tab and pins its intent to the Chrome package, so the page opens
     * there rather than in another browser.
     */
    public static void openCustomTab(Context mContext, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(mContext, Uri.parse(url));
    }
    /**
     * Replaces the activity's root content with fragment, sliding it up on entry with no exit
     * animation. It records the transaction on the back stack under the fragment's class name, so
     * Back returns to the previous screen. The name comes from Class.toString, so it carries the
     * "class " prefix, and it also serves as the fragment tag. commit runs asynchronously and
     * throws if the activity state has already been saved.
     */
    public static void loadFragment(FragmentActivity mContext, Fragment fragment) {
        String backStateName = fragment.getClass().toString();
        FragmentManager manager = mContext.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_up, 0).addToBackStack(backStateName).replace(android.R.id.content, fragment, backStateName).commit();
    }
    /**
     * Unlike isValidMobile, the decision is left entirely to PhoneNumberUtils.isGlobalPhoneNumber;
     * no length check is made here.
     */
    public static boolean isValidNumber(String mobile) {
        if (PhoneNumberUtils.isGlobalPhoneNumber(mobile)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike checkValidation, this both tints the button and sets its enabled state, so a disabled
     * button also ignores taps.
     */
    public static void doFabEnableDeseble(FloatingActionButton fab, boolean enable) {
        if (enable) {
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GlobalApp.mContext, R.color.colorAccent)));
        } else {
            fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GlobalApp.mContext, R.color.float_grey)));
        }
        fab.setEnabled(enable);
    }

    /**
     * color is a color resource ID, resolved here, not an ARGB value. The icon is wrapped so a
     * tint can be applied, and the wrapped drawable replaces the item's icon.
     */
    public static void tintMenuIcon(Context context, MenuItem item, int color) {
        Drawable normalDrawable = item.getIcon();
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        DrawableCompat.setTint(wrapDrawable, context.getResources().getColor(color));
        item.setIcon(wrapDrawable);
    }
    /**
     * Reports the age of publishDate in its largest whole unit, tested from years down to seconds.
     * Years, months and weeks come from whole days divided by 365, 30 and 7, so 45 days shows as 1
     * month and 10 days as 1 week. Hours counts all elapsed hours, while minutes and seconds are
     * only what remains within the hour and the minute. A difference under one second, or a
     * publishDate in the future, leaves every count below 1 and returns "".
     */
    public static String aTimeAgo(Date publishDate) {
        String time = "";
        Date date = Calendar.getInstance().getTime();
        long different = date.getTime() - publishDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDay = (date.getTime() - publishDate.getTime()) / daysInMilli;
        int elapsedYear = (int) elapsedDay / 365;
        int elapsedMonth = (int) elapsedDay / 30;
        int elapsedWeeks = (int) elapsedDay / 7;
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = (different % minutesInMilli) / secondsInMilli;

        // Languages 2 and 3 build phrases with fixed Spanish and French words around the numbers
        // and use resource text only for year and month. Any other value uses the localized "ago"
        // strings for every unit. All resource text comes through Ext.ctx.
        if(GlobalApp.selectedLanguage == 2) {
            if (elapsedYear >= 1) {
                time = "Hace " + elapsedYear + " " + Ext.ctx.getString(R.string.txt_year);
            } else {
                if (elapsedMonth >= 1) {
                    time = "Hace " + elapsedMonth + " " + Ext.ctx.getString(R.string.txt_month);
                } else {
                    if (elapsedWeeks >= 1) {
                        time = "Hace " + elapsedWeeks + " semanas";
                    } else
                        if (elapsedDay >= 1) {
                        time = "Hace " + elapsedDay + " d\u00edas";
                    } else {
                        if (elapsedHours >= 1) {
                            time = "Hace " + elapsedHours + " horas";
                        } else {
                            if (elapsedMinutes >= 1) {
                                time = "Hace " + elapsedMinutes + " minutos";
                            } else {
                                if (elapsedSeconds >= 1) {
                                    time = "Hace " + elapsedSeconds + " segundos";
                                }
                            }
                        }
                    }
                }
            }
        }  else if(GlobalApp.selectedLanguage == 3) {
            if (elapsedYear >= 1) {
                time = "Il y a " + elapsedYear + " " + Ext.ctx.getString(R.string.txt_year);
            } else {
                if (elapsedMonth >= 1) {
                    time = "Il y a " + elapsedMonth + " " + Ext.ctx.getString(R.string.txt_month);
                } else {
                    if (elapsedWeeks >= 1) {
                        time = "Il y a " + elapsedWeeks + " semaine";
                    } else if (elapsedDay >= 1) {
                        time = "Il y a " + elapsedDay + " jour";
                    } else {
                        if (elapsedHours >= 1) {
                            time = "Il y a " + elapsedHours + " heure";
                        } else {
                            if (elapsedMinutes >= 1) {
                                time = "Il y a " + elapsedMinutes + " min";
                            } else {
                                if (elapsedSeconds >= 1) {
                                    time = "Il y a " + elapsedSeconds + " sec";
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (elapsedYear >= 1) {
                time = elapsedYear + " " + Ext.ctx.getString(R.string.txt_year_ago);
            } else {
                if (elapsedMonth >= 1) {
                    time = elapsedMonth + " " + Ext.ctx.getString(R.string.txt_month_ago);
                } else {
                    if (elapsedWeeks >= 1) {
                        time = elapsedWeeks + " " + Ext.ctx.getString(R.string.txt_week_ago);
                    } else {
                        if (elapsedDay >= 1) {
                            time = elapsedDay + " " + Ext.ctx.getString(R.string.txt_days_ago);
                        } else {
                            if (elapsedHours >= 1) {
                                time = elapsedHours + " " + Ext.ctx.getString(R.string.txt_hour_ago);
                            } else {
                                if (elapsedMinutes >= 1) {
                                    time = elapsedMinutes + " " + Ext.ctx.getString(R.string.txt_min_ago);
                                } else {
                                    if (elapsedSeconds >= 1) {
                                        time = elapsedSeconds + " " + Ext.ctx.getString(R.string.txt_sec_ago);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return time;
    }


    /**
     * Callback contract for a download: a start notice, the resulting File when finished, and
     * progress values as Integers.
     */
    public interface DownloadTask {
        public void onPreExecute();

        public void onPostExecute(File result);

        public void onProgressUpdate(Integer progress);
    }

    /**
     * Shows a message with an OK button that only closes it.
     */
    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Hands which button closed the dialog (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE)
     * to the caller.
     */
    public interface DialogClickListener {
        void onClick(int which);
    }

    /**
     * Asks a yes/no question; either answer reaches clickListener with the button that was
     * pressed.
     */
    public static void showDialogWithMessageAndClickEvent(Context context, String title, String message, DialogClickListener clickListener) {
        // setCancelable(false) stops Back and outside touches from closing the dialog, so the
        // listener always receives one of the two buttons.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> clickListener.onClick(which))
                .setNegativeButton(android.R.string.no, (dialog, which) -> clickListener.onClick(which))
                .show();
    }

    /**
     * Maps a plan length in months to two strings, the period name and the plan label. Only 1 and
     * 12 are recognized, and any other value returns an empty list, so callers must check the size
     * before indexing.
     */
    public static ArrayList<String> getTimeLineFromDuration(int months) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (months == 1) {
            arrayList.add(Ext.ctx.getString(R.string.txt_month));
            arrayList.add(Ext.ctx.getString(R.string.txt_choose_plan_monthly));
        } else if (months == 12) {
            arrayList.add(Ext.ctx.getString(R.string.txt_year));
            arrayList.add(Ext.ctx.getString(R.string.txt_choose_plan_yearly));
        }
        return arrayList;
    }

    /**
     * Formats the current time with the same pattern that endDate must use and lets isDateExpired
     * compare the two. Both sides share the default time zone and second precision, so endDate is
     * read as local time.
     */
    public static boolean isPlanExpired(String enddate) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        String currentDate = simpleDateFormat.format(date);
        return isDateExpired("yyyy-MM-dd'T'HH:mm:ss", currentDate, enddate);
    }

    /**
     * Returns true only when the current time is strictly after the end, so equal times count as
     * not expired. A string that fails to parse is printed and treated as not expired. The parser
     * reads from the start of each string and may leave trailing text unread, so fractional
     * seconds or a zone suffix after the seconds still parse.
     */
    public static boolean isDateExpired(String pattern, String currentDate, String endDate) {
        boolean flage = false;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            //converting String to date
            Date currentDatePars = sdf.parse(currentDate);
            Date endDatePars = sdf.parse(endDate);
            if (currentDatePars.after(endDatePars) ) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flage;
    }

    /**
     * Returns whole days from currentDate to endDate, truncated toward zero by TimeUnit.convert,
     * so 36 hours gives 1 and −36 hours gives −1. If either string fails to parse it returns 0,
     * the same value as an end on the same day.
     */
    public static int getDaysDiffrance(String pattern, String currentDate, String endDate) {
        int dayDiff = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        System.out.println("Utils.getDaysDiffrance : " + endDate);
        try {
            Date startDate = sdf.parse(currentDate);
            Date endDatePars = sdf.parse(endDate);
            long diff = endDatePars.getTime() - startDate.getTime();
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            dayDiff = (int) (days);
            System.out.println("Days: " + dayDiff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayDiff;
    }

    /**
     * Formats now with the shared Info.getJobsListDateFormat and parses it back, which drops any
     * fields that format does not keep. It then adds yearsToAdd, going back for negative values,
     * and formats again. If the round trip fails to parse, the calendar keeps the full current
     * time.
     */
    public static String getCurrentDate(int yearsToAdd) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = Info.getJobsListDateFormat;
        String currentDate = simpleDateFormat.format(date);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(Objects.requireNonNull(simpleDateFormat.parse(currentDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.YEAR, yearsToAdd);  // number of years to add
        return Info.getJobsListDateFormat.format(c.getTime());
    }
}

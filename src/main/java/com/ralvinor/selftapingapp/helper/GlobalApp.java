/*
 * Application subclass that sets up process-wide state when the app starts and can run a local
 * sync server. onCreate applies the stored language through LocaleHelper and derives
 * selectedLanguage from the resulting default locale. It then fills the static context,
 * main-thread handler, device id, database, fonts and first-run install date, which other code
 * reads through the static fields and getInstance. startSyncServer picks a free port, starts
 * MyHTTPD on it and advertises it over network service discovery; stopSyncServer undoes both, and
 * onTerminate calls it. getDate and getDay are static helpers that reparse timestamp strings.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;
import com.crashlytics.android.Crashlytics;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.extention.Ext;
import com.ralvinor.selftapingapp.sync.MyHTTPD;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GlobalApp extends MultiDexApplication {
    public static String TAG = "selftapingapp";

    /**
     * Set in onCreate after the locale steps, so getInstance returns null if it is called before
     * onCreate reaches that assignment.
     */
    private static GlobalApp instance;
    private NsdServiceInfo serviceInfo;
    private NsdManager nsdManager;
    private NsdManager.RegistrationListener mRegistrationListener;
    /**
     * Application context, assigned inside onCreate's outer try; startSyncServer and the
     * install-date check also read it.
     */
    public static Context mContext;

    public static String deviceId = "";

    public static final String ACTION_REFRESH_JOBDETAIL = "ACTION_REFRESH_JOBDETAIL";
    public static final String ACTION_REFRESH_ROLE = "ACTION_REFRESH_ROLE";
    public static final String ACTION_REFRESH_MEDIA = "ACTION_REFRESH_MEDIA";
    public static final String ACTION_UPDATE_JOBS = "ACTION_UPDATE_JOBS";
    public static String ACTION_RESUME_UPDATED = "ACTION_RESUME_UPDATED";
    public static String RESUME_UPDATED = "resumeUpdated";
    public static String RESUME_VISIBILITY = "res_visibility";

    /**
     * Handler on the main looper, created in onCreate so any thread can post work to the UI
     * thread; volatile so a reading thread sees the assignment made on the main thread.
     */
    public static volatile Handler applicationHandler = null;


    public static Typeface fontBold;
    public static Typeface fontNormal;

    public PreferenceManager mPreferenceManager;
    public static boolean isFromSubmittedJob = false;
    /**
     * Ordered Sunday first because getDay indexes it with Date.getDay(), which returns 0 for
     * Sunday through 6 for Saturday.
     */
    public static String[] arrayDay = {"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"};

    /**
     * Port chosen by startSyncServer and used both for the HTTP server and for the advertised
     * service; it stays 0 until a port is found.
     */
    public int PORT;


    public MyHTTPD server;

    /**
     * Language index derived in onCreate: 1 by default, 2 for Spanish, 3 for French.
     */
    public static int selectedLanguage = 1;

    public static Context getAppContext() {
        return mContext;
    }

    public static GlobalApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        printKeyHash();
        mPreferenceManager = new PreferenceManager(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Fabric.with(this, new Crashlytics());
        // Round-trips the stored code through Locale, which lowercases it; for example, a stored
        // "FR" is saved again as "fr" and becomes the default locale.
        Locale myLocale = new Locale(LocaleHelper.getLanguage(this));
        LocaleHelper.setLocale(this, myLocale.getLanguage());
        Configuration newConfig = new Configuration();
        newConfig.locale = myLocale;
        // The override above only forwards to super, so this hands the framework a new
        // Configuration carrying the restored locale.
        onConfigurationChanged(newConfig);

        // The display language is the language's name in the current default locale. After the
        // step above, a French default yields "français" and selects 3, a Spanish one yields
        // "español" and selects 2, and anything else falls back to 1.
        String language = Locale.getDefault().getDisplayLanguage();
        if (language.equals("fr") || language.equals("français") || language.equals("fr_FR")) {
            selectedLanguage = 3;
        } else if (language.equals("es") || language.equalsIgnoreCase("Spanish") || language.equals("es_ES") || language.equals("es-ES") || language.equals("español")) {
            selectedLanguage = 2;
        } else {
            selectedLanguage = 1;
        }
        instance = this;

        try {
            mContext = getApplicationContext();
            applicationHandler = new Handler(mContext.getMainLooper());

            // ANDROID_ID from secure settings; if an earlier step in this try throws, deviceId
            // keeps its initial value.
            deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Sets up the ActiveAndroid database; because it shares this try, an exception here
            // skips the directory and font steps below.
            ActiveAndroid.initialize(this);
            Utility.makeDir();
            // Nested try, so a failed font lookup falls back to the system sans-serif faces
            // instead of leaving fontBold and fontNormal null.
            try {
                fontBold = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_medium);
                fontNormal = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto);
            } catch (Exception e) {
                e.printStackTrace();
                fontBold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                fontNormal = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Separate try, so a failure creating the empty OBB does not stop the install-date step.
        try {
            CWBMp4Utils.createEmptyObb(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An install date of 0 means none is stored yet, so the install date and reminder interval
        // are recorded once, on the launch that finds none.
        if (Utility.getInstallDate(mContext) == 0) {
            Utility.setInstallDate(mContext);
            Utility.setRemindInterval(mContext);
        }
        Ext.ctx = this;

    }

    @Override
    public void onTerminate() {
        Log.v(TAG, "App Terminated");
        stopSyncServer();
        super.onTerminate();

    }

    public void startSyncServer() {
        // Created first because registerService here and unregisterService in stopSyncServer must
        // get this same listener object; its callbacks only log.
        mRegistrationListener = new NsdManager.RegistrationListener() {

            @Override
            public void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
                // Android may have changed the requested name to resolve a conflict,
                // so log the name actually used.
                String mServiceName = nsdServiceInfo.getServiceName();
                Log.d(TAG, "Registered service. Actual name used: " + mServiceName);
            }

            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.d(TAG, "Failed to register service");
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo arg0) {
                // Only happens when NsdManager.unregisterService() is called with this listener.
                Log.d(TAG, "Unregistered service");
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                Log.d(TAG, "Service unregistration failed");
            }
        };

        // Bind to port 0 to find a free port for the HTTP server
        ServerSocket testSocket;
        try {
            testSocket = new ServerSocket(0);
            PORT = testSocket.getLocalPort();
            // Closed so the number is free for MyHTTPD to bind. If the socket cannot be opened,
            // PORT keeps its previous value, which is 0 on a first call.
            testSocket.close();
            Log.d(TAG, "port is " + Integer.toString(PORT));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // An IOException from construction or start is only logged, and the service is still
            // registered below.
            this.server = new MyHTTPD(PORT, mContext);
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        serviceInfo = new NsdServiceInfo();
        // Advertised under the device model name, with its type from Utility.getServiceInfo, and
        // pointing at PORT so peers that discover it reach the HTTP server.
        serviceInfo.setServiceName(Build.MODEL);
        serviceInfo.setServiceType(Utility.getServiceInfo(mContext));
        serviceInfo.setPort(PORT);

        NsdManager nsdManager = (NsdManager) getApplicationContext().getSystemService(Context.NSD_SERVICE);

        nsdManager.registerService(
                serviceInfo, NsdManager.PROTOCOL_DNS_SD, mRegistrationListener);
    }

    /**
     * Needs startSyncServer to have run first, because it unregisters the listener object created
     * there; it then stops the server if one was created.
     */
    public void stopSyncServer() {
        NsdManager nsdManager = (NsdManager) getApplicationContext().getSystemService(Context.NSD_SERVICE);
        if (nsdManager != null) {
            nsdManager.unregisterService(mRegistrationListener);
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Logs a Base64 SHA-1 digest of each signing certificate of this package; lookup or digest
     * failures are only logged.
     */
    private void printKeyHash() {
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(
                    this.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

            Log.e("jk", "Exception(NameNotFoundException) : " + e);

        } catch (NoSuchAlgorithmException e) {

            Log.e("mkm", "Exception(NoSuchAlgorithmException) : " + e);
        }
    }

    /**
     * Reparses a timestamp of the form yyyy-MM-dd'T'HH:mm:ss into dateFormat; with "MM/dd/yyyy",
     * for example, the time part is dropped and month, day and year are reordered. parse reads
     * from the start of the string, so trailing text such as milliseconds is ignored. Unparsable
     * input or an invalid pattern returns "".
     */
    public static String getDate(String dateStr, String dateFormat) {

        try {
            SimpleDateFormat formatterOld = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat formatterNew = new SimpleDateFormat(dateFormat);
            Date date;
            date = formatterOld.parse(dateStr);
            String newFormat;
            newFormat = formatterNew.format(date);
            System.out.println(newFormat);
            return newFormat;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses the same input form as getDate and returns the short day name from arrayDay, where
     * index 0 gives "Sun" and 6 gives "Sat"; any failure returns "".
     */
    public static String getDay(String dateStr, String dateFormat) {

        try {
            SimpleDateFormat formatterOld = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat formatterNew = new SimpleDateFormat(dateFormat);
            Date date;
            date = formatterOld.parse(dateStr);
            return arrayDay[date.getDay()];
        } catch (Exception e) {
            return "";
        }
    }
}

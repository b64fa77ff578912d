/*
 * Uploads one file to a tus server as up to four parallel part uploads, then asks the server to
 * join the parts into one media item. onStartCommand reads the path, title and visibility from the
 * intent, shows the foreground notification and calls beginUpload. splitFile writes the part files
 * on a background task, and createUpload starts one UploadTask per part. The last UploadTask to
 * finish calls concatFiles, whose ConcatUploadTask sends the ordered list of part URLs; on success
 * it stores the returned id in static fields and stops the service. Failures go through tryResume,
 * updateUI and UploadHandler, which wait for the network and restart the parts with resumeUpload,
 * while the tasks share partCounter, fileCount, needToResume, mapUploadedBytes, locationsUrl and
 * the notification builder with the service.
 */
package com.ralvinor.selftapingapp.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.BaseActivity;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import io.tus.android.client.TusPreferencesURLStore;
import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UploadService2 extends Service {

    int NOTIFICATION_ID = 1003;
    /**
     * These static flags can be read without a service instance. Within this class, isSplitting
     * spans the splitting task, isUploading is raised by each upload task and cleared when the
     * service stops, and isStarted spans onStartCommand to onDestroy.
     */
    public static boolean isFading = false;
    public static boolean isSplitting = false;
    public static boolean isAddingCaption = false;
    public static boolean isUploading = false;
    public static boolean isStarted = false;
    private TusClient client;
    private NotificationCompat.Builder builder;
    private String uploadFileId;
    private String uploadFilePath;
    private NotificationManager notificationManager;
    private Notification notification;
    public ArrayList<String> fileID = new ArrayList<String>();
    /**
     * progress is the percent of the whole file sent across all parts, and speed is in bytes per
     * second. Both are refreshed in UploadTask.onProgressUpdate and are readable by bound clients
     * through LocalBinder.
     */
    public int progress = 0;
    public long speed = 0;
    /**
     * Set whenever a part or the final request fails, and cleared by resumeUpload. Because of
     * that, a resume scheduled by updateUI runs at most once even if several are queued.
     */
    public boolean needToResume = false;
    /**
     * Size of the whole file, set when splitting starts; it is the denominator of progress.
     */
    public long expectedTotal = 0;
    public long expectedUpload = 0;
    public long uploadedBytes = 0;
    public long totalBytes = 0;
    /**
     * Counts tryResume calls. It caps the network wait at two sleeps and is reset only when a new
     * upload begins or the service stops.
     */
    public static int uploadCounter = 0;
    IBinder mBinder = new LocalBinder();
    /**
     * Part uploads still outstanding. splitFile raises it once per written part, and resumeUpload
     * once per listed file. UploadTask.onPostExecute lowers it, and the join starts when it
     * reaches zero.
     */
    int partCounter = 0;
    /**
     * Result of a successful join. It is written together with audiocheck and isPrivate just
     * before the service stops itself.
     */
    public static String videoID = "0";
    public static boolean audiocheck;
    public static boolean isPrivate;
    /**
     * Parts that failed in the current round. When it equals partCounter, every outstanding part
     * has failed, so tryResume runs and the count returns to zero.
     */
    int fileCount = 0;
    int MAX_NUM_PARALLEL_CHUNKS = 4;//Limit to 4 chunk upload at a time
    int DEFAULT_CHUNK_SIZE = 10 * 1024 * 1024;//Split file in 10MB chunks
    // The "selftape.tus_url" setting points the uploads at another tus server; the default is the live one.
    static final String TUS_URL = System.getProperty("selftape.tus_url", "https://transfer.example/bulkupload/tus.axd");

    /**
     * Holds the intent's "type" extra; the flag handed down the upload chain is its negation.
     */
    boolean isAudio = false;
    private ProjectListingResponse.Projects tapReqModel;
    private boolean isprivate;

    /**
     * Part files from the latest split, in file order; tryResume sends their paths for a later
     * resume.
     */
    private ArrayList<File> uploadFilePartList = new ArrayList<File>();

    private HashMap<String, Boolean> uploadTrack = new HashMap<String, Boolean>();
    /**
     * Latest server offset per part, keyed by upload fingerprint. UploadTask writes to it and
     * getUploadedBytes reads it, both while locking on the map itself.
     */
    private HashMap<String, Long> mapUploadedBytes = new HashMap<String, Long>();
    /**
     * Maps each part's fingerprint to its upload URL. The LinkedHashMap keeps the order in which
     * createUpload first inserted the keys, so the join request lists the parts in split order.
     * The keys are also used to locate part files for deletion.
     */
    private LinkedHashMap<String, String> locationsUrl = new LinkedHashMap<>();
    String filepath = null;
    /**
     * Recreated on every start command on the thread running onStartCommand, so its messages are
     * handled there.
     */
    public UploadHandler Uploadhandler;
    String title;
    PreferenceManager mPreferenceManager;


    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients receive a LocalBinder that returns this instance.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPreferenceManager = new PreferenceManager(UploadService2.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resets all per-upload state so that a new start does not mix with parts, offsets or
        // locations left by an earlier run.
        fileID.clear();
        uploadTrack.clear();
        uploadFilePartList.clear();
        mapUploadedBytes.clear();
        locationsUrl.clear();
        uploadCounter = 0;
        fileCount = 0;
        partCounter = 0;
        Uploadhandler = new UploadHandler();
        isStarted = true;
        try {
            // If the filepath extra is absent, filepath, title and the flags keep the values from
            // an earlier start.
            if (intent.hasExtra("filepath")) {
                filepath = intent.getStringExtra("filepath");
                title = intent.getStringExtra("title");
                isAudio = intent.getBooleanExtra("type", false);
                // Visibility defaults to private when the extra is missing.
                isprivate = intent.getBooleanExtra("isprivate", true);
            }
        } catch (Exception e) {
            stopSelf();
        }


        uploadTrack.put(filepath, false);
        // Creates the notification builder that every later status update reuses, so it must exist
        // before beginUpload starts any task.
        startForeground(NOTIFICATION_ID, getUploadNotification());
        locationsUrl.clear();
        // Passing true sends the file straight to splitFile; passing false goes through addCaption
        // first.
        beginUpload(!isAudio);
        // START_STICKY lets the system restart the service after it is killed. Such a restart can
        // deliver a null intent, which makes hasExtra throw into the catch above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Stop Service onDestroy");
        // Deletes any part files still listed. After StopService the map is already empty, so this
        // deletes files only when the service is destroyed some other way.
        new Thread(new Runnable() {
            public void run() {
                for (String fileLocation : locationsUrl.keySet()) {
                    // A tus fingerprint is the file's absolute path, a hyphen and the file size,
                    // so cutting at the last hyphen gives back the part file's path.
                    String newFile = fileLocation.substring(0, fileLocation.lastIndexOf("-"));
                    System.out.println("new File : " + newFile);
                    File f = new File(newFile);
                    System.out.println("File to delete : " + f);
                    System.out.println("File to delete exists above : " + f);
                    if (f.exists()) {
                        f.delete();
                    }
                    System.out.println("File to delete exists after : " + f.exists());
                }
            }
        }).start();
        stopForeground(true);
        isUploading = false;
        isStarted = false;
        locationsUrl.clear();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("onTaskRemoved");
        // Removing the app's task ends the upload and deletes its parts instead of letting the
        // upload continue.
        StopService();
    }

    /**
     * Runs both after a successful join and on failures such as a cancelled split. It resets the
     * counters, deletes the part files recorded in locationsUrl, then calls stopSelf, which leads
     * to onDestroy clearing isStarted.
     */
    public void StopService() {
        System.out.println("Stop Service StopService");
        stopForeground(true);
        isUploading = false;
        fileCount = 0;
        partCounter = 0;
        uploadCounter = 0;
        for (String fileLocation : locationsUrl.keySet()) {
            String newFile = fileLocation.substring(0, fileLocation.lastIndexOf("-"));
            System.out.println("new File : " + newFile);
            File f = new File(newFile);
            System.out.println("File to delete : " + f);
            System.out.println("File to delete exists above : " + f.exists());
            if (f.exists()) {
                f.delete();
            }
            System.out.println("File to delete exists after : " + f.exists());
        }
        locationsUrl.clear();
        stopSelf();
    }

    //showing the notification while uploading
    private Notification getUploadNotification() {
        // On Android 8 and later it creates the channel first. It then creates the shared builder,
        // posts the notification once, and returns a second build of it for startForeground.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sound and vibration are off so the frequent progress updates stay silent.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        builder = new NotificationCompat.Builder(this, "my_channel_id_01");
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        builder.setAutoCancel(true)
                .setSound(null)
                .setVibrate(new long[]{0})
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(b)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.uploading));
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        return builder.build();
    }

    /**
     * Switches the notification title to the encoding label, then splits the file at filepath.
     * Apart from the title change and a database lookup, it matches the direct branch of
     * beginUpload.
     */
    public void addCaption(final Context context, final String videoId, final boolean isAudio) {
        try {
            DBHelper.selectVideoBy("videoId", videoId);
            System.out.println("addCaption : ");
            builder.setContentTitle(getString(R.string.encoding_lbl));
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
            System.out.println("addCaption : " + "else");
            try {
                splitFile(videoId, new File(filepath), isAudio);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears part state again, records uploadFilePath for the final join and starts splitting. The
     * work continues asynchronously, so the method returns before any part exists. Both branches
     * pass an empty id, which then flows to every task and to tryResume.
     */
    public void beginUpload(boolean isAudio) {
        uploadCounter = 0;
        mapUploadedBytes.clear();
        uploadFilePartList.clear();
        locationsUrl.clear();
        fileCount = 0;
        partCounter = 0;
        System.out.println("Begin upload");
        try {
            if (isAudio) {
                System.out.println("model.getFileName() --->" + filepath);
                uploadFilePath = filepath;
                try {
                    splitFile("", new File(filepath), isAudio);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                System.out.println("Break Loop : ");
            } else {
                System.out.println("model.getFileName() --->" + filepath);
                uploadFilePath = filepath;
                try {
                    addCaption(UploadService2.this, "", isAudio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.out.println("Break Loop : ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //To resume the upload of the given file parts.
    public void resumeUpload(String videoId, ArrayList<File> filePath, boolean isAudio) {
        // Rebuilds partCounter from the list size, so the join fires once every part in this list
        // completes. fileCount is zeroed because a new failure round begins.
        System.out.println("Resume Upload : filePath " + filePath.size());
        needToResume = false;
        partCounter = 0;
        fileCount = 0;
        for (File model : filePath) {
            partCounter++;
            try {
                TusClient client = getClient();

                // resumeOrCreateUpload can find an earlier upload URL because getClient stores
                // URLs by fingerprint in the "tus" preferences.
                TusUpload upload = new TusUpload(model);
                upload.setMetadata(getMetaData(videoId, isAudio));

                //Create a new task to asynchronously upload the file, resuming a previous upload if there was one.
                UploadTask uploadTask = new UploadTask(videoId, client, upload, true, isAudio);

                //Start uploading in a background thread. executeOnExecutor() with the thread pool allows multiple file uploads to occur in parallel.
                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                showError(e);
            }
        }
    }

    //To create a new upload
    public void createUpload(String videoId, final File model, boolean isAudio) {
        try {

            //Create a new tus client used to create and resume uploads.
            TusClient client = getClient();

            //Settings Upload
            TusUpload upload = new TusUpload(model);
            upload.setMetadata(getMetaData(videoId, isAudio));
            // The empty placeholder reserves this part's position in the ordered map before the
            // parallel uploads can finish. UploadTask later overwrites it with the real URL, which
            // does not change the order.
            locationsUrl.put(upload.getFingerprint(), "");
            //Create a new task to asynchronously upload the file but do not choose to resume the upload if there was a previous upload in progress.
            UploadTask uploadTask = new UploadTask(videoId, client, upload, false, isAudio);

            //Start uploading in a background thread. executeOnExecutor() with the thread pool allows multiple file uploads to occur in parallel.
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
    }

    /*
     * This function is called when all parts of video/audio have been processed.
     * It requests the final upload which returns a MediaId and then stops the service.
     * */
    public void concatFiles(String videoId, final File model, boolean isAudio) {
        try {

            //Create a new tus client used to create and resume uploads.
            TusClient client = getClient();

            //Settings Upload
            System.out.println("Uploading : " + model);
            TusUpload upload = new TusUpload(model);
            try {
                //Adding the metadata for getting more information at the server side.
                Map<String, String> metadata = new HashMap<String, String>();
                metadata.put("title", title);
                metadata.put("filename", model.getName());
                // Visibility is sent as two opposite strings, so both keys are always present.
                if (isprivate) {
                    metadata.put("isPrivate", "true");
                    metadata.put("isPublic", "false");
                } else {
                    metadata.put("isPrivate", "false");
                    metadata.put("isPublic", "true");
                }
                upload.setMetadata(metadata);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Create a new task to asynchronously upload the file but do not choose to resume the upload if there was a previous upload in progress.
            ConcatUploadTask uploadTask = new ConcatUploadTask(videoId, client, upload, false, isAudio);

            //Start uploading in a background thread. executeOnExecutor() with the thread pool allows multiple file uploads to occur in parallel.
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
    }

    //Getting the uploaded bytes count for current file parts
    Long getUploadedBytes() {
        long total = 0;
        synchronized (mapUploadedBytes) {
            for (String key : mapUploadedBytes.keySet()) {
                total = total + mapUploadedBytes.get(key);
            }
        }
        return total;
    }


    //Showing the Error on Screen.
    private void showError(Exception e) {
        // Shows a dialog only while an app activity reports itself visible, using that activity's
        // stored context; otherwise the error is only printed.
        if (BaseActivity.isActivityVisible) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.context);
            builder.setTitle("Internal error");
            builder.setMessage(e.getMessage());
            builder.create().show();
        }
        e.printStackTrace();
    }

    /**
     * Entry point for a resume after a failure. With network, it schedules resumeUpload one second
     * later. Without network, it either hands off to tryResume when an activity is visible, or
     * re-posts itself through UploadHandler each second until the network returns.
     */
    public void updateUI(final String videoId, ArrayList<String> fileParts, final boolean isAudio) {
        if (Utility.isNetworkAvailable(UploadService2.this)) {
            final ArrayList<File> uploadFilePartList = new ArrayList<File>();
            for (String s : fileParts) {
                uploadFilePartList.add(new File(s));
            }
            // The Handler is bound to the calling thread's looper; calls through UploadHandler run
            // on the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("Resume upload called : " + "needToResume " + needToResume);
                    // Checked when the delay ends, not when it is scheduled, so only the first
                    // pending resume goes ahead.
                    if (needToResume) {
                        resumeUpload(videoId, uploadFilePartList, isAudio);
                    }
                }
            }, 1000);
        } else {
            System.out.println("BaseActivity.isActivityVisible : " + BaseActivity.isActivityVisible);
            if (BaseActivity.isActivityVisible) {
                tryResume(videoId);
            } else {
                // The same part list and flag go back into a message, which makes this branch a
                // one-second polling loop.
                Bundle bundle = new Bundle(2);
                bundle.putString("videoId", videoId);
                bundle.putBoolean("isAudio", isAudio);
                bundle.putStringArrayList("fileParts", fileParts);
                Message message = Uploadhandler.obtainMessage();
                message.what = 0;
                message.setData(bundle);
                Uploadhandler.sendMessageDelayed(message, 1000);
            }
        }
    }


    /*
     * Split the file into multiple parts in background thread and passing each
     * file parts to be upload on tus server
     * The number of parts is limited by MAX_NUM_PARALLEL_CHUNKS
     * */
    public void splitFile(final String videoId, final File f, final boolean isAudio) throws IOException {
        // Cuts the file into numbered part files next to it, then starts one createUpload per part
        // on the main thread. Parts are written in file order, which is also the order in which
        // the server later joins them.
        isSplitting = true;
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                expectedTotal = f.length();
                int partCounter = 1;//i.e. sufixes start at 1
                // Example: a 100 MB file needs ceil(100/10) = 10 chunks, so the cap gives 4 parts
                // of 25 MB. With a 10 MB buffer, each part is written as 10 + 10 + 5 MB.
                int chunks = Math.min(MAX_NUM_PARALLEL_CHUNKS, (int) Math.ceil((double) f.length() / DEFAULT_CHUNK_SIZE));
                // Each part is the full file length divided by the part count, rounded up, so only
                // the last part can be shorter. Example: 25 MB over 3 parts gives parts of about
                // 8.34 MB, 8.34 MB and 8.32 MB. Each part is copied through a buffer of at most
                // one chunk size.
                long partSize = (long) Math.ceil((double) f.length() / chunks);
                byte[] buffer = new byte[(int) Math.min(partSize, DEFAULT_CHUNK_SIZE)];


                System.out.println("File Size : " + f.length() + "\n Total Number of chunks : " + chunks);

                try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f))) {
                    String name = f.getName();
                    int tmp = 0;
                    // Each outer pass starts a new part with one buffer read. The inner loop tops
                    // the part up until partSize bytes are written or the input ends. A
                    // zero-length file gives zero parts, a zero-size buffer and no pass, so no
                    // upload starts.
                    while ((tmp = bis.read(buffer)) > 0) {
                        //write each chunk of data into separate file with different number in name
                        File newFile = new File(f.getParent(), name + "." + String.format("%03d", partCounter++));
                        try (FileOutputStream out = new FileOutputStream(newFile)) {
                            out.write(buffer, 0, tmp);//tmp is chunk size
                            long written = tmp;
                            while (written < partSize && (tmp = bis.read(buffer, 0, (int) Math.min(buffer.length, partSize - written))) > 0) {
                                out.write(buffer, 0, tmp);
                                written += tmp;
                            }
                        }
                        // The local partCounter only numbers file names; this line raises the
                        // service's count of outstanding uploads.
                        UploadService2.this.partCounter++;
                        System.out.println("new File : " + newFile);
                        System.out.println("new File length : " + newFile.length());
                        uploadFilePartList.add(newFile);
                    }
                } catch (FileNotFoundException e) {
                    isSplitting = false;
                    e.printStackTrace();
                    // cancel(false) makes the task call onCancelled instead of onPostExecute,
                    // which stops the service without starting any upload.
                    cancel(false);
                } catch (IOException e) {
                    isSplitting = false;
                    e.printStackTrace();
                    cancel(false);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                isSplitting = false;
                for (File f : uploadFilePartList) {
                    createUpload(videoId, f, isAudio);
                }
            }

            @Override
            protected void onCancelled() {
                StopService();
            }
        };
        asyncTask.execute();
    }


    //Getting TusClient for each parts of file
    TusClient getClient() {
        // Builds a new client for each call. It points at the creation URL, stores upload URLs in
        // the "tus" preferences for resuming, and sends the session key both as a header and as a
        // braced cookie value. On error the partly configured client is still returned.
        TusClient client = new TusClient();
        try {
            client.setUploadCreationURL(new URL(TUS_URL));
            SharedPreferences pref = getSharedPreferences("tus", Context.MODE_PRIVATE);
            client.enableResuming(new TusPreferencesURLStore(pref));
            Map<String, String> httpHeaders = new HashMap<>();
            httpHeaders.put("WebSessionKey", mPreferenceManager.getWebSessionKey());
            httpHeaders.put("cookie", "WebSessionKey={" + mPreferenceManager.getWebSessionKey() + "}");
            client.setHeaders(httpHeaders);
        } catch (Exception e) {
            e.printStackTrace();
            showError(e);
        }
        return client;
    }

    //Getting MetaData for an uploading parts of the file
    Map<String, String> getMetaData(String videoId, boolean isAudio) {
        // Each part upload carries only the title; visibility and file name are sent with the
        // final join instead.
        Map<String, String> metadata = new HashMap<String, String>();
        try {
            metadata.put("title", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metadata;
    }

    /**
     * The flag chooses the audio or video table. The media id is stored on the row found by the
     * given id, and "needToReload" is broadcast whether or not a row was found.
     */
    public void updateDBEntry(String videoId, String mediaId, boolean isAudio) {
        try {
            if (isAudio) {
                AudioModel audioModel = DBHelper.selectAudioBy("audioId", videoId);
                System.out.println("Audio Model : " + audioModel);
                if (audioModel != null) {
                    audioModel.setMediaId(mediaId);
                    audioModel.save();
                }
            } else {
                VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                System.out.println("Video Model : " + videoModel);
                if (videoModel != null) {
                    videoModel.setMediaId(mediaId);
                    videoModel.save();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent it = new Intent("needToReload");
            sendBroadcast(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Retries a few times while there is no network, then hands the resume over to the handler or the visible activity
    void tryResume(String videoId) {
        System.out.println("==>> tryResume" + " BaseActivity.isActivityVisible : " + BaseActivity.isActivityVisible);
        uploadCounter++;
        if (!Utility.isNetworkAvailable(UploadService2.this) && uploadCounter < 3) {
            try {
                // Sleeps on whichever thread called tryResume, which can be an upload task thread
                // or the main thread.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            tryResume(videoId);
        } else {
            // With no visible activity, the current part paths are queued to UploadHandler, which
            // leads to updateUI. Otherwise a "needToResumeUpload" broadcast carries them, and the
            // resume is left to its receiver.
            if (!BaseActivity.isActivityVisible) {
                System.out.println("in if Exception ");
                Bundle bundle = new Bundle(2);
                bundle.putString("videoId", videoId);
                // The field is negated here so the resumed parts carry the same flag value as the
                // first pass.
                bundle.putBoolean("isAudio", !isAudio);
                ArrayList<String> fileParts = new ArrayList<String>();
                fileParts.clear();
                for (File file : uploadFilePartList) {
                    fileParts.add(file.toString());
                    System.out.println("File parts : " + file.toString());
                }
                bundle.putStringArrayList("fileParts", fileParts);
                Message message = Uploadhandler.obtainMessage();
                message.what = 0;
                message.setData(bundle);
                Uploadhandler.sendMessageDelayed(message, 1000);
            } else {
                System.out.println("in else Exception ");
                Intent it = new Intent("needToResumeUpload");
                // The ArrayList of File objects travels as a Serializable extra.
                it.putExtra("filePath", uploadFilePartList);
                it.putExtra("videoId", videoId);
                it.putExtra("isAudio", !isAudio);
                sendBroadcast(it);
            }
        }
    }

    //Handler to manage the Messages for multiple splitting videos after an error
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is used. It rebuilds the resume arguments from the bundle and retries
            // through updateUI.
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                System.out.println("Video ID : " + bundle.getString("videoId"));
                updateUI(bundle.getString("videoId"), bundle.getStringArrayList("fileParts"), bundle.getBoolean("isAudio"));
            }
        }
    }


    //its will merge the parts into a single part and upload success on TusServer
    //After that we take the MediaId against the Id on response.
    private class ConcatUploadTask extends AsyncTask<Void, Long, String> {
        /**
         * Sends the final join request in the background. On success it deletes the part files and
         * stops the service; on failure it goes back to tryResume.
         */
        private TusClient client;
        private TusUpload upload;
        private boolean isAudio;
        private String videoId;

        public ConcatUploadTask(String videoId, TusClient client, TusUpload upload, boolean isResume, boolean isAudio) {
            super();
            this.client = client;
            this.upload = upload;
            this.videoId = videoId;
            this.isAudio = isAudio;
        }

        @Override
        protected void onPreExecute() {
            System.out.println("Concat start : ");
            builder.setContentTitle("Uploading...");
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
            isUploading = true;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                StringBuilder locationUrl = new StringBuilder("");
                for (String s : locationsUrl.keySet()) {
                    // Strips the scheme, host and port from each upload URL, leaving paths joined
                    // by spaces in part order. The TUS_URL prefix before "/bulkupload" is removed
                    // as well; if TUS_URL lacks that segment, substring throws and this method
                    // returns null.
                    locationUrl.append(locationsUrl.get(s)
                            .replace("http://transfer.example:80", "")
                            .replace("https://transfer.example:443", "")
                            .replace(TUS_URL.substring(0, TUS_URL.indexOf("/bulkupload")), ""));
                    locationUrl.append(" ");
                    System.out.println(String.format("Final Link  %s %s", s, locationUrl.toString()));
                }
                // This returns null when the request throws. onPostExecute then resumes the upload
                // instead of publishing a result.
                return client.createUploadFinal(upload, mPreferenceManager.getWebSessionKey(), locationUrl.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String mediaID) {
            // No id means the join failed. Setting needToResume lets the resume chain restart the
            // parts.
            if (mediaID == null) {
                needToResume = true;
                tryResume(videoId);
                return;
            }
            builder.setContentTitle("Uploaded...");
            builder.setProgress(0, 0, false);
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);

            // Part files are deleted only after a successful join, because the join needs the
            // server-side copies but resuming needs the local ones.
            mapUploadedBytes.clear();
            for (String fileLocation : locationsUrl.keySet()) {
                File f = new File(fileLocation.substring(0, fileLocation.lastIndexOf("-")));
                System.out.println("File to delete : " + f);
                System.out.println("File to delete exists above : " + f);
                if (f.exists()) {
                    f.delete();
                }
                System.out.println("File to delete exists after : " + f.exists());
            }
            locationsUrl.clear();
            uploadFilePartList.clear();
            uploadTrack.put(uploadFileId, true);
            System.out.println("uploadTrack.values().contains(false) : " + uploadTrack.values().contains(false));
            builder.setContentTitle("Uploaded...");
            builder.setProgress(0, 0, false);
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
            System.out.println("Stop Service from Concat Post");
            // The result is stored in static fields before StopService, so it remains readable
            // after the instance is destroyed.
            videoID = mediaID;
            audiocheck = isAudio;
            isPrivate = isprivate;
            StopService();
        }

        @Override
        protected void onCancelled() {
        }
    }

    //its will upload the parts of files and will check the response on the basis of locations
    private class UploadTask extends AsyncTask<Void, Long, String> {
        /**
         * Each instance uploads one part and shares its offset, URL and failure count with the
         * service.
         */
        private TusClient client;
        private TusUpload upload;
        private Boolean isResume;
        private Boolean isAudio;
        private long startTime;
        private long endTime;
        private UploadTask uploadTask;
        private Exception exception;
        private String videoId = "";

        public UploadTask(String videoId, TusClient client, TusUpload upload, boolean isResume, boolean isAudio) {
            this.client = client;
            this.upload = upload;
            this.isResume = isResume;
            this.isAudio = isAudio;
            this.uploadTask = this;
            this.videoId = videoId;
        }

        @Override
        protected void onPreExecute() {
            builder.setContentTitle("Uploading...");
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
            startTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
            isUploading = true;
        }

        @Override
        protected String doInBackground(Void... params) {
            TusUploader uploader = null;
            try {
                if (isResume) {
                    // Resuming looks up a stored upload URL by fingerprint; a new upload always
                    // creates a fresh server entry.
                    uploader = client.resumeOrCreateUpload(upload, mPreferenceManager.getWebSessionKey(), true);
                } else {
                    uploader = client.createUpload(upload, mPreferenceManager.getWebSessionKey(), true);
                }

                long totalBytes = upload.getSize();
                uploader.getOffset();

                //Upload in chunks of 10 KB.
                uploader.setChunkSize(10240);
                try {
                    //Pass the uploading event to the progress bar.
                    while (!isCancelled() && uploader.uploadChunk() > 0) {
                        long bytesUploaded = uploader.getOffset();
                        synchronized (mapUploadedBytes) {
                            mapUploadedBytes.put(upload.getFingerprint(), bytesUploaded);
                        }
                        publishProgress(bytesUploaded, totalBytes);
                    }
                    // Allow the HTTP connection to be closed and cleaned up
                    System.out.println("finish called from service");
                    uploader.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ProtocolException) {
                        Log.d("Uploaderror", "dsfds");
                    }
                    // Protocol and I/O errors count the part as failed. cancel(true) routes the
                    // task to onCancelled, so this part never lowers partCounter.
                    if (e instanceof ProtocolException || e instanceof IOException) {
                        System.out.println("Pause Upload ");
                        cancel(true);
                        needToResume = true;
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        fileCount++;
                        System.out.println("in else if Exception fileCount " + fileCount);
                        System.out.println("in else if Exception partCounter " + partCounter);
                        // The last part to fail triggers the single tryResume for the round.
                        if (partCounter == fileCount) {
                            fileCount = 0;
                            System.out.println("Retry Resume upload : ");
                            tryResume(videoId);
                        }

                    }
                }
                System.out.println("Upload URL : " + uploader.getUploadURL().toString());
                // Replaces the createUpload placeholder with the part's upload URL; for resumed
                // parts this adds the key.
                locationsUrl.put(upload.getFingerprint(), uploader.getUploadURL().toString());
                return uploader.getMediaId();
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
                System.out.println("uploadCounter : " + uploadCounter);
                // Same failure path as above for errors during creation or resuming. The stored
                // exception is only logged in onCancelled.
                cancel(true);
                needToResume = true;
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                fileCount++;
                System.out.println("in else if Exception fileCount " + fileCount);
                System.out.println("in else if Exception partCounter " + partCounter);
                if (partCounter == fileCount) {
                    fileCount = 0;
                    System.out.println("Retry Resume upload : ");
                    tryResume(videoId);
                }

                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            //Here you can update the progress
            uploadedBytes = values[0];
            totalBytes = values[1];
            expectedUpload = getUploadedBytes();
            // Progress uses the sum over all parts, not this part's values. Example: 15 MB of a
            // 100 MB file gives 15.
            progress = (int) ((double) expectedUpload / expectedTotal * 100);
            builder.setProgress(100, progress, false);
            notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);

            endTime = System.currentTimeMillis();
            if (expectedUpload != 0) {
                // Example: 15 MB, which is 15728640 bytes, sent 30 s after this task's
                // onPreExecute gives 524288 bytes per second.
                speed = (long) ((double) (expectedUpload) / (((double) ((double) (endTime - startTime)) / (double) 1000)));
            }
        }

        @Override
        protected void onPostExecute(String mediaID) {
            Log.d("wah wah", "fsdf");
            System.out.println("File locationsUrl : " + locationsUrl);
            // Only successful parts reach here. When the last outstanding part finishes, the join
            // starts with the original file.
            partCounter--;
            System.out.println("File Count : " + partCounter);
            if (partCounter == 0) {
                System.out.println("File Count : " + "concatFiles " + uploadFilePath);
                concatFiles(videoId, new File(uploadFilePath), isAudio);
            }
        }

        @Override
        protected void onCancelled() {
            // Cancelled tasks end here instead of in onPostExecute; failure handling has already
            // been done in doInBackground.
            uploadTask = null;
            if (exception != null) {
                Log.d("upload error", "oh no!");
            }
        }
    }

    public class LocalBinder extends Binder {
        /**
         * Gives bound clients direct access to this service instance and its public progress
         * fields.
         */
        public UploadService2 getServerInstance() {
            return UploadService2.this;
        }
    }
}

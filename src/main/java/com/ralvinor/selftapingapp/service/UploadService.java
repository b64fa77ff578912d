/*
 * Uploads one or more recorded video or audio entries to a tus server from a foreground service,
 * cutting each file into parallel parts and then asking the server to join them. onStartCommand
 * marks every given id as pending in uploadTrack, and beginUpload takes one pending entry. Video
 * first goes through addCaption and applyFade for fade and caption processing. splitFile then
 * writes the parts, each sent by its own UploadTask, and after the last part succeeds
 * ConcatUploadTask sends the collected part URLs in locationsUrl, saves the returned media id and
 * either starts the next pending entry or stops. Failed parts set needToResume and go through
 * tryResume, UploadHandler and updateUI, which retry with delays or pass the part list by
 * broadcast to a visible activity.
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
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.BaseActivity;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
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
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The public static flags below are set only by this class and let other code see which phase is
 * running without binding, while the instance fields are read through LocalBinder.
 */
public class UploadService extends Service  {

    private TusClient client;
    PreferenceManager mPreferenceManager;
    /**
     * Path of the whole file of the entry being processed, set in beginUpload and handed to
     * concatFiles once all its parts are done.
     */
    private  String uploadFilePath;
    /**
     * Id of the entry being processed, which ConcatUploadTask marks as true in uploadTrack.
     */
    private  String uploadFileId;
    /**
     * Counts tryResume calls; from the third call on, tryResume goes ahead even without a network.
     * It is reset in onStartCommand, beginUpload and StopService.
     */
    public  static  int uploadCounter;
    /**
     * Set in onStartCommand and cleared in onDestroy, so it is true for the whole life of a
     * started service.
     */
    public static boolean isStarted=false;
    public  static boolean isUploading=false;
    public static  boolean isSplitting = false;
    public static  boolean isAddingCaption = false;
    public static  boolean isFading = false;
    private  ProjectListingResponse.Projects tapReqModel;
    /**
     * Replaced by the list from the start intent, so its contents belong to the intent extra
     * rather than to this field's initial list.
     */
    public  ArrayList<String> fileID = new ArrayList<>();
    /**
     * Created in onStartCommand on the thread that runs it, so its messages come back to that same
     * thread's looper.
     */
    public UploadHandler Uploadhandler;

    //Broadcaster Settings
    public int progress = 0;
    public long speed =0;
    /**
     * Set by a failed part or a failed join. updateUI resumes the parts only while it is still
     * true, and resumeUpload clears it, so one failure round leads to at most one resume.
     */
    public boolean needToResume =false;
    public long expectedTotal =0;
    public long expectedUpload =0;
    public long uploadedBytes =0;
    public long totalBytes =0;


    /**
     * One id is shared by the foreground notification and by every later title or progress update,
     * so all of them replace the same notification.
     */
    int NOTIFICATION_ID = 1003;
    IBinder mBinder = new LocalBinder();
    private NotificationManager notificationManager;
    private Notification notification;



    /**
     * Number of part uploads in the current round. splitFile and resumeUpload add one per part,
     * and UploadTask.onPostExecute subtracts one, so the join starts when it reaches zero.
     */
    int partCounter = 0;
    /**
     * Number of parts that failed in the current round. When it equals partCounter, every part has
     * failed and one tryResume is made.
     */
    int fileCount=0;
    /**
     * Together these decide the split. A 25 MiB file gives min(4, ceil(25/10)) = 3 parts of about
     * 8.33 MiB, while a 100 MiB file is capped at 4 parts of 25 MiB.
     */
    int MAX_NUM_PARALLEL_CHUNKS = 4;
    int DEFAULT_CHUNK_SIZE = 10 * 1024 * 1024;
    // The "selftape.tus_url" setting points the uploads at another tus server; the default is the live one.
    static final String TUS_URL = System.getProperty("selftape.tus_url", "http://files.uploads.example/bulkupload/tus.axd");
    boolean isAudio = false;

    /**
     * Part files of the current entry in split order. splitFile fills it, it starts the uploads,
     * and tryResume rebuilds the resume list from it.
     */
    private ArrayList<File> uploadFilePartList = new ArrayList<File>();

    /**
     * Maps each entry id to whether its joined upload has finished. beginUpload starts the first
     * false entry in HashMap iteration order, which is not the order of the intent list.
     */
    private HashMap< String  ,Boolean> uploadTrack = new HashMap<>();
    /**
     * Maps a part's fingerprint to the offset the server has accepted. Part tasks write it from
     * pool threads under its own lock, and getUploadedBytes sums it.
     */
    private HashMap<String,Long> mapUploadedBytes=new HashMap<>();
    /**
     * Maps a part's fingerprint to its upload URL. createUpload inserts an empty value for each
     * part in split order before its task starts, so this LinkedHashMap lists the URLs in split
     * order even when parts finish out of order.
     */
    private LinkedHashMap<String,String> locationsUrl = new LinkedHashMap<>();

    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {

        // Lets a bound client call getServerInstance and read the progress fields of this same
        // instance.
        return mBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Supplies the web session key used in the client headers and in every create and resume
        // call.
        mPreferenceManager = new PreferenceManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command throws away the state of any earlier batch, so starting again while
        // an upload runs restarts tracking from the new intent.
        fileID.clear();
        uploadTrack.clear();
        uploadFilePartList.clear();
        mapUploadedBytes.clear();
        locationsUrl.clear();
        uploadCounter=0;
        fileCount = 0;
        partCounter = 0;
        Uploadhandler = new UploadHandler();

        isStarted = true;

        try {
            // The extras hold a "TapRequestModel" and either a "videoId" or an "audioId" list. Any
            // failure reading them calls stopSelf. If neither key is present, fileID stays empty
            // and isAudio keeps its earlier value.
            tapReqModel = (ProjectListingResponse.Projects) intent.getSerializableExtra("TapRequestModel");

            if (intent.getExtras().containsKey("videoId")) {
                isAudio = false;
                fileID = (ArrayList<String>) intent.getExtras().get("videoId");
            } else if (intent.getExtras().containsKey("audioId")) {
                isAudio = true;
                fileID = (ArrayList<String>) intent.getExtras().get("audioId");
            }
        } catch (Exception e) {
            stopSelf();
        }

        // A duplicate id in the list becomes a single map key, so it is uploaded once.
        for (String s : fileID) {
            uploadTrack.put(s, false);
        }

        // This also creates builder and notificationManager, which addCaption and both task
        // classes use later, so it has to run before beginUpload.
        startForeground(NOTIFICATION_ID, getUploadNotification());

        locationsUrl.clear();
        beginUpload(isAudio);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Stop Service onDestroy");

        // Deletes the part files that remain after destruction on a background thread. The path of
        // each file is the key text before its last '-'.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String l : locationsUrl.keySet()) {
                    // For example, a key "/d/clip.mp4.001-512" gives the file "/d/clip.mp4.001".
                    String filename = l.substring(0, l.lastIndexOf("-"));
                    System.out.println("new File : " + filename);
                    File fileToDelete = new File(filename);
                    System.out.println("File to delete : " + fileToDelete);
                    System.out.println("File to delete exists above : " + fileToDelete);
                    if (fileToDelete.exists()) {
                        fileToDelete.delete();
                    }
                    System.out.println("File to delete exists after : " + fileToDelete.exists());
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
        StopService();
    }



    /**
     * Does the same cleanup at once and then calls stopSelf. When onDestroy runs afterwards,
     * locationsUrl is already empty, so its own deletion loop matters only when the service ends
     * by another path.
     */
    public void StopService(){

        System.out.println("Stop Service StopService");
        stopForeground(true);
        isUploading = false;
        fileCount = 0;
        partCounter = 0;
        uploadCounter = 0;

        for (String l : locationsUrl.keySet()) {
            String filename = l.substring(0, l.lastIndexOf("-"));
            System.out.println("new File : " + filename);
            File fileToDelete = new File(filename);
            System.out.println("File to delete : " + fileToDelete);
            System.out.println("File to delete exists above : " + fileToDelete.exists());
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
            System.out.println("File to delete exists after : " + fileToDelete.exists());
        }
        locationsUrl.clear();
        stopSelf();
    }



    private Notification getUploadNotification() {

        // On Android O and later, a notification channel is needed before the builder can post. It
        // is created with maximum importance and no sound or vibration.
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01", "My Notifications", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder is kept in a field, and later code changes its title and progress and
        // rebuilds it instead of creating a new notification.
        builder = new NotificationCompat.Builder(this,"my_channel_id_01");


        Bitmap photo = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);


        builder.setAutoCancel(true)

                .setSound(null)
                .setVibrate(new long[]{0L})
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(photo)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.upload_noti));

        notificationManager.notify(NOTIFICATION_ID, builder.build());

        // The notification is posted directly and a second build is returned for startForeground,
        // and both use NOTIFICATION_ID.
        return builder.build();
    }


    public class LocalBinder extends Binder {

        /**
         * Returns the running service itself, so a bound caller works on the same fields and
         * methods as the upload tasks.
         */
        public UploadService getServerInstance() {

            return UploadService.this;

        }
    }



    /**
     * Together with updateUI and tryResume, it forms a retry loop. A message with what 0 carries
     * videoId, fileParts and isAudio, and each one either resumes the upload or schedules the next
     * message one second later.
     */
    private class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {

                Bundle b = msg.getData();
                System.out.println("Video ID : " + b.getString("videoId"));
                updateUI(b.getString("videoId"),b.getStringArrayList("fileParts"), b.getBoolean("isAudio"));

            }
        }
    }



    /**
     * Runs the video processing chain in a fixed order. If a fade is configured and not yet
     * applied, applyFade runs and then calls this method again, so the caption step comes next.
     * Once neither step is pending, the file is split. For example, with a fade and the caption
     * "x" the path is applyFade, addCaption, caption, splitFile.
     */
    public void addCaption(final Context mContext, final String videoId, final boolean isAudio){
        final VideoModel model = DBHelper.selectVideoBy("videoId", videoId);
        System.out.println("addCaption : ");

        /* Show the encoding state in the notification */
        builder.setContentTitle(getString(R.string.encoding_lbl));
        notification =builder.build();
        notificationManager.notify(NOTIFICATION_ID,notification);
       // Fade comes before caption because applyFade's onFinish calls back into this method, which
       // then checks the caption condition again.
       if (model.getFadeDuration() > 0 && !model.isFadeApplied()) {
            System.out.println("addCaption : fade");
            applyFade(mContext, videoId);
       } else if (!TextUtils.isEmpty(model.getCaption().trim()) && !model.isCaptionApplied()) {
            System.out.println("addCaption : Caption");
            // Failure of the caption step stops the whole service. isAddingCaption is true from
            // onStart until success, failure or onFinish.
            CWBMp4Utils.FFMpegCaption(mContext, videoId, model.getFileName(), model.getCaption(),
                    new CWBMp4Utils.CaptionCallBack() {
                        @Override
                        public void onSuccess(String data) {
                            isAddingCaption = false;

                            try {
                                splitFile(videoId, new File(model.getFileName()), isAudio);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            isAddingCaption = false;
                            StopService();
                        }

                        @Override
                        public void onFinish() {
                            System.out.println("On Finish : ");
                            isAddingCaption = false;
                        }

                        @Override
                        public void onStart() {
                            System.out.println("On Start : ");
                            isAddingCaption = true;
                        }
                    });
        } else {
            System.out.println("addCaption : else");
            try {
                // No processing is pending, so the file as stored is split directly. The
                // IOException comes only from splitFile's declaration.
                splitFile(videoId, new File(model.getFileName()), isAudio);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the fade only when the stored entry still needs one, and does nothing otherwise.
     * onSuccess and onFailure only clear isFading. The next step is chosen in onFinish.
     */
    public  void applyFade(final Context mContext, final String videoId) {

        final VideoModel model = DBHelper.selectVideoBy("videoId", videoId);
        if(model.getFadeDuration()>0 && !model.isFadeApplied()) {
            CWBMp4Utils.FFMpegFadeInOut(mContext, model.getVideoId(), model.getFileName(), new CWBMp4Utils.FadeCallBack() {
                @Override
                public void onStart() {
                    System.out.println("applyFade : in if start");
                    isFading = true;
                }

                @Override
                public void onSuccess(String data) {
                    System.out.println("applyFade : in if onSuccess");
                    isFading = false;
                }

                @Override
                public void onFailure(String message) {
                    System.out.println("applyFade : in if onFailure");
                    isFading = false;
                }

                @Override
                public void onFinish() {
                    System.out.println("applyFade : in if onFinish");
                    isFading = false;
                    // Whether to go on is decided by reading the entry again and checking that the
                    // fade flag is now stored. Only video comes here, so isAudio is passed as
                    // false.
                    if (DBHelper.selectVideoBy("videoId", videoId).isFadeApplied())
                        addCaption(mContext, videoId, false);
                    else
                        StopService();
                }
            });
        }
    }





    /* Starts processing the first entry that has not been uploaded yet. */
    public void beginUpload(boolean isAudio) {
        // Each call resets the per-entry counters and maps and then starts a single pending entry,
        // breaking out of the loop. The next entry is started only from
        // ConcatUploadTask.onPostExecute, so entries are uploaded one after another.
        uploadCounter = 0;
        mapUploadedBytes.clear();
        uploadFilePartList.clear();
        locationsUrl.clear();
        fileCount=0;
        partCounter=0;
        System.out.println("Begin upload");


        Iterator<Map.Entry<String, Boolean>> iter = uploadTrack.entrySet().iterator();

        while (iter.hasNext()) {

            Map.Entry<String, Boolean> mEntry = iter.next();

            Boolean isUploaded = mEntry.getValue();
            String collectionId = mEntry.getKey();

            if (isAudio) {
                // The entry is read from the database before the uploaded check, so finished
                // entries are still looked up. Audio skips the fade and caption chain and is split
                // at once.
                AudioModel model = DBHelper.selectAudioBy("audioId", collectionId);
                System.out.println(collectionId + "model.getFileName() --->" + model.getFileName());
                if (isUploaded) {
                    continue;
                }
                uploadFilePath = model.getFileName();
                uploadFileId = collectionId;
                try {
                    splitFile(collectionId, new File(model.getFileName()), isAudio);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                System.out.println("Break Loop : ");
                break;
            } else {
                VideoModel model = DBHelper.selectVideoBy("videoId", collectionId);
                System.out.println(collectionId + "model.getFileName() --->" + model.getFileName());
                if (isUploaded) {
                    continue;
                } else {
                    uploadFilePath = model.getFileName();
                    uploadFileId = collectionId;
                    try {
                        // Video goes through addCaption, which ends in splitFile once the fade and
                        // caption are done.
                        addCaption(this, collectionId, isAudio);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    System.out.println("Break Loop : ");
                    break;
                }
            }
        }


    }


    /**
     * Decides what to do after a failure round. With a network, it waits one second and resumes
     * only if needToResume is still set. Without a network, it either hands over to tryResume when
     * an activity is visible, or sends the same message again in one second, which checks once a
     * second until either condition changes.
     */
    public void updateUI(String videoId, ArrayList<String> filePath, boolean isAudio) {

        if(Utility.isNetworkAvailable(this)) {

            ArrayList<File> fileParts = new ArrayList<>();
            // The paths come from the message bundle as strings and are turned back into File
            // objects for resumeUpload.
            for(String s:filePath)
            fileParts.add(new File(s));

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("Resume upload called : needToResume " + needToResume);
                    if (needToResume)
                        resumeUpload(videoId, fileParts, isAudio);
                }

        /* Delay the execution of the runnable after
           1 second.
        */
            }, 1000);
        }else{

            System.out.println("BaseActivity.isActivityVisible : " + BaseActivity.isActivityVisible);


            if (BaseActivity.isActivityVisible){
                tryResume(videoId);
          }else{
                Bundle b = new Bundle(2);
                b.putString("videoId", videoId);
                b.putBoolean("isAudio", isAudio);
                b.putStringArrayList("fileParts",filePath);
                Message m = Uploadhandler.obtainMessage();
                m.what = 0;
                m.setData(b);
                Uploadhandler.sendMessageDelayed(m, 1000);
            }
        }
    }


    /**
     * Restarts every part of the entry in one new round. Counters are reset and each part is
     * counted again, so the join starts after all of them succeed. resumeOrCreateUpload looks up a
     * URL stored for the part's fingerprint in the "tus" preferences from getClient.
     */
    public void resumeUpload(String videoId, ArrayList<File> filePath, boolean isAudio) {

        System.out.println("Resume Upload : filePath " + filePath.size());

        needToResume = false;
        partCounter = 0;
        fileCount = 0;

        for(File f:filePath) {
            partCounter++;
            try {
                TusClient client = getClient();
                TusUpload upload = new TusUpload(f);
                upload.setMetadata(getMetaData(videoId,isAudio));
                new UploadTask(videoId,client,upload,true,isAudio).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
                showError(e);
            }

        }

    }


    /**
     * The empty value reserves this part's place in locationsUrl before its task starts, which
     * fixes the order of URLs sent in the join.
     */
    public void createUpload(String videoId, File f, boolean isAudio){

        try {
            TusClient client = getClient();
            TusUpload upload = new TusUpload(f);
            upload.setMetadata(getMetaData(videoId,isAudio));
            synchronized (locationsUrl) {
                locationsUrl.put(upload.getFingerprint(),"");
            }
            new UploadTask(videoId,client,upload,false,isAudio).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            e.printStackTrace();
            showError(e);
        }
    }


    /**
     * Builds the upload for the whole original file, and only this metadata includes "filename".
     * ConcatUploadTask uses it to ask the server to join the parts that have already been
     * uploaded.
     */
    public void concatFiles(String videoId,File f, boolean isAudio){
        try {
            TusClient client = getClient();
            System.out.println("Uploading : "+f);
            TusUpload upload = new TusUpload(f);
            if (isAudio) {
                AudioModel model = DBHelper.selectAudioBy("audioId",videoId);
                Map<String, String> metadata = new HashMap<>();
                metadata.put("title", model.getTitle());
                metadata.put("filename", f.getName());
                metadata.put("auditionguid", model.getAuditionGuid());
                metadata.put("auid", model.getAuditionId());
                metadata.put("autype",model.getAuditionType());
                upload.setMetadata(metadata);
            } else {
                VideoModel model = DBHelper.selectVideoBy("videoId",videoId);
                Map<String,String> metadata = new HashMap<>();
                metadata.put("title",model.getTitle());
                metadata.put("filename",f.getName());
                metadata.put("auditionguid",model.getAuditionGuid());
                metadata.put("auid",model.getAuditionId());
                metadata.put("autype",model.getAuditionType());
                upload.setMetadata(metadata);
            }
            new ConcatUploadTask(videoId,client,upload,false,isAudio).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            e.printStackTrace();
            showError(e);
        }
    }
        /*
          This is the Task that actually uploads one file part
          using the tus client. It extends AsyncTask, meaning it
          performs the upload asynchronously, then publishes its
          status as the upload progresses.
         */
    private class UploadTask extends AsyncTask<Void, Long, String> {
        private TusClient client;
        private TusUpload upload;
        private String videoId;
        private Boolean isResume;
        private Boolean isAudio;
        private UploadTask uploadTask;
        private Exception exception;

        private long startTime;
        private long endTime;

        /**
         * The next argument chooses between resumeOrCreateUpload, true, and createUpload, false,
         * in doInBackground.
         */
        public UploadTask(String videoId,TusClient client, TusUpload upload, boolean next,boolean isAudio) {
            this.client = client;
            this.upload = upload;
            this.isResume = next;
            this.isAudio = isAudio;
            uploadTask = this;
            this.videoId =videoId;

        }

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before the part starts and resets the title after the
            // encoding label. startTime is set per task, so the speed of each task is measured
            // from its own start.
            builder.setContentTitle(getResources().getString(R.string.upload_noti));
            notification =builder.build();
            notificationManager.notify(NOTIFICATION_ID,notification);
            startTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
            isUploading = true;
        }



        /* Once the last part has finished, the concatenated upload is requested. */
        @Override
        protected void onPostExecute(String path) {

            Log.d("wah wah","fsdf");
            System.out.println("File locationsUrl : " + locationsUrl);
            // A failed part calls cancel, and AsyncTask then delivers onCancelled instead of this
            // method. So the counter reaches zero only when every part of the round has succeeded.
            // With three parts it goes 3, 2, 1, 0, and the join starts on the third success.
            partCounter--;
            System.out.println("File Count : " + partCounter);
            if (partCounter == 0){
                System.out.println("File Count : concatFiles "+uploadFilePath);

                concatFiles( videoId,new File(uploadFilePath), isAudio);
            }
        }


        @Override
        protected void onCancelled() {
            uploadTask = null;
            if (exception != null) {
                Log.d("upload error", "oh no!");
            }
        }


        /* Updates the notification progress and the upload speed. */
        @Override
        protected void onProgressUpdate(Long... updateValues) {
            // Overall progress uses the sum over all parts, not this task's own values. With
            // expectedTotal 30 MB and parts at 5, 5 and 2 MB, progress is 12/30 = 40%.
            uploadedBytes = updateValues[0];
            totalBytes = updateValues[1];
            expectedUpload = getUploadedBytes();
            progress = (int) (((double)expectedUpload / expectedTotal)*100);
            builder.setProgress(100,progress,false);
            notification = builder.build();
            try {

                notificationManager.notify(NOTIFICATION_ID, notification);
            }catch (Exception e){
                e.printStackTrace();
            }
            endTime = System.currentTimeMillis();
            if(expectedUpload != 0){
                // Speed is the bytes of all parts divided by the seconds since this task started.
                // For example, 12,000,000 bytes after 6 s gives 2,000,000 bytes per second. The
                // check skips the calculation before any bytes are counted.
                speed = (long)((long)expectedUpload/( ((double)(endTime-startTime) )/1000));
            }

        }



        /**
         * Uploads the part in chunks; on failure the upload is scheduled
         * to be resumed once every part has failed.
         */
        @Override
        protected String doInBackground(Void... params) {
            TusUploader uploader = null;


            try {
                if (isResume)
                    uploader = client.resumeOrCreateUpload(upload, mPreferenceManager.getWebSessionKey(),true);
                else
                    uploader = client.createUpload(upload, mPreferenceManager.getWebSessionKey(),true);

                // The size and the offset are read so that every progress update can report this
                // part's offset against its full size.
                final long totalBytes = upload.getSize();
                uploader.getOffset();

                // Each uploadChunk call sends up to 10,240 bytes. This size is separate from
                // DEFAULT_CHUNK_SIZE, which only decides the part sizes.
                uploader.setChunkSize(10*1024);
                try {
                    // The loop ends when the part is fully sent, when uploadChunk returns zero or
                    // less, or when the task is cancelled. The offset is stored under the
                    // fingerprint after each chunk so the summed progress stays current.
                    while (!isCancelled() && uploader.uploadChunk() > 0) {
                        long totalUploadedBytes = uploader.getOffset();
                        synchronized (mapUploadedBytes) {
                            mapUploadedBytes.put(upload.getFingerprint(), totalUploadedBytes);
                        }

                        publishProgress(totalUploadedBytes, totalBytes);
                    }

                    System.out.println("finish called from service");
                    uploader.finish();
                } catch (Exception exe) {
                    exe.printStackTrace();

                    if (exe instanceof ProtocolException) {
                        Log.d("Uploaderror", "dsfds");
                    }
                    System.out.println("Pause Upload ");
                    // Cancelling here means onPostExecute is skipped, so a failed part never
                    // lowers partCounter. After this catch, the URL is still stored and a media id
                    // is still returned.
                    this.cancel(true);
                    needToResume = true;

                    //Let Process Wait for some time
                    try {
                        // The pause spaces out the retries. It runs on this task's pool thread.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    fileCount++;
                    System.out.println("in else if Exception fileCount " + fileCount);
                    System.out.println("in else if Exception partCounter " + partCounter);

                    // Only the last part to fail in a round triggers the resume. For example, if
                    // all 4 parts fail, fileCount goes 1, 2, 3, 4, and at 4 it is reset and
                    // tryResume runs once.
                    if (partCounter == fileCount){
                        fileCount = 0;
                        System.out.println("Retry Resume upload : ");
                        tryResume(videoId);
                    }
                }

                System.out.println("Upload URL : " + uploader.getUploadURL().toString());

                synchronized (locationsUrl) {
                    // Replaces the empty value that createUpload reserved, so the part keeps its
                    // place in the split order.
                    locationsUrl.put(upload.getFingerprint(), uploader.getUploadURL().toString());
                }


                return uploader.getMediaId();

            } catch (Exception e) {
                e.printStackTrace();
                this.exception = e;
                System.out.println("uploadCounter : " + uploadCounter);
                this.cancel(true);
                needToResume = true;

                //Let Process Wait for some time
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                fileCount++;
                System.out.println("in else if Exception fileCount " + fileCount);
                System.out.println("in else if Exception partCounter " + partCounter);

                if (partCounter == fileCount){
                    fileCount = 0;
                    System.out.println("Retry Resume upload : ");
                    tryResume(videoId);
                }
            }
            return null;

        }
    }



    /**
     * Sends the final upload, which names the uploaded parts. Success leads to onPostExecute and
     * the next entry. Failure cancels the task and leads to onCancelled and a resume.
     */
    private class ConcatUploadTask extends AsyncTask<Void, Long, String> {
        private TusClient client;
        private TusUpload upload;

        private boolean isAudio;
        private String videoId;

        public ConcatUploadTask(String videoId,TusClient client, TusUpload upload, boolean next,boolean isAudio) {
            this.client = client;
            this.upload = upload;
            this.isAudio =isAudio;
            this.videoId =videoId;

        }


        @Override
        protected void onPreExecute() {
            System.out.println("Concat start : ");
            // Sets the upload title again in case an earlier step changed it.
            builder.setContentTitle(getResources().getString(R.string.upload_noti));
            notification =builder.build();
            notificationManager.notify(NOTIFICATION_ID,notification);
            isUploading = true;

        }

        /* Cleans up after the concatenated upload, stores the media id and
         * either starts the next pending upload or stops the service. */
        @Override
        protected void onPostExecute(String mediaId) {

            // Runs only when the join was not cancelled. The part files are deleted using the path
            // text before the last '-' of each key.
            builder.setContentTitle("Uploaded...");
            builder.setProgress(0, 0, false);
            notification =builder.build();
            notificationManager.notify(NOTIFICATION_ID,notification);
            mapUploadedBytes.clear();

            for (String l : locationsUrl.keySet()) {
                File fileToDelete = new File(l.substring(0, l.lastIndexOf("-")));
                System.out.println("File to delete : " + fileToDelete);
                System.out.println("File to delete exists above : " + fileToDelete);
                if (fileToDelete.exists()){
                    fileToDelete.delete();
                }
                System.out.println("File to delete exists after : " + fileToDelete.exists());
            }

            locationsUrl.clear();
            uploadFilePartList.clear();
            // The entry is marked done before the pending check, so beginUpload goes on to another
            // id or, if none is left, the service stops.
            uploadTrack.put(uploadFileId, true);

            System.out.println("uploadTrack.values().contains(false) : "+uploadTrack.values().contains(false));

            Log.d("Vidhi","before updateDBEntry");
            // The media id returned by the join is saved to the entry and announced before the
            // next entry is started.
            updateDBEntry(videoId, mediaId, isAudio);
            if (uploadTrack.values().contains(false)){
                beginUpload(isAudio);
            }else{
                builder.setContentTitle("Uploaded...");
                builder.setProgress(0,0,false);
                notification =builder.build();
                notificationManager.notify(NOTIFICATION_ID, notification);
                System.out.println("Stop Service from Concat Post");
                StopService();
            }
        }



        /* Finalizes the upload from the URLs of the uploaded parts. */
        @Override
        protected String doInBackground(Void... params) {

            try {

                StringBuilder tusUrl = new StringBuilder("");
                for(String l:locationsUrl.keySet()) {
                    // Two prefixes are removed: a fixed host with an explicit port 80, and the
                    // part of TUS_URL before "/bulkupload".
                    tusUrl.append(locationsUrl.get(l).replace("http://files.uploads.example:80","").replace(TUS_URL.substring(0, TUS_URL.indexOf("/bulkupload")), ""));
                    tusUrl.append(" ");
                    System.out.println(String.format("Final Link  %s %s", l, tusUrl.toString()));
                }

                return client.createUploadFinal(this.upload, mPreferenceManager.getWebSessionKey(), tusUrl.toString());
            } catch (Exception e) {
                e.printStackTrace();
                // cancel(false) makes AsyncTask call onCancelled instead of onPostExecute, which
                // starts the resume path.
                cancel(false);
            }
            return null;

        }

        @Override
        protected void onCancelled() {
            // needToResume is set so that updateUI will restart the parts before the join is tried
            // again.
            needToResume = true;
            tryResume(videoId);
        }

    }


    public  void splitFile(final String videoId, final File f, final boolean isAudio) throws IOException {
        /*
         * Splits the file into at most MAX_NUM_PARALLEL_CHUNKS parts of
         * DEFAULT_CHUNK_SIZE or more and uploads each part.
         */
        isSplitting = true;
        // Splitting runs on a background task. uploadFilePartList and partCounter are filled
        // before onPostExecute starts the uploads on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // expectedTotal is the size of the whole file, which is the denominator for
                // progress across all parts.
                expectedTotal = f.length();
                int SPLITS = Math.min(MAX_NUM_PARALLEL_CHUNKS, (int)Math.ceil((double)f.length() / DEFAULT_CHUNK_SIZE));
                long partSize = (long) Math.ceil((double)f.length()/SPLITS);
                // The buffer is never larger than a part. For a 25 MiB file cut into 3 parts, it
                // is one part long, about 8.33 MiB.
                byte[] buffer = new byte[(int) Math.min(DEFAULT_CHUNK_SIZE, partSize)];

                System.out.println("File Size : "+ f.length()+"\n Total Number of chunks : "+SPLITS);
                int chunksCreated = 0;

                try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f))) {
                    int actualBufferSize;
                    String name = f.getName();
                    while ((actualBufferSize = bis.read(buffer)) > 0) {
                        // Parts are named after the source file with ".001", ".002" and so on, and
                        // are written to the same directory.
                        String filePartName = String.format("%s.%03d", name, ++chunksCreated);
                        File newFile = new File(f.getParent(), filePartName);
                        try (FileOutputStream out = new FileOutputStream(newFile)) {
                            long written = 0;
                            // The first read fills the buffer, and the inner loop tops the part up
                            // to partSize. For a 100 MiB file, the reads for a part are 10, 10 and
                            // then min(10, 5) = 5 MiB, giving 25 MiB, and the next outer read
                            // starts the next part.
                            do {
                                out.write(buffer, 0, actualBufferSize);
                                written += actualBufferSize;
                            } while (written < partSize && (actualBufferSize = bis.read(buffer, 0, (int) Math.min(buffer.length, partSize - written))) > 0);
                        }
                        // Counts each finished part for the join countdown in
                        // UploadTask.onPostExecute.
                        partCounter++;
                        System.out.println("new File : " + newFile);
                        System.out.println("new File length : " + newFile.length());
                        uploadFilePartList.add(newFile);
                    }
                } catch (FileNotFoundException e) {
                    // A read or write failure cancels the split, which skips onPostExecute and
                    // stops the service in onCancelled.
                    isSplitting = false;
                    e.printStackTrace();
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
                // All parts are started at once on the thread pool, so up to
                // MAX_NUM_PARALLEL_CHUNKS parts upload in parallel.
                for (File file : uploadFilePartList) {
                    createUpload(videoId, file, isAudio);
                }
            }

            @Override
            protected void onCancelled() {
                StopService();
            }
        }.execute();
    }



    TusClient getClient(){
        // A new client is built for each upload. Resuming is stored in the "tus"
        // SharedPreferences, so a later resumeOrCreateUpload can find the URL stored for a part's
        // fingerprint.
        TusClient client  = new TusClient();
        try {

            String url = TUS_URL;
            client.setUploadCreationURL(new URL(url));
            final SharedPreferences pref = getSharedPreferences("tus", 0);
            client.enableResuming(new TusPreferencesURLStore(pref));
            Map<String,String> headers = new HashMap<String, String>();
            headers.put("WebSessionKey",mPreferenceManager.getWebSessionKey());
            // The session key is sent both as a header and as a cookie with braces around it. For
            // a key "k", the cookie is "WebSessionKey={k}".
            headers.put("cookie","WebSessionKey="+"{"+mPreferenceManager.getWebSessionKey()+"}");
            client.setHeaders(headers);

        }catch (Exception e){
            e.printStackTrace();
            showError(e);
        }
        return client;
    }


    /*
      Builds the upload metadata from the stored audio or video entry.
   */
    Map<String, String>  getMetaData(String videoId, boolean isAudio){
        // Unlike concatFiles, this metadata has no "filename" key. The entry is looked up by the
        // "audioId" or "videoId" column depending on isAudio.
        Map<String,String> metadata = new HashMap<>();
        if (isAudio)
        {
            AudioModel model = DBHelper.selectAudioBy("audioId",videoId);
            metadata.put("title", model.getTitle());
            metadata.put("auditionguid", model.getAuditionGuid());
            metadata.put("auid", model.getAuditionId());
            metadata.put("autype",model.getAuditionType());
        }else
        {
            VideoModel model = DBHelper.selectVideoBy("videoId",videoId);
            metadata.put("title",model.getTitle());
            metadata.put("auditionguid",model.getAuditionGuid());
            metadata.put("auid",model.getAuditionId());
            metadata.put("autype",model.getAuditionType());
        }
        return metadata;
    }


    Long getUploadedBytes() throws ConcurrentModificationException
    {
        // Adds up the stored offsets of all parts under the map's lock. For example, offsets of 3,
        // 4 and 5 MB give 12 MB.
        long expectedUpload =0;
        synchronized (mapUploadedBytes) {
            for (String key : mapUploadedBytes.keySet())
                expectedUpload+=mapUploadedBytes.get(key);
        }

        return expectedUpload;

    }



    /**
     * Simple method that shows the user an error if it occurs
     *
     * @param e the exception to be shown
     */
    private void showError(Exception e) {
        // A dialog is shown only while an activity is marked visible, and it uses that activity's
        // context. Otherwise the error is only printed.
        if (BaseActivity.isActivityVisible)
        {
            AlertDialog.Builder errorDialog = new AlertDialog.Builder(BaseActivity.context);
            errorDialog.setTitle("Internal error");
            errorDialog.setMessage(e.getMessage());
            errorDialog.create().show();
        }
        e.printStackTrace();
    }



    /**
     * Saves the media id on the stored entry, and for video also sends a local
     * "broadcastMediaUploaded" broadcast. An entry that is not found is skipped, but the
     * "needToReload" broadcast is always sent.
     */
    public  void updateDBEntry (String videoId,String mediaId,boolean isAudio){
        if (isAudio)
        {
            AudioModel model = DBHelper.selectAudioBy("audioId",videoId);
            System.out.println("Audio Model : "+model);

            if(model!=null) {
                model.setMediaId(mediaId);
                model.save();
            }

        }else {
            VideoModel model = DBHelper.selectVideoBy("videoId", videoId);
            System.out.println("Video Model : "+model);
            if(model!=null) {
                model.setMediaId(mediaId);
                model.save();

                //Broadcast the details
                Intent intent = new Intent("broadcastMediaUploaded");
                intent.putExtra("mediaId", mediaId);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

        }

        try {
            Intent reload = new Intent("needToReload");
            sendBroadcast(reload);
        }catch(Exception e){e.printStackTrace();}
    }



    void tryResume(String videoId){
        System.out.println("==>> tryResume BaseActivity.isActivityVisible : "+BaseActivity.isActivityVisible);
        // Without a network, it pauses 1.5 s and calls itself again until the third call in total.
        // From then on it goes ahead whether or not a network is available, and since the counter
        // is reset only when an entry starts, every later call goes ahead at once.
        uploadCounter++;
        if(Utility.isNetworkAvailable(this) || (uploadCounter >= 3)) {

            // With no visible activity, the current part list goes to UploadHandler, which calls
            // updateUI one second later. With a visible activity, the list is sent in a
            // "needToResumeUpload" broadcast instead.
            if (!BaseActivity.isActivityVisible) {

                    System.out.println("in if Exception ");


                    Bundle b = new Bundle(2);
                    b.putString("videoId", videoId);
                    b.putBoolean("isAudio", isAudio);
                    ArrayList<String> fileParts =  new ArrayList<>();
                    fileParts.clear();
                    for(File f:uploadFilePartList){
                        fileParts.add(f.toString());
                        System.out.println("File parts : " + f.toString());
                    }
                    b.putStringArrayList("fileParts",fileParts);
                    Message m = Uploadhandler.obtainMessage();
                    m.what = 0;
                    m.setData(b);
                    Uploadhandler.sendMessageDelayed(m, 1000);
            } else {
                System.out.println("in else Exception ");

                Intent sendUploadDataBroadcast = new Intent("needToResumeUpload");
                // The File list is sent as a serializable extra, and isAudio comes from the
                // service field because this method has no parameter for it.
                sendUploadDataBroadcast.putExtra("filePath", uploadFilePartList);
                sendUploadDataBroadcast.putExtra("videoId", videoId);
                sendUploadDataBroadcast.putExtra("isAudio", isAudio);
                sendBroadcast(sendUploadDataBroadcast);
            }
        }else {
            try {
                // The pause runs on whichever thread called tryResume, whether an upload task's
                // pool thread or the main thread.
                Thread.sleep(1500);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            tryResume(videoId);

        }
    }
}

/*
 * serve parses the multipart body into temp files, then save moves the upload into the media
 * folder under a fresh local id and answers at once with its size. The database row and a reload
 * broadcast are done later on a background thread by afterAnswer. Uploads are written to the same
 * folder as the media, so the move is normally a rename, and clear deletes whatever is left once
 * the request ends. The request's params map is read both while saving and later on that thread.
 */
package com.ralvinor.selftapingapp.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.AudioModel;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * The receiving side of device-to-device sync. GlobalApp starts it on a free port and announces
 * it over NSD; another device of the same login POSTs one recording at a time as the multipart
 * form built by the Manage and Submission screens' syncFile. The file is stored in Info.filepath
 * with a new local row under the same project (auditionGuid), and the answer is
 * {"length": bytes stored}, which the sender compares with its own file. Any other request, such
 * as the sender's reachability probe, gets a plain OK.
 */
public class MyHTTPD extends NanoHTTPD {

    private static final String TAG = "MyHTTPD";
    private final Context context;

    public MyHTTPD(int port, Context context) {
        super(port);
        this.context = context;
        // Upload buffers go to the media folder itself, so the received file is moved into place
        // by a rename. The sender waits for the answer for 1 s only.
        setTempFileManagerFactory(MediaFolderTempFileManager::new);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Everything that is not a POST gets OK and stores nothing.
        if (!Method.POST.equals(session.getMethod())) {
            return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "OK");
        }
        try {
            Map<String, String> files = new HashMap<>();
            // parseBody writes each uploaded part to a temp file and maps the form field name to
            // that file's path; "files" is the field the sender uses.
            session.parseBody(files);
            String uploaded = files.get("files");
            // A request without that part stores nothing and gets 400.
            if (uploaded == null) {
                return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "No file");
            }
            // Each plain form field maps to all its values; param reads only the first.
            Map<String, List<String>> params = session.getParameters();
            long length = save(new File(uploaded), params);
            JSONObject result = new JSONObject();
            result.put("length", length);
            return newFixedLengthResponse(Response.Status.OK, "application/json", result.toString());
        } catch (Exception e) {
            Log.e(TAG, "sync receive failed", e);
            // Any failure while parsing, moving or building the JSON answers 500; a null exception
            // message is sent as the text "null".
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Moves the received file to Info.filepath under a new local id and saves its row. Returns
     * the stored file's length.
     */
    private long save(File received, Map<String, List<String>> params) throws Exception {
        new File(Info.filepath).mkdirs();
        // A missing isAudio reads as "" and parses as false, so the upload is stored as a video.
        boolean isAudio = Boolean.parseBoolean(param(params, "isAudio"));
        File stored;
        if (isAudio) {
            AudioModel audioModel = new AudioModel();
            // The id is set before the file name is built from it, so the file and its row share
            // the same id.
            audioModel.setAudioId();
            stored = new File(Info.filepath + audioModel.getAudioId() + Info.ext_audio);
            // If the move throws, serve answers 500 and afterAnswer is never reached, so no row is
            // written.
            move(received, stored);
            afterAnswer(() -> {
                audioModel.setLoginFolderComponent("");
                audioModel.setHd(Boolean.parseBoolean(param(params, "hd")));
                audioModel.setDate(param(params, "date"));
                audioModel.setTitle(param(params, "title"));
                // Reading the duration needs the stored file, one reason this part waits until
                // after the answer.
                audioModel.setDuration(Utility.getMediaDuration(stored.getAbsolutePath()));
                audioModel.setFileName(stored.getAbsolutePath());
                // Size in thousands of bytes: 2,500,000 bytes gives 2500.
                audioModel.setSize(stored.length() / 1000);
                audioModel.setTrimmed(Boolean.parseBoolean(param(params, "trimmed")));
                audioModel.setSoften(Boolean.parseBoolean(param(params, "soften")));
                audioModel.setAuditionId(param(params, "auditionId"));
                audioModel.setAuditionType(param(params, "auditionType"));
                audioModel.setAuditionGuid(param(params, "auditionGuid"));
                audioModel.setAudio(true);
                audioModel.setSynced(true);
                audioModel.save();
            });
        } else {
            VideoModel videoModel = new VideoModel();
            videoModel.setVideoId();
            stored = new File(Info.filepath + videoModel.getVideoId() + Info.ext_video);
            move(received, stored);
            afterAnswer(() -> {
                videoModel.setLoginFolderComponent("");
                videoModel.setHd(Boolean.parseBoolean(param(params, "hd")));
                videoModel.setDate(param(params, "date"));
                videoModel.setTitle(param(params, "title"));
                videoModel.setDuration(Utility.getMediaDuration(stored.getAbsolutePath()));
                videoModel.setFileName(stored.getAbsolutePath());
                videoModel.setSize(stored.length() / 1000);
                videoModel.setTrimmed(Boolean.parseBoolean(param(params, "trimmed")));
                videoModel.setSoften(Boolean.parseBoolean(param(params, "soften")));
                videoModel.setAuditionId(param(params, "auditionId"));
                videoModel.setAuditionType(param(params, "auditionType"));
                videoModel.setAuditionGuid(param(params, "auditionGuid"));
                videoModel.setAudio(false);
                videoModel.setSynced(true);
                // Building the thumbnail also reads the stored file, which is why this runs after
                // the answer.
                videoModel.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(context, AndroidUtilities.getContentUri(context, stored.getAbsolutePath())));
                videoModel.save();
            });
        }
        // Returned before the background row exists, so the sender's length check confirms the
        // bytes on disk, not the row.
        return stored.length();
    }

    /**
     * Writes the received file's row and asks the lists to reload, after the answer: reading the
     * clip's length and thumbnail can take longer than the sender's 1 s wait.
     */
    private void afterAnswer(Runnable saveRow) {
        // A new thread per upload lets the request thread answer at once; the broadcast goes out
        // only after the row is saved, so a reload can see it.
        new Thread(() -> {
            saveRow.run();
            Intent intent = new Intent("needToReload");
            intent.putExtra("reloadLocalOnly", true);
            context.sendBroadcast(intent);
        }).start();
    }

    private static String param(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        // A missing or empty field gives "", which parseBoolean turns into false.
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static void move(File from, File to) throws Exception {
        // When the rename fails, for example across file systems, the file is copied and the
        // original is left for clear to delete.
        if (from.renameTo(to)) {
            return;
        }
        // FileOutputStream replaces any file already at the target path.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * NanoHTTPD's temp files, created in Info.filepath and removed after each request. A file
     * that has been moved into place is already gone, so its delete fails quietly.
     */
    private static class MediaFolderTempFileManager implements TempFileManager {

        private final List<TempFile> tempFiles = new ArrayList<>();

        @Override
        public TempFile createTempFile(String filenameHint) throws Exception {
            File dir = new File(Info.filepath);
            dir.mkdirs();
            // DefaultTempFile creates a new file in the given folder; keeping it in the list lets
            // clear find it.
            TempFile tempFile = new DefaultTempFile(dir);
            tempFiles.add(tempFile);
            return tempFile;
        }

        @Override
        public void clear() {
            for (TempFile tempFile : tempFiles) {
                try {
                    tempFile.delete();
                } catch (Exception ignored) {
                    // moved into place already
                }
            }
            tempFiles.clear();
        }
    }
}

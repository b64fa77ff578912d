/*
 * Stateless helpers that the trimmer and media screens call directly. One static main-looper
 * Handler serves every UI post. getContentUri and getThumbnailPathForLocalFile are used together
 * after a trim: the resolved uri feeds the frame grab. Both catch their own failures. The first
 * falls back to a file uri and the second to an empty string, so callers never see an exception.
 */
package com.ralvinor.selftapingapp.videoTrimmer;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Small static helpers for the media screens: main-thread posting, a tablet check, a file's
 * MediaStore uri and a thumbnail for a local video.
 */
public class AndroidUtilities {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * runOnUIThread.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable, long delay) {
        // The delay is in milliseconds. Zero means a plain post to the back of the main queue.
        if (delay == 0) {
            uiHandler.post(runnable);
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * True on devices whose smallest width is 600 dp or more.
     */
    public static boolean isTablet() {
        // Reads the static GlobalApp.mContext, so that must be set before the first call.
        Configuration configuration = GlobalApp.mContext.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * The MediaStore uri of the file at path, looked up among videos, then audio; a file the
     * MediaStore does not know gives its file:// uri.
     */
    public static Uri getContentUri(Context context, String path) {
        // Videos are searched first, so a path known to both collections gets its video uri.
        Uri[] collections = {MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI};
        for (Uri collection : collections) {
            // The match is exact on the DATA column, so path must be the absolute path as
            // MediaStore stored it. Try-with-resources closes the cursor on every exit.
            try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(collection, cursor.getLong(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Grabs the first frame of the video at uri, writes it as a JPEG named IMG_<time>.jpg in
     * Info.filepath and returns that path, or "" when no frame can be read.
     */
    public static String getThumbnailPathForLocalFile(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // Asks for the frame at time 0 µs.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            // The path is built by plain concatenation, so no separator is added between
            // Info.filepath and the name.
            File thumbnail = new File(Info.filepath + "IMG_" + System.currentTimeMillis() + Info.ext_image);
            // The result of mkdirs is ignored. A folder that cannot be made shows up as an
            // exception from the stream and gives "".
            thumbnail.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(thumbnail)) {
                // JPEG quality 80 on a 0–100 scale.
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return thumbnail.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path, including the early return for a null frame, so the retriever is
            // always released.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

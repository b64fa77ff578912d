/*
 * Edits MP4 clips on the device in two ways: mp4parser trims clips and joins audio tracks without
 * re-encoding, and FFmpeg commands merge video clips with scaling, sharpen, burn in captions, add
 * fades and build title cards from text. Every FFmpeg job goes through executeAsync, whose
 * callback posts the result to a Handler 250 ms later. On return code 0, the filter, caption and
 * fade jobs rename their timestamped output under Info.filepath over the source file, update the
 * VideoModel row from DBHelper and broadcast needToReload. On failure they delete the partial
 * output and show a toast. The title card chain renders text to a JPEG, loops it over the silent
 * mp3 that createEmptyObb produces, then runs the fade step. The callback interfaces report start,
 * then success or failure, then finish.
 */
package com.ralvinor.selftapingapp.videoTrimmer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.google.gson.Gson;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.util.Matrix;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CWBMp4Utils {
    public static String TAG = "CWBMp4Merger";
    private static ProgressDialog pDialog;

    /**
     * Cuts src to the span from startMs to endMs without re-encoding and writes the result to dst.
     * The times become seconds, are snapped to the single track that has sync samples, and then
     * each track is cropped by sample index. Any failure is caught and turns into a false return,
     * so true comes back only after dst was written. This includes the RuntimeException raised
     * when two tracks both carry sync samples.
     */
    public static boolean startTrim(File src, File dst, long startMs, long endMs) throws IOException {
        boolean imageSaveSuccessFlag;
        try {
            Log.d("CWBMp4Utils", "srcFile:" + src.getPath() + " dstFile:" + dst.getPath() + " startMs:" + startMs + " endMs:" + endMs);
            FileDataSourceImpl file = new FileDataSourceImpl(src);
            Movie movie = MovieCreator.build(file);

            List<Track> tracks = movie.getTracks();
            // The original track list stays in tracks while the movie is emptied, so only the
            // cropped tracks added below reach the output.
            movie.setTracks(new LinkedList<Track>());

            double startTime = startMs / 1000.0;
            double endTime = endMs / 1000.0;

            boolean timeCorrected = false;

            // Here we try to find a track that has sync samples. Since we can only start decoding at such a sample we SHOULD make sure that the start of the new fragment is exactly such a frame
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    if (timeCorrected) {
                        // This exception here could be a false positive in case we have multiple tracks with sync samples at exactly the same positions. E.g. a single movie containing multiple qualities of the same video (Microsoft Smooth Streaming file)
                        throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    // The start moves back to the nearest sync sample at or before it, so decoding
                    // begins on a key frame. The end moves forward to the first sync sample after
                    // it, which can make the clip longer than requested. All tracks are then
                    // cropped with these corrected times so they stay aligned.
                    startTime = correctTimeToSyncSample(track, startTime, false);
                    endTime = correctTimeToSyncSample(track, endTime, true);
                    timeCorrected = true;
                }
            }

            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                long startSample = -1;
                long endSample = -1;

                // Walks the sample durations and converts each one to seconds with the track
                // timescale. startSample ends as the last sample starting at or before startTime,
                // and endSample as the last starting at or before endTime. Example: timescale
                // 1000, every duration 500, times 1.0 and 2.0. Samples start at 0, 0.5, 1.0, 1.5,
                // 2.0 and 2.5, so startSample is 2, endSample is 4, and the loop breaks at 2.5.
                for (int i = 0; i < track.getSampleDurations().length; i++) {
                    long delta = track.getSampleDurations()[i];

                    if (currentTime <= startTime) {
                        // current sample is still before the new starttime
                        startSample = currentSample;
                    }
                    if (currentTime <= endTime) {
                        // current sample is after the new start time and still before the new endtime
                        endSample = currentSample;
                    } else {
                        // current sample is after the end of the cropped video
                        break;
                    }
                    currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                }
                // CroppedTrack exposes only the chosen sample range of the source track, so the
                // builder copies those samples as they are instead of encoding new ones.
                movie.addTrack(new CroppedTrack(track, startSample, endSample));
            }

            Container out = new DefaultMp4Builder().build(movie);

            // The movie header matrix is overwritten with a 180 degree rotation, so players turn
            // every trimmed output by half a turn, whatever matrix the source carried.
            MovieHeaderBox mvhd = Path.getPath(out, "moov/mvhd");
            mvhd.setMatrix(Matrix.ROTATE_180);

            FileOutputStream fos = new FileOutputStream(dst);
            FileChannel fc = fos.getChannel();
            out.writeContainer(fc);

            fc.close();
            fos.close();
            // The source data source is closed only after writeContainer, which reads the samples
            // through the cropped tracks.
            file.close();
            imageSaveSuccessFlag = true;
        } catch (Exception e) {
            e.printStackTrace();
            imageSaveSuccessFlag = false;
        }

        return imageSaveSuccessFlag;
    }

    /**
     * Joins the sound tracks of all files in filePaths, in list order, into one track written to
     * newFilePath, using mp4parser rather than FFmpeg. The work runs in an AsyncTask behind a
     * progress dialog that cannot be cancelled. Success is reported by broadcasts; failure
     * triggers database and file cleanup, with mediaId used as both the audio and the video id.
     */
    public static void FFmpegMergeAudioClips(final Context mContext, final ArrayList<String> filePaths, final String newFilePath, final String mediaId) {
        new AsyncTask<Void, Boolean, Boolean>() {

            ProgressDialog pDialog = new ProgressDialog(mContext);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog.setMessage(mContext.getResources().getString(R.string.combining_audio));
                pDialog.setCancelable(false);
                if (pDialog != null)
                    pDialog.show();
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                Movie[] inMovies = new Movie[filePaths.size()];
                try {
                    for (int i = 0; i < filePaths.size(); i++) {
                        inMovies[i] = MovieCreator.build(filePaths.get(i));
                    }

                    List<Track> audioTracks = new LinkedList<Track>();
                    for (Movie m : inMovies) {
                        for (Track t : m.getTracks()) {
                            // Only tracks whose handler type is soun are kept, so the video tracks
                            // of the inputs are dropped. A file with several sound tracks
                            // contributes each of them in turn.
                            if (t.getHandler().equals("soun")) {
                                audioTracks.add(t);
                            }
                        }

                    }

                    Movie result = new Movie();

                    Log.d(TAG, "adding:" + audioTracks.size() + " audio tracks ");


                    // With no sound tracks at all the movie stays empty, and an MP4 with no tracks
                    // is still written and reported as success. An exception from the append, the
                    // build or the write is caught below and yields false.
                    if (audioTracks.size() > 0) {
                        result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                    }


                    Container out = new DefaultMp4Builder().build(result);

                    FileChannel fc = new RandomAccessFile(newFilePath, "rw").getChannel();
                    out.writeContainer(fc);
                    fc.close();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);

                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // On success, mediaMerged carries mediaId, and needToReload with reloadLocalOnly
                // true asks receivers to refresh local data.
                if (success) {
                    Intent intent = new Intent("mediaMerged");
                    intent.putExtra("mediaId", mediaId);
                    mContext.sendBroadcast(intent);

                    Intent intent1 = new Intent("needToReload");
                    intent1.putExtra("reloadLocalOnly", true);
                    mContext.sendBroadcast(intent1);


                } else {
                    // Failure removes the audio row and the video row keyed by mediaId and deletes
                    // whatever was written at newFilePath, so no half-merged entry is left behind.
                    DBHelper.deleteAudio("audioId", mediaId);

                    DBHelper.deleteVideo("videoId", mediaId);

                    Utility.deleteFromMemory(mContext, newFilePath);

                    System.out.println("1----------");
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.can_not_combine), Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    /**
     * Renders gText in white, wrapped and centered, on a 640x480 bitmap. Text size and padding are
     * given in dp and turned into pixels with the display density.
     */
    public static Bitmap drawMultilineTextToBitmap(Context gContext,
                                                   String gText) {
        // prepare canvas
        Resources resources = gContext.getResources();
        // density turns the dp sizes below into pixels. Example: density 2.0 gives 32 px text and
        // a 36 px horizontal padding.
        float scale = resources.getDisplayMetrics().density;

        Bitmap bitmap = Bitmap.createBitmap(640, 480,
                Bitmap.Config.ARGB_8888);

        Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // draw on a mutable copy of the bitmap
        bitmap = bitmap.copy(bitmapConfig, true);

        // The canvas draws straight into the copied bitmap. No background is painted, so pixels
        // outside the glyphs keep the values the bitmap was created with.
        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // text color - white
        paint.setColor(Color.WHITE);
        // text size in pixels
        paint.setTextSize((int) (16 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        // set text width to canvas width minus 18dp padding
        int textWidth = canvas.getWidth() - (int) (18 * scale);

        // init StaticLayout for text
        StaticLayout textLayout = new StaticLayout(
                gText, paint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.f, 0.0f, false);

        // get height of multiline text
        int textHeight = textLayout.getHeight();

        // get position of text's top left corner
        float x = (bitmap.getWidth() - textWidth) / 2;
        // x and y come from integer division before they become floats. With density 2.0 the
        // layout is 604 px wide, so x is (640 - 604) / 2 = 18, and a text block 100 px high gives
        // y = (480 - 100) / 2 = 190. Text taller than 480 px gives a negative y and is clipped at
        // both top and bottom.
        float y = (bitmap.getHeight() - textHeight) / 2;

        // draw text to the Canvas center
        canvas.save();
        // StaticLayout always draws from the canvas origin, so the canvas is shifted to (x, y)
        // first. The surrounding save and restore keep that shift from affecting any later
        // drawing.
        canvas.translate(x, y);
        textLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    /**
     * Builds a five second title card video from textCount, places it at newVideoPath, and then
     * runs the fade step on it. The text is rendered to a JPEG under Info.filepath, FFmpeg loops
     * that still image over the silent mp3 from createEmptyObb, and the result is renamed into
     * place. The progress dialog created here stays up through the encode and is reused by the
     * fade callbacks.
     */
    public static void FFMpegMakeVideoFromImage(Context gContext, final String videoId, final String newVideoPath,
                                                String textCount) {
        // Both names use the current time in milliseconds, giving each call its own image and its
        // own temporary video. The two calls may return different values.
        final String srcPath = Info.filepath + "IMG_" + System.currentTimeMillis() + Info.ext_image;
        final String newDstPath = Info.filepath + System.currentTimeMillis() + Info.ext_video;

        Bitmap bitmap = drawMultilineTextToBitmap(gContext, textCount);
        File imgPath = new File(srcPath);
        FileOutputStream fileOutputStream = null;
        try {
            // A failure while writing the JPEG is only printed, and the method carries on to the
            // encode step.
            fileOutputStream = new FileOutputStream(imgPath);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {

            Utility.copyAssets(gContext);
            System.out.println("CWBMp4Utils.FFMpegMakeVideoFromImage srcPath:--- " + imgPath.getAbsolutePath());
            System.out.println("CWBMp4Utils.FFMpegMakeVideoFromImage Info.filepath:--- " + Info.filepath);
            System.out.println("CWBMp4Utils.FFMpegMakeVideoFromImage newDstPath:--- " + newDstPath);

            System.out.println("CWBMp4Utils.FFMpegMakeVideoFromImage imgPath exist :--- " + imgPath.exists());

            // -loop 1 repeats the still image as a video stream, -t 5 caps the output at five
            // seconds, and -shortest ends it with the shorter stream. The output is 1280x720
            // MPEG-4 video in yuv420p. The mp3 is read as the second input, so createEmptyObb has
            // to have produced it first.
            String[] cmd = {"-loop", "1", "-i", imgPath.getAbsolutePath(), "-i", Info.filepath + "55sec.mp3", "-t", "5", "-s", "1280x720", "-aspect", "16:9", "-vcodec", "mpeg4", "-pix_fmt", "yuv420p", "-shortest", newDstPath};
            System.out.println("CWBMp4Utils.FFMpegMakeVideoFromImage cmd:--- " + new Gson().toJson(cmd));
            // FFprobe reads the image's metadata only for the log line below. Any exception from
            // here through the dialog setup skips the encode and is printed by the outer catch.
            MediaInformation info = FFprobe.getMediaInformation(srcPath);
            System.out.println("CWBMp4Utils.FFMpegMakeVideoFromImage info:--- " + info.getFilename());
            final ProgressDialog dialog = new ProgressDialog(gContext);
            dialog.setMessage(gContext.getResources().getString(R.string.processing));
            dialog.setCancelable(false);
            dialog.show();
            SingleExecuteCallback executeCallback = new SingleExecuteCallback() {
                @Override
                public void apply(final int returnCode, String message) {
                    // The result is handled 250 ms later through a Handler bound to the Looper of
                    // the thread that calls apply. The dialog, the toasts and the database updates
                    // all run there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (returnCode == 0) {
                                Log.d(TAG, "Encode completed successfully; playing video.");

                                // A missing temporary file only skips the rename; the image is
                                // still deleted and the fade still runs on the file named in the
                                // row.
                                VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {

                                    File src = new File(newVideoPath);

                                    // renameTo replaces the file at newVideoPath with the new
                                    // card. Its boolean result is only logged and does not change
                                    // the flow.
                                    System.out.println("CWBMp4Utils.onSuccess :  rename to " + file.renameTo(src));

                                }

                                Utility.deleteFromMemory(gContext, srcPath);


                                if (videoModel != null) {
                                    // The thumbnail is regenerated from the content URI of the
                                    // stored file name, so the preview shows the new card.
                                    videoModel.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(gContext, AndroidUtilities.getContentUri(gContext, videoModel.getFileName())));
                                    videoModel.save();
                                }

                                if (videoModel != null) {

                                    // The fade works on the file named in the row, not on
                                    // newVideoPath directly. FFMpegFadeInOut renames its own
                                    // output over that file and records the fade in the database.
                                    FFMpegFadeInOut(gContext, videoModel.getVideoId(), videoModel.getFileName(), new FadeCallBack() {
                                        // Set in onSuccess and read in onFinish. FFMpegFadeInOut
                                        // calls onFinish only after onSuccess or onFailure, so the
                                        // flag already holds the outcome by then.
                                        private boolean fadeSucceeded;

                                        @Override
                                        public void onStart() {

                                            // The encode dialog was not dismissed on the success
                                            // path, so this keeps the same dialog up through the
                                            // fade.
                                            dialog.setMessage(gContext.getResources().getString(R.string.processing));
                                            dialog.setCancelable(false);

                                            if (dialog != null)
                                                dialog.show();

                                        }

                                        @Override
                                        public void onSuccess(String message) {

                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }

                                            fadeSucceeded = true;

                                            // titleCardAdded is broadcast only after a successful
                                            // fade. A failed fade leaves the card in place without
                                            // this broadcast.
                                            Intent intent = new Intent("titleCardAdded");
                                            gContext.sendBroadcast(intent);

                                            System.out.printf("onSuccess----");


                                        }

                                        @Override
                                        public void onFailure(String message) {


                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }

                                            System.out.println("CWBMp4Utils.onFailure-----: " + message);

                                        }

                                        @Override
                                        public void onFinish() {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }

                                            // onFinish runs after both fade success and fade
                                            // failure. This instance was loaded before the fade,
                                            // so it is saved only when the fade did not succeed.
                                            if (videoModel != null && !fadeSucceeded) {
                                                videoModel.setFadeDuration(0);

                                                videoModel.save();
                                            }

                                        }
                                    });


                                }

                            } else {


                                // On encode failure the dialog closes, the partial output is
                                // removed and an error toast appears. The database row is left
                                // unchanged.
                                System.out.println("CWBMp4Utils. Encode failed----");
                                Log.d(TAG, String.format("Encode failed with rc=%d", returnCode));
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                File file = new File(newDstPath);

                                if (file.exists() && !file.isDirectory()) {
                                    file.delete();
                                }
                                Toast.makeText(gContext, gContext.getResources().getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }, 250);
                }
            };
            executeAsync(executeCallback, cmd);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one command string that loops the input as a still image and encodes it with the
     * given encoder at 30 fps. Example: encoder libx264 yields -c:v libx264. extraParams sits
     * directly before -c:v with no separator, so it must end with a space. The input path is the
     * only quoted part. The result is a single string, so it must be split into arguments before
     * executeAsync can take it.
     */
    static String generateEncodeVideoScript(String videoPath, String outputPath, String encoder, String extraParams) {

        return "-loop 1 -i \"" + videoPath + "\" -map [video]"
                + " -vsync 2 -async 1 "
                + extraParams
                + "-c:v " + encoder.toLowerCase(Locale.ENGLISH) + " -r 30"
                + " " + outputPath;
    }

    /**
     * Sharpens srcPath with FFmpeg's unsharp filter into a temporary file, which replaces srcPath
     * on success. Afterwards the stored duration, thumbnail, size and filter flags are refreshed.
     * synchronized covers only building and queuing the command; the encode runs later on the
     * thread pool, so two calls can still encode at once. The callback gets onStart before
     * queuing, then onSuccess or onFailure, and onFinish after that.
     */
    public static synchronized void FFMpegFilter(final Context mContext, final String videoId, final String srcPath, final FilterCallBack filterCallBack) {

        final String newDstPath = Info.filepath + System.currentTimeMillis() + Info.ext_video;

        try {

            String[] cmd = {"-i", srcPath, "-vf", "unsharp=5:5:1.5:5:5:1.5", "-preset", "ultrafast", newDstPath};
            filterCallBack.onStart();
            SingleExecuteCallback executeCallback = new SingleExecuteCallback() {
                @Override
                public void apply(final int returnCode, String message) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (returnCode == 0) {
                                Log.d(TAG, "Encode completed successfully");

                                Log.d(TAG, "onSuccess" + "Encode completed successfully");

                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {

                                    File src = new File(srcPath);

                                    // Renaming over srcPath puts the filtered file in the
                                    // original's place, so every later read of srcPath below sees
                                    // the filtered video.
                                    System.out.println("CWBMp4Utils.onSuccess :  renam to " + file.renameTo(src));

                                }


                                VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                                if (videoModel != null) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(mContext, Uri.parse(srcPath));
                                    // The duration is read in milliseconds from the replaced file
                                    // and stored in the form produced by
                                    // Utility.generateTimeFromMillis.
                                    String duration = Utility.generateTimeFromMillis(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));

                                    if (videoModel != null) {
                                        videoModel.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(mContext, AndroidUtilities.getContentUri(mContext, srcPath)));
                                        videoModel.setDuration(duration);
                                        // the filtered output now lives at srcPath
                                        videoModel.setSize(new File(srcPath).length() / 1000);
                                        videoModel.setSoften(true);
                                        videoModel.setFilterApplied(true);
                                        videoModel.save();
                                    }
                                }

                                filterCallBack.onSuccess("onSuccess: " + "Encode completed successfully");

                            } else {
                                String message = String.format("Encode failed with rc=%d", returnCode);
                                Log.d(TAG, message);
                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {
                                    file.delete();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
                                filterCallBack.onFailure("onFailure: " + message);

                            }

                            // onFinish follows both branches, so callers should do shared cleanup
                            // there, such as dismissing a dialog.
                            filterCallBack.onFinish();

                        }
                    }, 250);
                }
            };
            executeAsync(executeCallback, cmd);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a two second fade in at the start and a 1.5 second fade out at the end of srcPath. The
     * output goes to a temporary file that replaces srcPath on success. The row for videoId then
     * gets fade duration 1 and the fade flag, needToReload is broadcast, and onSuccess is called.
     * On failure the temporary file is deleted, a toast appears and onFailure is called. onFinish
     * follows either outcome.
     */
    public static void FFMpegFadeInOut(final Context mContext, final String videoId, final String srcPath, final FadeCallBack fadeCallBack) {

        final String newDstPath = Info.filepath + System.currentTimeMillis() + Info.ext_video;

        try {
            int duration = 0;
            File file = new File(srcPath);
            if (file.exists() && !file.isDirectory()) {


                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(mContext, Uri.parse(srcPath));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                // The duration is truncated to whole seconds. Example: 10,900 ms becomes 10, so
                // the fade out starts at 8.5 and ends at 10 s, shortly before the real end. If
                // srcPath is missing, duration stays 0 and the fade out start becomes -1.5.
                duration = Integer.parseInt(time) / 1000;


            }
            double newtime = duration - 1.5;

            // -v debug raises FFmpeg's log level. The two fade filters run in sequence: the first
            // starts at 0 and lasts 2.0 s, the second starts at newtime and lasts 1.5 s.
            String[] cmd = {"-v", "debug", "-i", srcPath, "-filter_complex", "fade=in:st=0:d=2.0,fade=out:st=" + newtime + ":d=1.5", "-preset", "ultrafast", newDstPath};
            fadeCallBack.onStart();
            SingleExecuteCallback executeCallback = new SingleExecuteCallback() {
                @Override
                public void apply(final int returnCode, String message) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (returnCode == 0) {

                                System.out.println("CWBMp4Utils.run----234234");
                                Log.d(TAG, "Encode completed successfully");

                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {

                                    File src = new File(srcPath);

                                    // Renaming over srcPath lets the faded clip keep the
                                    // original's path, so the row found by videoId still points at
                                    // it.
                                    System.out.println("CWBMp4Utils.onSuccess :  rename to " + file.renameTo(src));
                                }

                                VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                                if (videoModel != null) {
                                    // setFadeDuration(1) and the flag mark the clip as faded. The
                                    // title card flow sets the duration back to 0 when its fade
                                    // fails.
                                    videoModel.setFadeDuration(1);
                                    videoModel.setFadeApplied(true);

                                    videoModel.save();

                                }

                                Intent intent = new Intent("needToReload");
                                intent.putExtra("reloadLocalOnly", true);
                                mContext.sendBroadcast(intent);

                                fadeCallBack.onSuccess("Encode completed successfully");

                            } else {
                                System.out.println("CWBMp4Utils.Encode failed ------- 111111");

                                String message = String.format("Encode failed with rc=%d", returnCode);
                                Log.d(TAG, message);
                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {
                                    file.delete();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();
                                fadeCallBack.onFailure(message);

                            }
                            fadeCallBack.onFinish();

                        }
                    }, 250);
                }
            };
            executeAsync(executeCallback, cmd);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lifecycle of FFMpegFadeInOut. onStart comes before the command is queued, then onSuccess or
     * onFailure with a message from the delayed handler, then onFinish after either.
     */
    public interface FadeCallBack {

        void onStart();

        void onSuccess(String message);

        void onFailure(String message);

        void onFinish();

    }


    /**
     * The same sequence for FFMpegFilter. Its success message is prefixed with onSuccess:, and its
     * failure message is prefixed with onFailure: and includes the return code.
     */
    public interface FilterCallBack {

        void onStart();

        void onSuccess(String message);

        void onFailure(String message);

        void onFinish();

    }



    /**
     * Declares the same four-step sequence: start, success or failure with a text message, then
     * finish.
     */
    public interface ApplyCodecCallBack {

        void onStart();

        void onSuccess(String message);

        void onFailure(String message);

        void onFinish();

    }

    /**
     * Burns captionApplied into the video as white text, centered horizontally near the bottom
     * edge. The output goes to a temporary file that replaces srcPath on success; the row is then
     * marked as captioned, and captionAdded and needToReload are broadcast. The text is trimmed
     * and its newlines become spaces, so it is drawn as one line. As in FFMpegFilter, synchronized
     * only guards queuing, and the callback sees onStart, then onSuccess or onFailure, then
     * onFinish.
     */
    public static synchronized void FFMpegCaption(Context mContext, final String videoId, final String srcPath, String captionApplied, final CaptionCallBack captionCallBack) {


        String captionText = captionApplied.trim().replace("\n", " ");

        final String newDstPath = Info.filepath + System.currentTimeMillis() + Info.ext_video;

        try {

            // x centers the text horizontally, and y puts its bottom 5 px above the frame's bottom
            // edge. The font file is read from /system/fonts/DroidSans.ttf on the device. The
            // whole filter is a single argument, so only FFmpeg's own escaping applies, not shell
            // quoting.
            String[] cmd = {"-i", srcPath, "-vf", "drawtext=fontsize=20:fontcolor=white:fontfile=/system/fonts/DroidSans.ttf:text=" + escapeDrawtext(captionText) + ":x=(w-text_w)/2:y=(h-text_h-5)", "-preset", "ultrafast", newDstPath};
            captionCallBack.onStart();

            SingleExecuteCallback executeCallback = new SingleExecuteCallback() {
                @Override
                public void apply(final int returnCode, String message) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (returnCode == 0) {
                                Log.d(TAG, "Encode completed successfully");

                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {

                                    File src = new File(srcPath);

                                    System.out.println("CWBMp4Utils.onSuccess : rename to " + file.renameTo(src));

                                }

                                VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoId);
                                if (videoModel != null) {

                                    videoModel.setCaptionApplied(true);

                                    videoModel.save();

                                }

                                Intent intent = new Intent("captionAdded");
                                mContext.sendBroadcast(intent);

                                Intent intent1 = new Intent("needToReload");
                                intent1.putExtra("reloadLocalOnly", true);
                                mContext.sendBroadcast(intent1);

                                captionCallBack.onSuccess("Encode completed successfully");
                            } else {
                                String message = String.format("Encode failed with rc=%d", returnCode);
                                Log.d(TAG, message);
                                File file = new File(newDstPath);
                                if (file.exists() && !file.isDirectory()) {
                                    file.delete();
                                }
                                captionCallBack.onFailure(message);
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show();

                            }
                            captionCallBack.onFinish();
                        }
                    }, 250);
                }
            };
            executeAsync(executeCallback, cmd);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Escapes text for a filter option value, then for the filtergraph level.
     */
    private static String escapeDrawtext(String text) {
        // First level: backslash, quote and colon each get a backslash, so a colon in the caption
        // cannot end the text option. Backslashes are handled first so the ones added for quote
        // and colon are not doubled again.
        String value = text.replace("\\", "\\\\").replace("'", "\\'").replace(":", "\\:");
        // Second level: every backslash from the first pass is doubled, and quote, brackets, comma
        // and semicolon are escaped, since these separate filtergraph parts. Example: a:b becomes
        // a\:b and then a\\:b, while x,y passes the first level unchanged and becomes x\,y.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("[", "\\[").replace("]", "\\]").replace(",", "\\,").replace(";", "\\;");
    }

    /**
     * Snaps cutHere, in seconds, to a sync sample time of track. With next false it returns the
     * last sync time not above cutHere, or 0 if the first sync time is later. With next true it
     * returns the first sync time strictly above cutHere. If no sync time exceeds cutHere, both
     * modes return the last one. Example: sync times 0, 2 and 4 with cutHere 3 give 2 or 4, and
     * cutHere 5 gives 4 either way. The track needs at least one sync sample, which startTrim
     * checks before calling.
     */
    private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
        double[] timeOfSyncSamples = new double[track.getSyncSamples().length];
        long currentSample = 0;
        double currentTime = 0;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];

            // binarySearch needs the sync sample numbers in ascending order. The index it finds
            // puts each time in the same slot as its sample number, so timeOfSyncSamples stays
            // sorted for the scan below.
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSamples[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;

        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > cutHere) {
                if (next) {
                    return timeOfSyncSample;
                } else {
                    return previous;
                }
            }
            previous = timeOfSyncSample;
        }
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }

    /**
     * Lifecycle of FFMpegCaption: onStart before queuing, then onSuccess or onFailure with a
     * message, then onFinish.
     */
    public interface CaptionCallBack {

        void onStart();

        void onSuccess(String message);

        void onFailure(String message);

        void onFinish();

    }

    /**
     * The same sequence as CaptionCallBack, except that success delivers a File instead of a
     * message.
     */
    public interface CaptionCallBackNew {

        void onStart();

        void onSuccess(File file);

        void onFailure(String message);

        void onFinish();

    }


    /**
     * Writes a list in FFmpeg concat demuxer form to Notes/merge_list on external storage and
     * returns its absolute path. There is one file 'path' line per clip, in list order. Each call
     * overwrites the file and shows a Saved toast. On IOException the trace is printed and null is
     * returned.
     */
    public String generateNoteOnSD(Context context, ArrayList<String> clipPaths) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File listFile = new File(root, "merge_list");
            FileWriter writer = new FileWriter(listFile);
            for (String s : clipPaths) {
                writer.append("file '" + s + "'\n");
            }
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
            return listFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * helping function to merge video clips
     */
    public static void FFmpegMergeVideoClips3(final Context mContext, final ArrayList<String> filePaths, final
    String newFilePath, final String mediaId, boolean isCombineAndUpload) {

        // Merges the clips in filePaths with one FFmpeg filter_complex that scales each video and
        // then concatenates video and audio, in list order, into newFilePath. The target aspect
        // comes from the first clip only. An empty list throws here, and missing width or height
        // metadata throws in parseFloat. Both happen before the try below, so the exception
        // reaches the caller.
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        metaRetriver.setDataSource(filePaths.get(0));

        String mheight = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String mwidth = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        Log.e("mheight", "" + mheight + " " + mwidth);
        float height = Float.parseFloat(mheight);
        float width = Float.parseFloat(mwidth);
        Log.e("finalratio", "" + height + " " + width);
        double ratio = width / height;
        Log.e("finalratio", "" + ratio);

        // The height follows the first clip's ratio at a fixed width, truncated by the int cast.
        // Example: a 1920x1080 clip has ratio 1.777..., giving 720 / ratio = 405 and 640 / ratio =
        // 360. The HD preference picks the 720 or the 640 width below.
        int height720 = (int) (720.0 / ratio);

        int height640 = (int) (640.0 / ratio);

        Log.e("finalratio", "720x" + height720 + " 640x" + height640);

        List<String> cmd = new ArrayList<>();
        cmd.add("-v");
        cmd.add("debug");

        for (int i = 0; i < filePaths.size(); i++) {
            cmd.add("-i");
            cmd.add(filePaths.get(i));
        }

        cmd.add("-strict");
        cmd.add("experimental");


        // scale every input and concatenate video and audio streams
        StringBuilder filter = new StringBuilder();
        StringBuilder concatInputs = new StringBuilder();

        // Each input i adds [i:v]scale=WxH,setsar=1:1[vi]; to the filter and the pair [vi][i:a] to
        // the concat list; after the last input the concat spec is appended. For two inputs at 720
        // wide the result is
        // [0:v]scale=720x405,setsar=1:1[v0];[1:v]scale=720x405,setsar=1:1[v1];[v0][0:a][v1][1:a]
        // concat =n=2:v=1:a=1. Every input therefore needs an audio stream, because its [i:a]
        // label is referenced.
        for (int i = 0; i < filePaths.size(); i++) {
            filter.append("[");
            filter.append(i);
            filter.append(":v]scale=");
            filter.append(Utility.getHDVideoFromPref(mContext) ? "720" + "x" + height720 : "640" + "x" + height640);
            filter.append(",");
            // setsar=1:1 gives every scaled stream square pixels, so concat receives matching
            // sample aspect ratios.
            filter.append("setsar=1:1[v");
            filter.append(i);
            filter.append("];");
            System.out.println("CWBMp4Utils.filterComplex1: " + filter);
            concatInputs.append("[v");
            concatInputs.append(i);
            concatInputs.append("]");
            concatInputs.append("[");
            concatInputs.append(i);
            concatInputs.append(":a]");
            System.out.println("CWBMp4Utils.filterComplex2: " + concatInputs);
            if (i == filePaths.size() - 1) {
                concatInputs.append(" concat =");
                concatInputs.append("n=");
                concatInputs.append(filePaths.size());
                concatInputs.append(":v=1:a=1");
            }

            System.out.println("CWBMp4Utils.filterComplex2 after: " + concatInputs);
        }
        cmd.add("-filter_complex");
        cmd.add(filter + concatInputs.toString());

        // Output settings: 192 kbps stereo audio at 22050 Hz, and 25 fps MPEG-4 video at 1024 kbps
        // in yuv420p.
        cmd.add("-b:a");
        cmd.add("192000");
        cmd.add("-ac");
        cmd.add("2");
        cmd.add("-ar");
        cmd.add("22050");
        cmd.add("-r");
        cmd.add("25");
        cmd.add("-vcodec");
        cmd.add("mpeg4");
        cmd.add("-b:v");
        cmd.add("1024k");
        cmd.add("-pix_fmt");
        cmd.add("yuv420p");
        cmd.add("-preset");
        cmd.add("ultrafast");
        cmd.add(newFilePath);
        try {
            String[] cmdArray = new String[cmd.size()];
            for (int i = 0; i < cmd.size(); i++) {
                cmdArray[i] = cmd.get(i);
            }
            Log.d(TAG, cmd.toString());
            final ProgressDialog pDialog = new ProgressDialog(mContext);

            pDialog.setMessage(mContext.getResources().getString(R.string.combining));
            pDialog.setCancelable(false);
            pDialog.show();
            // The dialog is dismissed as soon as apply runs, while the broadcasts or the cleanup
            // follow 250 ms later through the Handler.
            executeAsync(new SingleExecuteCallback() {
                @Override
                public void apply(final int returnCode, String message) {

                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (returnCode == 0) {
                                Log.d(TAG, "Encode completed successfully");

                                Intent intent = new Intent("mediaMerged");
                                intent.putExtra("mediaId", mediaId);
                                intent.putExtra("isCombineAndUpload", isCombineAndUpload);
                                mContext.sendBroadcast(intent);

                                Intent intent1 = new Intent("needToReload");
                                intent1.putExtra("reloadLocalOnly", true);
                                mContext.sendBroadcast(intent1);


                            } else {
                                Log.d(TAG, String.format("Encode failed with rc=%d", returnCode));
                                // Failure cleanup matches FFmpegMergeAudioClips: both rows keyed
                                // by mediaId and the output file are removed.
                                DBHelper.deleteAudio("audioId", mediaId);

                                DBHelper.deleteVideo("videoId", mediaId);

                                Utility.deleteFromMemory(mContext, newFilePath);

                                System.out.println("2----------");
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.can_not_combine), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 250);
                }
            }, cmdArray);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Queues the FFmpeg run that produces the file below, but only when that file is absent, and
     * returns before the run finishes. The outcome is only logged, so anything that needs the file
     * must wait until it exists.
     */
    public static void createEmptyObb(Context mContext) throws Exception {

        String cmd;
        // silent 5 second mp3 used as the audio track of title cards
        File f = new File(Info.filepath + "55sec.mp3");
        if (!f.exists()) {
            // Raw 16-bit stereo PCM at 48000 Hz is read from /dev/zero for 5 seconds and encoded
            // with libmp3lame. The command is split on single spaces, so a space inside
            // Info.filepath would break the output path into separate arguments.
            cmd = "-ar 48000 -t 5 -f s16le -acodec pcm_s16le -ac 2 -i /dev/zero -acodec libmp3lame -aq 4 " + f;

            SingleExecuteCallback executeCallback = new SingleExecuteCallback() {
                @Override
                public void apply(final int returnCode, String message) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (returnCode == 0) {
                                Log.d(TAG, "createEmptyObb sucess");
                            } else {
                                Log.d(TAG, String.format("Encode failed with rc=%d", returnCode));
                                Log.d(TAG, "createEmptyObb on fail");
                            }
                        }
                    }, 250);
                }
            };
            executeAsync(executeCallback, cmd.split(" "));
        }

    }

    /**
     * Asynchronously executes FFmpeg with arguments provided, using {@link AsyncSingleFFmpegExecuteTask}.
     *
     * @param executeCallback  callback invoked with the return code
     * @param commandArguments FFmpeg command options/arguments as string array.
     */
    public static void executeAsync(SingleExecuteCallback executeCallback, final String... commandArguments) {

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets several FFmpeg tasks run at once
        // instead of queuing on AsyncTask's default serial executor. The empty String array is the
        // task's execute parameter; the command itself goes in through the constructor.
        AsyncSingleFFmpegExecuteTask asyncFFmpegExecuteTask = new AsyncSingleFFmpegExecuteTask(commandArguments, executeCallback);
        asyncFFmpegExecuteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

}

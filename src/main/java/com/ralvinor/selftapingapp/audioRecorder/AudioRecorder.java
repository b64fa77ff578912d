/*
 * Keeps one output path and a flag for whether a segment already sits in it. start picks the
 * segment's file from that flag, and pause stops the segment and, from the second segment on,
 * concatenates it onto the output. Both do their MediaRecorder work on AsyncTask's thread pool and
 * set status only in onPostExecute, so a pause has to follow a start that has reported onStarted.
 * cancel works synchronously and rolls status back to paused or ready.
 */
package com.ralvinor.selftapingapp.audioRecorder;

import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Records from the microphone into one file with pause and resume. Each start records a segment
 * with android.media.MediaRecorder: the first straight into the file, later ones into a part file
 * that pause appends to it (mp4parser), so after every pause the file is complete and playable.
 * Built by AudioRecorderBuilder; the listeners are called on the main thread.
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecorder";

    public enum Status {
        STATUS_UNKNOWN,
        STATUS_READY_TO_RECORD,
        STATUS_RECORDING,
        STATUS_RECORD_PAUSED
    }

    /**
     * MPEG-4/AAC settings handed to MediaRecorder.
     */
    public enum MediaRecorderConfig {
        /**
         * Microphone input at 44100 Hz, one channel and 128000 bits per second, the units
         * MediaRecorder's setters take.
         */
        HIGH_DEFINITION(MediaRecorder.AudioSource.MIC, 44100, 1, 128000);

        final int audioSource;
        final int samplingRate;
        final int channels;
        final int bitRate;

        MediaRecorderConfig(int audioSource, int samplingRate, int channels, int bitRate) {
            this.audioSource = audioSource;
            this.samplingRate = samplingRate;
            this.channels = channels;
            this.bitRate = bitRate;
        }
    }

    public interface OnStartListener {
        void onStarted();

        void onException(Exception e);
    }

    public interface OnPauseListener {
        void onPaused(String activeRecordFileName);

        void onException(Exception e);
    }

    /**
     * The recorder of the running segment, null while not recording (RecordAudioActivity reads
     * its amplitude).
     */
    public MediaRecorder mMediaRecorder;

    private final String fileName;
    private final MediaRecorderConfig config;
    private final boolean loggable;
    private Status status;
    /**
     * True once a segment has been stopped into fileName; from then on new segments go to the
     * .part file and are appended on pause.
     */
    private boolean hasRecorded;
    /**
     * The file the running segment writes to: fileName for the first segment, fileName + ".part"
     * for every later one.
     */
    private String segmentFileName;

    AudioRecorder(String fileName, MediaRecorderConfig config, boolean loggable) {
        this.fileName = fileName;
        this.config = config;
        this.loggable = loggable;
        // Without a file name there is nothing to record into, so the status stays unknown.
        this.status = fileName == null ? Status.STATUS_UNKNOWN : Status.STATUS_READY_TO_RECORD;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isRecording() {
        return status == Status.STATUS_RECORDING;
    }

    /**
     * Starts recording, or resumes after a pause.
     */
    public void start(final OnStartListener listener) {
        run(new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    // The first start records into fileName itself. After a pause, hasRecorded is
                    // true, so for take.m4a the segment goes to take.m4a.part, which the next
                    // pause appends.
                    segmentFileName = hasRecorded ? fileName + ".part" : fileName;
                    MediaRecorder recorder = new MediaRecorder();
                    recorder.setAudioSource(config.audioSource);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(ApiHelper.DEFAULT_AUDIO_ENCODER);
                    recorder.setAudioSamplingRate(config.samplingRate);
                    recorder.setAudioChannels(config.channels);
                    recorder.setAudioEncodingBitRate(config.bitRate);
                    recorder.setOutputFile(segmentFileName);
                    recorder.prepare();
                    recorder.start();
                    // Stored only after start succeeded, so pause and releaseRecorder see either a
                    // running recorder or null.
                    mMediaRecorder = recorder;
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                // onPostExecute runs on the main thread, so status changes and listener calls
                // happen there.
                if (e == null) {
                    status = AudioRecorder.Status.STATUS_RECORDING;
                    log("recording into " + segmentFileName);
                    listener.onStarted();
                } else {
                    log("start failed: " + e);
                    // Clears any recorder left in the field before reporting; status keeps its
                    // previous value.
                    releaseRecorder();
                    listener.onException(e);
                }
            }
        });
    }

    /**
     * Ends the running segment and joins it to the file, then reports the file name.
     */
    public void pause(final OnPauseListener listener) {
        run(new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    MediaRecorder recorder = mMediaRecorder;
                    // The field is cleared first, so it reads null while the segment is being
                    // finished and afterwards.
                    mMediaRecorder = null;
                    recorder.stop();
                    recorder.release();
                    // Only a second or later segment went to the .part file; the first was written
                    // straight into fileName, so there is nothing to join.
                    if (hasRecorded) {
                        appendSegment();
                    }
                    // Set only after stop and any append succeeded, so a failed first pause leaves
                    // the next start writing into fileName again.
                    hasRecorded = true;
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                if (e == null) {
                    status = AudioRecorder.Status.STATUS_RECORD_PAUSED;
                    log("paused, file " + fileName);
                    listener.onPaused(fileName);
                } else {
                    // On failure, status goes to paused when earlier audio is already in the file,
                    // otherwise to ready, so recording can be started again.
                    log("pause failed: " + e);
                    // AudioRecorder.Status: inside an AsyncTask the bare name means AsyncTask.Status.
                    status = hasRecorded ? AudioRecorder.Status.STATUS_RECORD_PAUSED : AudioRecorder.Status.STATUS_READY_TO_RECORD;
                    listener.onException(e);
                }
            }
        });
    }

    /**
     * Stops the running segment and drops it; what was recorded before the last pause stays.
     */
    public void cancel() {
        releaseRecorder();
        // With earlier audio in the file, the running segment was the .part file, so deleting it
        // drops just that segment.
        if (hasRecorded) {
            new File(fileName + ".part").delete();
        }
        status = hasRecorded ? Status.STATUS_RECORD_PAUSED : Status.STATUS_READY_TO_RECORD;
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
                // the recorder is released either way.
                mMediaRecorder.stop();
            } catch (Exception ignored) {
                // nothing was recorded yet
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Concatenates fileName and fileName.part into fileName.tmp with mp4parser, then renames the
     * result over fileName and deletes the part. Writing to a third file keeps both inputs intact
     * while they are read. The sources are closed in finally before the rename. A failed rename
     * throws and leaves the part in place, so pause reports the failure.
     */
    private void appendSegment() throws Exception {
        File file = new File(fileName);
        File part = new File(fileName + ".part");
        File joined = new File(fileName + ".tmp");
        FileDataSourceImpl fileSource = new FileDataSourceImpl(file);
        FileDataSourceImpl partSource = new FileDataSourceImpl(part);
        try {
            List<Track> tracks = new ArrayList<>();
            tracks.addAll(MovieCreator.build(fileSource).getTracks());
            tracks.addAll(MovieCreator.build(partSource).getTracks());
            Movie movie = new Movie();
            // AppendTrack joins the tracks in list order, so the earlier audio comes first and the
            // new segment follows it.
            movie.addTrack(new AppendTrack(tracks.toArray(new Track[0])));
            Container out = new DefaultMp4Builder().build(movie);
            try (RandomAccessFile raf = new RandomAccessFile(joined, "rw"); FileChannel fc = raf.getChannel()) {
                out.writeContainer(fc);
            }
        } finally {
            fileSource.close();
            partSource.close();
        }
        if (!joined.renameTo(file)) {
            throw new IllegalStateException("could not replace " + fileName);
        }
        part.delete();
    }

    /**
     * Uses the thread-pool executor when ApiHelper's flag allows it, otherwise plain execute.
     */
    private void run(AsyncTask<Void, Void, Exception> task) {
        if (ApiHelper.HAS_EXECUTE_ON_EXECUTOR_METHOD) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    private void log(String message) {
        if (loggable) {
            Log.d(TAG, message);
        }
    }
}

/*
 * Runs one FFmpeg command off the main thread. doInBackground runs the constructor's arguments and
 * grabs the output, and onPostExecute hands both to the callback. Each instance can be executed
 * only once, as with any AsyncTask.
 */
package com.ralvinor.selftapingapp.videoTrimmer;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * Asynchronously executes one FFmpeg command and hands its return code and output to a
 * {@link SingleExecuteCallback} on the main thread. The execute parameters are not used; the
 * command is the one given to the constructor.
 */
public class AsyncSingleFFmpegExecuteTask extends AsyncTask<String, Integer, Integer> {

    private final String[] arguments;
    private final SingleExecuteCallback executeCallback;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it.
     */
    private String commandOutput;

    public AsyncSingleFFmpegExecuteTask(final String[] arguments, final SingleExecuteCallback executeCallback) {
        this.arguments = arguments;
        this.executeCallback = executeCallback;
    }

    @Override
    protected Integer doInBackground(final String... unused) {
        int returnCode = FFmpeg.execute(arguments);
        // Read right after execute, so the output belongs to this command.
        commandOutput = Config.getLastCommandOutput();
        return returnCode;
    }

    @Override
    protected void onPostExecute(final Integer returnCode) {
        // A null callback makes the task fire-and-forget.
        if (executeCallback != null) {
            executeCallback.apply(returnCode, commandOutput);
        }
    }
}

package com.ralvinor.selftapingapp.videoTrimmer;

/**
 * Result of one FFmpeg command run by {@link AsyncSingleFFmpegExecuteTask}, delivered on the main
 * thread.
 */
public interface SingleExecuteCallback {

    /**
     * @param returnCode    FFmpeg's exit code; 0 means success
     * @param commandOutput what FFmpeg printed while running the command
     */
    void apply(int returnCode, String commandOutput);
}

// Stand-in for com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg, not served): runs a command with the
// host's `ffmpeg` program (Debian package ffmpeg). The arguments are passed as given, without a shell.
package com.arthenica.mobileffmpeg;

public final class FFmpeg {

    private FFmpeg() {
    }

    /**
     * Runs ffmpeg with the arguments and waits for it. Returns its exit code (0 = success); the
     * combined stdout/stderr is then available from Config.getLastCommandOutput() on this thread.
     */
    public static int execute(String[] arguments) {
        return Config.run("ffmpeg", arguments);
    }
}

// Stand-in for com.arthenica.mobileffmpeg.Config (mobile-ffmpeg, not served): runs the host's ffmpeg /
// ffprobe programs for FFmpeg and FFprobe, and keeps the output of the last command.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Config {

    /** Exit code reported when the program cannot be started or waiting for it is interrupted. */
    static final int RETURN_CODE_FAILED_TO_RUN = 1;

    // Commands run in parallel on AsyncTask's pool, so "last" is kept per thread.
    private static final ThreadLocal<String> sLastCommandOutput = new ThreadLocal<>();

    private Config() {
    }

    /** The combined stdout/stderr of the last command run by FFmpeg or FFprobe on the calling thread. */
    public static String getLastCommandOutput() {
        String output = sLastCommandOutput.get();
        return output != null ? output : "";
    }

    static int run(String program, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(program);
        command.addAll(Arrays.asList(arguments));
        try {
            // The library runs FFmpeg inside the app process through native code, while this stub
            // starts a separate process by program name, so ffmpeg or ffprobe must be on the PATH.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Nothing is typed in: a question such as "Overwrite? [y/N]" reads end of input.
            process.getOutputStream().close();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    output.write(buffer, 0, n);
                }
            }
            int exitCode = process.waitFor();
            sLastCommandOutput.set(new String(output.toByteArray(), StandardCharsets.UTF_8));
            return exitCode;
        } catch (IOException e) {
            sLastCommandOutput.set("cannot run " + program + ": " + e.getMessage());
            return RETURN_CODE_FAILED_TO_RUN;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            sLastCommandOutput.set(program + " was interrupted");
            return RETURN_CODE_FAILED_TO_RUN;
        }
    }
}

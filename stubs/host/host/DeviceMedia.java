// The host (stand-in for a device): what a device's media framework knows of a clip (its length, its picture
// size, a frame) and what its microphone and camera record, done with Debian's ffprobe and ffmpeg for the media
// shadows beside this class.
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class DeviceMedia {
    /** What ffprobe reads of a clip; null fields when it cannot read it. */
    static final class Probe {
        long durationMs = -1;
        int width;
        int height;
        boolean hasAudio;
    }

    private DeviceMedia() {
    }

    /** The file path or URL a device's decoder would open for a Uri. */
    static String source(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || "file".equals(scheme) ? uri.getPath() : uri.toString();
    }

    /** The clip's length and size; null when it cannot be decoded (no such file, not media). */
    static Probe probe(String source) {
        if (source == null || (!source.contains("://") && !new File(source).isFile())) return null;
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,width,height",
                "-of", "default=noprint_wrappers=1", source);
        if (out == null) return null;
        Probe p = new Probe();
        for (String line : out.split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length < 2) continue;
            try {
                if (kv[0].equals("duration")) p.durationMs = Math.round(Double.parseDouble(kv[1]) * 1000);
                else if (kv[0].equals("width")) p.width = Integer.parseInt(kv[1]);
                else if (kv[0].equals("height")) p.height = Integer.parseInt(kv[1]);
                else if (line.contains("codec_type=audio")) p.hasAudio = true;
            } catch (NumberFormatException ignored) {
                // "N/A"
            }
        }
        return p.durationMs < 0 ? null : p;
    }

    /** The picture at a time of a video, scaled to the given size when width > 0; null when there is none. */
    static Bitmap frame(String source, long timeUs, int width, int height) {
        File png = null;
        try {
            png = File.createTempFile("device-frame", ".png");
            String scale = width > 0 ? "scale=" + width + ":" + height : "null";
            if (run("ffmpeg", "-y", "-v", "error", "-ss", String.valueOf(Math.max(0, timeUs) / 1e6), "-i", source,
                    "-frames:v", "1", "-vf", scale, png.getPath()) == null || png.length() == 0) return null;
            return BitmapFactory.decodeFile(png.getPath());
        } catch (IOException e) {
            return null;
        } finally {
            if (png != null) png.delete();
        }
    }

    /**
     * What the microphone heard for the given time (a steady tone), as MPEG-4 AAC into the file; with a picture
     * size, also what the camera saw (a test pattern) at that size and frame rate.
     */
    static void record(String file, long durationMs, int sampleRate, int channels, int bitRate,
                       int width, int height, int frameRate) {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-y", "-v", "error",
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=" + sampleRate));
        if (width > 0) {
            // Video is always MPEG-4 Part 2 and sound always AAC in an MP4 file, with no other
            // codec or container chosen.
            command.addAll(List.of("-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=" + frameRate,
                    "-c:v", "mpeg4"));
        }
        command.addAll(List.of("-t", String.valueOf(durationMs / 1000.0), "-ac", String.valueOf(channels),
                "-c:a", "aac", "-b:a", String.valueOf(bitRate), "-f", "mp4", file));
        run(command.toArray(new String[0]));
    }

    /** Runs a program; its output, or null when it fails. */
    private static String run(String... command) {
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            byte[] out = p.getInputStream().readAllBytes();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) return null;
            return new String(out);
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}

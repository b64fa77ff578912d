// Stand-in for com.arthenica.mobileffmpeg.FFprobe (mobile-ffmpeg, not served): reads a media file's
// information with the host's `ffprobe` program (Debian package ffmpeg).
package com.arthenica.mobileffmpeg;

import org.json.JSONException;
import org.json.JSONObject;

public final class FFprobe {

    private FFprobe() {
    }

    /** The file's information as ffprobe reports it, or null when ffprobe cannot read it as media. */
    public static MediaInformation getMediaInformation(String path) {
        int exitCode = Config.run("ffprobe", new String[]{"-v", "quiet", "-print_format", "json", "-show_format", path});
        if (exitCode != 0) {
            return null;
        }
        try {
            JSONObject format = new JSONObject(Config.getLastCommandOutput()).getJSONObject("format");
            // Only the file name is kept, though the library also reports format, duration and
            // streams.
            return new MediaInformation(format.getString("filename"));
        } catch (JSONException e) {
            return null;
        }
    }
}

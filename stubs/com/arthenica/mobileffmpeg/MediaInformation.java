// Stand-in for com.arthenica.mobileffmpeg.MediaInformation (mobile-ffmpeg, not served): what FFprobe read
// from a media file; the app reads the file name ffprobe reports.
package com.arthenica.mobileffmpeg;

public class MediaInformation {

    private final String mFilename;

    MediaInformation(String filename) {
        mFilename = filename;
    }

    public String getFilename() {
        return mFilename;
    }
}

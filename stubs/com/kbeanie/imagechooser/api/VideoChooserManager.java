// Stand-in for com.kbeanie.imagechooser.api.VideoChooserManager (image-chooser-library, not served): takes
// the result Intent of a video chooser and keeps the chosen video's Uri.
package com.kbeanie.imagechooser.api;

import android.content.Intent;
import android.net.Uri;

public class VideoChooserManager {

    private Uri mChosenVideo;

    /** Reads the chosen video from the chooser's result. */
    public void submit(int requestCode, Intent data) {
        mChosenVideo = data != null ? data.getData() : null;
    }
}

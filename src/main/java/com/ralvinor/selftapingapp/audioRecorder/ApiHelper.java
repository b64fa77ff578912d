/*
 * Holds constants chosen once from the device's API level: whether executeOnExecutor exists (API
 * 11 up), and the recorder's encoder, AAC from API 10, else default.
 */
package com.ralvinor.selftapingapp.audioRecorder;

import android.media.MediaRecorder;
import android.os.Build;

public final class ApiHelper {
    private ApiHelper() {
    }

    public static final boolean HAS_EXECUTE_ON_EXECUTOR_METHOD = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public static final int DEFAULT_AUDIO_ENCODER = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) ? MediaRecorder.AudioEncoder.AAC : MediaRecorder.AudioEncoder.DEFAULT;
}

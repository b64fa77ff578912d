// The host (stand-in for a device): a device's MediaRecorder writes what the microphone (and the camera) recorded
// into the output file when it stops; Robolectric's writes nothing, so this one writes the sound, and for a camera
// source the picture (DeviceMedia), for the time between start and stop on Robolectric's clock, with the sampling
// rate, channels, bit rate, video size and frame rate set.
package host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class ShadowDeviceMediaRecorder extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Implementation
    protected void stop() {
        super.stop();
        boolean camera = getVideoSource() == MediaRecorder.VideoSource.CAMERA;
        if (getOutputPath() != null && (camera || getAudioSource() == MediaRecorder.AudioSource.MIC)) {
            // A file is written whatever output format and encoders were set, while a device's
            // MediaRecorder honours setOutputFormat and the encoder setters.
            DeviceMedia.record(getOutputPath(), SystemClock.uptimeMillis() - startedAt,
                    getAudioSamplingRate() > 0 ? getAudioSamplingRate() : 44100,
                    getAudioChannels() > 0 ? getAudioChannels() : 1,
                    getAudioEncodingBitRate() > 0 ? getAudioEncodingBitRate() : 128000,
                    camera ? getVideoWidth() : 0, getVideoHeight(), getVideoFrameRate() > 0 ? getVideoFrameRate() : 30);
        }
    }
}

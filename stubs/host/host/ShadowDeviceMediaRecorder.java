// The host (stand-in for a device): a device's MediaRecorder writes what the microphone heard into the output
// file when it stops; Robolectric's writes nothing, so this one writes the sound (DeviceMedia) for the time
// between start and stop on Robolectric's clock, with the sampling rate, channels and bit rate set.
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
        if (getOutputPath() != null && getAudioSource() == MediaRecorder.AudioSource.MIC) {
            DeviceMedia.recordSound(getOutputPath(), SystemClock.uptimeMillis() - startedAt,
                    getAudioSamplingRate() > 0 ? getAudioSamplingRate() : 44100,
                    getAudioChannels() > 0 ? getAudioChannels() : 1,
                    getAudioEncodingBitRate() > 0 ? getAudioEncodingBitRate() : 128000);
        }
    }
}

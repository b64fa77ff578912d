// The host (stand-in for a device): a device's SurfaceView holds a surface that the camera can draw its preview
// on and a recorder can be given; Robolectric's holder gives none (null), so this one gives a surface over a
// texture. No frames are drawn. It extends Robolectric's VideoView shadow only so that the host's VideoView
// shadow (ShadowDeviceVideoView, a VideoView being a SurfaceView) can extend this one: Robolectric hands a
// VideoView's SurfaceView calls to its shadow as this class.
package host;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

@Implements(SurfaceView.class)
public class ShadowDeviceSurfaceView extends ShadowVideoView {
    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        private Surface surface;

        @Override
        public Surface getSurface() {
            if (surface == null) surface = new Surface(new SurfaceTexture(0));
            return surface;
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}

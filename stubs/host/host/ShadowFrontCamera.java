// The host (stand-in for a device): the camera. The served CameraX 1.5.3 can't start its camera
// service here: its classes need the Kotlin 1.8.20+ stdlib (kotlin.enums.EnumEntries) and the app
// runs on 1.7.22. So its ProcessCameraProvider stands for the device's front camera, the only one
// CameraX sees here: getInstance answers at once, bindToLifecycle binds use cases to that camera
// until their owner is destroyed (another lens is refused as CameraX refuses it), unbindAll unbinds
// them. No frames flow.
package host;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ShadowFrontCamera {
    private static ProcessCameraProvider provider;
    private static final Map<LifecycleOwner, List<UseCase>> bound = new WeakHashMap<>();

    /** The use cases bound to the front camera for this owner. */
    public static List<UseCase> boundTo(LifecycleOwner owner) {
        List<UseCase> useCases = bound.get(owner);
        return useCases == null ? new ArrayList<>() : new ArrayList<>(useCases);
    }

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
    public static class Companion {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            if (provider == null) provider = Shadow.newInstanceOf(ProcessCameraProvider.class);
            ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
            future.set(provider);
            return future;
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Provider {
        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            // Unlike CameraX, this stub makes no main-thread check and does not refuse a destroyed
            // owner or a use case already bound to another owner. It also returns null instead of
            // the bound Camera.
            Integer facing = selector.getLensFacing();
            if (facing != null && facing != CameraSelector.LENS_FACING_FRONT) {
                throw new IllegalArgumentException("No available camera can be found with " + selector);
            }
            List<UseCase> list = bound.get(owner);
            if (list == null) {
                List<UseCase> created = new ArrayList<>();
                bound.put(owner, created);
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) bound.remove(source);
                });
                list = created;
            }
            for (UseCase useCase : useCases) {
                if (!list.contains(useCase)) list.add(useCase);
            }
            // the app reads nothing from the camera it is given
            return null;
        }

        @Implementation
        protected void unbindAll() {
            bound.clear();
        }
    }
}

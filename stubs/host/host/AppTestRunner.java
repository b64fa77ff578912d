// The host (stand-in for a device): how the app is run under Robolectric, for the tests and the
// start example alike.
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric, but with httpclient 4.5's org.apache.http instead of the few old copies in
 * android-all (the upload screens build an HttpClient with an SSLConnectionSocketFactory).
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // The VM name a device reports: the libraries that ask for it (Retrofit hands its callbacks
        // to the main thread there) behave as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .build();
    }

    /**
     * A device's main thread runs what a tap posted for later: ButterKnife's click listeners take
     * taps again once their posted runnable has run, which Robolectric drops when the previous test ends.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Field enabled = sandbox.getRobolectricClassLoader()
                .loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}

// The host (stand-in for a device): how the app is run under Robolectric, for the tests and the
// start example alike.
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, but with httpclient 4.5's org.apache.http instead of the few old copies in
 * android-all (the upload screens build an HttpClient with an SSLConnectionSocketFactory), and
 * with the VM name a device reports.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // A device's VM is named Dalvik; Retrofit reads the name to hand its answers to the main
        // thread, where the app's callbacks build dialogs and fragments.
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
}

// Stand-in for android.net.http.AndroidHttpClient, which left the Android SDK (API 23) for the
// org.apache.http.legacy library that no registry serves: the members the app calls, over the
// served httpclient 4.5. Like the original it does not follow redirects itself.
package android.net.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

import java.io.IOException;

public final class AndroidHttpClient {
    private final CloseableHttpClient client;

    private AndroidHttpClient(String userAgent) {
        // No connection or socket timeout is set here, whereas Android's newInstance sets both to
        // 60 seconds.
        client = HttpClientBuilder.create().setUserAgent(userAgent).disableRedirectHandling().build();
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        return new AndroidHttpClient(userAgent);
    }

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    public void close() {
        try {
            client.close();
        } catch (IOException ignored) {
            // nothing is left to release
        }
    }
}

// Stand-in for io.tus.java.client.TusURLStore (tus-java-client, replaced as a whole): where TusClient keeps
// the upload URL of each unfinished upload, by the upload's fingerprint, so that it can be resumed.
package io.tus.java.client;

import java.net.URL;

public interface TusURLStore {

    void set(String fingerprint, URL url);

    /** The stored URL, or null. */
    URL get(String fingerprint);

    void remove(String fingerprint);
}

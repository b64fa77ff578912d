// Stand-in for io.tus.java.client.ProtocolException (tus-java-client; the app calls members the served
// jar lacks, so the client is replaced as a whole): the tus server answered against the protocol.
package io.tus.java.client;

public class ProtocolException extends Exception {

    /**
     * Holds no causing connection, unlike the library's.
     */
    public ProtocolException(String message) {
        super(message);
    }
}

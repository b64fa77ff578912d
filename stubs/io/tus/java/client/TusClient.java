// Stand-in for io.tus.java.client.TusClient (tus-java-client; the app calls createUpload/resumeOrCreateUpload
// with a session key and a partial flag, and createUploadFinal, which no published version has, so the client
// is replaced as a whole). Speaks tus 1.0.0 (core, creation, concatenation) over HttpURLConnection:
//  - creation: POST to the creation URL with Upload-Length, Upload-Metadata and, for parts, Upload-Concat: partial;
//    the server answers 201 with the new upload's Location;
//  - resume: HEAD on the stored upload URL, which answers the Upload-Offset reached so far;
//  - final: POST with Upload-Concat: final;<part URLs>, which answers 201 with a Location and the media id.
// Every request carries Tus-Resumable: 1.0.0 and the headers given to setHeaders; the creation, HEAD and final
// requests also carry the session key as WebSessionKey. A response header Media-Id gives the server's media id.
package io.tus.java.client;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class TusClient {

    static final String TUS_VERSION = "1.0.0";
    static final String MEDIA_ID_HEADER = "Media-Id";

    private URL uploadCreationURL;
    private TusURLStore urlStore;
    private Map<String, String> headers = new LinkedHashMap<>();

    public TusClient() {
    }

    public void setUploadCreationURL(URL uploadCreationURL) {
        this.uploadCreationURL = uploadCreationURL;
    }

    /** Remembers each created upload's URL in the store, so that resumeOrCreateUpload can continue it. */
    public void enableResuming(TusURLStore urlStore) {
        this.urlStore = urlStore;
    }

    /** Headers sent with every request. */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers != null ? new LinkedHashMap<>(headers) : new LinkedHashMap<String, String>();
    }

    /**
     * Creates a new upload on the server (POST) and returns an uploader positioned at offset 0.
     *
     * @param partial true for a part that createUploadFinal will later join (Upload-Concat: partial)
     */
    public TusUploader createUpload(TusUpload upload, String sessionKey, boolean partial) throws ProtocolException, IOException {
        HttpURLConnection connection = openConnection(uploadCreationURL, "POST", sessionKey);
        try {
            connection.setRequestProperty("Upload-Length", Long.toString(upload.getSize()));
            String metadata = upload.getEncodedMetadata();
            if (metadata != null) {
                connection.setRequestProperty("Upload-Metadata", metadata);
            }
            if (partial) {
                connection.setRequestProperty("Upload-Concat", "partial");
            }
            sendEmptyBody(connection);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ProtocolException("unexpected status code (" + status + ") while creating upload");
            }
            URL uploadURL = locationOf(connection, "creating upload");
            String mediaId = connection.getHeaderField(MEDIA_ID_HEADER);
            if (urlStore != null) {
                urlStore.set(upload.getFingerprint(), uploadURL);
            }
            return new TusUploader(this, upload, uploadURL, 0, mediaId);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Continues the upload stored for this file's fingerprint from the offset the server reports (HEAD);
     * creates a new upload when resuming is off, nothing is stored, or the server no longer knows the upload.
     */
    public TusUploader resumeOrCreateUpload(TusUpload upload, String sessionKey, boolean partial) throws ProtocolException, IOException {
        URL uploadURL = urlStore != null ? urlStore.get(upload.getFingerprint()) : null;
        if (uploadURL == null) {
            return createUpload(upload, sessionKey, partial);
        }
        HttpURLConnection connection = openConnection(uploadURL, "HEAD", sessionKey);
        try {
            int status = connection.getResponseCode();
            if (status == 403 || status == 404 || status == 410) {
                urlStore.remove(upload.getFingerprint());
                return createUpload(upload, sessionKey, partial);
            }
            if (status < 200 || status >= 300) {
                throw new ProtocolException("unexpected status code (" + status + ") while resuming upload");
            }
            String offset = connection.getHeaderField("Upload-Offset");
            if (offset == null || offset.isEmpty()) {
                throw new ProtocolException("missing upload offset in response for resuming upload");
            }
            return new TusUploader(this, upload, uploadURL, parseOffset(offset), connection.getHeaderField(MEDIA_ID_HEADER));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Joins finished partial uploads into one (POST with Upload-Concat: final;<urls>) and returns the media id
     * the server gives it.
     *
     * @param urls the part URLs (absolute or paths on the server), separated by spaces
     */
    public String createUploadFinal(TusUpload upload, String sessionKey, String urls) throws ProtocolException, IOException {
        HttpURLConnection connection = openConnection(uploadCreationURL, "POST", sessionKey);
        try {
            connection.setRequestProperty("Upload-Concat", "final;" + urls.trim());
            String metadata = upload.getEncodedMetadata();
            if (metadata != null) {
                connection.setRequestProperty("Upload-Metadata", metadata);
            }
            sendEmptyBody(connection);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ProtocolException("unexpected status code (" + status + ") while creating final upload");
            }
            locationOf(connection, "creating final upload");
            String mediaId = connection.getHeaderField(MEDIA_ID_HEADER);
            if (mediaId == null || mediaId.isEmpty()) {
                throw new ProtocolException("missing " + MEDIA_ID_HEADER + " in response for creating final upload");
            }
            return mediaId;
        } finally {
            connection.disconnect();
        }
    }

    /** Drops the stored URL of a finished upload. */
    void forgetUpload(TusUpload upload) {
        if (urlStore != null) {
            urlStore.remove(upload.getFingerprint());
        }
    }

    /**
     * A connection with the tus and client headers. A method this HttpURLConnection cannot send (PATCH on the
     * JDK's) goes as POST with X-HTTP-Method-Override, which tus servers must honour.
     */
    HttpURLConnection openConnection(URL url, String method, String sessionKey) throws IOException {
        if (url == null) {
            throw new IOException("no tus URL set");
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
        } catch (java.net.ProtocolException e) {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("X-HTTP-Method-Override", method);
        }
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Tus-Resumable", TUS_VERSION);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (sessionKey != null) {
            connection.setRequestProperty("WebSessionKey", sessionKey);
        }
        return connection;
    }

    static long parseOffset(String value) throws ProtocolException {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ProtocolException("invalid Upload-Offset " + value);
        }
    }

    private static void sendEmptyBody(HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(0);
        OutputStream out = connection.getOutputStream();
        out.close();
    }

    private URL locationOf(HttpURLConnection connection, String what) throws ProtocolException, IOException {
        String location = connection.getHeaderField("Location");
        if (location == null || location.isEmpty()) {
            throw new ProtocolException("missing upload URL in response for " + what);
        }
        return new URL(connection.getURL(), location);
    }
}

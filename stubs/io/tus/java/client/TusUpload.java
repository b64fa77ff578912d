// Stand-in for io.tus.java.client.TusUpload (tus-java-client, replaced as a whole): one local file to upload,
// with its size, its fingerprint "<absolute path>-<size>" (the key of the resume store) and its metadata.
package io.tus.java.client;

import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class TusUpload {

    private final File file;
    private final long size;
    private final String fingerprint;
    private Map<String, String> metadata = new LinkedHashMap<>();

    public TusUpload(File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file + " is not a readable file");
        }
        this.file = file;
        this.size = file.length();
        this.fingerprint = file.getAbsolutePath() + "-" + size;
    }

    public long getSize() {
        return size;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = new LinkedHashMap<>(metadata);
    }

    File getFile() {
        return file;
    }

    /** The Upload-Metadata header value: "key base64(value)" pairs joined by commas, or null when empty. */
    String getEncodedMetadata() {
        if (metadata.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            if (encoded.length() > 0) {
                encoded.append(',');
            }
            encoded.append(entry.getKey());
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                encoded.append(' ').append(Base64.encodeToString(entry.getValue().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
        }
        return encoded.toString();
    }
}

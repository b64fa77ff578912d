// Stand-in for io.tus.java.client.TusUploader (tus-java-client, replaced as a whole): sends one upload's
// bytes from the current offset, one PATCH request per chunk (Upload-Offset, Content-Type
// application/offset+octet-stream), checking the Upload-Offset the server answers. getMediaId is the
// Media-Id header the server gave when the upload was created or resumed (null when it gave none).
package io.tus.java.client;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class TusUploader {

    private final TusClient client;
    private final TusUpload upload;
    private final URL uploadURL;
    private final String mediaId;
    private long offset;
    private int chunkSize = 2 * 1024 * 1024;

    TusUploader(TusClient client, TusUpload upload, URL uploadURL, long offset, String mediaId) {
        this.client = client;
        this.upload = upload;
        this.uploadURL = uploadURL;
        this.offset = offset;
        this.mediaId = mediaId;
    }

    /** Bytes sent per uploadChunk() request. */
    public void setChunkSize(int chunkSize) {
        if (chunkSize <= 0) {
            throw new IllegalArgumentException("chunk size must be positive");
        }
        this.chunkSize = chunkSize;
    }

    /** Bytes the server has accepted so far. */
    public long getOffset() {
        return offset;
    }

    public URL getUploadURL() {
        return uploadURL;
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Sends the next chunk (PATCH) and returns the number of bytes the server accepted, or -1 when the whole
     * file has been sent.
     */
    public int uploadChunk() throws IOException, ProtocolException {
        long size = upload.getSize();
        if (offset >= size) {
            return -1;
        }
        int length = (int) Math.min(chunkSize, size - offset);
        byte[] chunk = new byte[length];
        try (RandomAccessFile file = new RandomAccessFile(upload.getFile(), "r")) {
            file.seek(offset);
            file.readFully(chunk);
        }
        HttpURLConnection connection = client.openConnection(uploadURL, "PATCH", null);
        try {
            connection.setRequestProperty("Upload-Offset", Long.toString(offset));
            connection.setRequestProperty("Content-Type", "application/offset+octet-stream");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(chunk);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new ProtocolException("unexpected status code (" + status + ") while uploading chunk");
            }
            String answered = connection.getHeaderField("Upload-Offset");
            if (answered == null || answered.isEmpty()) {
                throw new ProtocolException("missing upload offset in response for uploading chunk");
            }
            long newOffset = TusClient.parseOffset(answered);
            if (newOffset != offset + length) {
                throw new ProtocolException("response to PATCH request contains offset " + newOffset
                        + ", expected " + (offset + length));
            }
            offset = newOffset;
            return length;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Ends this uploader. A completely sent upload is removed from the resume store, since it has nothing
     * left to resume.
     */
    public void finish() {
        // Sends and throws nothing, since each uploadChunk opens and closes the file and its own
        // request. The library's finish() closes its input stream and open connection and declares
        // ProtocolException and IOException.
        if (offset == upload.getSize()) {
            client.forgetUpload(upload);
        }
    }
}

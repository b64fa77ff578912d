/*
 * Decorates an Apache HttpEntity so that everything it writes passes through a counting
 * FilterOutputStream; each write adds to a running total and calls back with a percentage and with
 * the raw counts. The callback runs on whatever thread writes the entity, once per write call, so
 * a listener that touches the UI has to switch threads itself. The total is the wrapped entity's
 * content length, read once when writeTo starts.
 */
package com.ralvinor.selftapingapp.sync;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps the multipart entity of a sync request and reports, while it is written to the
 * connection, the percentage sent and the bytes sent out of the entity's length.
 */
public class ProgressHttpEntityWrapper extends HttpEntityWrapper {

    private final ProgressCallback progressCallback;

    public ProgressHttpEntityWrapper(HttpEntity entity, ProgressCallback progressCallback) {
        super(entity);
        this.progressCallback = progressCallback;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // A new counting stream per call, so writing the entity again starts counting from zero.
        wrappedEntity.writeTo(new ProgressFilterOutputStream(out, progressCallback, getContentLength()));
    }

    public interface ProgressCallback {
        /**
         * @param progress percent sent, 0 to 100
         */
        void progress(float progress);

        void getBytes(long fileSize, long uploaded);
    }

    static class ProgressFilterOutputStream extends FilterOutputStream {

        private final ProgressCallback progressCallback;
        private final long totalBytes;
        /**
         * Never reset; each writeTo makes its own stream.
         */
        private long transferredBytes;

        ProgressFilterOutputStream(OutputStream out, ProgressCallback progressCallback, long totalBytes) {
            super(out);
            this.progressCallback = progressCallback;
            this.totalBytes = totalBytes;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // FilterOutputStream would write byte by byte; pass the block through at once.
            out.write(b, off, len);
            transferred(len);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            transferred(1);
        }

        private void transferred(long count) {
            transferredBytes += count;
            // An unknown length (-1) reports no percentage, only the bytes.
            if (totalBytes > 0) {
                // Computed in double to stay clear of long overflow. Example: 500,000 of 2,000,000
                // bytes reports 25.0.
                progressCallback.progress((float) (transferredBytes * 100.0 / totalBytes));
            }
            // Still called when the length is unknown, with -1 as fileSize.
            progressCallback.getBytes(totalBytes, transferredBytes);
        }
    }
}

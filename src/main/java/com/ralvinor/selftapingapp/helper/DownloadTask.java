/*
 * AsyncTask that streams one HTTP response body to a file. doInBackground opens the connection,
 * checks for 200, and copies in 8 KB blocks while publishing a percentage. onPostExecute chooses
 * between the success and failure callbacks by whether a file came back, and failMessage carries
 * the reason from the background thread to the main thread.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvinor.selftapingapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into Info.filepath + fileName, starting as soon as it is constructed. The callback
 * runs on the main thread: onPreExecute first, onProgressUpdate with the percentage (only when the
 * server gives a length), then onPostExecute with the file or onDownloadFail with a message.
 */
public class DownloadTask extends AsyncTask<Void, Integer, File> {

    private final Context context;
    private final String url;
    private final String fileName;
    private final DownloadUpdate downloadUpdate;
    /**
     * Set only on the failure paths; it stays null after success.
     */
    private String failMessage;

    public DownloadTask(Context context, String url, String fileName, DownloadUpdate downloadUpdate) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        this.downloadUpdate = downloadUpdate;
        // Starting here means the task must be built on the main thread, and each instance
        // downloads once.
        execute();
    }

    @Override
    protected void onPreExecute() {
        downloadUpdate.onPreExecute();
    }

    @Override
    protected File doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // For example, a 404 answer gives the code plus the server's reason phrase, and
                // nothing is written.
                failMessage = connection.getResponseCode() + " " + connection.getResponseMessage();
                return null;
            }
            File dir = new File(Info.filepath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream replaces an existing file of this name.
            File file = new File(dir, fileName);
            // -1 when the server sends no length, and the progress step below then stays silent.
            int length = connection.getContentLength();
            long total = 0;
            // Both streams close even when a read or write throws, before finally disconnects.
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    if (length > 0) {
                        // total is a long, so total * 100 stays exact past the 21,474,836 bytes
                        // where an int product would overflow; 512000 of 2048000 bytes gives 25.
                        publishProgress((int) (total * 100 / length));
                    }
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage can be null, and onPostExecute then uses the data_error string.
            failMessage = e.getMessage();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        downloadUpdate.onProgressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            downloadUpdate.onPostExecute(file);
        } else {
            downloadUpdate.onDownloadFail(failMessage != null ? failMessage : context.getString(R.string.data_error));
        }
    }

    /**
     * All four run on the main thread, so they can touch views.
     */
    public interface DownloadUpdate {
        void onPreExecute();

        void onPostExecute(File file);

        void onProgressUpdate(Integer progress);

        void onDownloadFail(String message);
    }
}

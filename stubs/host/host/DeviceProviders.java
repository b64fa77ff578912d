// The host (stand-in for a device): the system's own content providers that a device has and Robolectric
// lacks, created when the app's process starts (ShadowDeviceApplication): the external storage documents
// provider, through which the system file picker hands back a chosen file, and a MediaStore that lets a
// legacy-storage app add rows by file path (Robolectric's refuses every _data).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.File;

public final class DeviceProviders {
    private DeviceProviders() {
    }

    static void install() {
        Robolectric.setupContentProvider(StorageDocuments.class, StorageDocuments.AUTHORITY);
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    /** What the two providers do not answer: no types, no changes; a query finds nothing. */
    abstract static class SystemProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Always null here, while the platform's documents provider answers with the
            // document's MIME type.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's documents provider, as the system file picker answers it: shared storage files by "primary:path". */
    public static class StorageDocuments extends SystemProvider {
        static final String AUTHORITY = "com.android.externalstorage.documents";

        /** The Uri the system file picker hands back for a file in shared storage. */
        public static Uri uriOf(File file) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            return DocumentsContract.buildDocumentUri(AUTHORITY, "primary:" + file.getAbsolutePath().substring(root.length()));
        }

        private static File fileOf(Uri uri) {
            String id = DocumentsContract.getDocumentId(uri);
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            File file = fileOf(uri);
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            if (file.isFile()) cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The mode is ignored and the file always opens read-only, while the platform's
            // documents provider also opens documents for writing.
            return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The MediaStore of a device that lets a legacy-storage app add rows by file path. */
    public static class LegacyMediaStore extends SystemProvider {
        private long rows;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored, only a counter is raised, so a later query of the returned Uri
            // gets null from SystemProvider rather than a cursor holding the row.
            return ContentUris.withAppendedId(uri, ++rows);
        }
    }
}

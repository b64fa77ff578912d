// Stand-in for vn.tungdx.mediapicker.activities.MediaPickerActivity (media picker library, not
// served): open() starts it for a result; it lists the videos (or photos) on the device
// (MediaStore, or the external storage folders when MediaStore has none) and returns the tapped
// one as a MediaItem that getMediaItemSelected reads. Declared in the app's manifest.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {
    private static final String EXTRA_MEDIA_OPTIONS = "mediapicker.options";
    private static final String EXTRA_MEDIA_SELECTED = "mediapicker.selected";
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".mov", ".m4v"};
    private static final String[] PHOTO_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};
    private static final int SCAN_DEPTH = 5;

    private final List<MediaItem> items = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(intent(activity, options), requestCode);
    }

    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        fragment.startActivityForResult(intent(fragment.requireContext(), options), requestCode);
    }

    /** The items in a result of this activity; empty when none. */
    public static List<MediaItem> getMediaItemSelected(Intent data) {
        ArrayList<MediaItem> selected = data == null ? null
                : data.<MediaItem>getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
        return selected == null ? new ArrayList<MediaItem>() : selected;
    }

    private static Intent intent(Context context, MediaOptions options) {
        return new Intent(context, MediaPickerActivity.class).putExtra(EXTRA_MEDIA_OPTIONS, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaOptions options = getIntent().getParcelableExtra(EXTRA_MEDIA_OPTIONS);
        boolean video = options == null || options.canSelectVideo();
        setTitle(video ? "Select a video" : "Select a photo");

        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(video ? "No videos found" : "No photos found");
        empty.setPadding(32, 32, 32, 32);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        setContentView(root);

        if (video) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_EXTENSIONS);
        } else {
            load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_EXTENSIONS);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A single tap always ends the picker with one item, even when MediaOptions asked
                // for several, while the library's picker lets several be marked before returning
                // when multi-select is on.
                ArrayList<MediaItem> selected = new ArrayList<>();
                selected.add(items.get(position));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, selected));
                finish();
            }
        });
    }

    /** Newest first from MediaStore; when it has none, a scan of the external storage folders. */
    private void load(Uri contentUri, String[] extensions) {
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(contentUri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null && new File(path).isFile()) {
                    items.add(new MediaItem(ContentUris.withAppendedId(contentUri, cursor.getLong(0))));
                    labels.add(new File(path).getName());
                }
            }
        } catch (RuntimeException e) {
            Log.w("MediaPicker", "MediaStore is not readable", e);
        }
        if (items.isEmpty()) {
            scan(Environment.getExternalStorageDirectory(), extensions, 0);
        }
    }

    private void scan(File dir, String[] extensions, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".") || (depth == 0 && name.equals("Android"))) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < SCAN_DEPTH) {
                    scan(file, extensions, depth + 1);
                }
            } else if (hasExtension(name, extensions)) {
                items.add(new MediaItem(Uri.fromFile(file)));
                labels.add(file.getParentFile().getName() + "/" + name);
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}

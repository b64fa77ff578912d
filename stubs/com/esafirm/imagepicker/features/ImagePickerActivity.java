// Stand-in for the picker screen of android-image-picker (not served), started by
// ImagePicker.start(): lists the image files on the device (MediaStore, or the external storage
// folders when MediaStore has none), in folder mode first by folder, and returns the tapped image
// as an ArrayList<Image> that ImagePicker.getImages reads. Declared in the app's manifest.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_FOLDER_MODE = "imagepicker.folderMode";
    static final String EXTRA_FOLDER_TITLE = "imagepicker.folderTitle";
    static final String EXTRA_IMAGE_TITLE = "imagepicker.imageTitle";
    static final String EXTRA_ORIGIN = "imagepicker.origin";
    static final String EXTRA_THEME = "imagepicker.theme";
    static final String EXTRA_LOG = "imagepicker.log";
    static final String EXTRA_SELECTED_IMAGES = "imagepicker.selectedImages";

    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};
    private static final int SCAN_DEPTH = 5;

    private final Map<String, List<String>> folders = new LinkedHashMap<>();
    private final List<String> allImages = new ArrayList<>();
    private final Set<String> seen = new HashSet<>();
    private final Set<String> originPaths = new HashSet<>();
    private final List<String> shown = new ArrayList<>();
    private ListView listView;
    private boolean folderMode;
    private boolean showingFolders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        folderMode = intent.getBooleanExtra(EXTRA_FOLDER_MODE, false);
        ArrayList<Image> origin = intent.getParcelableArrayListExtra(EXTRA_ORIGIN);
        if (origin != null) {
            for (Image image : origin) {
                originPaths.add(image.getPath());
            }
        }

        // Images appear as file names in a plain ListView, whereas the library's picker shows
        // image thumbnails.
        FrameLayout root = new FrameLayout(this);
        listView = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("No images found");
        empty.setPadding(32, 32, 32, 32);
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        setContentView(root);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showingFolders) {
                    showImages(folders.get(shown.get(position)));
                } else {
                    returnImage(shown.get(position));
                }
            }
        });

        loadImages();
        if (intent.getBooleanExtra(EXTRA_LOG, false)) {
            Log.d("ImagePicker", "found " + allImages.size() + " images in " + folders.size() + " folders");
        }
        if (folderMode) {
            showFolders();
        } else {
            showImages(allImages);
        }
    }

    @Override
    public void onBackPressed() {
        if (folderMode && !showingFolders) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }

    private void showFolders() {
        showingFolders = true;
        setTitle(titleOr(EXTRA_FOLDER_TITLE, "Folder"));
        shown.clear();
        shown.addAll(folders.keySet());
        List<String> labels = new ArrayList<>();
        for (String folder : shown) {
            labels.add(new File(folder).getName() + " (" + folders.get(folder).size() + ")");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    private void showImages(List<String> images) {
        showingFolders = false;
        setTitle(titleOr(EXTRA_IMAGE_TITLE, "Tap to select"));
        shown.clear();
        shown.addAll(images);
        List<String> labels = new ArrayList<>();
        for (String path : shown) {
            labels.add((originPaths.contains(path) ? "\u2713 " : "") + new File(path).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    private void returnImage(String path) {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(path));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, images));
        finish();
    }

    private String titleOr(String extra, String fallback) {
        String title = getIntent().getStringExtra(extra);
        return title == null ? fallback : title;
    }

    /** Newest first from MediaStore; when it has none, a scan of the external storage folders. */
    private void loadImages() {
        // This stub requests no storage permission, unlike the library's picker; a
        // SecurityException from this query is caught below, and then the folder scan runs.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    add(path);
                }
            }
        } catch (RuntimeException e) {
            Log.w("ImagePicker", "MediaStore is not readable", e);
        }
        if (allImages.isEmpty()) {
            scan(Environment.getExternalStorageDirectory(), 0);
        }
    }

    private void scan(File dir, int depth) {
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
                    scan(file, depth + 1);
                }
            } else if (isImage(name)) {
                add(file.getAbsolutePath());
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void add(String path) {
        if (!seen.add(path)) {
            return;
        }
        allImages.add(path);
        String folder = new File(path).getParent();
        List<String> inFolder = folders.get(folder);
        if (inFolder == null) {
            inFolder = new ArrayList<>();
            folders.put(folder, inFolder);
        }
        inFolder.add(path);
    }
}

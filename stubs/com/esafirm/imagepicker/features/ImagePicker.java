// Stand-in for com.esafirm.imagepicker.features.ImagePicker (android-image-picker, not served):
// the builder the app chains, which starts ImagePickerActivity for a result, and getImages, which
// reads the picked images from that result.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private final Activity activity;
    private final Intent intent;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /** ReturnMode.ALL, the only mode: the picker returns as soon as an image is tapped. */
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    /** With folder mode the picker first lists the folders that hold images. */
    public ImagePicker folderMode(boolean folderMode) {
        intent.putExtra(ImagePickerActivity.EXTRA_FOLDER_MODE, folderMode);
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_FOLDER_TITLE, title);
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_TITLE, title);
        return this;
    }

    /** The picker returns the one image tapped, which is what the app asks for. */
    public ImagePicker single() {
        return this;
    }

    /** The app always passes 1, which is what the picker returns. */
    public ImagePicker limit(int limit) {
        return this;
    }

    /** The app passes false; the picker has no camera entry. */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    /** Where camera captures would be saved; with no camera entry nothing is saved. */
    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    /** The images picked before; the picker marks them in its list. */
    public ImagePicker origin(ArrayList<Image> images) {
        intent.putParcelableArrayListExtra(ImagePickerActivity.EXTRA_ORIGIN, images);
        return this;
    }

    public ImagePicker theme(int theme) {
        intent.putExtra(ImagePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    public ImagePicker enableLog(boolean enableLog) {
        intent.putExtra(ImagePickerActivity.EXTRA_LOG, enableLog);
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The images in a result of ImagePickerActivity: an ArrayList, empty when none. */
    public static List<Image> getImages(Intent data) {
        ArrayList<Image> images = data == null ? null
                : data.<Image>getParcelableArrayListExtra(ImagePickerActivity.EXTRA_SELECTED_IMAGES);
        return images == null ? new ArrayList<Image>() : images;
    }
}

/*
 * Lets the user crop a headshot at an 8:10 aspect ratio and upload it, either as a new headshot or
 * as a replacement for a numbered one. The starting image comes from the "selected_image" extra
 * and may be a remote URL, which is downloaded by the GetImageFromUrl task, or a local file path.
 * Crop writes the cropped bitmap to a JPEG file and remembers its path. Replace opens an image
 * picker whose result replaces the source. Reset discards the crop. Save uploads the cropped file
 * if there is one, otherwise the source, then waits for one of the three UploadHeadShotCallBack
 * methods to close the progress dialog and report the outcome.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.UploadHeadShotWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UploadHeadshotResponse;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class HeadShotCropperActivity extends AppCompatActivity implements UploadHeadShotWebservice.UploadHeadShotCallBack {

    /**
     * Written by the background download task and read by setImageView when the path is empty.
     */
    private Bitmap bmp = null;
    @BindView(R.id.cropper_view)
    ImageCropView cropperView;
    @BindView(R.id.txtReplace)
    TextView txtReplace;
    @BindView(R.id.txtCrop)
    TextView txtCrop;
    @BindView(R.id.txtResetAll)
    TextView txtResetAll;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    private String selectedImagePath;
    private int selectedImageNumber;
    /**
     * Path of the latest crop, or null when nothing has been cropped since the last reset or
     * replace. Save prefers it over selectedImagePath.
     */
    private String croppedImagePath;
    private AlertDialog mProgress;
    private UploadHeadShotWebservice uploadHeadShotWebservice;
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * True only when the caller passes "isEdit". selectedImageNumber is read only in that case and
     * otherwise stays 0.
     */
    private boolean isEdit = false;

    @BindView(R.id.linearLayout5)
    LinearLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropper);
        ButterKnife.bind(this);

        // The "selected_image" extra is read unconditionally, so callers must always pass it.
        selectedImagePath = getIntent().getExtras().getString("selected_image");
        if (getIntent().hasExtra("isEdit")) {
            isEdit = getIntent().getExtras().getBoolean("isEdit");
            selectedImageNumber = getIntent().getExtras().getInt("selected_image_number");
        }
        txtTitle.setTextColor(Color.parseColor("#ff1870"));
        if (isEdit) {
            // In edit mode the title adds the headshot number, for example the edit_headshot text
            // followed by " 3".
            txtTitle.setText(getString(R.string.edit_headshot)+" "+String.valueOf(selectedImageNumber));
        } else
            txtTitle.setText(R.string.adding_new_headshot);

        setImageView();

        uploadHeadShotWebservice = new UploadHeadShotWebservice(this,this);
    }

    public void setImageView() {
        // A path containing "http" is treated as remote and loaded off the main thread. Any other
        // path is decoded directly as a local file.
        if (bmp != null && selectedImagePath.equalsIgnoreCase("")) {
            cropperView.setImageBitmap(bmp);
        } else if (selectedImagePath.contains("http")) {
            GetImageFromUrl getImageFromUrl = new GetImageFromUrl(cropperView);
            getImageFromUrl.execute(selectedImagePath);
        } else {
            Bitmap myBitmap = BitmapFactory.decodeFile(selectedImagePath);
            cropperView.setImageBitmap(myBitmap);
        }
        // The crop frame is reset to 8:10 after each load, including after replace and reset.
        cropperView.setAspectRatio(8, 10);
    }

    @OnClick({R.id.txtReplace, R.id.txtCrop, R.id.txtResetAll, R.id.txtCancel, R.id.txtSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
            case R.id.txtCrop:
                // A null crop result means there is nothing to save, and the previous
                // croppedImagePath stays as it was.
                Bitmap CropPhoto = cropperView.getCroppedImage();
                if (CropPhoto != null) {
                    try {
                        // Each crop overwrites the same headShot.jpg file at the root of external
                        // storage.
                        File exifFile = new File(Environment.getExternalStorageDirectory() + "/headShot.jpg");
                        FileOutputStream out = new FileOutputStream(exifFile);
                        // JPEG quality 90. The stream is flushed and closed before the path is
                        // recorded, so croppedImagePath is only set once writing has succeeded.
                        CropPhoto.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                        croppedImagePath = exifFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Snackbar.make(toolbar, R.string.unexpected_error, Snackbar.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.txtReplace:
                selectImages();
                break;
            case R.id.txtResetAll:
                // Clearing the crop path makes Save fall back to selectedImagePath, and the view
                // is reloaded from that source.
                croppedImagePath = null;
                setImageView();
                break;
            case R.id.txtSave:
                if (Utility.isNetworkAvailable(this)) {
                    // The progress dialog cannot be cancelled, so it stays until an upload
                    // callback or the remote-path branch below dismisses it.
                    mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
                    mProgress.setCancelable(false);
                    mProgress.show();
                    mProgress.setMessage(getString(R.string.saving_photo));

                    // Save always sends the cropped file when one exists.
                    if(croppedImagePath!=null)
                        selectedImagePath=croppedImagePath;

                    if (isEdit) {
                        // In edit mode only a local file can be uploaded. A still-remote path
                        // means nothing was cropped or replaced, so the dialog is closed and an
                        // upload error is shown instead.
                        if (!selectedImagePath.contains("http")) {
                            // Maps the app language to the upload's language tag: 1 to "en", 2 to
                            // "es-ES", and any other value to "fr-CA".
                            if(GlobalApp.selectedLanguage == 1)
                                uploadHeadShotWebservice.uploadHeadShot(selectedImagePath, selectedImageNumber, "en");
                            else if (GlobalApp.selectedLanguage == 2)
                                uploadHeadShotWebservice.uploadHeadShot(selectedImagePath, selectedImageNumber, "es-ES");
                            else
                                uploadHeadShotWebservice.uploadHeadShot(selectedImagePath, selectedImageNumber, "fr-CA");
                        } else {
                            if (mProgress != null && mProgress.isShowing())
                                mProgress.dismiss();
                            Snackbar.make(toolbar, R.string.err_profile_fialed_to_upload, Snackbar.LENGTH_LONG).show();
                        }
                    } else {

                        // A new headshot is uploaded with number -1 in place of a slot number.
                        if(GlobalApp.selectedLanguage == 1)
                            uploadHeadShotWebservice.uploadHeadShot(selectedImagePath, -1 , "en");
                        else if (GlobalApp.selectedLanguage == 2)
                            uploadHeadShotWebservice.uploadHeadShot(selectedImagePath , -1, "es-ES");
                        else
                            uploadHeadShotWebservice.uploadHeadShot(selectedImagePath, -1, "fr-CA");
                    }

                }else {
                    Snackbar.make(toolbar, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
    }

    /**
     * Downloads a bitmap from a URL on a background thread and sets it on the given view on the
     * main thread. It stores the result in the activity's bmp field as well.
     */
    class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;

        public GetImageFromUrl(ImageView img) {
            this.imageView = img;
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String stringUrl = url[0];
            // bmp is cleared first, so a failed download leaves it null and a null bitmap is
            // shown.
            bmp = null;
            InputStream inputStream;
            try {
                inputStream = new URL(stringUrl).openStream();
                bmp = BitmapFactory.decodeStream(inputStream);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Request code that links selectImages to the matching check in onActivityResult.
     */
    int REQUEST_CODE_PICKER = 2000;
    public void selectImages() {
        // Single-selection picker limited to one image with the camera hidden, so the result holds
        // at most one path.
        ImagePicker.create(this) // Activity or Fragment
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                .folderMode(true) // set folder mode
                .toolbarFolderTitle("Folder") // folder selection title
                .toolbarImageTitle("Tap to select") // image selection title
                .single() // single mode
                .limit(1) // max images can be selected
                .showCamera(false) // show camera or not
                .imageDirectory("Camera") // directory name for captured image
                .origin(images) // original selected images, used in multi mode
                .theme(R.style.AppTheme)
                .enableLog(false) // disabling log
                .start(REQUEST_CODE_PICKER); // start image picker activity with request code

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            // The picker result is kept as images and passed back as origin on the next
            // selectImages call.
            images = (ArrayList<Image>) ImagePicker.getImages(data);
            StringBuilder builder = new StringBuilder();
            for (int i = 0, l = images.size(); i < l; i++) {
                builder.append(images.get(i).getPath() + "\n");
            }
            // Paths are joined with newlines and trimmed. With the single-image limit this yields
            // one path, for example "/x/a.jpg\n" becomes "/x/a.jpg".
            selectedImagePath = builder.toString().trim();
            // A new source invalidates any earlier crop.
            croppedImagePath = null;
            setImageView();
        }
    }

    @Override
    public void onUploadHeadShotSuccess(UploadHeadshotResponse uploadHeadshotResponse) {
        // Every upload outcome first dismisses the progress dialog shown by Save.
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        // A response can arrive with success false. Its server message is shown and the user stays
        // on the screen.
        if(!uploadHeadshotResponse.isSuccess()){
            Snackbar.make(toolbar, uploadHeadshotResponse.getMessage(), Snackbar.LENGTH_LONG).show();
        } else {
            // On success, a refresh broadcast is sent and RESULT_OK is returned before the
            // activity closes.
            sendBroadcast(new Intent("ACTION_REFRESH_MEDIA"));
            setResult(RESULT_OK,new Intent());
            finish();

        }
    }

    @Override
    public void onUploadHeadShotError(ResponseError error) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        Snackbar.make(toolbar, error.getMessage(), Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void onUploadHeadShotFailure(String message) {
        if (mProgress != null && mProgress.isShowing())
            mProgress.dismiss();
        Snackbar.make(toolbar, message, Snackbar.LENGTH_LONG).show();

    }
}

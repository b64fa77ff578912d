/*
 * Shows one of the user's headshots, loaded with Glide from the path or URL in the intent, and
 * offers delete, edit and set-as-default actions. onCreate reads the extras, binds the actions and
 * calls clearGlideData, which empties Glide's caches and then loads the image. Delete is confirmed
 * through AlertDialogView with this activity as callback and then calls DeletePhotosWebservice.
 * Set-as-default is confirmed too, writes the image to a JPEG in external storage and uploads it
 * with UploadHeadShotWebservice. Edit opens HeadShotCropperActivity. A successful delete or
 * upload, or an edit that returns RESULT_OK, finishes with RESULT_OK.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.AlertDialogView;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.DeletePhotosWebservice;
import com.ralvinor.selftapingapp.webservice.UploadHeadShotWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.UploadHeadshotResponse;
import com.ralvinor.selftapingapp.helper.Info;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewHeadShotActivity extends AppCompatActivity implements DeletePhotosWebservice.DeletePhotosCallBack, AlertDialogView.AlertDialogViewCallBack, UploadHeadShotWebservice.UploadHeadShotCallBack {

  @BindView(R.id.myToolbar)
  Toolbar toolbar;
  @BindView(R.id.imgHeadShot)
  ImageView imgHeadShot;
  @BindView(R.id.txtTitle)
  TextView txtTitle;
  @BindView(R.id.tvAgentName)
  TextView tvAgentName;
  @BindView(R.id.linlayDelete)
  LinearLayout linlayDelete;
  @BindView(R.id.linlayHeadshot)
  LinearLayout linlayHeadshot;
  @BindView(R.id.linlayEdit)
  LinearLayout linlayEdit;
  @BindView(R.id.llHeadShotDetail)
  LinearLayout llHeadShotDetail;
  @BindView(R.id.llMain)
  LinearLayout llMain;
  /**
   * SpotsDialog built lazily and shared by the URL image load and the delete request; each
   * callback dismisses it only if it is showing.
   */
  private AlertDialog mProgress;
  /**
   * selected_image_path may be a URL, loaded with a spinner and kept as mBitmap, or a non-URL path
   * loaded directly into the view.
   */
  private String selected_image_path, agentName;
  /**
   * Headshot number shown in the title, sent to the delete request and passed to the cropper.
   */
  private int selected_image_number;
  /**
   * Decides whether the agent-name block is visible.
   */
  private boolean isDefault;
  Context mContext;
  private AlertDialogView alertDialogView;
  private DeletePhotosWebservice deletePhotosWebservice;
  /**
   * Bitmap from the last completed URL load; it stays null for non-URL paths.
   */
  private Bitmap mBitmap;
  private UploadHeadShotWebservice uploadHeadShotWebservice;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_headshot);
    ButterKnife.bind(this);
    mContext = this;
    uploadHeadShotWebservice = new UploadHeadShotWebservice(this, this);

    // Expects an extras bundle; all four values are read from it.
    selected_image_path = getIntent().getExtras().getString("selected_image_path");
    selected_image_number = getIntent().getExtras().getInt("selected_image_number");
    agentName = getIntent().getExtras().getString("agentName");
    isDefault = getIntent().getExtras().getBoolean("isDefault");

    // Must come after the extras are read, since it uses isDefault and agentName.
    showDefaultHeadShotDetail();

    // Title is the headshote string, a space and the number, e.g. number 3 gives "<headshote text>
    // 3".
    txtTitle.setText(String.format("%s %s", getString(R.string.headshote), String.valueOf(selected_image_number)));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    deletePhotosWebservice = new DeletePhotosWebservice(this, this);
    // Also starts the image load, so it runs after the views are bound.
    clearGlideData();

    linlayHeadshot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a network connection, the set-as-default confirmation is replaced by a snackbar.
        if (Utility.isNetworkAvailable(mContext)) {

          AlertDialogView alertDialogView = new AlertDialogView(mContext, new AlertDialogView.AlertDialogViewCallBack() {
            @Override
            public void onPositiveClick() {

              // Loads selected_image_path again as a Bitmap, whether it is a URL or a path, rather
              // than reusing mBitmap.
              Glide.with(mContext).asBitmap().load(selected_image_path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                  // A fixed headShot.jpg at the external storage root is overwritten on each run;
                  // if it cannot be opened, the method returns without uploading.
                  File destination = new File(Environment.getExternalStorageDirectory() + "/" + "headShot.jpg");
                  FileOutputStream fos = null;
                  try {
                    fos = new FileOutputStream(destination);
                  } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                  }
                  // Written as JPEG at quality 90.
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                  try {
                    fos.flush();
                    fos.close();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }

                  // Uploads the saved file, with the language code mapped from selectedLanguage as
                  // in onPositiveClick.
                  if (GlobalApp.selectedLanguage == 1) {
                    uploadHeadShotWebservice.uploadHeadShot(destination.getAbsolutePath(), 1, "en");
                  } else if (GlobalApp.selectedLanguage == 2) {
                    uploadHeadShotWebservice.uploadHeadShot(destination.getAbsolutePath(), 1, "es-ES");
                  } else {
                    uploadHeadShotWebservice.uploadHeadShot(destination.getAbsolutePath(), 1, "fr-CA");
                  }
                }
              });
            }

            @Override
            public void onNegativeClick() {

            }
          });
          alertDialogView.createDialog(getString(R.string.set_as_defualt_photo),
              "", getString(R.string.set_as_defualt), getString(R.string.cancel));
        } else {
          Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
        }
      }
    });
  }

  void clearGlideData() {
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... voids) {
        // Glide requires clearDiskCache off the main thread and clearMemory on it, hence the split
        // between doInBackground and onPostExecute.
        Glide.get(ViewHeadShotActivity.this).clearDiskCache();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Glide.get(ViewHeadShotActivity.this).clearMemory();
        // This sleep runs on the main thread, holding the UI for 500 ms before the load starts.
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        if (URLUtil.isValidUrl(selected_image_path)) {
          // Appending changes the model string, so Glide uses a different cache key than for the
          // plain URL.
          selected_image_path += "&thj=j";
          if (mProgress == null) {
            mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
          }
          mProgress.setCancelable(false);
          mProgress.show();

          // The spinner is dismissed on both success and failure, so a failed URL load does not
          // leave the non-cancelable dialog up.
          Glide.with(ViewHeadShotActivity.this).asBitmap()
              .load(selected_image_path)
              .into(new BitmapImageViewTarget(imgHeadShot) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                  super.onResourceReady(bitmap, transition);
                  if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                  }
                  // Kept for the edit action.
                  mBitmap = bitmap;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                  super.onLoadFailed(errorDrawable);
                  if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                  }
                }
              });
        } else {
          // Non-URL paths load straight into the view with no spinner, and mBitmap stays null.
          Glide.with(ViewHeadShotActivity.this).load(selected_image_path).into(imgHeadShot);
        }
      }
    }.execute();
  }

  private void showDefaultHeadShotDetail() {
    if (isDefault) {
      llHeadShotDetail.setVisibility(View.VISIBLE);
      tvAgentName.setText(agentName);
    } else
      llHeadShotDetail.setVisibility(View.GONE);
  }

  @OnClick({R.id.linlayDelete, R.id.linlayEdit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.linlayDelete:
        // This activity is the callback, so confirming the delete runs onPositiveClick below.
        alertDialogView = new AlertDialogView(this, this);
        alertDialogView.createDialog(getString(R.string.app_name), getString(R.string.deL_headshot), getString(R.string.delete), getString(R.string.cancel));
        break;
      case R.id.linlayEdit:

        // mBitmap is only set once a URL image has finished loading
        if (mBitmap != null) {
          ByteArrayOutputStream bs = new ByteArrayOutputStream();
          mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
          bs.toByteArray();
        }
        // The cropper receives the current path, which after a URL load carries the appended
        // suffix, plus the number and isEdit true.
        Intent intent = new Intent(this, HeadShotCropperActivity.class);
        intent.putExtra("selected_image", selected_image_path);
        intent.putExtra("selected_image_number", selected_image_number);
        intent.putExtra("isEdit", true);
        // The request code EDIT_HEADSHOT must match the check in onActivityResult.
        startActivityForResult(intent, Info.EDIT_HEADSHOT);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
        break;
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Uses the slide-right transition for the exit.
    setResult(RESULT_CANCELED);
    overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other outcome, such as a cancelled crop or another request code, also closes this
    // screen, with RESULT_CANCELED.
    if (requestCode == Info.EDIT_HEADSHOT && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    } else {
      setResult(RESULT_CANCELED);
      finish();
    }
  }

  @Override
  public void onDeletePhotosSuccess() {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onDeletePhotosError(ResponseError responseError) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    String msg = Utility.getErrorMessage(responseError);
    Snackbar.make(llMain, msg.equals("") ? getString(R.string.err_headshot_del) : msg, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void onDeletePhotosFailure(String message) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    Snackbar.make(llMain, message, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Only the delete dialog reaches this method; the set-as-default dialog has its own anonymous
   * callback.
   */
  @Override
  public void onPositiveClick() {
    if (Utility.isNetworkAvailable(this)) {

      if (mProgress == null) {
        mProgress = new SpotsDialog.Builder().setContext(mContext).setTheme(R.style.Custom).build();
      }
      mProgress.setCancelable(false);
      mProgress.show();
      // The deleting message is set after show, on the same shared dialog used for the image load.
      mProgress.setMessage(getString(R.string.deleting_photo));

      if (GlobalApp.selectedLanguage == 1) {
        deletePhotosWebservice.deletePhoto(selected_image_number, "en");
      } else if (GlobalApp.selectedLanguage == 2) {
        deletePhotosWebservice.deletePhoto(selected_image_number, "es-ES");
      } else {
        deletePhotosWebservice.deletePhoto(selected_image_number, "fr-CA");
      }
    } else {
      Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
    }
  }

  @Override
  public void onNegativeClick() {

  }

  //------------------UploadHeadShot
  @Override
  public void onUploadHeadShotSuccess(UploadHeadshotResponse uploadHeadshotResponse) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
    // Upload success closes the screen with RESULT_OK, as a delete does.
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Upload error and failure only dismiss the spinner; no message is shown and the screen stays
   * open.
   */
  @Override
  public void onUploadHeadShotError(ResponseError responseError) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }


  }

  @Override
  public void onUploadHeadShotFailure(String message) {
    if (mProgress != null && mProgress.isShowing()) {
      mProgress.dismiss();
    }
  }
}

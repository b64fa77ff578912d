/*
 * A screen where the user names an audio or video clip and chooses private or public access,
 * either before a new upload or when editing an existing item. onCreate branches on the "edit"
 * intent extra. In edit mode it fills the fields from extras and prepares the private/public web
 * service. Otherwise it requests available space, renames a recorded file with its media extension
 * and shows a thumbnail. The toolbar's save caption checks the title, then sends a JSON update or
 * calls upload(). The isPrivate field is set by extras and by the access switch, and is read at
 * save time.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.customdialog.PrivatePublicDialog;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.AvailableSpaceWebservice;
import com.ralvinor.selftapingapp.webservice.GetMakeMediaPrivatePublicWebservice;
import com.ralvinor.selftapingapp.webserviceModel.AvailableSpaceResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dmax.dialog.SpotsDialog;

import java.io.File;

import org.json.JSONObject;

public class AddDetailsActivity extends BaseActivity implements
		AvailableSpaceWebservice.AvailableCallBack,GetMakeMediaPrivatePublicWebservice.MediaMakeCallBack {

	Context mContext;
	PreferenceManager mPreferenceManager;
	/**
	 * Read from the "type" extra with a default of true; it selects labels, thumbnail, file
	 * extension, toolbar title and the recording-time calculation.
	 */
	boolean isvideo;
	AvailableSpaceWebservice availableSpaceWebservice;
	/**
	 * Path of the media file; it is reassigned after the rename in onCreate, so upload() sends the
	 * renamed path.
	 */
	String filepath;
	@BindView(R.id.txt_space)
	TextView txtSpace;
	@BindView(R.id.txtRole)
	TextView txtRole;
	/**
	 * Stays "0 MB" until onAvailableSpaceSuccess replaces it with the formatted server value.
	 */
	String availableSpace = "0 MB";
	long maxFileSize = 0;
	@BindView(2131363065)
	Toolbar myToolbar;
	@BindView(R.id.tvAccessType)
	TextView tvAccessType;
	/**
	 * Defaults to private; the "isprivate" extra or the switch listener can change it before save
	 * reads it.
	 */
	boolean isPrivate = true;
	@BindView(R.id.imgMedia)
	ImageView imgMedia;
	@BindView(R.id.edtShareNote)
	TextInputEditText edtShareNote;
	String title;
	@BindView(R.id.tvHeaderName)
	TextView tvHeaderName;
	@BindView(R.id.txt_status)
	TextView txtStatus;
	@BindView(R.id.tlName)
	TextInputLayout tlName;
	/**
	 * Media id from the "id" extra (0 if absent), used only by the edit-mode save request.
	 */
	int id;

	@BindView(R.id.linlaygone)
	LinearLayout linlaygone;
	@BindView(R.id.swAccessType)
	SwitchCompat swAccessType;
	GetMakeMediaPrivatePublicWebservice getMakeMediaPrivatePublicWebservice;

	/**
	 * Built only on an edit-mode save, so it can still be null when the media callbacks run; hence
	 * their null checks.
	 */
	private AlertDialog mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_details_new);
		ButterKnife.bind(this);
		mContext = this;
		mPreferenceManager = new PreferenceManager(this);
		if (getIntent().hasExtra("edit")) {
			linlaygone.setVisibility(View.GONE);
			String url = getIntent().getStringExtra("url");
			id = getIntent().getIntExtra("id", 0);
			title = getIntent().getStringExtra("title");
			isvideo = getIntent().getBooleanExtra("type", true);
			isPrivate = getIntent().getBooleanExtra("isprivate", true);
			// The label is always set to the private text here; the actual state is carried by the
			// switch and isPrivate.
			tvAccessType.setText(R.string.private_lbl);
			if (isvideo) {
				tlName.setHint(getString(R.string.audio_name));
				edtShareNote.setHint(R.string.audio_name);
				tvHeaderName.setText(R.string.audio_name);
				txtStatus.setText(R.string.audio_access);
				Glide.with(mContext).load(url).placeholder(R.drawable.audio_place_holder).into(imgMedia);
			} else {
				tlName.setHint(getString(R.string.video_name));
				edtShareNote.setHint(R.string.video_name);
				tvHeaderName.setText(R.string.video_name);
				txtStatus.setText(R.string.video_access);
				Glide.with(mContext).load(url).placeholder(R.drawable.ic_media_thumbnail).into(imgMedia);
			}
			// Created only in edit mode, and only the edit branch of the save handler uses it.
			getMakeMediaPrivatePublicWebservice = new GetMakeMediaPrivatePublicWebservice(this,this);
			// Set before the listener is attached further down, so restoring the saved state does
			// not open the confirmation dialog.
			swAccessType.setChecked(isPrivate);
			edtShareNote.setText(title);
			// Places the cursor after the prefilled title.
			edtShareNote.setSelection(edtShareNote.getText().toString().length());
		} else {
			availableSpaceWebservice = new AvailableSpaceWebservice(this, this);
			// Language index 1 maps to "en", 2 to "es-ES" and any other value to "fr-CA"; the
			// reply comes back through the onAvailableSpace callbacks.
			if (GlobalApp.selectedLanguage == 1) {
				availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(),
						"1",
						"1", "en");
			} else if (GlobalApp.selectedLanguage == 2) {
				availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(),
						"1",
						"1", "es-ES");
			} else {
				availableSpaceWebservice.getAvailableSpace(mPreferenceManager.getClientId(),
						"1",
						"1", "fr-CA");
			}
			String bitmap = getIntent().getStringExtra("BitmapImage");
			filepath = getIntent().getStringExtra("file_path");
			isvideo = getIntent().getBooleanExtra("type", true);
			if (isvideo) {
				// The "BitmapImage" extra is a Base64 string decoded into a Bitmap; without it the
				// default media thumbnail is shown.
				if (bitmap != null) {
					byte[] decodedString = Base64.decode(bitmap, Base64.DEFAULT);
					Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
					imgMedia.setImageBitmap(decodedByte);
				} else {
					imgMedia.setImageResource(R.drawable.ic_media_thumbnail);
				}
				tlName.setHint(getString(R.string.video_name));
				edtShareNote.setHint(R.string.video_name);
				tvHeaderName.setText(R.string.video_name);
				txtStatus.setText(R.string.video_access);

				// Only recorded video is moved, to Info.filepath + Info.ext_video; gallery picks
				// keep their own path.
				if (!getIntent().hasExtra("gallary")) {
					String outputFile = Info.filepath + Info.ext_video;
					File from = new File(filepath);
					File to = new File(outputFile);
					from.renameTo(to);
					filepath = to.getAbsolutePath();
					Log.d("video", to.getAbsolutePath());
				}
			} else {
				// For audio the extension is appended to the existing path, so "/dir/rec" becomes
				// "/dir/rec" + Info.ext_audio.
				String outputFile = filepath + Info.ext_audio;
				File from = new File(filepath);
				File to = new File(outputFile);
				from.renameTo(to);
				filepath = to.getAbsolutePath();
				Log.d("audio", to.getAbsolutePath());
				tlName.setHint(getString(R.string.audio_name));
				edtShareNote.setHint(R.string.audio_name);
				tvHeaderName.setText(R.string.audio_name);
				txtStatus.setText(R.string.audio_access);

				imgMedia.setImageResource(R.drawable.audio_place_holder);
			}
		}
		// Both branches converge here: toolbar setup and cookie clearing run for new and edited
		// media alike.
		setupToolbar(isvideo);
		clearCookies(mContext);
		// Turning the switch on needs confirmation in a non-cancelable dialog. Confirming sets
		// isPrivate to true. Cancelling unchecks the switch, which re-enters this listener with
		// false and so sets isPrivate to false. Turning it off applies immediately.
		swAccessType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					PrivatePublicDialog dialog = new PrivatePublicDialog(context, true, false) {
						@Override
						public void onSubmitClick() {
							isPrivate = true;
							dismiss();
						}

						@Override
						protected void onCancelClick() {
							swAccessType.setChecked(false);
							dismiss();
						}
					};
					dialog.setCancelable(false);
					dialog.show();
				} else {
					isPrivate = false;
				}
			}
		});
	}


	/**
	 * Looks the toolbar up again by id, titles it by media type, wires navigation to back and uses
	 * the tvCaption view inside menu_save's action view as the save button.
	 */
	private void setupToolbar(boolean isvideo) {
		Toolbar myToolbar = findViewById(2131363065);
		if (isvideo) {
			myToolbar.setTitle(R.string.video_setting);
		} else {
			myToolbar.setTitle(R.string.audio_setting);
		}
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		myToolbar.inflateMenu(R.menu.menu_save);
		MenuItem add = myToolbar.getMenu().findItem(R.id.item_save);
		TextView tv = (TextView) add.getActionView().findViewById(R.id.tvCaption);
		tv.setText(R.string.save);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.hideKeyboard(context);
				// A blank or whitespace-only title such as "   " is rejected with a toast, and
				// nothing is sent.
				if (edtShareNote.getText().toString().isEmpty() || edtShareNote.getText().toString().trim().equals("")) {
					Toast.makeText(context, getString(R.string.str_add_title), Toast.LENGTH_SHORT).show();
				} else {
					if (getIntent().hasExtra("edit")) {
						// Non-cancelable, so the user waits until one of the onMediaMake callbacks
						// dismisses it.
						mProgress = new SpotsDialog.Builder().setContext(context)
								.setTheme(R.style.Custom)
								.build();
						mProgress.setCancelable(false);
						mProgress.show();
						JSONObject mObject = new JSONObject();
						// isPrivate and isPublic are always written as opposites, and the title is
						// trimmed. A JSON exception is only logged, and the request is still sent.
						try {
							if (isPrivate) {
								mObject.put("isPrivate", true);
								mObject.put("isPublic", false);
							} else {
								mObject.put("isPrivate", false);
								mObject.put("isPublic", true);
							}
							String trimText = edtShareNote.getText().toString().trim();
							Log.d("trim text", trimText);
							mObject.put("title", trimText);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (GlobalApp.selectedLanguage == 1) {
							getMakeMediaPrivatePublicWebservice.getMediaDetails(id, isvideo, mObject, "en");
						} else if (GlobalApp.selectedLanguage == 2) {
							getMakeMediaPrivatePublicWebservice.getMediaDetails(id, isvideo, mObject, "es-ES");
						} else {
							getMakeMediaPrivatePublicWebservice.getMediaDetails(id, isvideo, mObject, "fr-CA");
						}
					} else {
						// New media goes through upload(), which uses the untrimmed title text.
						upload();
					}
				}
			}
		});
	}


	/**
	 * On API 22 and later cookies are removed and flushed directly; older versions wrap the
	 * removal in a CookieSyncManager start/stop/sync cycle.
	 */
	@Override
	public void clearCookies(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
			Log.d("cookie", "clear");
		} else {
			CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
			cookieSyncMngr.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieSyncMngr.stopSync();
			cookieSyncMngr.sync();
			Log.d("cookie", "clear");
		}
	}

	@Override
	public void onAvailableSpaceError(ResponseError error) {

	}

	@Override
	public void onAvailableSpaceFailure(String msg) {

	}

	@Override
	public void onAvailableSpaceSuccess(AvailableSpaceResponse availableSpaceResponse) {
		// The server's maximum size is formatted for display and converted to a recording time.
		// For video the word "HD" is stripped from the label when the HD preference is off, and
		// the same preference feeds the time calculation.
		maxFileSize = availableSpaceResponse.getMaxFilesize();
		availableSpace = Utility.calculateFileSize(mContext, maxFileSize);
		if (!isvideo) {
			txtSpace.setText(getResources().getString(R.string.audio_space_text));
			txtRole.setText(availableSpace + "  " + Utility.calculateAudioRecordingTime(mContext, maxFileSize));
		} else {
			if (!Utility.getHDVideoFromPref(context)) {
				txtSpace.setText(getResources().getString(R.string.video_space_text).toString().replace("HD", ""));
			} else {
				txtSpace.setText(getResources().getString(R.string.video_space_text));
			}
			txtRole.setText(availableSpace + "  " + Utility.calculateRecordingTime(mContext, maxFileSize, Utility.getHDVideoFromPref(context)));
		}
	}

	void upload() {
		StartUpload2(filepath, edtShareNote.getText().toString(),
				isvideo, isPrivate);
	}

	/**
	 * On success the screen returns RESULT_OK, broadcasts "ACTION_REFRESH_MEDIA" so media lists
	 * can reload, and closes.
	 */
	@Override
	public void onMediaMakeSuccess(String message) {
		if (mProgress != null) {
			mProgress.dismiss();
		}
		System.out.println("message = [" + message + "]");
		setResult(Activity.RESULT_OK);
		sendBroadcast(new Intent("ACTION_REFRESH_MEDIA"));
		finish();
	}

	@Override
	public void onMediaMakeError(ResponseError e) {
		// Errors and failures only dismiss the progress dialog and leave the screen open for
		// another attempt.
		if (mProgress != null) {
			mProgress.dismiss();
		}

	}

	@Override
	public void onMediaMakeFailure(String msg) {
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}
}

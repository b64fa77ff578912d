/*
 * Shows switches for saved password, HD video, sync and soft filter, plus an entry that opens
 * SelectLanguageActivity. Each switch is loaded from Utility on create and written back through
 * Utility on every toggle. When the language screen returns LANGUAGE_CHANGE, this screen applies
 * the stored language and recreates itself. Leaving by the system back or the header arrow reports
 * LANGUAGE_CHANGE to the caller.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.CWBTextView;
import com.ralvinor.selftapingapp.helper.LocaleHelper;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.helper.Info;

import java.util.Locale;

@Deprecated
public class SettingsActivity extends BaseActivity {


  @BindView(R.id.switchRememberPassword)
  Switch switchRememberPassword;

  @BindView(R.id.switchHDVideo)
  Switch switchHDVideo;

  @BindView(R.id.switchAllowSync)
  Switch switchAllowSync;

  @BindView(R.id.switchSoftFilter)
  Switch switchSoftFilter;

  @BindView(R.id.switchSaveGallery)
  Switch switchSaveGallery;

  @BindView(R.id.imgLeft)
  ImageView imgLeft;

  @BindView(R.id.txtChangeLanguage)
  CWBTextView txtChangeLanguage;

  @BindView(R.id.txtHeader)
  TextView txtHeader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so these two calls come first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_settings);
    ButterKnife.bind(this);
    imgLeft.setImageResource(R.drawable.back_pink);
    txtHeader.setText(getResources().getString(R.string.settings));

    // The initial states are set before the listeners are attached, so loading them does not write
    // the same values back.
    switchRememberPassword.setChecked(Utility.getSavePasswordFromPref(this));
    switchHDVideo.setChecked(Utility.getHDVideoFromPref(this));
    switchSoftFilter.setChecked(Utility.getSoftFilterFromPref(this));
    switchAllowSync.setChecked(Utility.getAllowSyncFromPref(this));

    switchRememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          Utility.setSavePasswordToPref(context, isChecked);
        } else {
          Utility.setSavePasswordToPref(context, isChecked);
        }
      }
    });

    switchHDVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          Utility.setHDVideoToPref(context, isChecked);
        } else {
          Utility.setHDVideoToPref(context, isChecked);
        }
      }
    });

    switchAllowSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          Utility.setAllowSyncToPref(context, isChecked);
        } else {
          Utility.setAllowSyncToPref(context, isChecked);
        }
      }
    });

    switchSoftFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
          Utility.setSoftFilterPref(context, isChecked);
        } else {
          Utility.setSoftFilterPref(context, isChecked);
        }
      }
    });

    imgLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The header arrow takes the same path as the system back, so it also returns
        // LANGUAGE_CHANGE.
        onBackPressed();
      }
    });
  }

  @OnClick(R.id.txtChangeLanguage)
  void changeLanguage()
  {
    // LANGUAGE_CHANGE also serves as the request code, but onActivityResult tests only the result
    // code.
    startActivityForResult(new Intent(this,SelectLanguageActivity.class),Info.LANGUAGE_CHANGE);
  }

  @Override
  public void onBackPressed() {
    // No super call here. The activity finishes itself and hands LANGUAGE_CHANGE to its own caller.
    setResult(Info.LANGUAGE_CHANGE,new Intent());
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only Ok in SelectLanguageActivity returns LANGUAGE_CHANGE. Cancel leaves the default result, so the
    // screen is not recreated.
    if(resultCode == Info.LANGUAGE_CHANGE)
    {
      // LocaleHelper.getLanguage now returns the code that SelectLanguageActivity stored with
      // setLocale before finishing.
      Locale myLocale = new Locale(LocaleHelper.getLanguage(this));
      Configuration conf = new Configuration();
      conf.locale = myLocale;
      // The new locale goes to onConfigurationChanged, then recreate rebuilds the activity so its
      // strings reload in that language.
      onConfigurationChanged(conf);
      recreate();
    }
  }
}

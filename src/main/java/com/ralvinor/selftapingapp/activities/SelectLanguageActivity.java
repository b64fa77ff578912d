package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.LocaleHelper;
import com.ralvinor.selftapingapp.helper.Info;

/**
 * Picks the app language and returns result code LANGUAGE_CHANGE when Ok applies a choice.
 */
public class SelectLanguageActivity extends Activity {

    int selectedPos=0;

    @BindView(R.id.spinner2)
    Spinner spinCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);

        ArrayAdapter enAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.language_arrays));
        enAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A touch outside does not close it, so only Ok or Cancel ends it.
        setFinishOnTouchOutside(false);
        spinCountry.setAdapter(enAdapter);
        // Spinner position 1 means "en" and 2 means "fr", the same mapping btnOk uses. Any other
        // saved language shows position 1.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("en"))
            spinCountry.setSelection(1);
        else if(LocaleHelper.getLanguage(this).equalsIgnoreCase("fr"))
            spinCountry.setSelection(2);
        else
            spinCountry.setSelection(1);

        spinCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @OnClick(R.id.btnOk)
    void btnOk()
    {
        // At position 0 nothing happens and the screen stays open. Positions above 2 finish with
        // LANGUAGE_CHANGE without changing the locale.
        if(selectedPos > 0)
        {
            if(selectedPos==1)
                LocaleHelper.setLocale(this,"en");
            else if(selectedPos==2)
                LocaleHelper.setLocale(this,"fr");
            // LANGUAGE_CHANGE is the result code that SettingsActivity.onActivityResult checks.
            setResult(Info.LANGUAGE_CHANGE,new Intent());
            finish();
        }

    }

    @OnClick (R.id.btnCancel)
    void setBtnCancel()
    {
        // Cancel keeps the saved language and sets no result, so the caller does not
        // recreate.
        LocaleHelper.setLocale(this,LocaleHelper.getLanguage(this));
        finish();
    }

}

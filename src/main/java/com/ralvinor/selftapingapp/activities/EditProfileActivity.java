/*
 * Shows the stored actor profile in editable fields but offers no way to save. Values are read
 * once in onCreate from the ActorProfileResponse that PreferenceManager holds. The save button is
 * hidden, and only cancel is handled, which goes back.
 */
package com.ralvinor.selftapingapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileResponse;

public class EditProfileActivity extends AppCompatActivity {

    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtMiddleName)
    EditText edtMiddleName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    PreferenceManager mPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        txtTitle.setText(R.string.pro_d_title);
        // With save hidden, anything typed into the fields is dropped when the screen is left.
        txtSave.setVisibility(View.GONE);
        mPreferenceManager = new PreferenceManager(this);

        // The profile is used without a null check, so one must already be stored before this
        // screen opens.
        ActorProfileResponse actorProfileResponse = mPreferenceManager.getActorProfile();

        edtFirstName.setText(actorProfileResponse.getFirstName());
        edtMiddleName.setText(actorProfileResponse.getMiddleName());
        edtLastName.setText(actorProfileResponse.getLastName());
        edtPhoneNumber.setText(actorProfileResponse.getPhone());
        edtEmail.setText(actorProfileResponse.getEmail());


    }

    @OnClick({R.id.txtCancel, R.id.txtSave})
    public void onViewClicked(View view) {


        // Only txtCancel has a case; a click on txtSave, which can happen only if that button is
        // shown again, does nothing.
        switch (view.getId()) {
            case R.id.txtCancel:
                onBackPressed();
                break;
        }
    }
}

package com.ralvinor.selftapingapp.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import dmax.dialog.SpotsDialog;

import com.google.android.material.snackbar.Snackbar;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.RepresentratorAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webservice.MultipleProfileAllWebservice;
import com.ralvinor.selftapingapp.webserviceModel.MultipleProfileResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import java.util.ArrayList;
import java.util.List;

/**
 * The actor's representations (agent/agency profiles, GET pm/MultipleProfiles/{clientId}/all).
 * A row opens RepresentationDetailActivity, "+" opens NewRepresentationActivity; either result
 * reloads the list. Opened for a job submission (extra "bundle" with "isJob" "true" and
 * "isVerified") the radios show at once and picking one returns RESULT_OK with
 * "profileresponse"; for an unverified director, profiles without casting-notice permission are
 * dimmed and cannot be picked.
 */
public class RepresentationActivity extends AppCompatActivity implements RepresentratorAdapter.RepresentationCallBack,
        MultipleProfileAllWebservice.MultipleProfileAllCallBack {

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerRepresenter)
    RecyclerView recyclerRepresenter;

    private String isJob = "false";
    private String isVerified = "false";
    private final List<MultipleProfileResponse> profiles = new ArrayList<>();
    private RepresentratorAdapter representratorAdapter;
    private MultipleProfileAllWebservice multipleProfileAllWebservice;
    private AlertDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_representation);
        ButterKnife.bind(this);
        txtTitle.setText(R.string.representation);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            isJob = bundle.getString("isJob", "false");
            isVerified = bundle.getString("isVerified", "false");
        }

        mProgress = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        representratorAdapter = new RepresentratorAdapter(this, isVerified, isJob, this);
        recyclerRepresenter.setLayoutManager(new LinearLayoutManager(this));
        recyclerRepresenter.setAdapter(representratorAdapter);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);

        multipleProfileAllWebservice = new MultipleProfileAllWebservice(this, this);
        loadData();
    }

    private void loadData() {
        if (!Utility.isNetworkAvailable(this)) {
            swipeRefreshLayout.setRefreshing(false);
            Snackbar.make(llMain, getString(R.string.check_internet), Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!swipeRefreshLayout.isRefreshing()) {
            mProgress.show();
        }
        if (GlobalApp.selectedLanguage == 1) {
            multipleProfileAllWebservice.multipleProfileAll("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            multipleProfileAllWebservice.multipleProfileAll("es-ES");
        } else {
            multipleProfileAllWebservice.multipleProfileAll("fr-CA");
        }
    }

    private void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvAdd:
                startActivityForResult(new Intent(this, NewRepresentationActivity.class), Info.ADD_AGENT);
                break;
        }
    }

    /**
     * Called by RepresentratorAdapter when a row that may be used is tapped.
     */
    public void openRepresentationDetail(MultipleProfileResponse multipleProfileResponse) {
        Intent intent = new Intent(this, RepresentationDetailActivity.class);
        intent.putExtra("actorProfileAllResponse", multipleProfileResponse);
        intent.putExtra("repCount", profiles.size());
        startActivityForResult(intent, Info.AGENCY_DETAILS);
    }

    @Override
    public void onItemSelected(int position) {
        if (isJob.equalsIgnoreCase("true")) {
            Intent data = new Intent();
            data.putExtra("profileresponse", profiles.get(position));
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemDisable(int position) {
        Snackbar.make(llMain, "This representation does not take casting notices from unverified directors.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMultipleProfileAllSuccess(List<MultipleProfileResponse> actorProfiles) {
        hideProgress();
        profiles.clear();
        if (actorProfiles != null) {
            profiles.addAll(actorProfiles);
        }
        // For a submission the choice is the point of the screen, so every radio shows at once.
        if (isJob.equalsIgnoreCase("true")) {
            for (MultipleProfileResponse profile : profiles) {
                profile.setVisible(true);
            }
        }
        representratorAdapter.clearItems();
        representratorAdapter.addItem(profiles);
        tvNoData.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMultipleProfileAllError(ResponseError error) {
        hideProgress();
        String message = Utility.getErrorMessage(error);
        Snackbar.make(llMain, message.isEmpty() ? getString(R.string.unexpected_error) : message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMultipleProfileAllFailure(String msg) {
        hideProgress();
        Snackbar.make(llMain, msg == null ? getString(R.string.unexpected_error) : msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == Info.ADD_AGENT || requestCode == Info.AGENCY_DETAILS) && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }
}

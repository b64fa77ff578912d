/*
 * Shows a list of résumés, either read-only or for picking, and returns the picked résumé ids to
 * the caller. onCreate picks the mode from the intent. A "resumeList" extra gives a read-only list
 * with the picking controls hidden. Otherwise the "resume" list is marked from the preselected
 * "resume_id" ids by setSelectedId, and then ResumeListAdapter is built. Save reads the adapter's
 * selection and returns it with RESULT_OK. Cancel just finishes.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.ResumeListAdapter;
import com.ralvinor.selftapingapp.adpter.SelectedResumeAdapter;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class AttachResumeActivity extends AppCompatActivity {

    @BindView(R.id.resume_rv)
    RecyclerView resumeRv;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.linlay_visible)
    LinearLayout linlayVisible;
    @BindView(R.id.txt_select)
    TextView txtSelect;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    List<ResumeResponse> resumeResponses;
    ArrayList<Integer> resumeListSelectedId;
    ResumeListAdapter resumeListAdapter;
    SpotsDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_resume);
        ButterKnife.bind(this);
        // Set first so that every exit except save, including the back button, reports
        // cancellation to the caller.
        setResult(RESULT_CANCELED);
        resumeRv.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent().hasExtra("resumeList")) {
            txtTitle.setText(R.string.your_res_small);
            resumeResponses = (List<ResumeResponse>) getIntent().getSerializableExtra("resumeList");
            SelectedResumeAdapter selectedResumeAdapter = new SelectedResumeAdapter(this, resumeResponses);
            resumeRv.setAdapter(selectedResumeAdapter);
            linlayVisible.setVisibility(View.GONE);
            txtSelect.setVisibility(View.GONE);
            // Hiding save means onViewClicked(View) can't be reached in this mode, where
            // resumeListAdapter is never created.
            txtSave.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getResources().getString(R.string.attach_resume));
            resumeResponses = (List<ResumeResponse>) getIntent().getSerializableExtra("resume");
            resumeListSelectedId = getIntent().getIntegerArrayListExtra("resume_id");
            // Must run before the adapter is built so rows start with their selected state. Both
            // the "resume" and "resume_id" extras must be present, because a missing one leaves a
            // null list for the loop.
            setSelectedId();
            resumeListAdapter = new ResumeListAdapter(this, resumeResponses);
            resumeRv.setAdapter(resumeListAdapter);
        }
    }

    /**
     * Overwrites every résumé's selected flag with whether its id is in resumeListSelectedId, so
     * earlier flags are lost. For example, ids [3, 7] and résumés 3, 5, 7 give true, false, true.
     */
    public void setSelectedId() {
        for (int i = 0; i < resumeResponses.size(); i++) {
            resumeResponses.get(i).setSelected(resumeListSelectedId.contains(resumeResponses.get(i).getResumeId()));
        }

    }

    @OnClick(R.id.txtSave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtSave:
                ArrayList<Integer> list = resumeListAdapter.getSelectedIteam();
                Intent returnIntent = new Intent();
                // Uses the same "resume_id" key that onCreate reads the incoming preselection
                // from.
                returnIntent.putIntegerArrayListExtra("resume_id", list);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    @OnClick(R.id.txtCancel)
    public void onViewClicked() {
        // There is no setResult here, so the caller gets the RESULT_CANCELED that onCreate set.
        finish();
    }
}

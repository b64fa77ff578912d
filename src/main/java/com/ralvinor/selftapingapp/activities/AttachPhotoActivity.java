/*
 * Runs the same two-mode flow for photos. When the "photoList" extra is present, the supplied
 * photos are shown read-only with Select, Save and the selection bar hidden. Otherwise it lists
 * the "photo" responses and pre-marks those whose photo number is in "photo_id". Save returns the
 * adapter's selected numbers under "photo_id" with RESULT_OK, and Cancel finishes with the default
 * RESULT_CANCELED.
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
import com.ralvinor.selftapingapp.adpter.PhotoAdapter;
import com.ralvinor.selftapingapp.adpter.SelectedPhotoAdapter;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class AttachPhotoActivity extends AppCompatActivity {

    @BindView(R.id.photos_rv)
    RecyclerView photosRv;


    List<PhotosResponse> photosResponses;
    PhotoAdapter photoAdapter;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.txt_select)
    TextView txtSelect;

    ArrayList<Integer> photoListSelectedId;

    @BindView(R.id.linlay_visible)
    LinearLayout linlayVisible;
    SpotsDialog mProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_photos);
        ButterKnife.bind(this);
        photosRv.setLayoutManager(new LinearLayoutManager(this));
        // The presence of "photoList" chooses read-only mode; photoAdapter stays null there and
        // Save is hidden.
        if (getIntent().hasExtra("photoList")) {
            txtTitle.setText(R.string.your_photo_small);
            List photoModels = (List) getIntent().getSerializableExtra("photoList");
            SelectedPhotoAdapter selectedPhotoAdapter = new SelectedPhotoAdapter(this, (photoModels));
            photosRv.setAdapter(selectedPhotoAdapter);
            linlayVisible.setVisibility(View.GONE);
            txtSelect.setVisibility(View.GONE);
            txtSave.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getResources().getString(R.string.attach_photos));
            photosResponses = (List<PhotosResponse>) getIntent().getSerializableExtra("photo");
            // Picker mode needs both the "photo" and "photo_id" extras, because setSelectedId
            // dereferences both lists.
            photoListSelectedId = getIntent().getIntegerArrayListExtra("photo_id");
            setSelectedId();
            photoAdapter = new PhotoAdapter(this, (photosResponses));
            photosRv.setAdapter(photoAdapter);
        }

    }

    /**
     * Matches on getPhotoNumber, so "photo_id" holds photo numbers, and each photo not listed has
     * its flag cleared.
     */
    public void setSelectedId() {
        for (int i = 0; i < photosResponses.size(); i++) {
            photosResponses.get(i).setSelected(photoListSelectedId.contains(photosResponses.get(i).getPhotoNumber()));
        }
    }

    /**
     * Reachable only in picker mode, where photoAdapter was created in onCreate.
     */
    @OnClick(R.id.txtSave)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.txtSave) {
            ArrayList<Integer> selectedIteam = photoAdapter.getSelectedIteam();
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("photo_id", selectedIteam);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.txtCancel)
    public void onViewClicked() {
        finish();
    }

}

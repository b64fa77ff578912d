/*
 * Opens in one of two modes, chosen by the "audioList" extra: a read-only display of a supplied
 * audio list, or a picker over the "audio" media list. In picker mode the ids in "audio_id" are
 * pre-marked as selected, and Save returns the adapter's selection under that same key with
 * RESULT_OK. The picker list is split into sections by a decoration whose callback compares the
 * visibility flags of adjacent items. Cancel finishes without setting a result, so the caller
 * receives Android's default RESULT_CANCELED.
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
import com.ralvinor.selftapingapp.adpter.AudioAdapter;
import com.ralvinor.selftapingapp.adpter.SelectedAudioAdapter;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;

import java.util.ArrayList;
import java.util.List;

public class AttachAudioActivity extends AppCompatActivity {

    @BindView(R.id.audioRecycler)
    RecyclerView audioRecycler;

    List<MediaResponse> mediaResponsesListAudio = new ArrayList<>();
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    ArrayList<Integer> audioListSelectedId;
    RecyclerSectionItemDecoration sectionItemDecoration;
    @BindView(R.id.linlay_visible)
    LinearLayout linlayVisible;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtSave)
    TextView txtSave;
    AudioAdapter audioAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_audio);
        ButterKnife.bind(this);
        audioRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Read-only mode hides the selection bar and Save, so audioAdapter is never created or
        // used there.
        if (getIntent().hasExtra("audioList")) {
            txtTitle.setText(R.string.your_audio_wc);
            List audioModels = (List) getIntent().getSerializableExtra("audioList");
            SelectedAudioAdapter selectedAudioAdapter = new SelectedAudioAdapter(this, audioModels);
            audioRecycler.setAdapter(selectedAudioAdapter);
            linlayVisible.setVisibility(View.GONE);
            txtSave.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getResources().getString(R.string.attach_audio));
            // Picker mode needs both the "audio" and "audio_id" extras, because setSelectedId
            // dereferences both lists.
            mediaResponsesListAudio = (List<MediaResponse>) getIntent().getSerializableExtra("audio");
            audioListSelectedId = getIntent().getIntegerArrayListExtra("audio_id");

            sectionItemDecoration =
                    new RecyclerSectionItemDecoration(this,
                            getResources().getDimensionPixelSize(R.dimen.frames_video_height),
                            true,
                            getSectionCallback(mediaResponsesListAudio), true);

            audioRecycler.addItemDecoration(sectionItemDecoration);
            // Runs before the adapter is built, so the items already carry their selection flags
            // when first bound.
            setSelectedId();
            audioAdapter = new AudioAdapter(this, mediaResponsesListAudio);
            audioRecycler.setAdapter(audioAdapter);
        }

    }

    /**
     * Sets each item's flag to whether its media id appears in audioListSelectedId, which also
     * clears stale flags on items that are not listed.
     */
    public void setSelectedId() {
        for (int i = 0; i < mediaResponsesListAudio.size(); i++) {
            mediaResponsesListAudio.get(i).setSelected(audioListSelectedId.contains(mediaResponsesListAudio.get(i).getMediaId()));
        }
    }

    @OnClick(R.id.txtCancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Save only reaches this handler in picker mode, where audioAdapter exists.
     */
    @OnClick(R.id.txtSave)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.txtSave) {
            ArrayList<Integer> selectedIteam = audioAdapter.getSelectedIteam();
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("audio_id", selectedIteam);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<MediaResponse> mediaResponsesList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                boolean isHeader = false;
                if (position == 0) {
                    isHeader = true;
                } else {
                    if (mediaResponsesList.get(position).isIsJustMe() != mediaResponsesList.get(position - 1).isIsJustMe()) {
                        isHeader = true;
                    } else if (mediaResponsesList.get(position).isIsPrivate() != mediaResponsesList.get(position - 1).isIsPrivate()) {
                        isHeader = true;
                    } else if (mediaResponsesList.get(position).isIsRequestedVideos() != mediaResponsesList.get(position - 1).isIsRequestedVideos()) {
                        isHeader = true;
                    } else if (mediaResponsesList.get(position).isIsPublic() != mediaResponsesList.get(position - 1).isIsPublic()) {
                        isHeader = true;
                    }

                }
                return isHeader;

            }

            @Override
            public CharSequence getSectionHeader(int position) {
                String sectionHeader;
                if (mediaResponsesList.get(position).isIsPrivate()) {
                    sectionHeader = getString(R.string.prt_demo_au);
                } else if (mediaResponsesList.get(position).isIsRequestedVideos()) {
                    sectionHeader = getString(R.string.self_tap_req_agent_casting);
                } else if (mediaResponsesList.get(position).isIsPublic()) {
                    sectionHeader = getString(R.string.pub_demo_au);
                } else {
                    sectionHeader = getString(R.string.just_me_media_sec_au);
                }
                return sectionHeader;
            }
        };
    }
}

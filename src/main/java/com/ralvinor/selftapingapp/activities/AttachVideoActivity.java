/*
 * Shows videos, either read-only or for picking, and returns the picked media ids to the caller.
 * onCreate branches on a "videoList" extra. With it, the passed items go to SelectedVideoAdapter
 * and the save controls are hidden. Without it, media comes from PreferenceManager and preselected
 * ids come from "video_id". A section decoration groups the rows under headers, and setSelectedId
 * marks them before VideoAdapter is built. Save returns the adapter's selection under "video_id"
 * with RESULT_OK, and cancel finishes without a result.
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
import com.ralvinor.selftapingapp.adpter.SelectedVideoAdapter;
import com.ralvinor.selftapingapp.adpter.VideoAdapter;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.RecyclerSectionItemDecoration;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;

import java.util.ArrayList;
import java.util.List;

public class AttachVideoActivity extends AppCompatActivity {

    @BindView(R.id.videoRecycler)
    RecyclerView videoRecycler;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSave)
    TextView txtSave;
    @BindView(R.id.linlay_visible)
    LinearLayout linlayVisible;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    /**
     * Only filled in the picking branch. The read-only branch keeps its items in a local list of
     * another item type.
     */
    List<MediaResponse> mediaResponsesListVideo;
    ArrayList<Integer> videoListSelectedId;
    VideoAdapter videoAdapter;
    RecyclerSectionItemDecoration sectionItemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_video);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("videoList")) {
            txtTitle.setText(R.string.your_video);
            List<com.ralvinor.selftapingapp.model.ShareDetailModal.VideosItem> mediaResponsesListVideo = (List<com.ralvinor.selftapingapp.model.ShareDetailModal.VideosItem>) getIntent().getSerializableExtra("videoList");
            SelectedVideoAdapter selectedVideoAdapter = new SelectedVideoAdapter(this, mediaResponsesListVideo);
            videoRecycler.setLayoutManager(new LinearLayoutManager(this));
            videoRecycler.setAdapter(selectedVideoAdapter);
            linlayVisible.setVisibility(View.GONE);
            // With save hidden, nothing asks videoAdapter for a selection, and videoAdapter is
            // only created in the other branch.
            txtSave.setVisibility(View.GONE);
        } else {
            txtTitle.setText(getResources().getString(R.string.attach_video));
            mediaResponsesListVideo = new PreferenceManager(this).getMediResponse();
            videoListSelectedId = getIntent().getIntegerArrayListExtra("video_id");
            videoRecycler.setLayoutManager(new LinearLayoutManager(this));
            // The decoration asks the callback below where headers start and what they say. The
            // callback reads the same list the adapter shows, so both must keep the same order.
            sectionItemDecoration = new RecyclerSectionItemDecoration(this,
                    getResources().getDimensionPixelSize(R.dimen.frames_video_height),
                    true,
                    getSectionCallback(mediaResponsesListVideo),true);
            videoRecycler.addItemDecoration(sectionItemDecoration);
            // Runs before VideoAdapter is built so rows start with their selected state. It needs
            // the "video_id" extra, because a missing one leaves videoListSelectedId null.
            setSelectedId();
            videoAdapter = new VideoAdapter(this, mediaResponsesListVideo);
            videoRecycler.setAdapter(videoAdapter);
        }

    }

    /**
     * Sets each media item's selected flag to whether its media id is in videoListSelectedId,
     * replacing any earlier value. For example, ids [12] with items 10 and 12 give false, true.
     */
    public void setSelectedId() {
        for (int i = 0; i < mediaResponsesListVideo.size(); i++) {
            mediaResponsesListVideo.get(i).setSelected(videoListSelectedId.contains(mediaResponsesListVideo.get(i).getMediaId()));
        }

    }

    @OnClick(R.id.txtSave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtSave:
                ArrayList<Integer> list = videoAdapter.getSelectedIteam();
                Intent returnIntent = new Intent();
                // Uses the same "video_id" key that onCreate reads the preselected ids from.
                returnIntent.putIntegerArrayListExtra("video_id", list);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    /**
     * The returned callback looks up items by adapter position in the given list, so the list must
     * not be reordered or resized without also updating the adapter.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<MediaResponse> audioList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            // A new header starts wherever any of the visibility flags changes from the previous item.
            @Override
            public boolean isSection(int position) {
                // Position 0 short-circuits, so position - 1 is never read for it. For example,
                // flags JustMe, JustMe, Public on items 0 to 2 give headers at 0 and 2 only.
                return position == 0 ||
                        audioList.get(position).isIsJustMe() != audioList.get(position - 1).isIsJustMe() || audioList.get(position).isIsPrivate() != audioList.get(position - 1).isIsPrivate()
                        ||audioList.get(position).isIsRequestedVideos() != audioList.get(position - 1).isIsRequestedVideos()
                        || audioList.get(position).isIsPublic() != audioList.get(position - 1).isIsPublic();
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                // The checks run in a fixed order, so an item with several flags gets the first
                // matching title. An item with none of the four gets the final fallback string.
                if (audioList.get(position).isIsJustMe()) {
                    return getString(R.string.just_me_media_sec_video);
                }
                else if (audioList.get(position).isIsRequestedVideos()) {
                    return getString(R.string.self_tap_req_agent_casting);
                }
                else if (audioList.get(position).isPrivateDemoOnly()) {
                    return getString(R.string.prt_demo_vi);
                } else if (audioList.get(position).isIsPublic()) {
                    return getString(R.string.pub_demo_vi);
                }
                else {
                    return getString(R.string.just_me_media_sec_au);
                }
            }
        };
    }

    @OnClick(R.id.txtCancel)
    public void onViewClicked() {
        // Without setResult, the caller receives Android's default RESULT_CANCELED.
        finish();
    }
}

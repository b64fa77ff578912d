/*
 * Shows the details of one share: onCreate shows a blocking progress dialog and requests the share
 * for the "epitchId" intent extra through GetShareDetailWebservice, and onGetShareDetalSuccess
 * fills in the subject, date, note, recipient list and four attachment counters. The success
 * callback also stores the attachment lists and advanced settings in fields, and onViewClicked
 * later passes these as extras to the attachment and advanced screens. Pull-to-refresh repeats the
 * same request with the same id. A server error closes the screen with a toast.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.EmailAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.model.ShareDetailModal;
import com.ralvinor.selftapingapp.webservice.GetShareDetailWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

public class ShareDetailActivity extends AppCompatActivity implements GetShareDetailWebservice.GetShareDetailCallBack {
    GetShareDetailWebservice getShareDetailWebservice;
    @BindView(R.id.txt_advance)
    TextView txtAdvance;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.txt_date_time)
    TextView txtDateTime;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.recler_email)
    RecyclerView reclerEmail;
    @BindView(R.id.txt_resume_count)
    TextView txtResumeCount;
    @BindView(R.id.linlay_resume)
    LinearLayout linlayResume;
    @BindView(R.id.txt_photos_count)
    TextView txtPhotosCount;
    @BindView(R.id.linlay_photos)
    LinearLayout linlayPhotos;
    @BindView(R.id.txt_video_count)
    TextView txtVideoCount;
    @BindView(R.id.linlay_video)
    LinearLayout linlayVideo;
    @BindView(R.id.txt_audio_count)
    TextView txtAudioCount;
    @BindView(R.id.linlay_audio)
    LinearLayout linlayAudio;
    @BindView(R.id.toolbar_title)
    TextView txtTitle;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.linlay_visible)
    LinearLayout linlayVisible;
    Context context;
    List<ShareDetailModal> shareDetailModalList;
    /**
     * Set by onGetShareDetalSuccess and null until the first successful response; onViewClicked
     * passes them on as they stand.
     */
    List<ResumeResponse> resumeList;
    List<ShareDetailModal.PhotosItem> photoList;
    List<ShareDetailModal.VideosItem> videoList;
    List<ShareDetailModal.AudiosItem> audioList;
    /**
     * Starts empty and is replaced by the expiry date from each successful response; it is sent to
     * AdvancedActivity as "expdate".
     */
    String expDate = "";
    boolean allowDownload;
    boolean isHtml;
    boolean isText;
    /**
     * Shown from onCreate; in the shown code it is dismissed only in onGetShareDetalSuccess.
     */
    AlertDialog mProgress;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_details);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before; the
        // built-in title is hidden so toolbar_title can show the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtTitle.setText(getResources().getString(R.string.share_detail));
        txtSave.setVisibility(View.GONE);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgress = new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.Custom)
                .build();
        // Not cancelable, so back presses and outside touches cannot close it while the first
        // request is pending.
        mProgress.setCancelable(false);
        mProgress.show();
        mProgress.setMessage(getString(R.string.loading_epitch));
        context = this;
        reclerEmail.setLayoutManager(new LinearLayoutManager(this));
        getShareDetailWebservice = new GetShareDetailWebservice(this, this);
        // Without the extra, epitchId is 0 and that id is what gets requested.
        int epitchId = getIntent().getIntExtra("epitchId", 0);
        // Language code mapping: 1 gives "en", 2 gives "es-ES", and every other value gives
        // "fr-CA"; the refresh listener below repeats the same mapping.
        if (GlobalApp.selectedLanguage == 1) {
            getShareDetailWebservice.getShareDetails(epitchId, "en");
        } else if (GlobalApp.selectedLanguage == 2) {
            getShareDetailWebservice.getShareDetails(epitchId, "es-ES");
        } else {
            getShareDetailWebservice.getShareDetails(epitchId, "fr-CA");
        }
        // A refresh reuses the epitchId captured from the intent and shows only the swipe spinner,
        // not the progress dialog.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (GlobalApp.selectedLanguage == 1) {
                    getShareDetailWebservice.getShareDetails(epitchId, "en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    getShareDetailWebservice.getShareDetails(epitchId, "es-ES");
                } else {
                    getShareDetailWebservice.getShareDetails(epitchId, "fr-CA");
                }
            }
        });

    }


    /**
     * Each attachment row opens its own screen with the matching list as a Serializable extra, and
     * the cast throws ClassCastException if the list type is not Serializable. Before the first
     * response the lists are null, so a tap at that point sends a null extra.
     */
    @OnClick({R.id.linlay_resume, R.id.linlay_photos, R.id.linlay_video, R.id.linlay_audio, R.id.txt_advance})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.linlay_resume:
                Intent i = new Intent(ShareDetailActivity.this, AttachResumeActivity.class);
                i.putExtra("resumeList", (Serializable) resumeList);
                startActivity(i);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.linlay_photos:
                Intent j = new Intent(ShareDetailActivity.this, AttachPhotoActivity.class);
                j.putExtra("photoList", (Serializable) photoList);
                startActivity(j);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.linlay_video:
                Intent k = new Intent(ShareDetailActivity.this, AttachVideoActivity.class);
                k.putExtra("videoList", (Serializable) videoList);
                startActivity(k);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.linlay_audio:
                Intent l = new Intent(ShareDetailActivity.this, AttachAudioActivity.class);
                l.putExtra("audioList", (Serializable) audioList);
                startActivity(l);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            // The advanced screen gets the expiry date, the download flag and the HTML flag last
            // read from the server, or their initial values if no response has arrived yet.
            case R.id.txt_advance:
                Intent m = new Intent(ShareDetailActivity.this, AdvancedActivity.class);
                m.putExtra("expdate", expDate);
                m.putExtra("allowdownload", allowDownload);
                m.putExtra("ishtml", isHtml);
                startActivity(m);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
        }
    }

    @Override
    public void onGetShareDetalSuccess(ShareDetailModal shareDetailModal) {
        // Closes both loading indicators, whichever one started the request: the dialog for the
        // first load, the spinner for a refresh.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if (mSwipeLayout != null) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
        String subject = shareDetailModal.getSubject();
        String sentOn = shareDetailModal.getSentOn();
        String note = shareDetailModal.getNote();
        // These fields outlive this call: onViewClicked reads them when a row or the advanced link
        // is tapped.
        expDate = shareDetailModal.getExpiryDate();
        isHtml = shareDetailModal.isIsHtmlEmail();
        allowDownload = shareDetailModal.isAllowDownload();
        List<ShareDetailModal.RecipientsItem> recipientsList = shareDetailModal.getRecipients();
        resumeList = shareDetailModal.getResumes();
        photoList = shareDetailModal.getPhotos();
        videoList = shareDetailModal.getVideos();
        audioList = shareDetailModal.getAudios();

        // A new EmailAdapter is set on every response, replacing the recipient list instead of
        // updating it.
        EmailAdapter emailAdapter = new EmailAdapter(context, recipientsList);
        reclerEmail.setAdapter(emailAdapter);
        txtSubject.setText(subject);
        try {
            // Reparses sentOn with dbDateFormat1 and formats it with displayEditResumeDateFormat3;
            // if parsing fails, the stack trace is printed and txtDateTime keeps its previous
            // text.
            txtDateTime.setText(Info.displayEditResumeDateFormat3.format(Info.dbDateFormat1.parse(sentOn)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty note hides the note block; this class never sets that block back to visible.
        if (note.equals("")) {
            linlayVisible.setVisibility(View.GONE);
        }
        txtNote.setText(note);
        // Each counter shows the list size on a blue background when the list has items, or "0" on
        // a dark grey one; for example, 3 photos give "3" in blue and an empty audio list gives
        // "0" in grey.
        if (resumeList.size() > 0) {
            txtResumeCount.setText(String.valueOf(resumeList.size()));
            txtResumeCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
        } else {
            txtResumeCount.setText("0");
            txtResumeCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
        }
        if (photoList.size() > 0) {
            txtPhotosCount.setText(String.valueOf(photoList.size()));
            txtPhotosCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
        } else {
            txtPhotosCount.setText("0");
            txtPhotosCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
        }
        if (audioList.size() > 0) {
            txtAudioCount.setText(String.valueOf(audioList.size()));
            txtAudioCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
        } else {
            txtAudioCount.setText("0");
            txtAudioCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
        }
        if (videoList.size() > 0) {
            txtVideoCount.setText(String.valueOf(videoList.size()));
            txtVideoCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
        } else {
            txtVideoCount.setText("0");
            txtVideoCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
        }
    }

    /**
     * Any server error shows a fixed toast and closes this screen.
     */
    @Override
    public void onGetShareDetailError(ResponseError error) {
        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onGetShareDetailFailure(String message) {

    }
}

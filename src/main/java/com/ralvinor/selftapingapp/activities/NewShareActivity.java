/*
 * Builds and sends a share. The user picks e-mail recipients as chips, a subject, a note, an agent
 * and attachments (resumes, photos, audio and video), and the screen posts them all as one JSON
 * request. On creation a blocking spinner appears while resumes, then photos, then media load,
 * each request started from the previous one's success callback, so the counters fill in that
 * order and loading errors or failures close the screen. Picker activities return new selections
 * to onActivityResult, which replaces the selected-id lists, and advanced options come back the
 * same way. When launched with a media list, the screen shares that media with an agent either
 * fixed by the caller or picked from a list; otherwise the agent list is shown.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.AgencyProfileContactAdapter;
import com.ralvinor.selftapingapp.customdialog.AgencyProfileValidationDialog;
import com.ralvinor.selftapingapp.customdialog.CongratulationDialog;
import com.ralvinor.selftapingapp.customdialog.SelectFileValidationDialog;
import com.ralvinor.selftapingapp.customdialog.SubjectValidationDialog;
import com.ralvinor.selftapingapp.extention.ActivityExtKt;
import com.ralvinor.selftapingapp.extention.ToastExtKt;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.MediaManageModel;
import com.ralvinor.selftapingapp.model.ShareDetailModal;
import com.ralvinor.selftapingapp.webservice.ActorPhotosWebservice;
import com.ralvinor.selftapingapp.webservice.ActorResumesWebservice;
import com.ralvinor.selftapingapp.webservice.MediaWebservice;
import com.ralvinor.selftapingapp.webservice.SendShareWebService;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.MediaResponse;
import com.ralvinor.selftapingapp.webserviceModel.PhotosResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;
import com.ralvinor.selftapingapp.webserviceModel.ResumeResponse;
import com.google.gson.Gson;
import com.hootsuite.nachos.NachoTextView;
import com.hootsuite.nachos.chip.Chip;
import com.hootsuite.nachos.validator.ChipifyingNachoValidator;

import dmax.dialog.SpotsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance is the callback for each of its four webservices, so all loading and sending
 * results come back through the overridden methods below.
 */
public class NewShareActivity extends AppCompatActivity implements ActorResumesWebservice.ActorResumesCallBack,
        ActorPhotosWebservice.ActorPhotosCallBack, MediaWebservice.MediaCallBack, SendShareWebService.SendShareCallBack {

    @BindView(R.id.txt_resume)
    TextView txtResume;
    @BindView(R.id.linlay_resume)
    LinearLayout linlayResume;
    @BindView(R.id.txt_photos_count)
    TextView txtPhotosCount;
    @BindView(R.id.linlay_photos)
    LinearLayout linlayPhotos;
    @BindView(R.id.txt_resume_count)
    TextView txtResumeCount;
    @BindView(R.id.txt_audio_count)
    TextView txtAudioCount;
    @BindView(R.id.linlay_audio)
    LinearLayout linlayAudio;
    @BindView(R.id.txt_video_count)
    TextView txtVideoCount;
    @BindView(R.id.linlay_video)
    LinearLayout linlayVideo;
    @BindView(R.id.txt_advance)
    TextView txtAdvance;
    @BindView(R.id.nacho_text_view)
    NachoTextView nachoTextView;
    @BindView(R.id.edtShareSubject)
    EditText edtShareSubject;
    @BindView(R.id.edtShareNote)
    EditText edtShareNote;
    @BindView(R.id.agency_rv)
    RecyclerView agencyRv;
    @BindView(R.id.tvSendShare)
    TextView tvSendShare;
    @BindView(R.id.imgMedia)
    ImageView imgMedia;
    @BindView(R.id.framlayout)
    FrameLayout framlayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.myToolbar)
    Toolbar myToolbar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.rb)
    RadioButton rb;
    @BindView(R.id.linlayagent)
    LinearLayout linlayagent;
    @BindView(R.id.linlaytuch)
    LinearLayout linlaytuch;
    @BindView(R.id.linlaymain)
    LinearLayout linlaymain;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    /**
     * Ids chosen in the resume, audio and video pickers, and photo numbers chosen in the photo
     * picker; each list goes to its picker as the current selection and is replaced wholesale by
     * the list the picker returns.
     */
    ArrayList<Integer> resumeListSelectedId = new ArrayList<>();
    ArrayList<Integer> photoListSelectedId = new ArrayList<>();
    ArrayList<Integer> audioListSelectedId = new ArrayList<>();
    ArrayList<Integer> videoListSelectedId = new ArrayList<>();
    /**
     * Same object as this activity, set in onCreate and used by listeners, dialogs and toasts.
     */
    Context context;
    private ActorResumesWebservice actorResumesWebservice;
    private ActorPhotosWebservice actorPhotosWebservice;
    private MediaWebservice mediaWebservice;
    /**
     * Filled by the load chain and null until their success callbacks run; getPhotSelected and the
     * resume and photo counters in onActivityResult read them.
     */
    private List<ResumeResponse> resumeResponses;
    private List<PhotosResponse> photosResponses;
    /**
     * Spinner shared by loading and sending: shown in onCreate and shareMedia, dismissed by the
     * callbacks.
     */
    private AlertDialog mProgress;
    private PreferenceManager mPreferenceManager;
    /**
     * Full media list from the media request and its audio and video halves, split by isIsAudio;
     * the halves are cleared and refilled on every media success.
     */
    private List<MediaResponse> mediaResponsesList = new ArrayList<>();
    private List<MediaResponse> mediaResponsesListAudio = new ArrayList<>();
    private List<MediaResponse> mediaResponsesListVideo = new ArrayList<>();
    private SendShareWebService sendShareWebService;
    private boolean allowDonwLoad;
    /**
     * Sent as emailType: 1 for an HTML e-mail (the advanced screen's choice), 0 for plain text.
     */
    private int emailType = 0;
    /**
     * Media handed in by the caller for sharing existing items; the first element alone drives the
     * preview image, the subject and what a tap on the preview plays.
     */
    List<MediaManageModel> mediaManageModel;
    /**
     * True only when launched with a media list and without the noagent extra; no agency adapter
     * is created in that case, so agencyProfileContactAdapter is null exactly when this is true.
     */
    boolean isExisting;
    /**
     * Expiry date returned by the advanced screen; the empty string means shareMedia computes a
     * default one month ahead.
     */
    private String expdates = "";
    /**
     * isdownload is sent as allowDownload and ishtml sets emailType; both go back to the advanced
     * screen when it is reopened.
     */
    private boolean isdownload, ishtml;
    private AgencyProfileContactAdapter agencyProfileContactAdapter;
    private List<ActorProfileAllResponse> actorProfileAllResponse;
    /**
     * Read from the intent for existing media: auditionId is sent as auditionGuid, and agentId 0
     * labels the fixed-agent row with the just-me text.
     */
    String auditionId = "";
    String type = "";
    int agentId = 0;

    /**
     * Binds the views, starts the resume request that opens the load chain, then sets up one of
     * three modes from the intent extras: existing media with a fixed agent, existing media with a
     * pickable agent, or a plain share with a pickable agent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_share);
        ButterKnife.bind(this);
        context = this;

        // The toolbar becomes the action bar with its own title hidden; its back arrow hides the
        // keyboard before closing the screen.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.hideKeyboard(context);
                finish();
            }
        });

        mPreferenceManager = new PreferenceManager(this);
        actorProfileAllResponse = mPreferenceManager.getActorProfileAll();
        // Not cancelable, so the screen stays blocked until the load chain ends in onMediaSuccess
        // or in an error or failure callback.
        mProgress = new SpotsDialog.Builder().setContext(NewShareActivity.this).setTheme(R.style.Custom).build();
        mProgress.setCancelable(false);

        mProgress.show();
        mProgress.setMessage(getString(R.string.loading_profile));

        actorResumesWebservice = new ActorResumesWebservice(NewShareActivity.this, this);
        // Language code from GlobalApp.selectedLanguage: 1 gives en, 2 gives es-ES and any other
        // value gives fr-CA; every request in this class uses the same mapping.
        if (GlobalApp.selectedLanguage == 1) {
            actorResumesWebservice.getActorsResumes("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            actorResumesWebservice.getActorsResumes("es-ES");
        } else {
            actorResumesWebservice.getActorsResumes("fr-CA");
        }

        // onActorResumesSuccess and onActorPhotosSuccess start the next requests through these, so
        // they must be assigned before those callbacks run.
        actorPhotosWebservice = new ActorPhotosWebservice(NewShareActivity.this, this);
        mediaWebservice = new MediaWebservice(NewShareActivity.this, this);
        sendShareWebService = new SendShareWebService(NewShareActivity.this, this);

        // A mediaManageModel extra means existing media is shared; the noagent extra then decides
        // whether the agent comes from the list or from the intent.
        if (getIntent().hasExtra("mediaManageModel")) {
            mediaManageModel = (List<MediaManageModel>) getIntent().getSerializableExtra("mediaManageModel");
            auditionId = getIntent().getStringExtra("auditionId");
            agentId = getIntent().getIntExtra("agent_id", 0);
            String agentName = getIntent().getStringExtra("agentname");
            if (getIntent().hasExtra("noagent")) {
                // The agent must still be picked, so the list is shown and isExisting stays false.
                agencyRv.setLayoutManager(new LinearLayoutManager(this));
                agencyProfileContactAdapter = new AgencyProfileContactAdapter(this, actorProfileAllResponse, agentId);
                agencyRv.setAdapter(agencyProfileContactAdapter);

            } else {
                // Agent fixed by the caller: the list is hidden and a checked row shows the
                // agent's name, or the just-me text when agentId is 0.
                isExisting = true;
                linlayagent.setVisibility(View.VISIBLE);
                agencyRv.setVisibility(View.GONE);
                rb.setChecked(true);
                if (agentId == 0) {
                    txtName.setText(R.string.just_me);
                } else {
                    txtName.setText(agentName);
                }
            }

            // Every item's id joins the audio or the video selection, but the first item's isAudio
            // flag makes that choice for all of them and the preview also comes from the first
            // item; two audio items with ids 4 and 9 give an audio selection of [4, 9].
            for (int i = 0; i < mediaManageModel.size(); i++) {
                if (mediaManageModel.get(0).getIsAudio().equalsIgnoreCase("true")) {
                    imgMedia.setImageResource(R.drawable.audio_place_holder);
                    audioListSelectedId.add(Integer.valueOf(mediaManageModel.get(i).getMediaId()));
                } else {
                    videoListSelectedId.add(Integer.valueOf(mediaManageModel.get(i).getMediaId()));
                    Glide.with(context).load(mediaManageModel.get(0).getPolaroidUrl()).into(imgMedia);
                }
            }
            // The preview frame and the subject, prefilled from the first item's name, appear only
            // in this mode.
            framlayout.setVisibility(View.VISIBLE);
            edtShareSubject.setText(mediaManageModel.get(0).getMediaName());
            txtTitle.setText(getResources().getString(R.string.shared_media));
            // Stored from the intent; onMediaSuccess reads the same extra again to choose which
            // counter to highlight.
            type = getIntent().getStringExtra("type");

            // A tap plays the first item: audio opens the audio player, and video opens the video
            // player only when its URL is non-empty, otherwise the tap does nothing.
            imgMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaManageModel.get(0).getIsAudio().equalsIgnoreCase("true")) {
                        Intent intent = new Intent(context, PlayAudioActivity.class);
                        intent.putExtra("audioPath", mediaManageModel.get(0).getMediaUrl());
                        intent.putExtra("audioName", mediaManageModel.get(0).getMediaName());
                        context.startActivity(intent);
                        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                    } else {
                        if (!TextUtils.isEmpty(mediaManageModel.get(0).getMediaUrl())) {
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            intent.putExtra("videoPath", mediaManageModel.get(0).getMediaUrl());
                            intent.putExtra("media_manage_model", mediaManageModel.get(0));
                            intent.putExtra("videoId", mediaManageModel.get(0).getVideo_audio_Id());
                            intent.putExtra("duration", mediaManageModel.get(0).getMediaLength());
                            intent.putExtra("justPlayVideo", true);
                            context.startActivity(intent);
                        }
                    }
                }
            });

        } else {
            // No media extra: a plain share, so the agent is always picked from the list and
            // agentId stays 0.
            agencyRv.setLayoutManager(new LinearLayoutManager(this));
            agencyProfileContactAdapter = new AgencyProfileContactAdapter(this, actorProfileAllResponse, agentId);
            agencyRv.setAdapter(agencyProfileContactAdapter);
        }

        // Only this watcher raises the send button's alpha to 1, which the send handler requires;
        // nothing in this class lowers it again.
        nachoTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                List<Chip> allChips = nachoTextView.getAllChips();
                for (Chip chip : allChips) {
                    CharSequence text = chip.getText();
                    if (validEmail(text.toString()) && nachoTextView.getTokenValues().size() == 0) {
                        tvSendShare.setAlpha(1);
                        tvSendShare.setTextColor(getResources().getColor(R.color.pink));
                    } else {
                        tvSendShare.setTextColor(getResources().getColor(R.color.send_grey));
                    }
                }
            }
        });

        // Hides the keyboard on any touch of this layout; returning false leaves the event
        // unconsumed so the touched views still receive it.
        linlaytuch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utility.hideKeyboard(context);
                return false;
            }
        });

        // Newline, space and semicolon each end a chip, the second argument choosing the library's
        // chipify behaviour for that terminator; the chipifying validator turns leftover text into
        // chips when the view validates.
        nachoTextView.addChipTerminator('\n', 0);
        nachoTextView.addChipTerminator(' ', 2);
        nachoTextView.addChipTerminator(';', 1);
        nachoTextView.setNachoValidator(new ChipifyingNachoValidator());
        // A touched chip can be edited again, and a chip click only writes a debug log.
        nachoTextView.enableEditChipOnTouch(true, true);
        nachoTextView.setOnChipClickListener(new NachoTextView.OnChipClickListener() {
            public void onChipClick(final Chip chip, MotionEvent motionEvent) {
                Log.d("", "onChipClick: " + chip.getText());

            }
        });

    }

    public boolean validEmail(String s) {
        String regx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return s.matches(regx);
    }

    /**
     * Each picker receives the full list for its type plus the current selection and returns the
     * new selection to onActivityResult.
     */
    @OnClick({R.id.linlay_audio, R.id.linlay_photos, R.id.linlay_resume, R.id.linlay_video, R.id.tvSendShare, R.id.txt_advance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linlay_audio:
                Intent intent = new Intent(this, AttachAudioActivity.class);
                intent.putExtra("audio", (Serializable) mediaResponsesListAudio);
                intent.putIntegerArrayListExtra("audio_id", audioListSelectedId);
                // Request codes must match onActivityResult: ATTACH_RESUME resume, ATTACH_PHOTOS photo, ATTACH_VIDEO
                // video, ATTACH_AUDIO audio, ADVANCE_SETTINGS advanced.
                startActivityForResult(intent, Info.ATTACH_AUDIO);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.linlay_photos:
                Intent intent1 = new Intent(this, AttachPhotoActivity.class);
                intent1.putExtra("photo", (Serializable) photosResponses);
                intent1.putIntegerArrayListExtra("photo_id", photoListSelectedId);
                startActivityForResult(intent1, Info.ATTACH_PHOTOS);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.linlay_resume:
                Intent intent2 = new Intent(this, AttachResumeActivity.class);
                intent2.putExtra("resume", (Serializable) resumeResponses);
                intent2.putIntegerArrayListExtra("resume_id", resumeListSelectedId);
                startActivityForResult(intent2, Info.ATTACH_RESUME);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.linlay_video:
                // The video list does not travel in the intent: it is written as Gson JSON to the
                // MediaResponse preference, replacing any earlier value, and only the selected ids
                // go as an extra.
                String json = new Gson().toJson(mediaResponsesListVideo);
                mPreferenceManager.setStringPreference("MediaResponse", json);
                Intent in = new Intent(this, AttachVideoActivity.class);
                in.putIntegerArrayListExtra("video_id", videoListSelectedId);
                startActivityForResult(in, Info.ATTACH_VIDEO);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
            case R.id.tvSendShare:
                // Sending runs checks in this order: an agent picked when the list is shown, the
                // button enabled by the recipient watcher, a non-empty subject, and at least one
                // attachment; each failed check stops with a toast or a dialog.
                ActivityExtKt.hideInputMethod(this);
                // The agency list adapter only exists when the agent is picked on this screen
                if (agencyProfileContactAdapter != null && !agencyProfileContactAdapter.isAgentSelected()) {
                    ToastExtKt.toast(getString(R.string.lbl_sel_agency), true);
                    return;
                }
                // Alpha 1 is the enabled state set by the recipient watcher; at any other alpha
                // the click does nothing and shows nothing.
                if (tvSendShare.getAlpha() == 1) {
                    getWindow().getDecorView().findViewById(R.id.linlaymain);

                    // A subject made only of spaces passes this check; shareMedia trims it before
                    // sending.
                    if ((edtShareSubject.getText().toString().isEmpty()) || edtShareSubject.getText().toString().equals("")) {
                        subjectDialog();
                        return;
                    }
                    // Agent from the list: a non-zero adapter id leads to the attachment check.
                    // When the adapter reports 0, the agency dialog appears only if no agent id
                    // came from the intent; otherwise the click ends without sending.
                    if (!isExisting) {
                        if (agencyProfileContactAdapter.getAgentID() != 0) {
                            // Photos count through getPhotSelected, so a selected number only
                            // counts if it is in the loaded photo list, and photosResponses must
                            // already be loaded.
                            if (resumeListSelectedId.size() == 0 && getPhotSelected().length() == 0 && audioListSelectedId.size() == 0 && videoListSelectedId.size() == 0) {
                                selectFileDialog();
                                return;
                            }
                            shareMedia();

                        } else {
                            if (agentId == 0) {
                                agencyDialog();
                                return;
                            }
                        }
                    } else {
                        // Agent fixed by the caller: only the attachment check stands between the
                        // click and sending.
                        if (isExisting) {
                            if (resumeListSelectedId.size() == 0 && getPhotSelected().length() == 0 && audioListSelectedId.size() == 0 && videoListSelectedId.size() == 0) {
                                selectFileDialog();
                                return;
                            }
                            shareMedia();
                        } else {
                            if (resumeListSelectedId.size() == 0 && getPhotSelected().length() == 0 && audioListSelectedId.size() == 0 && videoListSelectedId.size() == 0) {
                                selectFileDialog();
                                return;
                            }
                            Utility.hideKeyboard(context);
                            shareMedia();
                        }
                    }
                }
                break;
            // The current advanced values go to the advanced screen, and its results return under
            // the same three keys.
            case R.id.txt_advance:
                Intent intent5 = new Intent(this, AdvancedActivity.class);
                intent5.putExtra("expdates", expdates);
                intent5.putExtra("isdownload", isdownload);
                intent5.putExtra("ishtml", ishtml);
                startActivityForResult(intent5, Info.ADVANCE_SETTINGS);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
                break;
        }
    }

    /**
     * Builds the request body from the screen's state and sends it in the chosen language; the
     * send callbacks dismiss the spinner shown here.
     */
    private void shareMedia() {
        mProgress.show();
        mProgress.setMessage(getString(R.string.sharing));

        try {
            String note = edtShareNote.getText().toString().trim();
            String subjects = edtShareSubject.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("note", note);
            // Recipients are the chip values only; text not yet turned into a chip is not sent.
            jsonObject.put("recipients", new JSONArray(nachoTextView.getChipValues()));
            // The agent comes from the list adapter when it is shown, otherwise from the intent,
            // and a fixed id is sent in place of 0.
            if (!isExisting) {
                jsonObject.put("agentId", agencyProfileContactAdapter.getAgentID());
            } else {
                if (agentId == 0) {
                    jsonObject.put("agentId", 65);
                } else {
                    jsonObject.put("agentId", agentId);
                }
            }
            jsonObject.put("resumeIds", toJsonArray(resumeListSelectedId));
            jsonObject.put("photos", getPhotSelected());
            jsonObject.put("audioIds", toJsonArray(audioListSelectedId));
            jsonObject.put("videoIds", toJsonArray(videoListSelectedId));
            jsonObject.put("allowDownload", isdownload);
            jsonObject.put("emailType", emailType);
            jsonObject.put("auditionGuid", auditionId);
            jsonObject.put("addPublicAssetsAutomatically", false);
            jsonObject.put("subject", subjects);
            jsonObject.put("senderEmailId", 0);
            jsonObject.put("senderEmail", "");
            // With no expiry from the advanced screen the share expires one month from now,
            // formatted with Info.displayVideoDetailsDateFormat; Calendar.add clamps the day, so
            // the 31st becomes the last day of a 30-day month. A chosen date is sent exactly as
            // the advanced screen returned it.
            if (expdates.equals("")) {
                Calendar now = Calendar.getInstance();
                now.add(Calendar.MONTH, 1);
                jsonObject.put("expiryDate", Info.displayVideoDetailsDateFormat.format(now.getTime()));
            } else {
                jsonObject.put("expiryDate", expdates);
            }

            if (GlobalApp.selectedLanguage == 1) {
                sendShareWebService.sendShare(jsonObject, "en");
            } else if (GlobalApp.selectedLanguage == 2) {
                sendShareWebService.sendShare(jsonObject, "es-ES");
            } else {
                sendShareWebService.sendShare(jsonObject, "fr-CA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the loaded photos in their own order and keeps those whose photo number is selected,
     * each as an object with isDefault and photoNumber. With photos 1, 2 and 3 and a selection of
     * [3, 1], the result holds the entries for 1 then 3; an empty selection gives an empty array,
     * which the send checks read as no photos.
     */
    private JSONArray getPhotSelected() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < photosResponses.size(); i++) {
            PhotosResponse photoModel = photosResponses.get(i);
            if (photoListSelectedId.contains(photoModel.getPhotoNumber())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isDefault", photoModel.isDefault());
                    jsonObject.put("photoNumber", photoModel.getPhotoNumber());
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    /**
     * Copies the ids in list order; an empty list gives an empty array, which the server receives
     * as no items of that type.
     */
    private JSONArray toJsonArray(ArrayList<Integer> list) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i));
        }
        return jsonArray;
    }

    /**
     * First step of the load chain: stores the resumes, shows 0 of their total, then starts the
     * photo request.
     */
    @Override
    public void onActorResumesSuccess(List<ResumeResponse> resumeResponses) {
        this.resumeResponses = resumeResponses;
        txtResumeCount.setText(String.format("0/%s", String.valueOf(resumeResponses.size())));
        if (GlobalApp.selectedLanguage == 1) {
            actorPhotosWebservice.getActorsPhoto("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            actorPhotosWebservice.getActorsPhoto("es-ES");
        } else {
            actorPhotosWebservice.getActorsPhoto("fr-CA");
        }
    }

    /**
     * Shows the server's error text and closes the screen; a NullPointerException raised while
     * reading the error is caught and printed, and the screen then stays open.
     */
    @Override
    public void onActorResumesError(ResponseError e) {
        try {
            String errorMessage = e.getError();
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            finish();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Network-level failure: dismisses the spinner, closes the screen and shows the message.
     */
    @Override
    public void onActorResumesFailure(String error) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        finish();
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Second step of the load chain: stores the photos, shows 0 of their total, then starts the
     * media request.
     */
    @Override
    public void onActorPhotosSuccess(List<PhotosResponse> photosResponses) {
        this.photosResponses = photosResponses;
        txtPhotosCount.setText(String.format("0/%s", String.valueOf(photosResponses.size())));
        if (GlobalApp.selectedLanguage == 1) {
            mediaWebservice.getMedia("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            mediaWebservice.getMedia("es-ES");
        } else {
            mediaWebservice.getMedia("fr-CA");
        }
    }

    /**
     * Photo and media errors and failures are all handled the same way: dismiss the spinner, close
     * the screen and show the message.
     */
    @Override
    public void onActorPhotosError(ResponseError e) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        finish();
        String errorMessage = e.getError();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActorPhotosFailure(String error) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        finish();
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Last step of the load chain and the only success callback that dismisses the spinner.
     * Clearing the halves before splitting keeps a repeated call from duplicating entries.
     */
    @Override
    public void onMediaSuccess(List<MediaResponse> mediaResponsesList) {
        this.mediaResponsesList = mediaResponsesList;
        mediaResponsesListAudio.clear();
        mediaResponsesListVideo.clear();
        if (mProgress.isShowing())
            mProgress.dismiss();
        for (MediaResponse mediaResponse : this.mediaResponsesList) {
            if (mediaResponse.isIsAudio())
                mediaResponsesListAudio.add(mediaResponse);
            else mediaResponsesListVideo.add(mediaResponse);
        }

        // With a type extra the matching counter is highlighted and shows the preselected count:
        // type video with 2 ids preselected out of 7 videos shows 2/7. Any other type value
        // highlights audio instead.
        if (getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equals("video")) {
                txtVideoCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
                txtVideoCount.setText(String.format("%s/%s", String.valueOf(videoListSelectedId.size()), String.valueOf(mediaResponsesListVideo.size())));
                txtAudioCount.setText(String.format("0/%s", String.valueOf(mediaResponsesListAudio.size())));
            } else {
                txtAudioCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
                txtAudioCount.setText(String.format("%s/%s", String.valueOf(audioListSelectedId.size()), String.valueOf(mediaResponsesListAudio.size())));
                txtVideoCount.setText(String.format("0/%s", String.valueOf(mediaResponsesListVideo.size())));
            }
        } else {
            // Plain share: nothing is preselected, so both counters show 0 of their totals.
            txtVideoCount.setText(String.format("0/%s", String.valueOf(mediaResponsesListVideo.size())));
            txtAudioCount.setText(String.format("0/%s", String.valueOf(mediaResponsesListAudio.size())));
        }

    }

    @Override
    public void onMediaError(ResponseError e) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        finish();
        String errorMessage = e.getError();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMediaFailure(String error) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        finish();
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each picker's result replaces its selection list and redraws its counter as selected/total,
     * blue when something is chosen and dark grey when nothing is; a cancelled picker leaves
     * everything as it was. Choosing 2 of 5 loaded photos shows 2/5 on blue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Info.ATTACH_RESUME && resultCode == RESULT_OK) {
            resumeListSelectedId = data.getIntegerArrayListExtra("resume_id");
            if (resumeListSelectedId.size() > 0) {
                txtResumeCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
            } else {
                txtResumeCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
            }
            txtResumeCount.setText(String.format("%s/%s", String.valueOf(resumeListSelectedId.size()), String.valueOf(resumeResponses.size())));
        }
        if (requestCode == Info.ATTACH_PHOTOS && resultCode == RESULT_OK) {
            photoListSelectedId = data.getIntegerArrayListExtra("photo_id");
            if (photoListSelectedId.size() > 0) {
                txtPhotosCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
            } else {
                txtPhotosCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
            }
            txtPhotosCount.setText(String.format("%s/%s", String.valueOf(photoListSelectedId.size()), String.valueOf(photosResponses.size())));
        }
        if (requestCode == Info.ATTACH_AUDIO && resultCode == RESULT_OK) {
            audioListSelectedId = data.getIntegerArrayListExtra("audio_id");
            if (audioListSelectedId.size() > 0) {
                txtAudioCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
            } else {
                txtAudioCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
            }
            txtAudioCount.setText(String.format("%s/%s", String.valueOf(audioListSelectedId.size()), String.valueOf(mediaResponsesListAudio.size())));
        }
        if (requestCode == Info.ATTACH_VIDEO && resultCode == RESULT_OK) {
            videoListSelectedId = data.getIntegerArrayListExtra("video_id");
            if (videoListSelectedId.size() > 0) {
                txtVideoCount.setBackground(getResources().getDrawable(R.drawable.button_blue_rectangle));
            } else {
                txtVideoCount.setBackground(getResources().getDrawable(R.drawable.button_dark_grey_rectangle));
            }
            txtVideoCount.setText(String.format("%s/%s", String.valueOf(videoListSelectedId.size()), String.valueOf(mediaResponsesListVideo.size())));
        }

        // All three advanced values are replaced together; missing boolean extras default to
        // false, and emailType is recomputed from ishtml each time.
        if (requestCode == Info.ADVANCE_SETTINGS && resultCode == RESULT_OK) {
            expdates = data.getStringExtra("expdates");
            isdownload = data.getBooleanExtra("isdownload", false);
            ishtml = data.getBooleanExtra("ishtml", false);
            emailType = ishtml ? 1 : 0;
        }
    }

    /**
     * Success closes the spinner and shows the congratulation dialog; send errors and failures
     * below only show a toast and keep the screen open, so the user can send again.
     */
    @Override
    public void onSendShareSuccess(ShareDetailModal responseBody) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        doneDialog();
    }

    @Override
    public void onSendShareError(ResponseError e) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendShareFailure(String error) {
        if (mProgress.isShowing())
            mProgress.dismiss();
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not cancelable, so its submit button is the only way out; it broadcasts the shareDone
     * action, closes the dialog and finishes this screen.
     */
    public void doneDialog() {
        final CongratulationDialog alertDialogClass = new CongratulationDialog(this) {
            @Override
            public void onSubmitClick() {
                Intent intent = new Intent("shareDone");
                sendBroadcast(intent);
                dismiss();
                finish();
            }
        };
        alertDialogClass.setCancelable(false);
        alertDialogClass.show();
    }


    /**
     * Shown when no agent is chosen; like the other validation dialogs, its submit button only
     * dismisses it and leaves the form unchanged for the user to fix.
     */
    public void agencyDialog() {
        final AgencyProfileValidationDialog alertDialogClass = new AgencyProfileValidationDialog(this) {
            @Override
            public void onSubmitClick() {
                dismiss();
            }
        };
        alertDialogClass.show();
    }

    /**
     * Shown when the subject is empty; dismissing it returns the user to the form.
     */
    public void subjectDialog() {
        final SubjectValidationDialog alertDialogClass = new SubjectValidationDialog(this) {
            @Override
            public void onSubmitClick() {
                dismiss();
            }
        };
        alertDialogClass.show();
    }

    /**
     * Shown when no resume, photo, audio or video is selected; dismissing it returns the user to
     * the form.
     */
    public void selectFileDialog() {
        final SelectFileValidationDialog alertDialogClass = new SelectFileValidationDialog(this) {
            @Override
            public void onSubmitClick() {
                dismiss();
            }
        };
        alertDialogClass.show();
    }


}

/*
 * Lets the user edit a title-card caption for a recorded video and then build the title-card video
 * from it. The caption is prefilled with the stored user's name, the project and role names from
 * the intent, and the agency of the profile whose agent id matches the "project_agent_id" extra.
 * Confirming runs an FFmpeg command through CWBMp4Utils that creates a silent MP3 at Info.filepath
 * + "55sec.mp3" when that file does not exist yet, then calls FFMpegMakeVideoFromImage. A
 * "titleCardAdded" broadcast closes the screen, and the left icon deletes the video through
 * DBHelper before leaving.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Info;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.videoTrimmer.SingleExecuteCallback;
import com.ralvinor.selftapingapp.webserviceModel.ActorProfileAllResponse;
import com.ralvinor.selftapingapp.webserviceModel.UserMe;
import com.hanks.lineheightedittext.LineHeightEditText;

import java.io.File;
import java.util.List;

public class TitleCardActivity extends BaseActivity {


    TextView txtHeader;
    ImageView imgLeft, imgRight;
    LineHeightEditText edtCaption;
    Context mContext;
    String videoId, videoPath, agentName, roleName, projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption);
        mContext = this;

        // Registered here and unregistered in onDestroy, so the broadcast can close the screen
        // while it is open.
        IntentFilter intentFilter = new IntentFilter("titleCardAdded");
        registerReceiver(receiver, intentFilter);

        txtHeader = findViewById(R.id.txtHeader);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);
        edtCaption = findViewById(R.id.edtCaption);

        txtHeader.setText(getResources().getString(R.string.add_title_card));
        imgRight.setImageResource(R.drawable.ic_tick);

        videoId = getIntent().getStringExtra("videoId");
        videoPath = getIntent().getStringExtra("videoPath");
        agentName = getIntent().getStringExtra("agent_name");
        roleName = getIntent().getStringExtra("role_name");
        projectName = getIntent().getStringExtra("project_name");
        String agentId = getIntent().getStringExtra("project_agent_id");


        PreferenceManager preferenceManager = new PreferenceManager(this);
        UserMe userMe = preferenceManager.getUserData();
        List<ActorProfileAllResponse> actorProfileAllResponses = preferenceManager.getActorProfileAll();
        String agencyName = "";
        // Compares each profile's agent id, turned into a string, with agentId. When more than one
        // matches, the last one with a non-null agency sets agencyName. A null agentId matches
        // none, so agencyName stays "".
        for (int i = 0; i < actorProfileAllResponses.size(); i++){

            if (agentId!=null && agentId.equals(""+actorProfileAllResponses.get(i).getAgentId())) {
                if (actorProfileAllResponses.get(i).getAgency()!=null)
                    agencyName = actorProfileAllResponses.get(i).getAgency().getAgencyName();
            }
        }

        // For example, with first name A, last name B, project P and role R, the caption is the
        // lines "A B", "P" and "R". An agency X adds a fourth line.
        String text =  userMe.getFirstName()+" "+userMe.getLastName() +"\n" + projectName +"\n" + roleName;

        // Only a null name is left out. When nothing matched, agencyName is "" and a line break is
        // still appended.
        if (agencyName!=null)
            text = text +"\n" + agencyName;

        edtCaption.setText(text);
        // Places the cursor after the prefilled text.
        edtCaption.setSelection(edtCaption.getText().toString().length());

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A caption that is empty or only whitespace gets an error on the field, and
                // nothing is generated.
                if (!TextUtils.isEmpty(edtCaption.getText().toString().trim())) {


                    // The silent track is created once and reused: when the file already exists,
                    // the video is built straight away in the else branch.
                    File out= new File(Info.filepath + "55sec.mp3");
                    if (!out.exists()){

                        // Generate a silent audio track first, then build the title card video
                        String command = "-ar 48000 -t 5 -f s16le -acodec pcm_s16le -ac 2 -i /dev/zero -acodec libmp3lame -aq 4 " + out;
                        // The command is split on single spaces, so the output path must contain
                        // none.
                        try {

                            CWBMp4Utils.executeAsync(new SingleExecuteCallback() {
                                @Override
                                public void apply(int rc, String output) {
                                    // A return code of 0 means the audio was written. Any other
                                    // code is only logged, and no video is built.
                                    if (rc == 0) {
                                        Log.d("TitleCard", "createEmptyObb sucess");
                                        // Reads the caption when the command finishes, so edits
                                        // made while it runs are included.
                                        CWBMp4Utils.FFMpegMakeVideoFromImage(mContext, videoId, videoPath, edtCaption.getText().toString().trim());

                                    } else {
                                        Log.d("TitleCard", String.format("Encode failed with rc=%d", rc));
                                    }
                                }
                            }, command.split(" "));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        CWBMp4Utils.FFMpegMakeVideoFromImage(mContext, videoId, videoPath, edtCaption.getText().toString().trim());
                    }


                } else {
                    edtCaption.setError(getResources().getString(R.string.valid_input));
                }
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the video through DBHelper.deleteVideo, keyed by this videoId, before
                // leaving.
                DBHelper.deleteVideo("videoId", videoId);
                onBackPressed();
            }
        });

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Closes the screen through onBackPressed, so the slide-right transition plays here
            // too.
            if (intent.getAction().equalsIgnoreCase("titleCardAdded")) {

                onBackPressed();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right transition on every exit, including one caused by the broadcast.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is caught and ignored.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }

    }
}

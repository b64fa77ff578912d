/*
 * Lets the user set one caption text for one or more videos whose ids arrive in the "videoId"
 * intent extra. The editor starts with the user name from preferences, replaced by the stored
 * caption when exactly one video is being edited. Tapping the right header image writes the text
 * to every listed video, broadcasts "captionAdded" and "needToReload", and finishes. The activity
 * also listens for "captionAdded" itself, so any sender of that broadcast closes this screen
 * through onBackPressed.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.hanks.lineheightedittext.LineHeightEditText;

import java.util.ArrayList;

public class CaptionActivity extends BaseActivity {

    TextView txtHeader;
    ImageView imgLeft, imgRight;
    LineHeightEditText edtCaption;
    /**
     * Ids of the videos to update; onCreate replaces this list with the one from the intent.
     */
    ArrayList<String> videoIdList = new ArrayList<>();
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption);

        mContext = this;

        // Listens for the same action this screen broadcasts on save, so any other open caption
        // screen also closes. It is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("captionAdded");
        registerReceiver(receiver, intentFilter);

        txtHeader = findViewById(R.id.txtHeader);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);
        edtCaption = findViewById(R.id.edtCaption);

        txtHeader.setText(getResources().getString(R.string.add_remove_caption));
        imgRight.setImageResource(R.drawable.done);

        videoIdList = getIntent().getStringArrayListExtra("videoId");

        // The default text is the user name. With several videos this default is kept even when
        // they already have captions, since no single stored caption can be shown.
        edtCaption.setText(Utility.getUserNameFromPref(mContext));
        if (videoIdList.size() == 1)
        {
            VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoIdList.get(0));
            if (videoModel != null && !TextUtils.isEmpty(videoModel.getCaption()))
                edtCaption.setText(videoModel.getCaption());
        }

        // Places the cursor at the end of whichever text was loaded.
        edtCaption.setSelection(edtCaption.getText().toString().length());

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every video gets the same decision. A non-blank text (after trim) enables the
                // caption and stores it untrimmed, so "  Take 2 " is saved with its spaces. A
                // blank or whitespace-only text disables the caption and stores the empty string.
                // Ids with no matching record are skipped.
                for (int i = 0; i < videoIdList.size(); i++) {

                    VideoModel videoModel = DBHelper.selectVideoBy("videoId", videoIdList.get(i));
                    if (!TextUtils.isEmpty(edtCaption.getText().toString().trim()))
                    {
                        if (videoModel != null)
                        {
                            videoModel.setCaptionEnabled(true);
                            videoModel.setCaption(edtCaption.getText().toString());
                            videoModel.save();
                        }
                    }
                    else
                    {
                        if (videoModel != null)
                        {
                            videoModel.setCaptionEnabled(false);
                            videoModel.setCaption("");
                            videoModel.save();
                        }
                    }

                }

                // Both broadcasts go out only after the loop has saved every video, so receivers
                // that reload data see all the updated captions.
                Intent caption = new Intent("captionAdded");
                mContext.sendBroadcast(caption);

                Intent intent = new Intent("needToReload");
                intent.putExtra("reloadLocalOnly", true);
                mContext.sendBroadcast(intent);

                finish();
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Applies the slide-right animations to this screen's exit transition.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
        this.finish();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("captionAdded"))
            {
                onBackPressed();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Catching every exception keeps teardown from crashing.
            unregisterReceiver(receiver);
        }
        catch (Exception e)
        {
            // receiver may already be unregistered
        }
    }
}

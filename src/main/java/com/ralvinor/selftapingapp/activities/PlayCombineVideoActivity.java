/*
 * Plays recorded clips in a player screen, either as a sequence of clips shown on one shared
 * timeline (preview mode) or as a single video. The intent extras choose the mode and the clips.
 * The seek bar spans the summed clip lengths. calcualteSeekPos turns the current clip and its
 * offset into a timeline position, and seekVideoPlayerPos turns a timeline position back into a
 * clip and an offset. mHandler polls every 100 ms while playing to refresh the bar and start fade
 * animations. The buttons either keep the recording (broadcasting reload events), discard and
 * re-record it, or leave, and leaving outside just-play mode deletes the recording.
 */
package com.ralvinor.selftapingapp.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.VideoModel;
import com.ralvinor.selftapingapp.videoTrimmer.AndroidUtilities;
import com.ralvinor.selftapingapp.videoTrimmer.CWBMp4Utils;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class PlayCombineVideoActivity extends BaseActivity 
{
	/**
	 * Sum of all clip durations in milliseconds; it is also the seek bar's max and the upper bound
	 * checked in seekVideoPlayerPos.
	 */
	long mTotalDuration;
	RelativeLayout mVideoParent;
	VideoView mVideoView;
    TextView mCurrentTime;
    TextView mEndTime;
    SeekBar mProgress;
    ProgressBar progressDialog;
    ImageView btnPlayPause;
    
    LinearLayout lltControls;
    LinearLayout lltTopControls;
    TextView txtCaptionPreview;
    TextView btnUseVideo, btnRetake, btnClose;
    ImageView img, imgVideoThumb;
    int position=0;
    String recordedVideoName = "";
    String videoPath = "";
    String videoId = "";
    /**
     * isPlaying is this screen's own record of play state, and the play/pause toggle, the call
     * receiver and onPause all read it; it is cleared whenever a clip completes.
     */
    boolean isPlaying = false, isJustPlayMode = true, isPreviewMode = true;
    /**
     * Message code for the progress polling loop in mHandler.
     */
    public static final int SHOW_PROGRESS = 1;
    private RelativeLayout.LayoutParams paramsNotFullscreen;
    ProjectListingResponse.Projects tapReqModel;
    Animation animationFadeIn;
    Animation animationFadeOut;
    boolean showFadeAnimation = false;
    /**
     * mediaList (file paths) and videoIdList (database ids) are read by the same index, so entry i
     * of each describes the same clip.
     */
    ArrayList<String> mediaList = new ArrayList<String>();
    ArrayList<String> videoIdList = new ArrayList<String>();
    /**
     * Duration in ms of each clip, filled by getTotalVideoLength in list order; both seek methods
     * add these up to map between timeline and clip positions.
     */
    ArrayList<Long> videoLengths = new ArrayList<Long>();
    /**
     * Index of the clip currently loaded in preview mode; the completion listener advances it and
     * seekVideoPlayerPos sets it.
     */
    int mediaIndex = 0;
    int mTotalMediaItems=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_video);
        Log.e(getClass().getSimpleName(), "onCreate");

        tapReqModel = (ProjectListingResponse.Projects)getIntent().getSerializableExtra("TapRequestModel");
       
        try
        {
    		// Defaults: with no extras the screen is in just-play mode and not in preview mode.
    		isJustPlayMode = getIntent().getBooleanExtra("justPlayVideo", true);
    		isPreviewMode = getIntent().getBooleanExtra("preview_mode", false);
    		mediaList = getIntent().getStringArrayListExtra("mediaList");
    		videoIdList = getIntent().getStringArrayListExtra("videoIdList");
        }
        catch (Exception e) {
        	e.printStackTrace();
		}

        try
        {
	        videoPath = getIntent().getStringExtra("videoPath");
	        recordedVideoName = getIntent().getStringExtra("videoName");
	        videoId = getIntent().getStringExtra("videoId");
        }
        catch (Exception e) 
        {
        	e.printStackTrace();
		}
        
        // Must run after isPreviewMode is read, because getTotalVideoLength only measures clips in
        // preview mode and otherwise returns 0.
        mTotalDuration = getTotalVideoLength(mediaList);
        mTotalMediaItems = ((mediaList != null) ? mediaList.size() : 1);
        
    	mVideoView = (VideoView) findViewById(R.id.video_view);
        lltControls = (LinearLayout) findViewById(R.id.lltControls);
        lltTopControls = (LinearLayout) findViewById(R.id.lltTopControls);
        mVideoParent = (RelativeLayout) findViewById(R.id.layout_surface_view);
        progressDialog = (ProgressBar) findViewById(R.id.progressBar);
        
        btnPlayPause = (ImageView) findViewById(R.id.btnPlayPause);
        mCurrentTime = (TextView) findViewById(R.id.time_current);
        mEndTime = (TextView) findViewById(R.id.time_total);
        mProgress = (SeekBar) findViewById(R.id.mediacontroller_progress);
        txtCaptionPreview = (TextView)findViewById(R.id.txtCaptionPreview);
                
        btnRetake = (TextView)findViewById(R.id.btnRetake);
        btnUseVideo = (TextView)findViewById(R.id.btnUseVideo);
        btnClose = (TextView)findViewById(R.id.btnClose);
        img = (ImageView)findViewById(R.id.img);
        imgVideoThumb = (ImageView)findViewById(R.id.imgVideoThumb);
        mEndTime.setText(stringForTime((int)mTotalDuration));
        lltControls.setVisibility(View.GONE);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // The bar works in milliseconds of the combined timeline; for example, clips of 4000, 3000
        // and 5000 ms give a max of 12000.
        mProgress.setMax((int)mTotalDuration);
        
    	// Just-play mode shows only the close bar; otherwise the Retake and Use Video choices for
    	// a fresh recording are shown.
    	if(isJustPlayMode)
    	{
	    	btnRetake.setVisibility(View.GONE);
	    	btnUseVideo.setVisibility(View.GONE);
    		lltTopControls.setVisibility(View.VISIBLE);
    	}
    	else
    	{
	    	btnRetake.setVisibility(View.VISIBLE);
	    	btnUseVideo.setVisibility(View.VISIBLE);
    		lltTopControls.setVisibility(View.GONE);
    	}
    	
    	Utility.setVideoThumb(this, mediaList.get(mediaIndex), "", imgVideoThumb);
    	// Preview mode starts on the first listed clip, while the single-video mode uses the
    	// videoId and videoPath extras; neither starts playback until the user presses play.
    	if(isPreviewMode)
    	{
    		startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), false, 0);    	
    	}
    	else
    		startVideo(videoId, videoPath, false, 0);
    	
		// In preview mode each finished clip loads the next one and plays it at once, so the clips
		// play back to back. After the last clip, the first clip is reloaded paused and the index
		// is reset, ready for a replay.
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
	    {
	        @Override
	        public void onCompletion(MediaPlayer mp) 
	        {
	        	try
	        	{
		            isPlaying = false;
		            
		            if(isPreviewMode)
		            {
			            mediaIndex += 1;
			            if(mediaIndex<mediaList.size())
			            	startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), true, 0);
			            else
			            {
			            	btnPlayPause.setImageResource(R.drawable.play_media);
				        	mediaIndex = 0;
		    		    	startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), false, 0);		            	
			            }
		            }
		            else
		            	btnPlayPause.setImageResource(R.drawable.play_media);
	        	}
	        	catch (Exception e) 
	        	{
	        		e.printStackTrace();
				}
	        }
	    });
	        
        btnPlayPause.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
			public void onClick(View v) 
        	{
	        	try
	        	{
	        		// Restarts the polling loop, which stops itself whenever the video is not
	        		// playing.
	        		mHandler.sendEmptyMessage(SHOW_PROGRESS);
	        		if(isPlaying)
	        		{
	        			mVideoView.pause();
	        			btnPlayPause.setImageResource(R.drawable.play_media);
	                	isPlaying=false;
	        		}
	        		else
	        		{
	        			btnPlayPause.setImageResource(R.drawable.pause);
	                	mVideoView.start();	        			
	                	isPlaying=true;
	        		}
	        	}
	        	catch (Exception e) 
	        	{
	        		e.printStackTrace();
	        	}
			}
		});
        // Retake discards the current recording's database row and file, opens the recorder with
        // the same request model and video name, then leaves through onBackPressed.
        btnRetake.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{					
				DBHelper.deleteVideo("videoId", videoId);
				Utility.deleteFromMemory(context, videoPath);
				
				Intent intent = new Intent(context, RecordVideoActivity.class);
		        intent.putExtra("TapRequestModel", tapReqModel);
		        intent.putExtra("videoName", recordedVideoName);
		        startActivity(intent);
		        overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
		        
		        onBackPressed();
			}
		});

        // Use Video keeps the recording. It stores a thumbnail path on the saved model and then
        // either runs the soft filter first or broadcasts right away and closes. Nothing happens
        // if no row matches videoId.
        btnUseVideo.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{				
				final VideoModel model = DBHelper.selectVideoBy("videoId", videoId);
				if(model != null)
				{
					model.setThumbPath(AndroidUtilities.getThumbnailPathForLocalFile(context, AndroidUtilities.getContentUri(context, model.getFileName())));
	            	model.save();
	            	
	            	// When the soft filter preference is on, the closing broadcasts come from the
	            	// filter callbacks instead of being sent here.
	            	if(Utility.getSoftFilterFromPref(context))
	        		{
		    			runOnUiThread(new Runnable() 
		    			{
		    				@Override
		    				public void run() 
		    				{
		    					// The callbacks share one ProgressDialog. onStart shows it,
		    					// onSuccess and onFailure dismiss it, onSuccess announces the new
		    					// media, and onFinish asks for a local reload and closes the
		    					// screen.
		    					CWBMp4Utils.FFMpegFilter(context, model.getVideoId(), model.getFileName(), new CWBMp4Utils.FilterCallBack()
				            	{
		    						ProgressDialog pDialog = new ProgressDialog(context);
		    						
				        			@Override
									public void onFinish() 
				        			{				
				        				Intent intent = new Intent("needToReload");
						    			intent.putExtra("reloadLocalOnly", true);
				            			sendBroadcast(intent);				            			
				            			
				            			overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
				            			finish();
									}
				        			
		    		    			@Override
		    		    			public void onFailure(String msg) 
		    		    			{				
		    		    				if (pDialog != null && pDialog.isShowing())
		    		    					pDialog.dismiss();
		    						}
		    						
		    		    			@Override
		    		    			public void onSuccess(String msg) 
		    		    			{				
		    		    				if (pDialog != null && pDialog.isShowing())
		    		    					pDialog.dismiss();
		    		    					
			    		    			Intent intent = new Intent("mediaAdded");
					            		sendBroadcast(intent);
		    						}
		    						
		    						@Override
		    		    			public void onStart() 
		    		    			{
		    		    				pDialog.setMessage(context.getResources().getString(R.string.applying_filter));
		    		        			pDialog.setCancelable(false);		    		        			
		    		    				if(pDialog!=null)
		    		    					pDialog.show();
		    		    			}
				        		});	
		    				}
		    			});  
	        		}
	        		else
	        		{
    	            	// Without the filter, both events go out at once: mediaAdded first, then
    	            	// needToReload limited to local data.
    	            	Intent intent = new Intent("mediaAdded");
		            	sendBroadcast(intent);

		    			Intent intentB = new Intent("needToReload");
		    			intentB.putExtra("reloadLocalOnly", true);
		    			sendBroadcast(intentB);
		    			
		    			overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
		    			finish();
	        		}                   
				}
			}
		});

        btnClose.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{					
				onBackPressed();
			}
		});
        
        // Lets a "callReceived" broadcast pause playback; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("callReceived");
        registerReceiver(receiver, filter);
    }
    
    /**
     * Loads one clip and tags the VideoView with its id, which both seek methods use to tell which
     * clip is loaded. Sizing, seeking to videoPos and optional auto-start wait until the player
     * reports it is prepared.
     */
    public void startVideo(final String videoId, String videoPath, final boolean startPlaying, final int videoPos) 
    {
		mVideoView.setVideoURI(Uri.parse(videoPath));
		mVideoView.setTag(videoId);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() 
		{
			@Override
			public void onPrepared(MediaPlayer mp) 
			{ 
				// Caption and fade settings are looked up again for each clip, because each clip
				// has its own database row.
				lltControls.setVisibility(View.VISIBLE);
				setCaptionIfNeeded(videoId);
				setFadeIfNeeded(videoId);
		       	// Fits the video inside the parent while keeping its aspect ratio. For example,
		       	// 1920x1080 (ratio 1.78) in a 1080x1920 parent (ratio 0.56) is wider, so the width
		       	// becomes 1080 and the height 1080/1.78 = 607.
		       	float videoProportion = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();		       	
				int w = mVideoParent.getWidth();
				int h = mVideoParent.getHeight();
		
		       	float screenProportion = (float) w / (float) h;
				ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
		
		       	if (videoProportion > screenProportion) 
		       	{
		       		lp.width = w;
		       		lp.height = (int) ((float) w / videoProportion);		            		
		       	} 
		       	else 
		       	{
		       		lp.width = (int) (videoProportion * (float) h);
		       		lp.height = h;
		       	}		       	
		       	mVideoView.setLayoutParams(lp);
		       	// The caption and thumbnail overlays take the same size as the video so they cover
		       	// exactly the picture area.
		       	txtCaptionPreview.setLayoutParams(mVideoView.getLayoutParams());
		       	imgVideoThumb.setLayoutParams(mVideoView.getLayoutParams());
		       	progressDialog.setVisibility(View.GONE);		       	
		       	// Used when a seek crosses into another clip: the new clip starts at the computed
		       	// offset inside it.
		       	mVideoView.seekTo(videoPos);
		       	// Only then is the polling loop started here; a clip loaded paused waits for the
		       	// play button.
		       	if(startPlaying)
		       	{
		       		mHandler.sendEmptyMessage(SHOW_PROGRESS);
		        	mVideoView.start();	        			
	        		btnPlayPause.setImageResource(R.drawable.pause);
		        	isPlaying=true;		       		
		       	}
			}
		});
    }
    
    /**
     * Shows a caption as a text overlay only while the clip's row says the caption is not applied
     * and the caption is non-empty; otherwise the overlay is blank.
     */
    public void setCaptionIfNeeded(String videoId)
    {
		txtCaptionPreview.setText("");    			    	
		VideoModel model = DBHelper.selectVideoBy("videoId", videoId);
		if(model!=null && !model.isCaptionApplied() && !TextUtils.isEmpty(model.getCaption()))    	
			txtCaptionPreview.setText(model.getCaption());
    }
    
    /**
     * Arms the fade animations only for a clip whose row has a positive fade duration not yet
     * marked as applied; mHandler checks showFadeAnimation on every poll.
     */
    public void setFadeIfNeeded(String videoId)
    {
		showFadeAnimation = false;    			    	
		VideoModel model = DBHelper.selectVideoBy("videoId", videoId);
		if(model!=null && !model.isFadeApplied() && model.getFadeDuration()>0)
		{
			setupFadeAnimation();
			showFadeAnimation = true;
		}
    }
    
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("callReceived"))
            {
            	// Pausing is done by clicking the toggle, so the icon and isPlaying stay in step
            	// with the player.
            	if(mVideoView!= null && isPlaying)
                	btnPlayPause.performClick();
            }
        }
    };


    /**
     * Dragging the bar seeks across the combined timeline; changes made by code are ignored, so
     * setProgress does not cause seeks.
     */
    public SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() 
    {    	
        public void onStartTrackingTouch(SeekBar seekBar) 
        {
            // Stops the polling loop while the finger is down so it doesn't move the thumb under
            // the user.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) 
        {
            if (!fromuser ) {
                return;
            }
            if (mCurrentTime != null)
            {
            	mCurrentTime.setText(stringForTime(progress));
            }
            
    		// Maps the timeline position to a clip and seeks or switches clips as needed.
    		seekVideoPlayerPos(progress);
        }

        // Resyncs the bar from the player and restarts polling once the drag ends.
        public void onStopTrackingTouch(SeekBar seekBar) 
        {
            setProgress();
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };
    
    /**
     * Both animations run on the img overlay and show it only while they run. mHandler starts
     * fade-out near a clip's start and fade-in near its end.
     */
    public void setupFadeAnimation()
    {
    	animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    	animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

    	animationFadeIn.setAnimationListener(new Animation.AnimationListener() 
    	{
			@Override
			public void onAnimationStart(Animation animation) 
			{		
				img.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) 
			{			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{			
				img.setVisibility(View.GONE);
			}
		});

    	animationFadeOut.setAnimationListener(new Animation.AnimationListener() 
    	{
			@Override
			public void onAnimationStart(Animation animation) 
			{		
				img.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) 
			{			
			}
			
			@Override
			public void onAnimationEnd(Animation animation) 
			{			
				img.setVisibility(View.GONE);
			}
		});
    }

    /**
     * Refreshes the seek bar and time labels from the player's position on the combined timeline
     * and returns that position in ms.
     */
    public int setProgress() 
    {
        if (mVideoView == null ) 
        {
            return 0;
        }

        // The total is measured again from the clip files on each call, not taken from
        // mTotalDuration.
        int position = calcualteSeekPos();
        int duration = (int)getTotalVideoLength(mediaList);
        // The still thumbnail covers the video until playback has moved at least 1 ms on the
        // timeline.
        if(position>=1)
        	imgVideoThumb.setVisibility(View.GONE);
        
        if (mProgress != null) 
        {
            if (duration > 0) 
            {
                mProgress.setProgress(position);
            }
            // The buffer percentage (0–100) is scaled by 10, so 50% sets a secondary progress of
            // 500 on the millisecond-based bar.
            int percent = mVideoView.getBufferPercentage();
            mProgress.setSecondaryProgress(percent * 10);
        }

        if (mEndTime != null)
        mEndTime.setText(stringForTime(duration));
        if (mCurrentTime != null)
        mCurrentTime.setText(stringForTime(position));
        return position;
    }
    
    /**
     * Formats milliseconds as m:ss with two digits each, adding hours when needed: 65000 gives
     * "01:05" and 3725000 gives "1:02:05".
     */
    private String stringForTime(int timeMs) 
    {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else 
        {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }    

    /**
     * Polling loop: each SHOW_PROGRESS refreshes the bar and then schedules the next one 100 ms
     * later, only while the video is playing. Pausing or finishing therefore ends the loop until
     * something sends the message again.
     */
    public final Handler mHandler = new Handler() 
    {
        @Override
        public void handleMessage(Message msg) 
        {
            switch (msg.what) 
            {
                case SHOW_PROGRESS:                	
                    setProgress();           
                    if(mVideoView.isPlaying())	                    
                    {
                        // Fade-out starts in the first 500 ms of the clip.
                        if(showFadeAnimation 
                        		&& mVideoView.getCurrentPosition() >= 0 
                        		&& mVideoView.getCurrentPosition() <= 500)
                            img.startAnimation(animationFadeOut);
                        
                        // Fade-in starts in a 100 ms window from 2100 to 2000 ms before the clip
                        // ends, a window as wide as the polling interval.
                        if((showFadeAnimation && (mVideoView.getDuration() - mVideoView.getCurrentPosition())>=2000
                        		&& (mVideoView.getDuration() - mVideoView.getCurrentPosition()) <= 2100))
                            img.startAnimation(animationFadeIn);
                            
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 100);
                    }                    
                    break;
            }
        }
    };             
	
    /**
     * In landscape the video is stretched to fill and centered in its parent; the previous layout
     * params are kept in paramsNotFullscreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
    	try
    	{
	        super.onConfigurationChanged(newConfig);
	
	        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) 
	        {
				paramsNotFullscreen = (RelativeLayout.LayoutParams) mVideoView
						.getLayoutParams();
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						paramsNotFullscreen);
	            params.setMargins(0, 0, 0, 0);
	            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
	            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
	            params.addRule(RelativeLayout.CENTER_IN_PARENT);
	            mVideoView.setLayoutParams(params);
	        }
    	}
    	catch (Exception e) 
    	{
    		e.printStackTrace();
		}
    }
    
    @Override
    protected void onPause() 
    {
    	super.onPause();
    	
        // Pauses through the toggle so the icon and isPlaying match when the screen returns.
        if(mVideoView!= null && isPlaying)
        	btnPlayPause.performClick();
    	
    }

    /**
     * Outside just-play mode, leaving deletes the recording's row and file, so a fresh take is
     * kept only through Use Video. Retake also leaves through here.
     */
    @Override
    public void onBackPressed() 
    {
    	super.onBackPressed();
    	System.out.println("isJustPlayMode on Exit: "+isJustPlayMode);
	    	try 
		    {
		    	if(!isJustPlayMode)
		    	{
		    		DBHelper.deleteVideo("videoId", videoId);
		    		Utility.deleteFromMemory(context, videoPath);
		    	}
		    } catch (Exception e) 
		    {
	    		e.printStackTrace();
			}
	    	
    	overridePendingTransition(R.anim.slide_right, R.anim.slide_right_out);
    	finish();
    }        

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
        Log.e(getClass().getSimpleName(), "onDestroy");
        // Removes any pending poll before the receiver is unregistered, so no progress update runs
        // against the finished screen.
        mHandler.removeMessages(SHOW_PROGRESS);
        unregisterReceiver(receiver);
    }
	
	// get total video length
    public long getTotalVideoLength(ArrayList<String> videoPaths) throws RuntimeException 
    {
	    // Reads each clip's duration from file metadata and adds it to the sum. Outside preview
	    // mode it returns 0 and leaves videoLengths empty.
	    long mlength = 0;
	    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
	    videoLengths.clear();
	    if(isPreviewMode)
	    {
		    for(int j = 0; j<videoPaths.size(); j++)
		    {
		    	try
		    	{
			    	// A clip whose metadata can't be read throws a RuntimeException that is
			    	// caught, and the loop moves on to the next clip.
			    	mediaMetadataRetriever.setDataSource(context, Uri.fromFile(new File(videoPaths.get(j))));
			    	videoLengths.add(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
				    mlength += videoLengths.get(j);
		    	}
		    	catch (RuntimeException ex) 
		    	{
		        }
		    }
	    }
	    try
	    {
		    mediaMetadataRetriever.release();
	    }
	    catch (Exception ignored)
	    {
	    }
	    return mlength;
    }
    
    /**
     * Timeline position = lengths of all clips before the loaded one (matched by the VideoView
     * tag) + the player's position in it. For lengths 4000, 3000 and 5000 with the third clip at
     * 1200 ms, the result is 4000+3000+1200 = 8200.
     */
    private int calcualteSeekPos()
    {
    	int position = 0;
    	
    	try
    	{
	    	for(int i = 0; i<mediaList.size(); i++)
	    	{		    		
	    		// Compares the tag set in startVideo with each id in list order; the loop stops at
	    		// the first match.
	    		if(((String) mVideoView.getTag()).equalsIgnoreCase(videoIdList.get(i)))	    		
	    		{		    			
	    			break;
	    		}
	    		else
	    			position += videoLengths.get(i);					    			
	    	}
	    	
			// An index out of range leaves position at whatever was summed so far and returns it.
			position += mVideoView.getCurrentPosition();	
    	}
    	catch (IndexOutOfBoundsException ex) {
		}
    	return position;
    }    

	/**
	 * Maps a timeline position back to a clip index and an offset. It seeks in place when that
	 * clip is already loaded, and otherwise loads the clip while keeping the current play state. A
	 * position past the end resets to the first clip, paused.
	 */
	private void seekVideoPlayerPos(int pos) throws IndexOutOfBoundsException 
	{
		// Running end time of the clips checked so far, starting with the end of the first clip.
		long videoEndDuration = videoLengths.get(0);
		
		long position = pos;
		
		//calculate current playing video index
		int currentPlayingVideoId = videoIdList.indexOf((String)mVideoView.getTag());
	
		//total video length - extra duration 
		if (position <= (mTotalDuration-1)) 
		{
			// Positions in the first clip are handled in the else branch as a plain seek.
			if(position >= videoLengths.get(0))
			{		
			    	// offset inside the video that contains the requested position
			    	long seekPosition = position - videoLengths.get(0);
			    	int index = 0;
			    	
			    	// Walks later clips until one ends after the position. For lengths 4000, 3000
			    	// and 5000 and pos 9000, the offset starts at 5000, drops to 2000 at clip 1
			    	// (end 7000), then stops at clip 2 (end 12000), so it seeks 2000 ms into clip
			    	// 2.
			    	for(int i=1; i<mediaList.size(); i++)
			    	{
			    		videoEndDuration += videoLengths.get(i);
			    		if(position < videoEndDuration)
			    		{			    			
			    			index = i;
			    			break;
			    		}
			    		else
			    		{
			    			seekPosition = seekPosition - videoLengths.get(i);
			    			index = i;
			    		}				    		
			    	}
			    	
			    	mediaIndex = index;
			    	
			    	// A seek inside the clip already loaded needs no reload, only a seekTo.
			    	if(currentPlayingVideoId == mediaIndex)
		    		{
			    		mVideoView.seekTo((int)seekPosition);
			    	}
					else
					{				    		
			    		startVideo(videoIdList.get(mediaIndex), mediaList.get(mediaIndex), isPlaying, (int)seekPosition);
					}			    		
			}
			else
			{	
				// The first clip is reloaded only if another clip is loaded at the moment.
				if(((String)mVideoView.getTag()).equalsIgnoreCase(videoIdList.get(0)))
	    		{
		    		mVideoView.seekTo((int)position);
		    	}
				else
				{
		    		startVideo(videoIdList.get(0), mediaList.get(0), isPlaying, (int)position);
				}
			}
		} 
		else 
		{
			// The end of the timeline works like finishing playback: the first clip is loaded
			// stopped, the bar returns to 0 and the play icon is shown.
			mediaIndex = mediaList.size();
			mVideoView.stopPlayback();
			startVideo(videoIdList.get(0), mediaList.get(0), false, (int)0);
			btnPlayPause.setImageResource(R.drawable.play_media);
			mProgress.setProgress(0);
			isPlaying = false;
		}
	}

}

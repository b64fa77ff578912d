/*
 * Shows a full-screen, title-less intro made of a three-page pager, with a dot indicator, a login
 * button and a forgot-password link. Each page plays a bundled video under a heading and a
 * description. onCreate binds the views through ButterKnife, fills the link from HTML, then
 * attaches ViewPagerAdapter and the indicator; the indicator's page listener stores the selected
 * index in currentPage, which the video failure logs read. Taps on either control reach
 * onViewClicked, which passes a new fragment to clickedOn; clickedOn slides it over the whole
 * window and pushes it on the back stack.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.fragments.ForgotPasswordFragment;
import com.ralvinor.selftapingapp.fragments.LoginFragment;
import com.ralvinor.selftapingapp.helper.Utility;
import com.mklimek.frameviedoview.FrameVideoView;
import com.mklimek.frameviedoview.FrameVideoViewListener;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroScreenActivity extends AppCompatActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;
    Context context;
    /**
     * Static, so it is shared by every instance of this activity; it is written only by the
     * indicator's page listener and read only in the failure logs.
     */
    private static int currentPage;
    private static int NUM_PAGES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_introscreen);
        // Binding needs the content view to be set first, and forgotPwd needs txtForgotPassword
        // bound, so these three calls must stay in this order.
        ButterKnife.bind(this);
        context = this;
        forgotPwd();
        //Initial Tutorial Page Loading.
        viewpager.setCurrentItem(3);
        viewpager.setAdapter(new ViewPagerAdapter(context));
        //View pager indicator.
        final CirclePageIndicator tutorialPageIndicator = findViewById(R.id.tutorial_pager_indicator);
        tutorialPageIndicator.setSnap(true);
        // The indicator reads the pager's adapter when it is attached, so setAdapter has to run
        // first.
        tutorialPageIndicator.setViewPager(viewpager);
        // The radius is given in dp and converted to pixels, so the dots keep the same physical
        // size on every screen density.
        tutorialPageIndicator.setRadius(Utility.getPxFromDp(context, 4.83f));
        tutorialPageIndicator.setFillColor(Color.parseColor("#ff1870"));
        tutorialPageIndicator.setPageColor(Color.parseColor("#55000000"));
        tutorialPageIndicator.setStrokeWidth(0);
        // The indicator registers itself as the pager's listener and forwards events to this one;
        // setting a listener directly on the pager would replace the indicator's.
        tutorialPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void forgotPwd() {
        // The overload that takes a flags argument exists from API 24 on; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            txtForgotPassword.setText(Html.fromHtml(getString(R.string.forgot_pwd), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtForgotPassword.setText(Html.fromHtml(getString(R.string.forgot_pwd)));
        }
    }

    /**
     * Builds each intro page on demand; getCount fixes the page count at three, so positions 0 to
     * 2 are the only ones requested.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;
        private TextureView mPreview;

        public ViewPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated row itself as the key, so the root of
            // row_viewpager must be a LinearLayout or this cast throws.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching, because the view is added to the container by hand
            // below; attaching it twice would throw.
            View itemView = mLayoutInflater.inflate(R.layout.row_viewpager, container, false);
            final FrameVideoView videoView = itemView.findViewById(R.id.frame_video_view);
            TextView txtVideoheader = itemView.findViewById(R.id.txtvideoHeader);
            TextView txtDetail = itemView.findViewById(R.id.txtdetail);

            Log.d("1", "1");
            Log.d("2", "1");
            // Position 0 maps to the prep video and texts, 1 to shoot and 2 to share; each branch
            // differs only in the string and raw resources it uses.
            if (position == 0) {
                txtVideoheader.setText(getResources().getString(R.string.prep));
                txtDetail.setText(getResources().getString(R.string.intro_text1));
                videoView.setup(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.prep));
                videoView.setFrameVideoViewListener(new FrameVideoViewListener() {
                    @Override
                    public void mediaPlayerPrepared(MediaPlayer mediaPlayer) {
                        // Playback starts only here, once the player reports it is prepared.
                        mediaPlayer.start();
                    }

                    @Override
                    public void mediaPlayerPrepareFailed(MediaPlayer mediaPlayer, String errorMessage) {
                        // Logs currentPage, which is the last page the user selected and not
                        // necessarily this page's position.
                        Log.d("fail",currentPage+"  fail");
                    }
                });
            } else if (position == 1) {
                txtVideoheader.setText(getResources().getString(R.string.shoot));
                txtDetail.setText(getResources().getString(R.string.intro_text2));
                videoView.setup(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.shoot));
                videoView.setFrameVideoViewListener(new FrameVideoViewListener() {
                    @Override
                    public void mediaPlayerPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }

                    @Override
                    public void mediaPlayerPrepareFailed(MediaPlayer mediaPlayer, String errorMessage) {
                        Log.d("fail",currentPage+"  fail");
                    }
                });
            } else if (position == 2) {
                txtVideoheader.setText(getResources().getString(R.string.sharee));
                txtDetail.setText(getResources().getString(R.string.intro_text3));
                videoView.setup(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.share));
                videoView.setFrameVideoViewListener(new FrameVideoViewListener() {
                    @Override
                    public void mediaPlayerPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }

                    @Override
                    public void mediaPlayerPrepareFailed(MediaPlayer mediaPlayer, String errorMessage) {
                        Log.d("fail",currentPage+"  fail");
                    }
                });
            }
            container.addView(itemView);
            return itemView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.d("remove", String.valueOf(position));
            // Pages are dropped as they leave the pager's offscreen limit; the same LinearLayout
            // cast as in isViewFromObject applies.
            container.removeView((LinearLayout) object);
        }


        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Uses the fragment's class string (for example "class ...LoginFragment") as both the
     * back-stack name and the tag. The fragment replaces android.R.id.content, so it covers the
     * entire activity. It slides up on entry, the 0 means no exit animation, and Back pops it off.
     */
    private void clickedOn(Fragment f) {
        String backStateName = f.getClass().toString();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up, 0)
                .addToBackStack(backStateName)
                .replace(android.R.id.content, f, backStateName)
                .commit();
    }

    @OnClick({R.id.btnLogin, R.id.txtForgotPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                clickedOn(new LoginFragment());
                break;
            case R.id.txtForgotPassword:
                clickedOn(new ForgotPasswordFragment());
                break;

        }
    }
}

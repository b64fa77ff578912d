/*
 * Shows projects from a web-service response in a RecyclerView. Each row shows the title, the
 * role, the server media count next to the number of locally stored recordings, and a video or
 * audio icon chosen by audition type. Tapping a row asks the hosting TapingRequestActivity to open
 * the video or audio management screen for that project, passing the stored page count. Projects
 * arrive through addItem, which appends them and adds to a running media total; clearItems resets
 * both. A header holder carries a rate-the-app prompt whose step is kept in adapter-wide flags and
 * a message field, so the step outlives any one holder.
 */
package com.ralvinor.selftapingapp.adpter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.DBhelper.DBHelper;
import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.ManageAudioActivity;
import com.ralvinor.selftapingapp.activities.ManageVideoActivity;
import com.ralvinor.selftapingapp.activities.TapingRequestActivity;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.PreferenceManager;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.webserviceModel.ProjectListingResponse;

import java.util.ArrayList;
import java.util.List;

public class ProjectListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    /**
     * Backing rows. Binding and click code index this list directly by adapter position, so each
     * change must be followed by a notify call.
     */
    List<ProjectListingResponse.Projects> projectsArrayList = new ArrayList<>();
    ProgressDialog mProgress;
    /**
     * Sum of getMediaCount over all added projects. The header prompt only shows once this total
     * exceeds 10, and clearItems resets it to zero.
     */
    int mediaCounts = 0;
    Animation animSideDown;
    /**
     * Step flags of the rate prompt, read by ViewHolderHeader.onClick in the order like, rate,
     * feedback, remind. Each button move clears the flag it leaves.
     */
    private boolean likeScreen = true;
    private boolean rateScreen = false;
    private boolean feedbackScreen = false;
    private boolean remindScreen = false;

    /**
     * Text of the current prompt step after the opening question. Empty means the opening
     * question, and resetRateDialog sets it back to empty.
     */
    private String rateMessage = "";

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Handed unchanged to TapingRequestActivity.startActivity when a row is tapped.
     */
    int pagecount = 0;
    Context context;
    /**
     * Hosting activity. Item clicks cast it to TapingRequestActivity, and a failing cast is caught
     * and printed in the click handler.
     */
    private AppCompatActivity fragment;
    private PreferenceManager mPreferenceManager;

    // data is passed into the constructor
    public ProjectListingAdapter(Context context, AppCompatActivity reference, int pagecount) {

        this.context = context;
        this.fragment = reference;
        inflater = LayoutInflater.from(context);
        // Source of the user image path and the user's name for the header.
        mPreferenceManager = new PreferenceManager(context);
        this.pagecount = pagecount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows and header rows use separate layouts. Any other view type throws, so
        // getItemViewType may only return TYPE_ITEM or TYPE_HEADER.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_taping_request, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View headerView;
            // The header layout follows the current orientation: portrait inflates the user
            // header, and any other orientation inflates the rate-app layout. Both layouts need
            // llRateApp, txtRateMessage and both rate buttons, because ViewHolderHeader uses them
            // without null checks.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                headerView = inflater.inflate(R.layout.user_header_view, parent, false);
            } else {
                headerView = inflater.inflate(R.layout.layout_rate_app, parent, false);
            }
            // The animation is reloaded each time a header is created and kept in one field, so
            // bind starts whichever animation was loaded last.
            animSideDown = AnimationUtils.loadAnimation(context,
                    R.anim.rate_slide_down);
            return new ViewHolderHeader(headerView);
        } else
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof ViewHolder) {
            ViewHolder listVew = ((ViewHolder) holder);
            listVew.txtTitle.setText(projectsArrayList.get(position).getTitle());
            listVew.txtRole.setText(projectsArrayList.get(position).getRoleName());
            // Shows text such as "5 / 3": the server media count, then the local recording count
            // from getLocalCounter.
            listVew.txtCount.setText(projectsArrayList.get(position).
                    getMediaCount() + " / " +
                    getLocalCounter(projectsArrayList.get(position).getAuditionGuid(), projectsArrayList.get(position).getAuditionType()));

            // Audition types 1, 2 and 3, compared ignoring case, count as video. Any other value
            // gets the audio icon.
            if (projectsArrayList.get(position).getAuditionType().equalsIgnoreCase("1") ||
                    projectsArrayList.get(position).getAuditionType().equalsIgnoreCase("2") ||
                    projectsArrayList.get(position).getAuditionType().equalsIgnoreCase("3")) { //video
                listVew.imgPlaceHolder.setImageResource(R.drawable.ic_video);
            } else listVew.imgPlaceHolder.setImageResource(R.drawable.ic_audio);
        }
        // below code is for rate app

        else if (holder instanceof ViewHolderHeader) {
            final ViewHolderHeader viewHolderHeader = ((ViewHolderHeader) holder);

            // The profile image and name views can be null, depending on which header layout was
            // inflated. The image path comes from the UserImage preference and defaults to empty.
            if (viewHolderHeader.imgProfileThumb != null)
                Utility.setImage(GlobalApp.mContext, viewHolderHeader.imgProfileThumb,
                        mPreferenceManager.getStringPreference("UserImage", ""), false);

            if (viewHolderHeader.txtUserName != null) {
                viewHolderHeader.txtUserName.setText(mPreferenceManager.getUserData().getFirstName() + " " +
                        mPreferenceManager.getUserData().getLastName());
            }
            // The prompt shows only when Utility allows it, the media total is above 10, and the
            // app is not marked as rated. For example, counts 4 and 7 give 11, which passes the
            // count check.
            if (Utility.needToShowRateApp(context)
                    && mediaCounts > 10
                    && !Utility.getRateAppFromPref(context)
            ) {
                // Binding sets likeScreen again. If a later step's message is stored, that message
                // and the button labels are put back onto the recycled view.
                likeScreen = true;
                viewHolderHeader.llRateApp.setVisibility(View.VISIBLE);
                viewHolderHeader.llRateApp.startAnimation(animSideDown);
                // restore the current rate message
                if (!rateMessage.equalsIgnoreCase("")) {
                    viewHolderHeader.txtRateMessage.setText(rateMessage);
                    viewHolderHeader.btnRatePositive.setText(context.getResources()
                            .getString(R.string.rate_positive));
                    viewHolderHeader.btnRateNegative.setText(context.getResources()
                            .getString(R.string.rate_negative));
                }
            } else {
                // Hidden here so that a recycled header that was showing the prompt does not keep
                // it.
                viewHolderHeader.llRateApp.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Counts local recordings for an audition by loading every matching row on auditionGuid and
     * taking the list size. Types 1 to 3 query the video table and all other types the audio
     * table. This runs on every row bind.
     */
    int getLocalCounter(String auditionId, String auditionType) {
        if (auditionType.equalsIgnoreCase("1") ||
                auditionType.equalsIgnoreCase("2") ||
                auditionType.equalsIgnoreCase("3")) { //video
            return DBHelper.getAllLocalVideosWhere("auditionGuid", auditionId).size();
        } else {
            return DBHelper.getAllLocalAudiosWhere("auditionGuid", auditionId).size();

        }
    }
    // total number of rows
    @Override
    public int getItemCount() {
        // Equals the number of projects; no extra slot is added for a header.
        return projectsArrayList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtTitle, txtRole, txtCount;
        private ImageView imgPlaceHolder;
        private String mItem;

        /**
         * Makes the whole row clickable and looks up the four row views once, so bind only sets
         * their contents.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtRole = (TextView) itemView.findViewById(R.id.txtRole);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            imgPlaceHolder = (ImageView) itemView.findViewById(R.id.imgPlaceHolder);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            try {
                // The position is read at click time, so moves since binding are reflected. If it
                // is NO_POSITION, or the host is not a TapingRequestActivity, the exception is
                // caught and printed and nothing opens.
                if (projectsArrayList.get(getAdapterPosition()).getAuditionType().equalsIgnoreCase("1") ||
                        projectsArrayList.get(getAdapterPosition()).getAuditionType().equalsIgnoreCase("2") ||
                        projectsArrayList.get(getAdapterPosition()).getAuditionType().equalsIgnoreCase("3")) { //video

                    ((TapingRequestActivity) fragment).startActivity(ManageVideoActivity.class,
                            projectsArrayList.get(getAdapterPosition()), pagecount);
                } else
                    ((TapingRequestActivity) fragment).startActivity(ManageAudioActivity.class,
                            projectsArrayList.get(getAdapterPosition()), pagecount);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    // below code is for rate app
    public class ViewHolderHeader extends RecyclerView.ViewHolder implements View.OnClickListener {

        private String mItem;
        private LinearLayout llRateApp;
        private TextView txtRateMessage;
        private Button btnRatePositive, btnRateNegative;
        private ImageView imgProfileThumb;
        private TextView txtUserName;

        /**
         * Both rate buttons get this holder as their listener, so a layout without either button
         * fails here. findViewById returns null for an absent id, which is why onBindViewHolder
         * null-checks the profile image and the name.
         */
        public ViewHolderHeader(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            llRateApp = (LinearLayout) itemView.findViewById(R.id.llRateApp);
            txtRateMessage = (TextView) itemView.findViewById(R.id.txtRateMessage);
            btnRatePositive = (Button) itemView.findViewById(R.id.btnRatePositive);
            btnRateNegative = (Button) itemView.findViewById(R.id.btnRateNegative);

            try {
                imgProfileThumb = itemView.findViewById(R.id.imgProfileThumb);
                txtUserName = itemView.findViewById(R.id.txtUserName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            btnRatePositive.setOnClickListener(this);
            btnRateNegative.setOnClickListener(this);
        }

        public void setItem(String item) {
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            // Steps through the prompt. Positive moves like to rate, opens the store from rate,
            // sends an email from feedback, and shows a toast from remind. Negative moves like to
            // feedback, shows thanks from feedback, moves rate to remind, and shows thanks from
            // remind. Every final step calls resetRateDialog.
            switch (view.getId()) {
                case R.id.btnRatePositive: {
                    if (likeScreen) {
                        likeScreen = false;
                        rateScreen = true;
                        // The message is stored in the adapter so that a rebind of the header
                        // shows this step instead of the opening question.
                        rateMessage = context.getResources().getString(R.string.rate_message);
                        txtRateMessage.setText(rateMessage);
                        btnRatePositive.setText(context.getResources().getString(R.string.rate_positive));
                        btnRateNegative.setText(context.getResources().getString(R.string.rate_negative));
                    } else if (rateScreen) {
                        rateScreen = false;
                        // Opens the store app through the market scheme. If starting it throws,
                        // for example because no app handles it, it falls back to the web listing
                        // for the same package name.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (Exception ex) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }

                        // update shared preference to show rated
                        Utility.setRateAppToPref(context, true);
                        resetRateDialog();
                    } else if (feedbackScreen) {
                        feedbackScreen = false;
                        // The MIME type is set twice and the second setType replaces the first, so
                        // message/rfc822 is what is sent. The recipient comes from a string
                        // resource and the body is empty.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources().getString(R.string.feedback_email)});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " android app feedback");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                        emailIntent.setType("message/rfc822");
                        context.startActivity(Intent.createChooser(emailIntent, ""));

                        // Sending feedback schedules a later reminder and does not mark the app as
                        // rated.
                        Utility.setRemindInterval(context);
                        resetRateDialog();
                    } else if (remindScreen) {
                        remindScreen = false;
                        Toast.makeText(context, context.getResources().getString(R.string.rate_remind_later), Toast.LENGTH_SHORT).show();
                        Utility.setRemindInterval(context);
                        resetRateDialog();
                    }
                }
                break;
                case R.id.btnRateNegative: {
                    if (likeScreen) {
                        likeScreen = false;
                        feedbackScreen = true;
                        rateMessage = context.getResources().getString(R.string.feedback_message);
                        txtRateMessage.setText(rateMessage);
                        btnRatePositive.setText(context.getResources().getString(R.string.rate_positive));
                        btnRateNegative.setText(context.getResources().getString(R.string.rate_negative));
                    } else if (feedbackScreen) {
                        feedbackScreen = false;
                        Toast.makeText(context, context.getResources().getString(R.string.rate_thank_you_message), Toast.LENGTH_SHORT).show();
                        resetRateDialog();
                    } else if (rateScreen) {
                        rateScreen = false;
                        remindScreen = true;
                        rateMessage = context.getResources().getString(R.string.remind_message);
                        txtRateMessage.setText(rateMessage);
                        btnRatePositive.setText(context.getResources().getString(R.string.rate_positive));
                        btnRateNegative.setText(context.getResources().getString(R.string.rate_negative));
                    } else if (remindScreen) {
                        remindScreen = false;
                        Toast.makeText(context, context.getResources().getString(R.string.rate_thank_you_message), Toast.LENGTH_SHORT).show();
                        resetRateDialog();
                        // Declining the reminder step also records that the user does not agree to
                        // the reminder dialog.
                        Utility.setAgreeRemindDialog(context, false);
                    }
                }
                break;
            }
        }

        /**
         * Puts back the opening question and button labels and hides the panel. Callers have
         * already cleared their own flag; likeScreen is set again by the next bind that shows the
         * panel.
         */
        void resetRateDialog() {
            rateMessage = "";
            txtRateMessage.setText(context.getResources().getString(R.string.rate_message_enjoying_app));
            btnRatePositive.setText(context.getResources().getString(R.string.rate_positive_yes));
            btnRateNegative.setText(context.getResources().getString(R.string.rate_negative_not_really));
            llRateApp.setVisibility(View.GONE);
        }
    }

    /**
     * Appends projects and adds each one's media count to mediaCounts. For example, counts "3" and
     * "8" add 11. A count that is not an integer string throws NumberFormatException after the
     * list has already grown. notifyDataSetChanged then rebinds all rows.
     */
    public void addItem(List<ProjectListingResponse.Projects> response) {
        projectsArrayList.addAll(response);

        //for the counter on the header
        for (ProjectListingResponse.Projects obj : response)
            mediaCounts += Integer.valueOf(obj.getMediaCount());

        notifyDataSetChanged();
    }

    /**
     * Resetting mediaCounts together with the list stops the total from counting cleared projects
     * again after a reload.
     */
    public void clearItems() {
        mediaCounts = 0;
        projectsArrayList.clear();
        notifyDataSetChanged();
    }

    // below code is for rate app
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Returns 1, the TYPE_ITEM value, for every position, so onCreateViewHolder builds only item
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}

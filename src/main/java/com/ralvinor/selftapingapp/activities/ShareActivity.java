/*
 * Shows the list of shares in a RecyclerView: onCreate starts a GetShareAllWebservice request, and
 * the result comes back through the three GetShareAllCallBack methods below, which stop the swipe
 * spinner and, on success, install a fresh ShareListAdapter. The same request runs again on a
 * pull-to-refresh and when a "shareDone" broadcast arrives, each time with a language code chosen
 * from GlobalApp.selectedLanguage. The toolbar's add item opens NewShareActivity. The broadcast
 * receiver registered in onCreate and the view bindings are both released in onDestroy, so a
 * callback that lands afterwards finds mSwipeLayout null.
 */
package com.ralvinor.selftapingapp.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.adpter.ShareListAdapter;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.helper.Utility;
import com.ralvinor.selftapingapp.model.ShareDataModal;
import com.ralvinor.selftapingapp.webservice.GetShareAllWebservice;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import java.util.List;
import java.util.Objects;

public class ShareActivity extends AppCompatActivity implements GetShareAllWebservice.GetShareAllCallBack {
    @BindView(R.id.share_rv)
    RecyclerView shareRv;
    /**
     * Set by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which sets shareRv and
     * mSwipeLayout to null.
     */
    Unbinder unbinder;
    Context mContxt;
    boolean isSwipeRefresh = false;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    ShareListAdapter shareListAdapter;

    GetShareAllWebservice getShareAllWebservice;
    /**
     * Reloads the list when a "shareDone" broadcast arrives. The filter in onCreate also admits
     * "needToReload", but such intents match no branch here and cause no request. The language
     * code comes from selectedLanguage: 1 gives "en", 2 gives "es-ES", and any other value, for
     * example 0 or 3, gives "fr-CA".
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("shareDone")) {
                // The spinner is turned on by hand because a broadcast, unlike a swipe, does not
                // start it; whichever callback answers turns it off again.
                mSwipeLayout.setRefreshing(true);
                if (GlobalApp.selectedLanguage == 1) {
                    getShareAllWebservice.getAllShare("en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    getShareAllWebservice.getAllShare("es-ES");
                } else {
                    getShareAllWebservice.getAllShare("fr-CA");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_share_list);
        mContxt = this;
        unbinder = ButterKnife.bind(this);
        Utility.hideKeyboard(mContxt);
        // Passing this as the callback routes the response to onGetShareAllSuccess,
        // onGetShareAllError or onGetShareAllFailure below.
        getShareAllWebservice = new GetShareAllWebservice(mContxt, this);
        // First load; it uses the same language mapping as the receiver and the refresh listener,
        // so a change to the mapping has to be made in all three places.
        if (GlobalApp.selectedLanguage == 1) {
            getShareAllWebservice.getAllShare("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            getShareAllWebservice.getAllShare("es-ES");
        } else {
            getShareAllWebservice.getAllShare("fr-CA");
        }
        // The swipe gesture itself shows the spinner; it stays on until one of the callbacks
        // clears it.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (GlobalApp.selectedLanguage == 1) {
                    getShareAllWebservice.getAllShare("en");
                } else if (GlobalApp.selectedLanguage == 2) {
                    getShareAllWebservice.getAllShare("es-ES");
                } else {
                    getShareAllWebservice.getAllShare("fr-CA");
                }
            }
        });
        shareRv.setLayoutManager(new LinearLayoutManager((mContxt)));
        IntentFilter filter = new IntentFilter("needToReload");
        filter.addAction("shareDone");
        // Registered on the activity context; the matching unregisterReceiver call is in
        // onDestroy.
        mContxt.registerReceiver(receiver, filter);
        setupToolbar();
    }
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.hp_share);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.menu_add);

        // The lookup can return null if the menu resource has no item_add, so the tint is applied
        // only when the item exists.
        MenuItem item = toolbar.getMenu().findItem(R.id.item_add);

        if (item != null) {

            Utility.tintMenuIcon(mContxt, item, R.color.colorPrimary);
        }

        // Returning true marks the add click as handled; any other item returns false so default
        // handling can take it.
        toolbar.setOnMenuItemClickListener(item1 -> {
            if (item1.getItemId() == R.id.item_add) {
                startActivity(new Intent(mContxt, NewShareActivity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_left_out);
            } else {
                return false;
            }
            return true;
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering the same receiver a
        // second time would throw IllegalArgumentException.
        Objects.requireNonNull(mContxt).unregisterReceiver(receiver);
        unbinder.unbind();
    }

    @Override
    public void onGetShareAllSuccess(List<ShareDataModal> shareDataModalList) {
        try {
            // After onDestroy both bound views are null: this check skips the spinner step, and
            // the NullPointerException that shareRv then raises is caught below.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
            // A null list leaves the current adapter in place; otherwise a new adapter replaces
            // the old one outright instead of updating it.
            if (shareDataModalList != null) {
                shareListAdapter = new ShareListAdapter(mContxt, shareDataModalList, ShareActivity.this);
                shareRv.setAdapter(shareListAdapter);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetShareAllError(ResponseError error) {
        try {
            // An error only clears the spinner; the list keeps whatever it showed before.
            if (error != null) {
                if (mSwipeLayout != null) {
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onGetShareAllFailure(String message) {

        // The failure message text is shown as a toast before the spinner is stopped.
        Toast.makeText(mContxt, message, Toast.LENGTH_SHORT).show();
        if (mSwipeLayout != null) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }
}

/*
 * Shows the user's share entries in a pull-to-refresh list, loaded through GetShareAllWebservice
 * with a language code taken from GlobalApp.selectedLanguage. onCreateView wraps the inflated
 * layout in a FrameLayout, binds the views, creates the web service and starts the first load. It
 * also attaches the swipe listener and registers a broadcast receiver, and both of these repeat
 * the same load. The service answers through one of three callbacks: success swaps in a new
 * adapter, while error and failure only stop the refresh spinner, and failure also shows a toast.
 * The field getShareAllWebservice is set before the receiver is registered, so a broadcast can't
 * reach it while it is still null.
 */
package com.ralvinor.selftapingapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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

public class ShareFragment extends Fragment implements GetShareAllWebservice.GetShareAllCallBack {
    /**
     * Created in onCreateView and then used by the first load, the swipe listener and the
     * receiver.
     */
    GetShareAllWebservice getShareAllWebservice;
    boolean isSwipeRefresh = false;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls shareRv and
     * mSwipeLayout.
     */
    Unbinder unbinder;
    FrameLayout frameLayout;
    /**
     * Context of the inflated layout, passed to each new ShareListAdapter.
     */
    Context mContxt;
    @BindView(R.id.share_rv)
    RecyclerView shareRv;
    ShareListAdapter shareListAdapter;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;


    public ShareFragment() {

    }

    /**
     * Reloads the list when a "shareDone" broadcast arrives. Any other action, including
     * "needToReload" which the filter also accepts, falls through and does nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((Objects.requireNonNull(intent.getAction())).equalsIgnoreCase("shareDone")) {
                if (mSwipeLayout != null) {
                    // The spinner is turned on by hand here because the callbacks only clear it
                    // when isRefreshing() is true.
                    mSwipeLayout.setRefreshing(true);
                }
                // Language mapping used across this class: 1 gives "en", 2 gives "es-ES", and any
                // other value, such as 0 or 3, gives "fr-CA".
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment has no activity. Binding against this wrapper
        // still finds the views, because they sit inside the inflated child.
        frameLayout = new FrameLayout(Objects.requireNonNull(getActivity()));
        View v = inflater.inflate(R.layout.fragment_share_list, container, false);
        frameLayout.addView(v);
        mContxt = v.getContext();
        // Must run before mSwipeLayout and shareRv are used below, since those fields are null
        // until bound.
        unbinder = ButterKnife.bind(this, frameLayout);
        Utility.hideKeyboard(getContext());
        getShareAllWebservice = new GetShareAllWebservice(getActivity(), this);
        if (GlobalApp.selectedLanguage == 1) {
            getShareAllWebservice.getAllShare("en");
        } else if (GlobalApp.selectedLanguage == 2) {
            getShareAllWebservice.getAllShare("es-ES");
        } else {
            getShareAllWebservice.getAllShare("fr-CA");
        }

        // A swipe starts the spinner itself, so this listener only has to issue the same
        // language-dependent request.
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
        // LinearLayoutManager's default orientation gives a vertical list.
        shareRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        IntentFilter filter = new IntentFilter("needToReload");
        filter.addAction("shareDone");

        // Registered on the activity rather than on the view, and paired with the
        // unregisterReceiver call in onDestroy.
        getActivity().registerReceiver(receiver, filter);

        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, which is why the callbacks check mSwipeLayout
        // before using it.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onGetShareAllSuccess(List<ShareDataModal> mData) {
        // A response that arrives after the view is unbound leaves shareRv null, and the resulting
        // NullPointerException is caught here.
        try {
            if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);

            }
            if (mData != null) {
                // Each successful response builds a fresh adapter that replaces the whole list. A
                // null list leaves the previous adapter in place.
                shareListAdapter = new ShareListAdapter(mContxt, mData, getActivity());
                shareRv.setAdapter(shareListAdapter);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetShareAllError(ResponseError mError) {
        try {
            // The spinner is cleared only when an error object is supplied.
            if (mError != null) {

                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);

                }
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void onGetShareAllFailure(String mString) {
        // Shows the failure message first, then stops a running spinner.
        Toast.makeText(getContext(), mString, Toast.LENGTH_SHORT).show();
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);

        }
    }
}

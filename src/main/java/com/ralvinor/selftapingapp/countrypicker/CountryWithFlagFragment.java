/*
 * Shows a country list fetched from a web service and reports the chosen entry through
 * CountryPickerFlagCallbacks. onCreateView binds the views, and setupView configures the toolbar,
 * attaches an empty adapter and starts the request behind a non-cancelable spinner dialog. When
 * the list arrives, entries are reduced to one per country ID in filterList, which the adapter
 * displays. mList keeps the full response. A tap hands both the full list and the tapped entry to
 * the callback. Each service callback dismisses the spinner.
 */
package com.ralvinor.selftapingapp.countrypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.helper.GlobalApp;
import com.ralvinor.selftapingapp.webservice.FilmCenterWebservice;
import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;
import com.ralvinor.selftapingapp.webserviceModel.RegisterFlowResponse;
import com.ralvinor.selftapingapp.webserviceModel.ResponseError;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CountryWithFlagFragment extends Fragment implements FilmCenterWebservice.FilmCenterCallBack {


    @BindView(R.id.lvCountry)
    RecyclerView lvCountry;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.myToolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.framProgress)
    FrameLayout framProgress;
    private CountryPickerFlagCallbacks cpcCallbacks;
    private Context mContext;
    private FilmCenterWebservice filmCenterWebservice;
    private AlertDialog mProgress;
    /**
     * Full response as received, including entries that share a country ID. It is passed whole to
     * the selection callback.
     */
    private ArrayList<FilmCenterResponse> mList = new ArrayList<>();
    /**
     * Keyed by country ID. A later entry with the same ID replaces the earlier value, but the key
     * keeps its first insertion position.
     */
    private LinkedHashMap<Integer, FilmCenterResponse> map = new LinkedHashMap<>();
    /**
     * One entry per country ID. This is the list the adapter shows and that row positions index
     * into.
     */
    private ArrayList<FilmCenterResponse> filterList = new ArrayList<>();
    private CountryAdapter adapter;
    int progressCount;

    public CountryWithFlagFragment() {
    }

    public CountryWithFlagFragment(CountryPickerFlagCallbacks cpcCallbacks, int progress) {
        this.cpcCallbacks = cpcCallbacks;
        this.progressCount = progress;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.country_picker, container, false);
        ButterKnife.bind(this, view);
        // The host activity serves as the context for the service, the font and the dialog.
        mContext = getActivity();
        setupView();
        return view;
    }

    private void setupView() {
        progress.setProgress(progressCount);
        filmCenterWebservice = new FilmCenterWebservice(mContext, this);
        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.roboto_medium);
        txtTitle.setTypeface(typeface);
        txtTitle.setText(getString(R.string.lbl_country));
        line.setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(navView -> {
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
        });
        // The adapter is attached before the request starts so the success callback has an adapter
        // to notify. Its list stays empty until then.
        setAdapter();
        getCountryData();
    }

    private void getCountryData() {
        // Non-cancelable, so the user cannot close it; only one of the service callbacks does.
        mProgress = new SpotsDialog.Builder()
                .setContext(mContext)
                .setTheme(R.style.Custom)
                .build();
        mProgress.setCancelable(false);
        mProgress.show();
        if (GlobalApp.selectedLanguage == 1) {
            filmCenterWebservice.getFilmCenter("");
        } else if (GlobalApp.selectedLanguage == 2) {
            filmCenterWebservice.getFilmCenter("");
        } else {
            filmCenterWebservice.getFilmCenter("");
        }
    }

    private void setAdapter() {
        lvCountry.setLayoutManager(new LinearLayoutManager(mContext));
        // The click handler reads filterList, the same list object the adapter displays, so the
        // position maps to the entry the user saw.
        adapter = new CountryAdapter(mContext, filterList, pos -> {
            FilmCenterResponse filmCenterResponse = filterList.get(pos);
            cpcCallbacks.onCountrySelected(mList, filmCenterResponse);
        });
        lvCountry.setAdapter(adapter);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFilmCenterSuccess(RegisterFlowResponse responseData) {
        // Only closes the spinner; the list is left untouched for this response type.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onFilmCenterListSuccess(ArrayList<FilmCenterResponse> responseData) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // Example: a response [A(id 1), B(id 2), C(id 1)] gives the map {1→C, 2→B}. filterList
        // becomes [C, B], while mList becomes [A, B, C].
        for (int i = 0; i < responseData.size(); i++) {
            map.put(responseData.get(i).getCountryId(), responseData.get(i));
        }
        // Both lists are cleared and refilled in place rather than reassigned, because the adapter
        // and the click handler hold these same list objects.
        filterList.clear();
        filterList.addAll(map.values());
        mList.clear();
        mList.addAll(responseData);
        // The whole contents changed, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRegistrationError(ResponseError responseData) {
        // Errors only close the spinner; the list keeps whatever it showed before and nothing is
        // reported to the user.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Same as the error path: the spinner closes and the message is not used.
     */
    @Override
    public void onRegistrationFailure(String message) {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }
}

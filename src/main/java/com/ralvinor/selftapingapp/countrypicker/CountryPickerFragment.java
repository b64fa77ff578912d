/*
 * Shows a list of countries read from a JSON resource and hands the user's choice back through
 * CountryPickerCallbacks. The list is parsed and sorted once in the constructor, before any view
 * exists. onCreateView then binds views with ButterKnife, sets the title and divider according to
 * showFlag, and attaches a CountryListAdapter over that same list. Because the adapter and the
 * click handler share the list, a row index from the adapter points straight into mList.
 */
package com.ralvinor.selftapingapp.countrypicker;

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

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryPickerFragment extends Fragment {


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
    private List<Country> mList;
    private CountryPickerCallbacks cpcCallbacks;
    private boolean showDialingCode;
    Context mContext;
    private boolean showFlag;
    /**
     * Value written into the progress bar when the view is created.
     */
    private int progressCount;


    /**
     * A fragment needs a public no-argument constructor so the framework can recreate it. With
     * this one, every field keeps its default, so the list and callbacks stay null.
     */
    public CountryPickerFragment() {
    }

    public CountryPickerFragment(final Context mContext, CountryPickerCallbacks cpcCallbacks, boolean showDialingCode, boolean showFlag, int countriesResID, int progress) {
        this.cpcCallbacks = cpcCallbacks;
        this.showDialingCode = showDialingCode;
        this.showFlag = showFlag;
        this.progressCount = progress;

        // Countries are read from the resource given by countriesResID and parsed once. Every
        // later view creation reuses this sorted list.
        mList = CountryUtils.parseCountries(CountryUtils.getCountriesJSON(mContext, countriesResID));
        // Sorts by the name the user sees, not by the ISO code, using a collator for the device
        // locale. The locale and collator are rebuilt on every comparison.
        Collections.sort(mList, (lhs, rhs) -> {
            Locale locale = mContext.getResources().getConfiguration().locale;
            Collator collator = Collator.getInstance(locale);
            // PRIMARY strength ignores case and accent differences, so names that differ only in
            // those compare as equal.
            collator.setStrength(Collator.PRIMARY);
            return collator.compare(new Locale(locale.getLanguage(), lhs.getIsoCode()).getDisplayCountry(),
                    new Locale(locale.getLanguage(), rhs.getIsoCode()).getDisplayCountry());
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.country_picker, container, false);
        ButterKnife.bind(this, view);
        // The field is first set here. The constructor's parameter with the same name only served
        // parsing and sorting.
        mContext = view.getContext();

        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.roboto_medium);

        final CountryListAdapter.MyClickListner myClickListener;
        txtTitle.setTypeface(typeface);
        // With flags shown, the screen gets the country title and a divider. Without flags, it
        // gets the country-code title and no divider.
        if (showFlag) {
            txtTitle.setText(getString(R.string.lbl_country));
            line.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setText(getString(R.string.country_code));
            line.setVisibility(View.GONE);
        }

        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(navView -> {
            // getFragmentManager can return null once the fragment is detached, so the check
            // avoids a crash when the close button is pressed.
            if (getFragmentManager() != null) getFragmentManager().popBackStack();
        });
        lvCountry.setLayoutManager(new LinearLayoutManager(mContext));
        myClickListener = pos -> {
            Country country = mList.get(pos);
            // Builds the same lowercase-plus-"_flag" name the adapter uses, so code IT looks up
            // it_flag.
            cpcCallbacks.onCountrySelected(country, CountryUtils.getMipmapResId(getContext(), country.getIsoCode().toLowerCase(Locale.ENGLISH) + "_flag"));
        };
        CountryListAdapter adapter = new CountryListAdapter(mContext, mList, showDialingCode, showFlag, myClickListener);
        lvCountry.setAdapter(adapter);

        progress.setProgress(progressCount);

        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Hosts the profile screen's tabbed pager. onViewCreated builds a SectionsPagerAdapter over the
 * child fragment manager, attaches it to the ViewPager from the inflated layout, and links the
 * TabLayout so tab labels come from getPageTitle. Each page selection then calls changePagetitle
 * to update the host HomeActivity's toolbar icon and title. The adapter creates its page fragments
 * once in its constructor and returns the same instances by position. mViewPager is static, so the
 * pager from the most recently created view is shared by every instance and reachable from other
 * classes.
 */
package com.ralvinor.selftapingapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.activities.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MyProfileFragment extends Fragment {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    public static ViewPager mViewPager;

    static final int DBX_CHOOSER_REQUEST = 0;
    public int REQUEST_TAKE_GALLERY_VIDEO = 112;

    public MyProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into
        // container itself.
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The child fragment manager nests the page fragments under this fragment's lifecycle
        // rather than the activity's.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // getView() returns the view from onCreateView, here the same object as v, so it is
        // non-null at this point.
        mViewPager = getView().findViewById(R.id.viewPagerContainer);
        // A limit of four pages on each side exceeds the three pages the adapter holds, so every
        // page fragment stays alive once created.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mViewPager.getCurrentItem();
        TabLayout tabLayout = getView().findViewById(R.id.tabs);
        // Fills the tabs from the adapter's getPageTitle and makes tab taps switch the pager's
        // page.
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changePagetitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }


    /**
     * Casts the host to HomeActivity on every call, so hosting elsewhere throws
     * ClassCastException. For example, position 1 shows the add icon with the media title;
     * positions 0, 2 and 3 show the settings icon; any other position leaves the toolbar
     * unchanged.
     */
    public void changePagetitle(int position) {
        switch (position) {
            case 0:
                ((HomeActivity) getActivity()).ic_right.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
                ((HomeActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.mp_profile));
                break;
            case 1:
                ((HomeActivity) getActivity()).ic_right.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                ((HomeActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.mp_media));
                break;
            case 2:
                ((HomeActivity) getActivity()).ic_right.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
                ((HomeActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.mp_resumes));
                break;
            case 3:
                ((HomeActivity) getActivity()).ic_right.setVisibility(View.VISIBLE);
                ((HomeActivity) getActivity()).ic_right.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings));
                ((HomeActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.mp_photos));
                break;
        }
    }

    public void tabClickEvent() {
    }

    /**
     * Serves a fixed list of page fragments; getItem and getCount both read that list, so its
     * order defines the page positions.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            // Insertion order sets positions: 0 is ProfileFragment, 1 is MediaFragment and 2 is
            // ResumesFragment.
            fragments = new ArrayList<Fragment>();
            fragments.add(ProfileFragment.newInstance(1));
            fragments.add(MediaFragment.newInstance(2, true));
            fragments.add(ResumesFragment.newInstance(3));
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating one, so the same fragment object
            // is handed back for a given position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the same string resources that changePagetitle puts in the toolbar for
            // each position; any unmatched position yields null.
            switch (position) {
                case 0:
                    return getResources().getString(R.string.mp_profile);
                case 1:
                    return getResources().getString(R.string.mp_media);
                case 2:
                    return getResources().getString(R.string.mp_resumes);
                case 3:
                    return getResources().getString(R.string.mp_photos);
            }
            return null;
        }
    }
}

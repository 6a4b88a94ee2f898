/*
 * Supplies the six pages and titles of a tabbed ViewPager. Positions 0 to 2 each get their own
 * fragment class, and every later position gets the generic TabViewPageFragment. Each fragment is
 * created with its 1-based page number. Titles come from a fixed array read by position, so page
 * count and array length have to stay equal.
 */
package com.soldania.test1.test_app_1;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import layout.TabViewPageFragment;
import layout.TabViewPageFragment1;
import layout.TabViewPageFragment2;
import layout.TabViewPageFragment3;

/**
 * A FragmentPagerAdapter that returns a fragment corresponding to
 * one of the tabs.
 */
public class TabViewFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * This must equal tabTitles.length, because getPageTitle indexes that array by position. A
     * larger count would throw an ArrayIndexOutOfBoundsException for the extra tabs.
     */
    final int PAGE_COUNT = 6;
    /**
     * The \n in each title splits it onto two lines in the tab strip.
     */
    private String tabTitles[] = new String[] { "1 Financing\nStructure", "2 Property\nInformation", "3 Pricing\nOptions", "4 Borrower & Credit",
                                                "5 History & Income", "6 Comparison" };
    private Context context;

    public TabViewFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Pages are numbered from 1, so position 0 creates page 1. Positions 3 to 5 share one
        // fragment class and differ only in that number: 4, 5 and 6.
        if(position == 0) {
            fragment = TabViewPageFragment1.newInstance(position + 1);
        } else if(position == 1) {
            fragment = TabViewPageFragment2.newInstance(position + 1);
        } else if(position == 2) {
            fragment = TabViewPageFragment3.newInstance(position + 1);
        } else {
            fragment = TabViewPageFragment.newInstance(position + 1);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}

/*
 * Adapter over the caller's list, kept by reference: getCount and getItem read it live, and
 * FragmentPagerAdapter calls getItem only for a page it has not created yet, reusing that fragment
 * afterwards.
 */
package com.fendanix.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment a tab. The behaviour is handed on to
 * FragmentPagerAdapter; 0 (BEHAVIOR_SET_USER_VISIBLE_HINT) keeps setUserVisibleHint reaching the
 * tabs.
 */
public class MainFragmentVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainFragmentVpAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Supplies a ViewPager with pages taken by position from a caller-supplied list of fragments. The
 * constructor passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches the
 * resumed state and the others stay started.
 */
package com.fensara.live.biz.im.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class IMAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public IMAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages. getItem has no null guard, so it relies on the pager
        // asking only for positions below this count.
        return fragments == null ? 0 : fragments.size();
    }
}

/*
 * FragmentStateAdapter for ViewPager2 with a protected constructor, so only subclasses or this
 * package create it; createFragment and getItemCount are final.
 */
package com.fensara.live.base.bindingadapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPager2FragmentAdapter extends FragmentStateAdapter {

    protected ViewPager2FragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        throw null;
    }


    @Override
    public final int getItemCount() {
        throw null;
    }

}

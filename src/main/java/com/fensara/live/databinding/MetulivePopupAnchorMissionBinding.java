/*
 * Base binding for the mission popup that keeps only the ViewPager as a field. The constructor
 * takes the empty container, the tab list and the pager in that order, and the subclass adds the
 * empty-state text.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class MetulivePopupAnchorMissionBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  public MetulivePopupAnchorMissionBinding(Object _bindingComponent, View _root,
      FrameLayout groupPageEmpty, RecyclerView rvTab, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
  }
}

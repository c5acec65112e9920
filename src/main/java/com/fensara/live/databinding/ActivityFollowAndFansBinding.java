/*
 * Holds handles for a layout with two tab labels, two tab views, a back icon, a toolbar view and a
 * ViewPager2. The subclass supplies them from its mapped view array, and no bindable variable is
 * declared.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityFollowAndFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final View fansTab;

  @NonNull
  public final View followTab;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityFollowAndFansBinding(Object _bindingComponent, View _root, ImageView ivBack,
      TextView tvFans, TextView tvFollow, View fansTab, View followTab,
      View toolbarView, ViewPager2 viewPager) {
    // The 0 is the number of observable fields this binding watches; none are declared.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.fansTab = fansTab;
    this.followTab = followTab;
    this.toolbarView = toolbarView;
    this.viewPager = viewPager;
  }
}

/*
 * Exposes a back frame, a back icon, an index label and a ViewPager, and offers static inflate and
 * bind entry points that create or attach the matching binding. Every inflate overload passes the
 * same layout resource to inflateInternal and differs only in parent, attachment and component.
 * bind wraps an existing view that was inflated from that layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityGestureImgPagerBinding extends ViewDataBinding {
  /**
   * NO_ID is -1, the value Android uses for a view with no id.
   */
  public static final int NO_ID = View.NO_ID;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ViewPager pager;

  public ActivityGestureImgPagerBinding(Object _bindingComponent, View _root,
      FrameLayout backFrame, AppCompatTextView indexText, ImageView backIcon, ViewPager pager) {
    // No observable fields are registered, since the layout binds no values.
    super(_bindingComponent, _root, 0);
    this.backFrame = backFrame;
    this.indexText = indexText;
    this.backIcon = backIcon;
    this.pager = pager;
  }

  @NonNull
  public static ActivityGestureImgPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot true, the inflated tree is added to
    // root; otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityGestureImgPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_gesture_img_pager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGestureImgPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component lets the caller supply its own DataBindingComponent, which provides binding
    // adapter instances, instead of the default.
    return ViewDataBinding.<ActivityGestureImgPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_gesture_img_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGestureImgPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityGestureImgPagerBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_gesture_img_pager, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGestureImgPagerBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout; the layout id tells ViewDataBinding
    // which binding class to build.
    return (ActivityGestureImgPagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_gesture_img_pager);
  }
}

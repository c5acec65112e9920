package com.fensara.live.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Plain view binding with no data binding or dirty tracking; rootView is the outer LinearLayout
 * itself.
 */
public final class IblinkLiveFragmentWallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout arrowRoot;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ViewPager vp;

  /**
   * All views are stored as given, and the NonNull annotations expect callers never to pass null.
   */
  public IblinkLiveFragmentWallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImage, @NonNull LinearLayout arrowRoot, @NonNull RecyclerView rv,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.arrowRoot = arrowRoot;
    this.rv = rv;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds the views of a refreshable list screen with separate loading and error states: a
 * BGARefreshLayout and a RecyclerView, a loading row with an image, and an error row with an image
 * and text. The constructor copies each argument into its final field without checks.
 * FragmentPartyWallBindingImpl supplies these views from the inflated layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class FragmentPartyWallBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final LinearLayout errorTip;

  @NonNull
  public final ImageView errorTipImage;

  @NonNull
  public final TextView errorTipText;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  static {
    NONE = 0;
  }

  public FragmentPartyWallBinding(Object _bindingComponent, View _root,
      LinearLayout errorTip, ImageView errorTipImage, TextView errorTipText,
      ImageView loadingImage, LinearLayout loadingRoot, RecyclerView recyclerView,
      BGARefreshLayout refreshLayout) {
    // No observable fields are registered, so the subclass never receives field changes.
    super(_bindingComponent, _root, 0);
    this.errorTip = errorTip;
    this.errorTipImage = errorTipImage;
    this.errorTipText = errorTipText;
    this.loadingImage = loadingImage;
    this.loadingRoot = loadingRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPartyWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPartyWallBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_party_wall, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPartyWallBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPartyWallBinding>inflateInternal(inflater, com.mingu.live.R.layout.fragment_party_wall, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPartyWallBinding bind(@NonNull View view) {
    return (FragmentPartyWallBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.fragment_party_wall);
  }
}

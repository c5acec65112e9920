package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

/**
 * The field named root refers to the content ConstraintLayout in slot 1, not the outer root view.
 */
public abstract class IblinkLiveEnterViewItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final MutilAvaterWidget mutilAvaterWidget;

  @NonNull
  public final TextView tvUserName;

  /**
   * The order of the view arguments has to match the casts in the subclass constructor.
   */
  public IblinkLiveEnterViewItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, SVGAImageView svgaView,
      MutilAvaterWidget mutilAvaterWidget, TextView tvUserName) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.svgaView = svgaView;
    this.mutilAvaterWidget = mutilAvaterWidget;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static IblinkLiveEnterViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IblinkLiveEnterViewItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_enter_view_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IblinkLiveEnterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IblinkLiveEnterViewItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_enter_view_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IblinkLiveEnterViewItemBinding bind(@NonNull View view) {
    return (IblinkLiveEnterViewItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_enter_view_item);
  }
}

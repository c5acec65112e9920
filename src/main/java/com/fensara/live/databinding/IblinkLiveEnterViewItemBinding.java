/*
 * Declares the data-binding type for the live enter notice item. It exposes the content container,
 * the SVGA animation view, the avatar widget and the user name text. The factories inflate or bind
 * the iblink_live_enter_view_item layout with the default component, and the generated
 * implementation fills the four fields from its slot array.
 */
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
 * The field named enterViewContent refers to the content ConstraintLayout in slot 1, not the outer enterViewContent view.
 */
public abstract class IblinkLiveEnterViewItemBinding extends ViewDataBinding {
  /**
   * There are no observable local fields, matching the 0 given to the super constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final ConstraintLayout enterViewContent;

  /**
   * The implementation supplies this from the svga_little id at slot 5.
   */
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final MutilAvaterWidget avatarWidget;

  @NonNull
  public final TextView userNameText;

  public IblinkLiveEnterViewItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout enterViewContent, SVGAImageView svgaView,
      MutilAvaterWidget avatarWidget, TextView userNameText) {
    super(_bindingComponent, _root, 0);
    this.enterViewContent = enterViewContent;
    this.svgaView = svgaView;
    this.avatarWidget = avatarWidget;
    this.userNameText = userNameText;
  }

  @NonNull
  public static IblinkLiveEnterViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup enterViewContent, boolean attachToRoot) {
    return ViewDataBinding.<IblinkLiveEnterViewItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_enter_view_item, enterViewContent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IblinkLiveEnterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IblinkLiveEnterViewItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_live_enter_view_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from iblink_live_enter_view_item.
   */
  public static IblinkLiveEnterViewItemBinding bind(@NonNull View view) {
    return (IblinkLiveEnterViewItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_live_enter_view_item);
  }
}

/*
 * Abstract data-binding type for a layout with an arrow image, an SVGA background, a root
 * ConstraintLayout and a marquee wrapping a text view. Static inflate and bind helpers create or
 * attach the binding using the default binding component, and three accessor names all return the
 * same marquee.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.widget.MarqueeView;

public abstract class MetuliveGameNoticeItemViewBinding extends ViewDataBinding {

  public static final int defaultBindingId = 0;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final SVGAImageView ivNoticeItemBg;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MarqueeView giftTipScroll;

  @NonNull
  public final TextView giftTipText;

  /**
   * Each view is stored as given; 0 registers no observable local fields, as this type declares no
   * bindable variables.
   */
  public MetuliveGameNoticeItemViewBinding(Object _bindingComponent, View _root,
      ImageView arrowImage, SVGAImageView ivNoticeItemBg, ConstraintLayout rootLayout,
      MarqueeView giftTipScroll, TextView giftTipText) {
    super(_bindingComponent, _root, 0);
    this.arrowImage = arrowImage;
    this.ivNoticeItemBg = ivNoticeItemBg;
    this.rootLayout = rootLayout;
    this.giftTipScroll = giftTipScroll;
    this.giftTipText = giftTipText;
  }

  /**
   * Inflates the layout through inflateInternal; root supplies the parent and attachToRoot decides
   * whether the new view is added to it.
   */
  @NonNull
  public static MetuliveGameNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveGameNoticeItemViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_game_notice_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveGameNoticeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveGameNoticeItemViewBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_game_notice_item_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout; the cast assumes the generic bind returned
   * this layout's binding.
   */
  public static MetuliveGameNoticeItemViewBinding bind(@NonNull View view) {
    return (MetuliveGameNoticeItemViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_game_notice_item_view);
  }

  /**
   * All three accessors return the same giftTipScroll field, so state set through one name is
   * visible through the others.
   */
  @NonNull
  public MarqueeView getMarqueeView() {
    return giftTipScroll;
  }

  @NonNull
  public MarqueeView getDrawPrizeMarquee() {
    return giftTipScroll;
  }

  @NonNull
  public MarqueeView getTopFloatingMarquee2() {
    return giftTipScroll;
  }
}

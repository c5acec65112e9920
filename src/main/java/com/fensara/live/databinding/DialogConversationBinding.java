package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog binding with two included layouts; DEFAULT_VALUE is always zero.
 */
public abstract class DialogConversationBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final IncludeFloatGiftBinding giftBarLayout;

  @NonNull
  public final IncludeGiftAskBinding giftBarLayout2;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final TextView tvTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogConversationBinding(Object _bindingComponent, View _root,
      FrameLayout flRoot, IncludeFloatGiftBinding giftBarLayout,
      IncludeGiftAskBinding giftBarLayout2, FrameLayout ivBack, TextView tvTitle) {
    // The two passed to the parent is the number of locally observed fields, one per included
    // binding.
    super(_bindingComponent, _root, 2);
    this.flRoot = flRoot;
    this.giftBarLayout = giftBarLayout;
    this.giftBarLayout2 = giftBarLayout2;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }
}

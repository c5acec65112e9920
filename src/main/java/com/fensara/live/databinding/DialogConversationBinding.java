/*
 * Declares the data binding type for the conversation dialog layout. It holds three frames, a
 * title, a RelativeLayout and two included layout bindings. It passes two local fields to
 * ViewDataBinding, unlike the other data binding types here, which pass zero. The inflate
 * overloads and bind route through ViewDataBinding with the default component and the
 * dialog_conversation layout.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogConversationBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * An included layout's own binding object, not a view. It arrives from the constructor already
   * built.
   */
  @NonNull
  public final IncludeFloatGiftBinding floatGiftContainer;

  @NonNull
  public final IncludeGiftAskBinding giftAskBinding;

  /**
   * A FrameLayout, like flRoot and conversationContainer, so swapping these constructor arguments
   * still compiles.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final TextView titleText;
  @NonNull
  public final android.widget.RelativeLayout rootFrame;
  @NonNull
  public final android.widget.FrameLayout conversationContainer;

  static {
    DEFAULT_VALUE = 0;
  }

  public DialogConversationBinding(Object _bindingComponent, View _root,
      FrameLayout flRoot, IncludeFloatGiftBinding floatGiftContainer,
      IncludeGiftAskBinding giftAskBinding, FrameLayout ivBack, TextView titleText, android.widget.RelativeLayout rootFrame, android.widget.FrameLayout conversationContainer) {
    // The 2 sizes the array of local field observers that ViewDataBinding keeps for change
    // tracking.
    super(_bindingComponent, _root, 2);
    this.flRoot = flRoot;
    this.floatGiftContainer = floatGiftContainer;
    this.giftAskBinding = giftAskBinding;
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.rootFrame = rootFrame;
    this.conversationContainer = conversationContainer;
  }

  @NonNull
  public static DialogConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogConversationBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null root and no attachment.
    return ViewDataBinding.<DialogConversationBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_conversation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogConversationBinding bind(@NonNull View view) {
    return (DialogConversationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.dialog_conversation);
  }
}

/*
 * Abstract data-binding base for an input tool bar layout: it stores thirteen views, including the
 * text field, send button, gift SVGA view and several icon buttons, and declares two bindable
 * variables, a listener and an InputGameToolBarWidget. Both setters are abstract and left to a
 * subclass, with only getGameToolBar implemented here, and static inflate and bind helpers create
 * the binding with the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.game.views.InputGameToolBarWidget;
import com.fensara.live.biz.live.widget.InputToolBarWidgetListener;

public abstract class MetuliveGameWidgetInputToolBarBinding extends ViewDataBinding {

  public static final int rootId = 0;

  /**
   * Public bindable listener field; unlike mGameToolBar it has no getter in this type.
   */
  @Bindable
  public InputToolBarWidgetListener mListener;

  /**
   * Public bindable widget; getGameToolBar returns it as is, which is null until a value is
   * assigned.
   */
  @Bindable
  public InputGameToolBarWidget mGameToolBar;

  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final AppCompatImageView gameRuleButton;

  @NonNull
  public final SVGAImageView giftButton;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView toolIcon;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatImageView moreIcon;

  /**
   * Views are stored in parameter order; a subclass's slot casts must match this sequence.
   */
  public MetuliveGameWidgetInputToolBarBinding(Object _bindingComponent, View _root,
      AppCompatImageView emojiButton, RoundedImageView avatarImage, AppCompatImageView gameRuleButton,
      SVGAImageView giftButton, RoundedImageView userAvatar, EditText inputEdit,
      ImageView toolIcon, RelativeLayout inputContainer, FrameLayout frameContainer,
      AppCompatImageView micIcon, AppCompatImageView cameraIcon, AppCompatButton sendButton,
      AppCompatImageView moreIcon) {
    // 1 registers one observable local field with the base class, unlike the other bindings here,
    // which pass 0.
    super(_bindingComponent, _root, 1);
    this.emojiButton = emojiButton;
    this.avatarImage = avatarImage;
    this.gameRuleButton = gameRuleButton;
    this.giftButton = giftButton;
    this.userAvatar = userAvatar;
    this.inputEdit = inputEdit;
    this.toolIcon = toolIcon;
    this.inputContainer = inputContainer;
    this.frameContainer = frameContainer;
    this.micIcon = micIcon;
    this.cameraIcon = cameraIcon;
    this.sendButton = sendButton;
    this.moreIcon = moreIcon;
  }

  /**
   * Abstract; the subclass decides how the listener is stored and whether a rebind follows.
   */
  public abstract void setListener(@Nullable InputToolBarWidgetListener listener);

  @Nullable
  public InputGameToolBarWidget getGameToolBar() {
      return mGameToolBar;
  }

  /**
   * Abstract setter paired with getGameToolBar; accepts null.
   */
  public abstract void setGameToolBar(@Nullable InputGameToolBarWidget GameToolBar);

  /**
   * Inflates this layout via inflateInternal with the default component; attachToRoot decides
   * whether the result joins root.
   */
  @NonNull
  public static MetuliveGameWidgetInputToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveGameWidgetInputToolBarBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_game_widget_input_tool_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment; the caller adds the returned root view itself.
   */
  @NonNull
  public static MetuliveGameWidgetInputToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveGameWidgetInputToolBarBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_game_widget_input_tool_bar, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout; the cast expects the generic bind to return
   * this type.
   */
  public static MetuliveGameWidgetInputToolBarBinding bind(@NonNull View view) {
    return (MetuliveGameWidgetInputToolBarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_game_widget_input_tool_bar);
  }
}

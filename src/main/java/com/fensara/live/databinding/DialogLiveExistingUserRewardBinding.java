/*
 * Abstract data binding base that holds eleven views, three SVGA animation views and eight text
 * views, as final fields, and carries a bindable UserInfo. Static factories inflate or bind the
 * layout through the default component. Subclasses supply setUserInfo, which setVariable calls,
 * and refreshUi.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.entity.UserInfo;

public abstract class DialogLiveExistingUserRewardBinding extends ViewDataBinding {
  public static final int variantIndex = 0;

  @NonNull
  public final SVGAImageView ivApproachEffect;

  @NonNull
  public final SVGAImageView ivAvatarPendant;

  @NonNull
  public final SVGAImageView ivSpeechBubble;

  @NonNull
  public final TextView tvApproachEffect;

  @NonNull
  public final TextView tvApproachEffectShelfLife;

  @NonNull
  public final TextView tvAvatarPendant;

  @NonNull
  public final TextView tvAvatarPendantShelfLife;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSpeechBubble;

  @NonNull
  public final TextView tvSpeechBubbleShelfLife;

  @NonNull
  public final TextView tvWatchLive;

  public DialogLiveExistingUserRewardBinding(Object _bindingComponent, View _root,
      SVGAImageView ivApproachEffect, SVGAImageView ivAvatarPendant,
      SVGAImageView ivSpeechBubble, TextView tvApproachEffect, TextView tvApproachEffectShelfLife,
      TextView tvAvatarPendant, TextView tvAvatarPendantShelfLife, TextView tvContent,
      TextView tvSpeechBubble, TextView tvSpeechBubbleShelfLife, TextView tvWatchLive) {
    // Zero observed fields. The view references are assigned once and never change.
    super(_bindingComponent, _root, 0);
    this.ivApproachEffect = ivApproachEffect;
    this.ivAvatarPendant = ivAvatarPendant;
    this.ivSpeechBubble = ivSpeechBubble;
    this.tvApproachEffect = tvApproachEffect;
    this.tvApproachEffectShelfLife = tvApproachEffectShelfLife;
    this.tvAvatarPendant = tvAvatarPendant;
    this.tvAvatarPendantShelfLife = tvAvatarPendantShelfLife;
    this.tvContent = tvContent;
    this.tvSpeechBubble = tvSpeechBubble;
    this.tvSpeechBubbleShelfLife = tvSpeechBubbleShelfLife;
    this.tvWatchLive = tvWatchLive;
  }

  /**
   * Protected and bindable: subclasses assign it in setUserInfo, and getUserInfo reads it back.
   */
  @Bindable
  protected UserInfo mUserInfo;

  /**
   * Returns null until setUserInfo has stored a value.
   */
  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Implementations decide whether storing the user also schedules a rebind.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  /**
   * Declared with no arguments and no result; what it refreshes is left to the subclass.
   */
  public abstract void refreshUi();

  @NonNull
  public static DialogLiveExistingUserRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component. With attachToRoot false, the parent only
    // supplies layout params.
    return ViewDataBinding.<DialogLiveExistingUserRewardBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_live_existing_user_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveExistingUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is not attached anywhere, and the caller must add it.
    return ViewDataBinding.<DialogLiveExistingUserRewardBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_live_existing_user_reward, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveExistingUserRewardBinding bind(@NonNull View view) {
    // Binds an existing view of this layout. The cast assumes the default mapper produced this
    // type.
    return (DialogLiveExistingUserRewardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.dialog_live_existing_user_reward);
  }
}

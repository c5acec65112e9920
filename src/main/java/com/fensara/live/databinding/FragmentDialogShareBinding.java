/*
 * Holds the views of a share dialog: a title logo, three text views, an invitation-code row with
 * its title and value, and copy and share buttons. There are no bindable variables, and the 0
 * passed up means no observable fields are tracked. Code that uses this binding reads and updates
 * these views directly.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogShareBinding extends ViewDataBinding {
  /**
   * Taken from the layout's copy view. It is not the invitation code itself, which is held in
   * invitationCodeView.
   */
  @NonNull
  public final AppCompatTextView copyButton;

  @NonNull
  public final AppCompatTextView invitationCodeView;

  @NonNull
  public final LinearLayout invitationCodeRoot;

  @NonNull
  public final AppCompatTextView invitationCodeTitle;

  /**
   * Set from the share button view; no listener is bound to it here.
   */
  @NonNull
  public final AppCompatTextView shareButton;

  @NonNull
  public final AppCompatImageView titleLogo;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  public FragmentDialogShareBinding(Object _bindingComponent, View _root,
      AppCompatTextView copyButton, AppCompatTextView invitationCodeView,
      LinearLayout invitationCodeRoot, AppCompatTextView invitationCodeTitle,
      AppCompatTextView shareButton, AppCompatImageView titleLogo, AppCompatTextView firstText,
      AppCompatTextView secondText, AppCompatTextView thirdText) {
    super(_bindingComponent, _root, 0);
    this.copyButton = copyButton;
    this.invitationCodeView = invitationCodeView;
    this.invitationCodeRoot = invitationCodeRoot;
    this.invitationCodeTitle = invitationCodeTitle;
    this.shareButton = shareButton;
    this.titleLogo = titleLogo;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}

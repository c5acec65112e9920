/*
 * Exposes the views of a follow-or-fans row as final non-null fields: avatar, level, medal,
 * reseller, agent and cancel images, age, live and name texts, and two plain Views. The
 * constructor only stores the eleven references it receives and calls the parent with no observed
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFollowOrFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAgent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivReseller;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so callers can change visibility or background but must cast for anything
   * more specific.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewState;

  public ItemFollowOrFansBinding(Object _bindingComponent, View _root,
      ImageView ivAgent, ImageView ivAvatar, ImageView ivCancel, ImageView ivLevel,
      ImageView ivMedal, ImageView ivReseller, TextView tvAge, TextView tvLive, TextView tvName,
      View viewBg, View viewState) {
    // The 0 means the parent tracks no observable fields for this row.
    super(_bindingComponent, _root, 0);
    this.ivAgent = ivAgent;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.ivLevel = ivLevel;
    this.ivMedal = ivMedal;
    this.ivReseller = ivReseller;
    this.tvAge = tvAge;
    this.tvLive = tvLive;
    this.tvName = tvName;
    this.viewBg = viewBg;
    this.viewState = viewState;
  }
}

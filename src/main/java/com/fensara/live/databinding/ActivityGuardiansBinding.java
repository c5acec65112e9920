/*
 * Declares fourteen view handles for the _activity_guardians layout, plus static inflate and bind
 * entry points. Among them are a title bar, a back frame, an avatar with crown and wing images, a
 * list and a bottom bar. The handles are final and set once by the constructor, in the order the
 * subclass passes them from its mapped view array. Both inflate overloads and bind go through
 * ViewDataBinding with the default DataBindingComponent, so these entry points take no
 * caller-supplied component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityGuardiansBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatTextView contributionsText;

  @NonNull
  public final AppCompatImageView guardianLine;

  @NonNull
  public final RoundedImageView guardianAvatar;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final AppCompatImageView wingIcon;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final AppCompatTextView no1NicknameText;

  @NonNull
  public final RecyclerView guardianList;

  @NonNull
  public final AppCompatImageView selfAvatar;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public ActivityGuardiansBinding(Object _bindingComponent, View _root,
      AppCompatImageView secondaryIcon, FrameLayout backFrame, ConstraintLayout bottomBar,
      AppCompatTextView contributionsText, AppCompatImageView guardianLine,
      RoundedImageView guardianAvatar, AppCompatImageView crownIcon, AppCompatImageView wingIcon,
      AppCompatTextView indexText, AppCompatTextView no1NicknameText, RecyclerView guardianList,
      AppCompatImageView selfAvatar, ConstraintLayout titleLayout, AppCompatTextView titleText) {
    // 0 observable fields are registered, so no field of this layout is watched.
    super(_bindingComponent, _root, 0);
    this.secondaryIcon = secondaryIcon;
    this.backFrame = backFrame;
    this.bottomBar = bottomBar;
    this.contributionsText = contributionsText;
    this.guardianLine = guardianLine;
    this.guardianAvatar = guardianAvatar;
    this.crownIcon = crownIcon;
    this.wingIcon = wingIcon;
    this.indexText = indexText;
    this.no1NicknameText = no1NicknameText;
    this.guardianList = guardianList;
    this.selfAvatar = selfAvatar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityGuardiansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityGuardiansBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_guardians, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGuardiansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the binding for the detached tree.
    return ViewDataBinding.<ActivityGuardiansBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_guardians, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGuardiansBinding bind(@NonNull View view) {
    // The cast assumes the view came from _activity_guardians; the layout id tells ViewDataBinding
    // which binding class to build.
    return (ActivityGuardiansBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_guardians);
  }
}

/*
 * Declares typed view handles for a profile-editing screen: nickname and about-me text inputs, an
 * avatar widget of type MutilAvaterWidget, an image list, and a set of labels and values. A
 * subclass finds each view in the inflated tree and passes it to the constructor. The constructor
 * stores each view in a public final field, so screen code can use the views without findViewById
 * lookups.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.live.widget.MutilAvaterWidget;

/**
 * Abstract because finding the views and writing their text is left to the subclass. Callers hold
 * this type and use only its fields.
 */
public abstract class MingliveActivityPersonalProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etAboutMe;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final MutilAvaterWidget ivAvatar;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView aboutMeCountText;

  @NonNull
  public final TextView aboutMeLabel;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView languageLabel;

  @NonNull
  public final TextView nicknameLabel;

  @NonNull
  public final TextView avatarHint;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments must come in the same order as the assignments below. Most of them are TextView, so
   * a reordered call would still compile but would attach the wrong view to a field.
   */
  public MingliveActivityPersonalProfileBinding(Object _bindingComponent, View _root,
      LinearLayout btnBack, TextView btnSubmit,
      EditText etAboutMe, EditText nickNameInput, MutilAvaterWidget ivAvatar,
      RecyclerView imageList, TextView aboutMeCountText, TextView aboutMeLabel,
      TextView tvBirthday, TextView birthdayLabel, TextView tvCountry, TextView countryLabel,
      TextView tvLanguage, TextView languageLabel, TextView nicknameLabel, TextView avatarHint,
      TextView titleText) {
    // The final zero is the count of observed local fields, so the base class keeps no change
    // listeners for this layout.
    super(_bindingComponent, _root, 0);
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.etAboutMe = etAboutMe;
    this.nickNameInput = nickNameInput;
    this.ivAvatar = ivAvatar;
    this.imageList = imageList;
    this.aboutMeCountText = aboutMeCountText;
    this.aboutMeLabel = aboutMeLabel;
    this.tvBirthday = tvBirthday;
    this.birthdayLabel = birthdayLabel;
    this.tvCountry = tvCountry;
    this.countryLabel = countryLabel;
    this.tvLanguage = tvLanguage;
    this.languageLabel = languageLabel;
    this.nicknameLabel = nicknameLabel;
    this.avatarHint = avatarHint;
    this.titleText = titleText;
  }

 @NonNull
 public TextView getPhotoCountText() {
  return tvBirthday;
 }
}

/*
 * Abstract data-binding base for the incoming live call dialog. It exposes the caller's avatar and
 * four text views: age, description, country and nickname. The bindable VideoCall field is the
 * data source that the generated subclass reads when it rebinds.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.liv.model.VideoCall;

public abstract class MetuliveDialogLiveOnCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Null until assigned; while it is null, the subclass binds empty text, age "0" and the female
   * default avatar.
   */
  @Bindable
  public VideoCall mVideoCall;

  public MetuliveDialogLiveOnCallBinding(Object _bindingComponent, View _root, ImageView avatar,
      TextView ageText, TextView descText, TextView countryText, TextView nicknameText) {
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.ageText = ageText;
    this.descText = descText;
    this.countryText = countryText;
    this.nicknameText = nicknameText;
  }
}

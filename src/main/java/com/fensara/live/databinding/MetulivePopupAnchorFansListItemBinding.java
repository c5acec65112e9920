/*
 * Holds the view handles and a bindable LiveFans slot for a fans list row. Its subclass renders
 * the fan's avatar, age, country and nickname, plus fixed invite and status labels.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.bean.LiveFans;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class MetulivePopupAnchorFansListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final MutilAvaterWidget avatarWidget;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStatus;

  /**
   * Read once per pass by the subclass's executeBindings; null yields empty texts and an age of
   * "0".
   */
  @Bindable
  public LiveFans mFans;

  public MetulivePopupAnchorFansListItemBinding(Object _bindingComponent, View _root,
      TextView btnInvite, MutilAvaterWidget avatarWidget,
      ImageView ivLevel, TextView tvAge, TextView tvCountry, TextView tvStatus,
      TextView tvNickname, ImageView vStatus) {
    // The 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.btnInvite = btnInvite;
    this.avatarWidget = avatarWidget;
    this.tvAge = tvAge;
    this.tvCountry = tvCountry;
    this.tvNickname = tvNickname;
    this.tvStatus = tvStatus;
  }
}

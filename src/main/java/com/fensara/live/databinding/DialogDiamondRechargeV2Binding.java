/*
 * Abstract data binding base that exposes nine views, a title container, five text views, two
 * plain views and a ViewPager2, as final non-null fields. The constructor sets each field once,
 * from a subclass that has already found the views in the inflated tree.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class DialogDiamondRechargeV2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDiamondsNum;

  @NonNull
  public final TextView tvGooglePlay;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvReseller;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 vpRecharge;

  public DialogDiamondRechargeV2Binding(Object _bindingComponent, View _root,
      ConstraintLayout clTitle, TextView tvBalance, TextView tvDiamondsNum, TextView tvGooglePlay,
      TextView tvMore, TextView tvReseller, View viewDivider, View viewLine, ViewPager2 vpRecharge) {
    // A local field count of zero means this layout observes no observable objects, so no
    // field-change tracking is set up.
    super(_bindingComponent, _root, 0);
    this.clTitle = clTitle;
    this.tvBalance = tvBalance;
    this.tvDiamondsNum = tvDiamondsNum;
    this.tvGooglePlay = tvGooglePlay;
    this.tvMore = tvMore;
    this.tvReseller = tvReseller;
    this.viewDivider = viewDivider;
    this.viewLine = viewLine;
    this.vpRecharge = vpRecharge;
  }
}

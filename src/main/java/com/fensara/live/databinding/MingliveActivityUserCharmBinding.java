/*
 * Declares typed view handles for a screen showing a balance. It has a balance label and value,
 * buttons for exchange, transfer, details, withdraw and rank, and two grouping layouts. It also
 * has a line indicator and a ViewPager2 for paged content. A subclass locates these views and
 * hands them to the constructor, which keeps each in a public final field.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class MingliveActivityUserCharmBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgencyExchange;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnExchange;

  @NonNull
  public final TextView btnTransfer;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final View lineIndicator;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView rankButton;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final ViewPager2 charmPager;

  /**
   * Argument order matches the assignments below. Most arguments are TextView, so a reordered call
   * still compiles but attaches the wrong view to a field.
   */
  public MingliveActivityUserCharmBinding(Object _bindingComponent, View _root,
      TextView btnAgencyExchange, LinearLayout btnBack,
      TextView btnDetail, TextView btnExchange, TextView btnTransfer,
      ConstraintLayout infoLayout, ConstraintLayout tabLayout, View lineIndicator,
      TextView balanceValue, TextView balanceLabel, TextView rankButton, TextView tvWithdraw,
      ViewPager2 charmPager) {
    // Zero observed local fields, so the base class keeps no listeners for this layout.
    super(_bindingComponent, _root, 0);
    this.btnAgencyExchange = btnAgencyExchange;
    this.btnBack = btnBack;
    this.btnDetail = btnDetail;
    this.btnExchange = btnExchange;
    this.btnTransfer = btnTransfer;
    this.infoLayout = infoLayout;
    this.tabLayout = tabLayout;
    this.lineIndicator = lineIndicator;
    this.balanceValue = balanceValue;
    this.balanceLabel = balanceLabel;
    this.rankButton = rankButton;
    this.tvWithdraw = tvWithdraw;
    this.charmPager = charmPager;
  }
}

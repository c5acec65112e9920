/*
 * Abstract binding base for the gift ask count dialog, holding a recycler list, a title, a count
 * text and a close icon, all set once by the subclass constructor.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MetuliveDialogGiftAskCountBinding extends ViewDataBinding {
  /**
   * Zero, matching the local field count passed to super below.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView closeIcon;

  public MetuliveDialogGiftAskCountBinding(Object _bindingComponent, View _root,
      RecyclerView giftList, TextView titleText, TextView countText,
      ImageView closeIcon) {
    super(_bindingComponent, _root, 0);
    this.giftList = giftList;
    this.titleText = titleText;
    this.countText = countText;
    this.closeIcon = closeIcon;
  }

  @NonNull
  public static MetuliveDialogGiftAskCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MetuliveDialogGiftAskCountBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_dialog_gift_ask_count, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MetuliveDialogGiftAskCountBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MetuliveDialogGiftAskCountBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_dialog_gift_ask_count, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static MetuliveDialogGiftAskCountBinding bind(@NonNull View view) {
    return (MetuliveDialogGiftAskCountBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_dialog_gift_ask_count);
  }
}

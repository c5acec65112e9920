/*
 * Abstract data binding for a gift item layout: a ConstraintLayout root holding one
 * IblinkGiftItemView, both exposed as final fields. It has no variables or observed fields, and
 * the static inflate and bind methods obtain the concrete subclass through ViewDataBinding with
 * the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.popup.giftpanel.IblinkGiftItemView;

public abstract class IblinkItemGiftNormalBinding extends ViewDataBinding {

  public static final int defaultId = 0x0;

    public final @NonNull IblinkGiftItemView gift1;
    public final @NonNull ConstraintLayout rootLayout;



    public IblinkItemGiftNormalBinding(Object _bindingComponent, View _root, IblinkGiftItemView gift1, ConstraintLayout rootLayout) {
        // Zero listener slots because nothing is observed.
        super(_bindingComponent, _root, 0x0);

            this.gift1 = gift1;
            this.rootLayout = rootLayout;
    }

  @NonNull
  public static IblinkItemGiftNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<IblinkItemGiftNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_item_gift_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IblinkItemGiftNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IblinkItemGiftNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_item_gift_normal, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IblinkItemGiftNormalBinding bind(@NonNull View view) {
    // Wraps a root view already inflated from this layout.
    return (IblinkItemGiftNormalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_item_gift_normal);
  }
}

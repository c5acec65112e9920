/*
 * Abstract data binding for a layout holding a RecyclerView inside a BGARefreshLayout plus
 * separate error-tip and loading views. It declares no variables and observes nothing, so the
 * subclass only wires views; the static inflate and bind methods resolve that subclass through
 * ViewDataBinding with the default binding component.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class IblinkFragmentSingleLiveBinding extends ViewDataBinding {

  public static final int defaultId = 0x0;

    public final @NonNull LinearLayout errorTip;
    public final @NonNull ImageView errorTipImage;
    public final @NonNull TextView errorTipText;
    public final @NonNull ImageView loadingImage;
    public final @NonNull LinearLayout loadingRoot;
    public final @NonNull RecyclerView recyclerView;
    public final @NonNull BGARefreshLayout refreshLayout;



    public IblinkFragmentSingleLiveBinding(Object _bindingComponent, View _root, LinearLayout errorTip, ImageView errorTipImage, TextView errorTipText, ImageView loadingImage, LinearLayout loadingRoot, RecyclerView recyclerView, BGARefreshLayout refreshLayout) {
        // Zero listener slots, since nothing in this layout is observed.
        super(_bindingComponent, _root, 0x0);

            this.errorTip = errorTip;
            this.errorTipImage = errorTipImage;
            this.errorTipText = errorTipText;
            this.loadingImage = loadingImage;
            this.loadingRoot = loadingRoot;
            this.recyclerView = recyclerView;
            this.refreshLayout = refreshLayout;
    }


  

  /**
   * The parent may be null; attachToRoot decides whether the inflated root is added to it.
   */
  @NonNull
  public static IblinkFragmentSingleLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IblinkFragmentSingleLiveBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_fragment_single_live, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IblinkFragmentSingleLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view gets no parent layout parameters.
    return ViewDataBinding.<IblinkFragmentSingleLiveBinding>inflateInternal(inflater, com.mingu.live.R.layout.iblink_fragment_single_live, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IblinkFragmentSingleLiveBinding bind(@NonNull View view) {
    // Binds to an existing root view inflated from this layout rather than inflating a new one.
    return (IblinkFragmentSingleLiveBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.iblink_fragment_single_live);
  }
}

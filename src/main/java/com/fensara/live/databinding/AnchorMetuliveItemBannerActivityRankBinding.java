/*
 * Abstract base for the banner rank item binding; it declares no views or variables and registers
 * zero local observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AnchorMetuliveItemBannerActivityRankBinding extends ViewDataBinding {

    public AnchorMetuliveItemBannerActivityRankBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}

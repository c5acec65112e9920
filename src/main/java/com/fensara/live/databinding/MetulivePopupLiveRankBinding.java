/*
 * Abstract data binding with no layout variables that keeps one view, the ConstraintLayout
 * rootLayout, handed in by its subclass constructor. The 0 passed to super declares no observable
 * fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class MetulivePopupLiveRankBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public MetulivePopupLiveRankBinding(Object _bindingComponent, View _root, TextView categoryText1,
        TextView categoryText2, ConstraintLayout rootLayout, ViewPager rankPager) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}

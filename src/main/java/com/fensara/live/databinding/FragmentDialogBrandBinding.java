/*
 * Declares the dialog binding's views and its clickListener variable. The views are a background,
 * a confirm text view, a divider, an image and a content text view, each assigned once in the
 * constructor.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogBrandBinding extends ViewDataBinding {
    
    @NonNull
    public final View background;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final View divideContent;
    @NonNull
    public final ImageView ivBrandBg;
    @NonNull
    public final TextView tvDialogContent;
    /**
     * Set through setVariable in the subclass shown and passed to the confirm view on the next
     * bind.
     */
    @Bindable
    public View.OnClickListener clickListener;

    public FragmentDialogBrandBinding(Object bindingComponent, View root, View background, TextView con, View divideContent, ImageView iv, TextView content) {
        // The listener is a plain field, so 0 observable fields are watched.
        super(bindingComponent, root, 0);
        this.background = background;
        this.confirmView = con;
        this.divideContent = divideContent;
        this.ivBrandBg = iv;
        this.tvDialogContent = content;
    }
}

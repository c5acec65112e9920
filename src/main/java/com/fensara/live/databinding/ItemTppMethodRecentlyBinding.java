/*
 * Abstract data-binding base for the _item_tpp_method_recently layout, holding references to its
 * root, two state containers, a logo, a status image and four text views. Its static inflate and
 * bind helpers route through ViewDataBinding with the default DataBindingComponent. That produces
 * the concrete subclass instance, which fills these fields through the constructor.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTppMethodRecentlyBinding extends ViewDataBinding {
    public static final int sDefaultFlags = 0;
    @NonNull
    public final RelativeLayout giveupLayout;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final RelativeLayout normalLayout;
    @NonNull
    public final TextView percentRecentlyText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView recommendText;

    /**
     * Parameters arrive in a different order than the fields are declared: the first
     * RelativeLayout is the root, the second the giveup layout, the third the normal layout, and
     * the first three TextViews are percent, recent percent and title.
     */
    public ItemTppMethodRecentlyBinding(Object obj, View view, RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
                                        AppCompatImageView appCompatImageView, RelativeLayout relativeLayout3, TextView textView, TextView textView2,
                                        ImageView imageView, TextView textView3, TextView recommendText) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(obj, view, 0);
        this.rootLayout = relativeLayout;
        this.giveupLayout = relativeLayout2;
        this.logoImage = appCompatImageView;
        this.normalLayout = relativeLayout3;
        this.percentText = textView;
        this.percentRecentlyText = textView2;
        this.statusImage = imageView;
        this.titleText = textView3;
        this.recommendText = recommendText;
    }

    @NonNull
    public static ItemTppMethodRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTppMethodRecentlyBinding>inflateInternal(inflater, com.mingu.live.R.layout._item_tpp_method_recently, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTppMethodRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.<ItemTppMethodRecentlyBinding>inflateInternal(inflater, com.mingu.live.R.layout._item_tpp_method_recently, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTppMethodRecentlyBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the cast expects that view to come from
        // _item_tpp_method_recently.
        return (ItemTppMethodRecentlyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._item_tpp_method_recently);
    }
}

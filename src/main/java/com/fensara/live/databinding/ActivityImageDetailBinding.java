/*
 * Declares the typed view fields for the image detail layout and the static entry points that
 * produce a binding for it. Both inflate overloads and bind go through the data binding library
 * with the default component and the same layout resource, so the library picks the concrete
 * binding class. The constructor passes zero as the local field count, meaning no observable
 * fields are tracked, and stores each view reference once.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public abstract class ActivityImageDetailBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final Banner banner;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RoundLinesIndicator indicator;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlCharge;
    @NonNull
    public final TextView tvChargeCoins;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityImageDetailBinding(Object _bindingComponent, View _root
        , FrameLayout frameLayout
        , Banner banner
        , RoundLinesIndicator indicator
        , ImageView ivBack
        , RelativeLayout rlCharge
        , TextView tvChargeCoins
    ) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.banner = banner;
        this.indicator = indicator;
        this.ivBack = ivBack;
        this.rlCharge = rlCharge;
        this.tvChargeCoins = tvChargeCoins;
    }

    @NonNull
    public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityImageDetailBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_image_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityImageDetailBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_image_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a binding for a view already inflated from this layout, resolved through the default
     * component. The result is cast to this type.
     */
    public static ActivityImageDetailBinding bind(@NonNull View view) {
        return (ActivityImageDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_image_detail);
    }
}

/*
 * Keeps typed references to the five views of the charm card layout and provides factories that
 * inflate that layout or bind an existing view to it. The constructor only stores references and
 * registers no observable fields, so callers must set all content on the views directly.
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

public abstract class MetuliveViewCharmCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final LinearLayout contributionLayout;
    @NonNull
    public final TextView userContributionLabel;
    @NonNull
    public final TextView userContributionText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The generated subclass passes views by position in this order, which differs from field
     * order. The two TextView parameters are adjacent and share a type, so swapping them still
     * compiles but exchanges userContributionText and userContributionLabel.
     */
    public MetuliveViewCharmCardBinding(Object _bindingComponent, View _root,
        ImageView avatarImage, LinearLayout contributionLayout,
        ImageView backgroundImage, TextView userContributionText, TextView userContributionLabel) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.contributionLayout = contributionLayout;
        this.backgroundImage = backgroundImage;
        this.userContributionText = userContributionText;
        this.userContributionLabel = userContributionLabel;
    }

    @NonNull
    public static MetuliveViewCharmCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MetuliveViewCharmCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_charm_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to the three-argument overload with a null parent and attachToRoot false, so the
     * inflated root is not attached to any view group.
     */
    @NonNull
    public static MetuliveViewCharmCardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveViewCharmCardBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_view_charm_card, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveViewCharmCardBinding bind(@NonNull View view) {
        return (MetuliveViewCharmCardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_view_charm_card);
    }
}

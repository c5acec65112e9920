/*
 * Holds the seven views of the normal free gift rank row behind the ViewDataBinding API: an avatar
 * widget, a living indicator image and five TextViews for sort position, name, hint and the
 * received label and value. The subclass passes the views into the constructor, and the fields
 * stay fixed for the life of the holder. The static inflate and bind methods pass this layout's id
 * to ViewDataBinding, which builds the binding class registered for it. No bindable variables are
 * declared, so the row's content is set by writing to these views directly.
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

import com.fensara.live.biz.live.widget.MutilAvaterWidget;

public abstract class MetuliveItemFreeGiftRankNormalBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final MutilAvaterWidget avatarWidget;
    @NonNull
    public final ImageView livingImageView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView receiveLabel;
    @NonNull
    public final TextView receiveValueText;
    @NonNull
    public final TextView sortText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Parameter order is fixed and the subclass passes views in exactly this order, so reordering
     * parameters here without changing the subclass would put the wrong views into the fields.
     */
    public MetuliveItemFreeGiftRankNormalBinding(Object _bindingComponent, View _root,
            MutilAvaterWidget avatarWidget, ImageView livingImageView, TextView hintText,
            TextView nameText, TextView receiveLabel, TextView receiveValueText,
            TextView sortText) {
        // The 0 is the count of observable local fields, so ViewDataBinding sets up no field
        // listeners.
        super(_bindingComponent, _root, 0);
        this.avatarWidget = avatarWidget;
        this.livingImageView = livingImageView;
        this.hintText = hintText;
        this.nameText = nameText;
        this.receiveLabel = receiveLabel;
        this.receiveValueText = receiveValueText;
        this.sortText = sortText;
    }

    @NonNull
    public static MetuliveItemFreeGiftRankNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a non-null parent applies the parent's layout params without
        // adding the view, as needed when an adapter creates a row.
        return ViewDataBinding.<MetuliveItemFreeGiftRankNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_free_gift_rank_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemFreeGiftRankNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the XML root are not applied until the caller adds
        // the view somewhere.
        return ViewDataBinding.<MetuliveItemFreeGiftRankNormalBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_free_gift_rank_normal, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemFreeGiftRankNormalBinding bind(@NonNull View view) {
        // Wraps an already inflated row view; the layout id picks the binding class built for it.
        return (MetuliveItemFreeGiftRankNormalBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_free_gift_rank_normal);
    }
}

/*
 * Declares the binding for the popup_live_wall_more layout, which exposes one RecyclerView. The
 * static inflate and bind methods pass that layout id and the default binding component to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;

public abstract class PopupLiveWallMoreBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTypeAndSubtag;

    public PopupLiveWallMoreBinding(java.lang.Object _bindingComponent, android.view.View _root,
        androidx.recyclerview.widget.RecyclerView rvTypeAndSubtag) {
        // No observable local fields, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.rvTypeAndSubtag = rvTypeAndSubtag;
    }

    @NonNull
    public static PopupLiveWallMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the popup tree is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.<PopupLiveWallMoreBinding>inflateInternal(inflater, com.mingu.live.R.layout.popup_live_wall_more, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupLiveWallMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned tree is detached.
        return ViewDataBinding.<PopupLiveWallMoreBinding>inflateInternal(inflater, com.mingu.live.R.layout.popup_live_wall_more, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PopupLiveWallMoreBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating a new tree.
        return (PopupLiveWallMoreBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.popup_live_wall_more);
    }
}

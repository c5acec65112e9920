package com.fensara.live.databinding;

import androidx.annotation.NonNull;

/**
 * Exposes only the RecyclerView of the popup. The layout has no variables or observable fields.
 */
public abstract class PopupLiveWallMoreBinding extends androidx.databinding.ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTypeAndSubtag;

    public PopupLiveWallMoreBinding(java.lang.Object _bindingComponent, android.view.View _root,
        androidx.recyclerview.widget.RecyclerView rvTypeAndSubtag) {
        // Zero observable fields means no property listeners are registered.
        super(_bindingComponent, _root, 0);
        this.rvTypeAndSubtag = rvTypeAndSubtag;
    }
}

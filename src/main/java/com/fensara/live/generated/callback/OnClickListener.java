/*
 * Adapts the platform View.OnClickListener to a shared Listener. Each instance stores a view id at
 * construction and, on click, passes that id to the Listener instead of the clicked View, so one
 * Listener can serve many views and tell them apart by id.
 */
package com.fensara.live.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {

    public interface Listener {
        void _internalCallbackOnClick(int sourceId);
    }

    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The View argument is ignored; the id stored at construction alone identifies the source.
        this.listener._internalCallbackOnClick(this.viewId);
    }
}

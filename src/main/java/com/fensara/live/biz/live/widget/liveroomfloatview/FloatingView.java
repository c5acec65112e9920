/*
 * Keeps one shared holder for a floating magnet view and moves that view in and out of an
 * activity's view tree. getActivityRoot picks the target layer: the widget_layer frame under the
 * decor view, or else the content frame. detach and removeFromActivity both take the view out of
 * that layer and forget containerRef when it names the same layer, but leave magnetView set.
 * FloatingViewRunnable instead removes the view from the remembered container and clears
 * magnetView. These methods change views, so they belong on the main thread.
 */
package com.fensara.live.biz.live.widget.liveroomfloatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.mingu.live.R;

import java.lang.ref.WeakReference;

/**
 * 全局悬浮窗
 */
public class FloatingView implements IFloatingView {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built object.
     */
    public volatile static FloatingView instance;

    /**
     * The floating view itself; detach and removeFromActivity keep it, and only
     * FloatingViewRunnable sets it to null.
     */
    public FloatingMagnetView magnetView;

    /**
     * Weak, so holding it does not keep a finished activity's layout alive; cleared when the view
     * is detached from that same container.
     */
    public WeakReference<FrameLayout> containerRef;

    public FloatingView() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
    }

    /**
     * Same as getInstance.
     */
    public static FloatingView get() {
        return getInstance();
    }

    public static FloatingView getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from each creating one.
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }


    /**
     * Gives null for a null activity, for a screen without the layer, or when the lookup throws.
     */
    public final FrameLayout findWidgetLayer(Activity activity) {
        if (activity == null) return null;
        FrameLayout layer = null;
        try {
            layer = activity.getWindow().getDecorView().findViewById(R.id.widget_layer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layer;
    }

    /**
     * The layer the floating view goes into: the room's widget layer where the screen has one,
     * otherwise its content view.
     */
    public final FrameLayout getActivityRoot(Activity activity) {
        FrameLayout layer = findWidgetLayer(activity);
        // A found widget layer wins, and a null activity returns null here before the content
        // lookup.
        if (layer != null || activity == null) return layer;
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the floating view out of the activity's layer, keeping it for the next screen.
     */
    public final FloatingView detach(Activity activity) {
        final FrameLayout root = getActivityRoot(activity);
        // Removes only while attached, so a view already out of any window is left alone.
        if (magnetView != null && root != null && magnetView.isAttachedToWindow()) {
            root.removeView(magnetView);
        }
        // Forgets the container only when it is this root; a reference to another screen's layer
        // stays.
        if (containerRef != null && containerRef.get() == root) {
            containerRef = null;
        }
        return this;
    }

    /**
     * 移除当前View
     */
    public final FloatingView removeFromActivity(Activity activity) {
        // Same steps as detach.
        final FrameLayout widgetLayer = getActivityRoot(activity);
        if (magnetView != null && widgetLayer != null) {
            if (magnetView.isAttachedToWindow()) {
                widgetLayer.removeView(magnetView);
            }
        }
        if (containerRef != null && containerRef.get() == widgetLayer) {
            containerRef = null;
        }
        return this;
    }


    /**
     * Removes the owner's floating view from the layer it sits in and drops the owner's reference
     * to it.
     */
    public static class FloatingViewRunnable implements Runnable {
        public final FloatingView owner;

        public FloatingViewRunnable(FloatingView owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            FloatingMagnetView magnetView = this.owner.magnetView;
            if (magnetView == null) {
                return;
            }
            if (magnetView.isAttachedToWindow()) {
                // The container is null if it was never set or has been collected; then nothing is
                // removed, but magnetView is still dropped.
                FrameLayout container = this.owner.containerRef != null ? this.owner.containerRef.get() : null;
                if (container != null) {
                    container.removeView(magnetView);
                }
            }

            // Cleared whether or not removal happened, so later detach calls find nothing to
            // remove.
            this.owner.magnetView = null;
        }
    }
}

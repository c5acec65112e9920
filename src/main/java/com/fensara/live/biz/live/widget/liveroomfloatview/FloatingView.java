package com.fensara.live.biz.live.widget.liveroomfloatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.mingu.live.R;

import java.lang.ref.WeakReference;

/**
 * 全局悬浮窗
 */
public class FloatingView implements IFloatingView {

    public volatile static FloatingView instance;

    public FloatingMagnetView magnetView;

    public WeakReference<FrameLayout> containerRef;

    public FloatingView() {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static FloatingView getInstance() {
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
     * Returns null when activity is null, the layer is absent, or the lookup throws, so callers
     * must handle null.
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
     * 移除当前View
     */
    public final FloatingView removeFromActivity(Activity activity) {
        final FrameLayout widgetLayer = findWidgetLayer(activity);
        if (magnetView != null && widgetLayer != null) {
            if (ViewCompat.SPF(magnetView)) {
                widgetLayer.removeView(magnetView);
            }
        }
        // The reference is cleared only when it points at this activity's layer, so a reference to
        // another layer survives.
        if (containerRef != null && containerRef.get() == widgetLayer) {
            containerRef = null;
        }
        return this;
    }

}

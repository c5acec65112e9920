/*
 * Lazily created process-wide singleton that finds an activity's content FrameLayout. getInstance
 * creates the one instance with double-checked locking on the class.
 */
package com.renrotec.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class FloatingView implements IFloatingView {

    /**
     * Volatile so a thread that sees a non-null instance also sees it fully constructed, which the
     * unlocked first check relies on.
     */
    public static volatile FloatingView instance;
    public WeakReference<FrameLayout> containerRef;
    public FloatingMagnetView magnetView;

    public FloatingView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        // Left margin 13 and bottom margin 500 are pixels; top and right keep their current
        // values.
        layoutParams.setMargins(13, layoutParams.topMargin, layoutParams.rightMargin, 500);
    }

    public static FloatingView getInstance() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                // Rechecked under the lock so two threads that both passed the first check don't
                // each create an instance.
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    /**
     * get the activity's content view, or null
     */
    public final FrameLayout getContentView(Activity activity) {
        if (activity == null) return null;
        // Any exception is printed and becomes null, e.g. ClassCastException when the content view
        // is not a FrameLayout.
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

// Stand-in for SwipeBackLayout's me.imid.swipebacklayout.lib.SwipeBackLayout: wraps an activity's content; a
// drag that starts at the left edge moves the content with the finger and, past a third of the width, finishes
// the activity (otherwise the content springs back).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private Activity activity;
    private View content;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    private float edgeSize() {
        return 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = downX <= edgeSize();
        }
        return dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || content == null) return super.onTouchEvent(ev);
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A release past a third of the width finishes the activity at once, and any other
                // end snaps the content straight back; the library slides the content out or back
                // with an animation first.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && activity != null) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}

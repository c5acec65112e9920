package com.fensara.live.biz.live.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages vertically: touches are handed to the pager with their x and y swapped,
 * so a swipe up moves to the next page. Page transformers lay the pages out along the height.
 */
public class OrientationViewPager extends ViewPager {

    /**
     * Transforms a page as it scrolls; position is -1..1 around the current page.
     */
    public interface PageTransformer extends ViewPager.PageTransformer {
    }

    public OrientationViewPager(@NonNull Context context) {
        this(context, null);
    }

    public OrientationViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The event goes back to its own coordinates for the children.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}

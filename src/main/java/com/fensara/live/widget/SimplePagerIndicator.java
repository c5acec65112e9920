/*
 * Custom view that follows a ViewPager. It listens for page changes, and a DataSetObserver on the
 * pager's adapter calls refreshPages whenever the adapter reports a data change. The pager is
 * bound from the root view on attach, or by calling setupViewPager directly. Both the listener and
 * the observer are removed on detach.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SimplePagerIndicator extends View implements ViewPager.OnPageChangeListener {
    public ViewPager pager;
    public DataSetObserver pagerObserver;

    public SimplePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The search covers the whole window hierarchy, not just this view's children, so the
        // pager may sit anywhere in the layout.
        ViewPager pager = (ViewPager) getRootView().findViewById(0);
        if (pager != null) {
            setupViewPager(pager);
        } else if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
            this.pager.addOnPageChangeListener(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        // Unregistering needs the same observer instance that setupViewPager registered, which is
        // why it is kept in a field.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().unregisterDataSetObserver(pagerObserver);
        }
    }

    public void setupViewPager(ViewPager pager) {
        this.pager = pager;
        this.pager.addOnPageChangeListener(this);
        refreshPages();
        pagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshPages();
            }
        };
        // The observer is registered only if an adapter is already set when this runs.
        if (this.pager != null && this.pager.getAdapter() != null) {
            this.pager.getAdapter().registerDataSetObserver(pagerObserver);
        }
    }

    private void refreshPages() {
        if (pager != null && pager.getAdapter() != null) {
            throw null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        throw null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        throw null;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        throw null;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    public static class Element {

    }
}

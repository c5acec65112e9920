/*
 * Supplies six fixed pages, each with a colored label, to a pager. The constructor fills entries.
 * instantiateItem inflates the item layout, adds it to the container, sets the text and color, and
 * returns the view itself as the page key. isViewFromObject compares that key by identity, and
 * destroyItem removes it.
 */
package com.fensara.live.biz.live.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mingu.live.R;

import java.util.ArrayList;

public class RoomListViewPagerAdapter extends PagerAdapter {

    public Context context;

    /**
     * List order is page order: index 0 is label "0" on green, index 5 is "5" on yellow.
     */
    public ArrayList<PagerEntity> entries = new ArrayList<>();

    public RoomListViewPagerAdapter(Context context) {
        entries.add(new PagerEntity("0", Color.GREEN));
        entries.add(new PagerEntity("1", Color.BLACK));
        entries.add(new PagerEntity("2", Color.BLUE));
        entries.add(new PagerEntity("3", Color.RED));
        entries.add(new PagerEntity("4", Color.DKGRAY));
        entries.add(new PagerEntity("5", Color.YELLOW));
        this.context = context;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return entries.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a new view with no parent, so nothing is reused between pages.
        View contentView = View.inflate(context, R.layout.iblink_live_room_item_pager, null);
        container.addView(contentView);
        TextView textView = contentView.findViewById(com.facebook.R.id.text);
        // position must lie in 0 to entries.size() - 1, or get throws IndexOutOfBoundsException.
        textView.setText(entries.get(position).text);
        textView.setBackgroundColor(entries.get(position).color);
        return contentView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // True only for the very view that instantiateItem returned.
        return view == object;
    }

    public static class PagerEntity {
        public String text;
        public int color;

        public PagerEntity(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }
}

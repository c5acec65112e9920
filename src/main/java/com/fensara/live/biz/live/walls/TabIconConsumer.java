/*
 * Handles the end of a tag-icon load on a secondary tab holder; mode 0 treats the value as the
 * loaded drawable list and shows it, any other mode treats it as the failure and empties the icon
 * view.
 */
package com.fensara.live.biz.live.walls;

import android.graphics.drawable.Drawable;

import com.fensara.live.biz.live.widget.MultiImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 标签图标加载结果处理
 */
public final class TabIconConsumer implements Consumer {
    public final int mode;
    public final WallLiveAdapter.TabWallTabVH holder;

    public TabIconConsumer(WallLiveAdapter.TabWallTabVH holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void accept(Object target) {
        switch (mode) {
            case 0:
                WallLiveAdapter.TabWallTabVH tabWallTabVH = holder;
                List<Drawable> e = (List<Drawable>) target;
                holder.binding10.ivMultiIcon.setDrawable(e);
                return;

            default:
                WallLiveAdapter.TabWallTabVH tt = holder;
                Throwable throwable = (Throwable) target;
                MultiImageView multiImageView = holder.binding10.ivMultiIcon;
                // The old count is taken before clearing so layout and redraw are requested only
                // when drawables were really removed; for example, clearing 3 placeholders
                // triggers both, an already empty view triggers neither.
                int size = multiImageView.drawables.size();
                multiImageView.drawables.clear();

                if (size > 0) {
                    multiImageView.requestLayout();
                    multiImageView.invalidate();
                }
                return;
        }
    }
}

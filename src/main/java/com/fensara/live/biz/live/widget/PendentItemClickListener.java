/*
 * Callback for an item tap; the ad data passed may be null.
 */
package com.fensara.live.biz.live.widget;

import com.fensara.live.biz.live.LiveAdData;

import org.jetbrains.annotations.Nullable;

public interface PendentItemClickListener {
    void onItemClick(@Nullable LiveAdData itemData);
}

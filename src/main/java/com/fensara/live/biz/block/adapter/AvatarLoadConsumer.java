/*
 * Handles the user-info response for one list row. It stores that user's avatar thumbnail URL in
 * the adapter's avatarUrls map and then refreshes the row. The refresh rebinds the row, and the
 * bind reads the cached URL. kind chooses the adapter: 0 means a BlockedListAdapter keyed by a
 * String id, and any other value means a GuardiansAdapter keyed by the GuardianItem's user id.
 */
package com.fensara.live.biz.block.adapter;

import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.biz.detail.GuardianItem;
import com.fensara.live.biz.detail.guardian.mvp.GuardiansAdapter;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.network.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Stores the loaded avatar url of a list item and refreshes that item.
 */
public final class AvatarLoadConsumer implements Consumer {
    /**
     * Chooses the casts in accept, so the adapter and key passed to the constructor must match it,
     * or accept throws ClassCastException.
     */
    public final int kind;
    public final Object key;
    public final SingleItemBaseRecyclerViewAdapter adapter;
    public final int position;

    public AvatarLoadConsumer(SingleItemBaseRecyclerViewAdapter adapter, Object key, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.key = key;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BlockedListAdapter adapter = (BlockedListAdapter) this.adapter;
                String string = (String) this.key;
                int i = this.position;
                BaseResponse response = (BaseResponse) obj;
                // Only code 0 with data is stored; otherwise the key stays absent and the next
                // bind of that row in BlockedListAdapter requests again.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    // The URL may be null or empty; BlockedListAdapter then shows the gender
                    // default avatar and does not request again.
                    adapter.avatarUrls.put(string, ((UserInfo) response.getData()).getAvatarThumbUrl());
                    // Rebinds row i, whose bindItem now finds the key and loads the URL through
                    // Glide.
                    adapter.notifyItemChanged(i);
                    return;
                }
                return;
            default:
                GuardiansAdapter adapter2 = (GuardiansAdapter) this.adapter;
                GuardianItem guardianItem = (GuardianItem) this.key;
                int i2 = this.position;
                BaseResponse response2 = (BaseResponse) obj;
                if (response2 != null && response2.getCode() == 0 && response2.getData() != null) {
                    adapter2.avatarUrls.put(guardianItem.getUserId(), ((UserInfo) response2.getData()).getAvatarThumbUrl());
                    adapter2.notifyItemChanged(i2);
                    return;
                }
                return;
        }
    }
}

/*
 * RxJava consumer that handles one user-info response for one row of the call-record list. It
 * writes into maps owned by the holder's adapter, which other rows share, and redraws only the row
 * whose position was captured at construction.
 */
package com.fensara.live.biz.im.callrecord;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.network.BaseResponse;

import io.reactivex.functions.Consumer;

public final class UserInfoConsumer implements Consumer {

    public final CallRecordRvAdapter.CallRecordRvHolder holder;
    public final String userId;
    public final int position;

    // Caches the loaded user's avatar and level, then refreshes the row.
    @Override
    public final void accept(Object value) {
        BaseResponse response = (BaseResponse) value;

        UserInfo userInfo;
        if (response != null) {
            // Treats code 0 with non-null data as success. Other responses change nothing, and a
            // null response is ignored.
            if (response.getCode() == 0 && response.getData() != null) {
                userInfo = (UserInfo) response.getData();
                // The avatar is keyed by the requested userId, while the level below is keyed by
                // the id returned in the data.
                holder.adapter.avatarUrls.put(userId, userInfo.getAvatarThumbUrl());
                // A level is stored only when it is above 0 and none is cached yet. For example, a
                // cached 2 stays 2 even if a later response reports 3.
                if (!holder.adapter.vipUserIds.containsKey(userInfo.getUserId()) && userInfo.getLevel() > 0) {
                    holder.adapter.vipUserIds.put(userInfo.getUserId(), userInfo.getLevel());
                }
                // Uses the position captured when the request was made, so the row redrawn is the
                // one that stood at that index at the time.
                holder.adapter.notifyItemChanged(position);
            } else {
                response.getMsg();
            }
        }
    }

    public UserInfoConsumer(CallRecordRvAdapter.CallRecordRvHolder holder, String userId, int position) {
        this.holder = holder;
        this.userId = userId;
        this.position = position;
    }
}

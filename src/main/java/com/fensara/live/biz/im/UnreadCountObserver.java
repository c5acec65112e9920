/*
 * On each unread-count change, stores the new total on RCManager before republishing it, so
 * subscribers reading manager.unreadCount see the new value.
 */
package com.fensara.live.biz.im;

import com.fensara.live.app.EventCenter;

import io.rong.imkit.manager.IUnReadMessageObserver;

public final class UnreadCountObserver implements IUnReadMessageObserver {
    public final RCManager manager;

    public UnreadCountObserver(RCManager rcManager) {
        manager = rcManager;
    }

    @Override
    public void onCountChanged(int left) {
        manager.unreadCount = left;
        EventCenter.unreadMsgCountChanged.accept(left);
    }
}

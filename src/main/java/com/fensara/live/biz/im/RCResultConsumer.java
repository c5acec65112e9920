/*
 * RxJava Consumer whose action depends on kind. Kind 0 ignores the value and calls
 * setupRongListeners on the manager. Any other kind expects a UserFollow and passes its user id
 * and follow flag to setConversationTop.
 */
package com.fensara.live.biz.im;

import com.fensara.live.biz.im.friends.UserFollow;

import io.reactivex.functions.Consumer;

public final class RCResultConsumer implements Consumer {
    public final int kind;
    public final RCManager manager;

    public RCResultConsumer(RCManager rcManager, int kind) {
        this.kind = kind;
        manager = rcManager;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                manager.setupRongListeners();
                break;
            default:
                UserFollow follow = (UserFollow) obj;
                manager.setConversationTop(follow.getUserId(), follow.getFollow());
                break;
        }
    }
}

/*
 * Declares the conversation screen's view role and the presenter's two actions: opening the peer's
 * live room and following the peer.
 */
package com.fensara.live.biz.im.conversation;

import com.fensara.live.base.mvp.Mvp;

public class Contract {
    public interface View extends Mvp.View {
    }

    public interface Presenter extends Mvp.Presenter {
        void openRoom();

        void addFriend();
    }
}

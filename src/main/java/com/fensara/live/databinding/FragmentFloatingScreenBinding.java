/*
 * Exposes the floating-screen layout's two notice containers as final fields set once by the
 * subclass: one for private-call notices and one for lucky-gift global notices. The 0 passed to
 * super means no observable fields are tracked, so nothing here triggers rebinding.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.live.call.PrivateCallNoticeContainerView;
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;

public abstract class FragmentFloatingScreenBinding extends ViewDataBinding {

    @NonNull
    public final PrivateCallNoticeContainerView callNoticeContainer;
    @NonNull
    public final LuckGiftGlobalNoticeContainerView luckyGiftNoticeContainer;

    public FragmentFloatingScreenBinding(Object _bindingComponent, View _root, PrivateCallNoticeContainerView callNoticeContainer, LuckGiftGlobalNoticeContainerView luckyGiftNoticeContainer) {
        super(_bindingComponent, _root, 0);
        this.callNoticeContainer = callNoticeContainer;
        this.luckyGiftNoticeContainer = luckyGiftNoticeContainer;
    }

}

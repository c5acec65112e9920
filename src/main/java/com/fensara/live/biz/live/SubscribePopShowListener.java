/*
 * Dialog show callback that records a LiveSubscribePop event through the shared LiveLogHelper
 * instance each time an attached dialog is shown; it holds no state, so one INSTANCE serves every
 * dialog.
 */
package com.fensara.live.biz.live;

import android.content.DialogInterface;

import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;

public final class SubscribePopShowListener implements DialogInterface.OnShowListener {
    public static final SubscribePopShowListener INSTANCE = new SubscribePopShowListener();

    @Override
    public final void onShow(DialogInterface dialog) {
        int defaultPosition = LiveRoomActivity.defaultPosition;
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveSubscribePop);
    }
}

/*
 * Dialog dismiss callback that records a LiveSubscribePopClose event through the shared
 * LiveLogHelper instance each time it fires; it keeps no state of its own, so the single INSTANCE
 * can be attached to any dialog.
 */
package com.fensara.live.biz.live;

import android.content.DialogInterface;

import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;

public final class SubscribePopDismissListener implements DialogInterface.OnDismissListener {
    public static final SubscribePopDismissListener INSTANCE = new SubscribePopDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int defaultPosition = LiveRoomActivity.defaultPosition;
        LiveLogHelper.getInstance().logEvent(LiveLogType.LiveSubscribePopClose);
    }
}

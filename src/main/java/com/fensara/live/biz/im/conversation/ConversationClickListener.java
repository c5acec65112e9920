/*
 * Handles every click on the conversation screen with one listener type. The action code fixed at
 * construction picks the behaviour. The listener reads the view's activity, targetId and presenter
 * only when the click fires, so those may be filled in after construction.
 */
package com.fensara.live.biz.im.conversation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;
import com.fensara.live.biz.live.utils.LiveStrategyModel;
import com.fensara.live.biz.web.HtmlWebViewActivity;
import com.fensara.live.dialogs.AnchorMoreDialog;

public final class ConversationClickListener implements View.OnClickListener {
    // 0: more dialog, 1: open live room, 2: close page, other: rank page
    public final int action;
    public final ConversationView view;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The more dialog needs a peer id, so with an empty targetId the tap does nothing.
                if (!TextUtils.isEmpty(view.targetId)) {
                    AnchorMoreDialog d = new AnchorMoreDialog(view.activity, view.targetId);
                    d.show();
                }
                break;
            case 1:
                // Opening the room does nothing until the presenter holds a state result with a
                // channel.
                view.presenter.openRoom();
                break;
            case 2:
                // Skips finish while the activity is already finishing or destroyed, so repeated
                // taps do not finish it twice.
                if (view.activity != null && !view.activity.isFinishing() && !view.activity.isDestroyed()) {
                    view.activity.finish();
                }
                break;
            // Unknown codes fall through to case 3, so action 7, for example, also opens the rank
            // page.
            default:
            case 3:
                String url = LiveStrategyModel.getRankUrl();
                // With no rank url configured, nothing opens and no click is logged.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(view.activity, HtmlWebViewActivity.class);
                    intent.putExtra("url", url);
                    view.activity.startActivity(intent);
                    LiveLogHelper.getInstance().log(LiveLogType.IMClickRank);
                }
                break;
        }
    }

    public ConversationClickListener(ConversationView v, int action) {
        this.action = action;
        view = v;
    }
}

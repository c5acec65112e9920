/*
 * Loads and holds the peer's live state for the conversation screen. The constructor takes
 * targetId from the launch uri, asks RequestTool for that one user's StateInfo, keeps the first
 * result and pushes it to the view. openRoom uses the stored channel id, and addFriend follows the
 * peer and hides the view's user card on success.
 */
package com.fensara.live.biz.im.conversation;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.fensara.live.biz.contact.ContactModel;
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.rong.imkit.widget.adapter.RequestTool;
import io.rong.imkit.widget.adapter.StateInfo;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class ConversationPresenter implements Contract.Presenter {
    /**
     * Disposed by ConversationActivity.onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LifecycleCoroutineScope lifecycleScope;
    public StateInfo stateInfo;
    public String targetId;
    public ConversationView view = null;

    public ConversationPresenter(ConversationActivity activity, ConversationView v, LifecycleCoroutineScope scope) {
        RequestTool requestTool = new RequestTool();
        view = v;
        lifecycleScope = scope;
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            uri.getQueryParameter("title");
        }
        // Without a uri, targetId stays null and the request is still sent as a one-element list
        // holding null.
        requestTool.requestStateInfo(lifecycleScope, Collections.singletonList(this.targetId), (List<StateInfo> states) -> {
            // A null or empty result binds a blank StateInfo, so the live label and both badges
            // are hidden and stateInfo stays null.
            if (states == null || states.size() <= 0) {
                view.bindStateInfo(new StateInfo());
            } else {
                stateInfo = states.get(0);
                view.bindStateInfo(states.get(0));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void openRoom() {
        // Null until the state callback delivers a result, so early or failed lookups make this a
        // no-op.
        if (stateInfo == null) return;
        OpenLiveRoomUtil.INSTANCE.startLiveRoom(stateInfo.getChannelId(), "im_dialog", null);
    }

    @Override
    public final void addFriend() {
        // On success the follow prompt card is hidden, since the peer no longer needs following.
        ContactModel.getInstance().followUser(targetId, null, value -> view.binding.userInfoGroup.setVisibility(View.GONE));
    }
}

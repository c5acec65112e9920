/*
 * Runs one of three deferred conversation actions, chosen by an action code, on two untyped
 * arguments whose real types depend on that code. Codes 0 and 1 turn a Boolean server reply about
 * a conversation into an unfollow or follow event on EventCenter.userFollowChanged. Any other code
 * opens a private chat. Passing arguments of the wrong type for a code throws a ClassCastException
 * from run.
 */
package com.fensara.live.biz.im;

import android.app.Activity;

import com.fensara.live.app.EventCenter;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.im.friends.UserFollow;
import com.fensara.live.network.BaseResponse;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

public final class ConversationActionTask implements Runnable {
    public final int action;
    /**
     * A BaseResponse<Boolean> for codes 0 and 1; an Activity for any other code.
     */
    public final Object primary;
    /**
     * A UIConversation for codes 0 and 1; a non-null entity UserInfo for any other code.
     */
    public final Object secondary;

    public ConversationActionTask(Object primary, Object secondary, int action) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                BaseResponse<Boolean> response = (BaseResponse<Boolean>) primary;
                UIConversation convUnFollow = (UIConversation) secondary;
                // A null reply, a non-zero code or null data publishes nothing, so a failed
                // request leaves listeners unaware.
                if (null == response || 0 != response.getCode() || null == response.getData()) {
                    break;
                }

                // The request succeeded but the server returned false, so no follow change is
                // announced.
                if (!response.getData()) {
                    break;
                }

                UserFollow userFollowReq = new UserFollow();
                // The conversation's target id stands in as the user id; this UserFollow has the
                // shape RCResultConsumer reads for kinds other than 0.
                userFollowReq.setUserId(convUnFollow.getConversationTargetId());
                userFollowReq.setFollow(false);
                EventCenter.userFollowChanged.accept(userFollowReq);
                break;
            case 1:
                BaseResponse<Boolean> response2 = (BaseResponse<Boolean>) primary;
                UIConversation convFollow = (UIConversation) secondary;
                if (null == response2 || 0 != response2.getCode() || null == response2.getData()) {
                    break;
                }

                if (!response2.getData()) {
                    break;
                }

                UserFollow userFollowReq2 = new UserFollow();
                userFollowReq2.setUserId(convFollow.getConversationTargetId());
                userFollowReq2.setFollow(true);
                EventCenter.userFollowChanged.accept(userFollowReq2);
                break;
            default:
                Activity activity = (Activity) primary;
                UserInfo userInfo = (UserInfo) secondary;
                // The nickname is passed as the chat title and the user id as the chat target.
                RongIM.getInstance().startPrivateChat(activity, userInfo.getUserId(), userInfo.getNickname());
                break;
        }
    }
}

/*
 * Acts as a one-argument callback that receives a Boolean telling whether a limit applies. When
 * the limit does not apply, it sends content from a conversation screen; when it does, it shows
 * GreetingLimitDialog under the tag "greeting_limit". The constructor fixes the target, argument
 * and kind, and invoke picks a branch from kind: 0 sends an emoji, and any other value hands an
 * image list to the fragment.
 */
package com.fensara.live.biz.im.conversation;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.im.RCManager;
import com.fensara.live.biz.im.conversation.popup.GreetingLimitDialog;
import com.fensara.live.biz.im.message.LiveEmojiMsg;
import com.fensara.live.biz.live.LiveEmoji;

import io.rong.imlib.model.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 聊天窗口等回调事件处理器
 */
public final class ConversationActionHandler implements Function1<Boolean, Unit> {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ConversationActionHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Unit invoke(Boolean result) {
        // Kind 0 expects an EmojiPanelListener target and a LiveEmoji argument. Every other kind
        // expects a CusConversationFragment and a List. Every cast is unchecked, so a mismatched
        // pairing throws ClassCastException.
        switch (kind) {
            case 0: {
                CusConversationFragment.EmojiPanelListener holder = (CusConversationFragment.EmojiPanelListener) target;
                LiveEmoji emoji = (LiveEmoji) argument;
                // Unboxing in the test below throws NullPointerException if the callback is given
                // null instead of a Boolean.
                Boolean isShow = result;
                if (!isShow) {//未受限时发送表情消息
                    LiveEmojiMsg emojiMessage = LiveEmojiMsg.obtain(emoji.getCode(), emoji.getUrl());
                    CusConversationFragment conversationFragment = holder.fragment;
                    Message message = Message.obtain(conversationFragment.getTargetId(), conversationFragment.conversationType, emojiMessage);
                    String id = AccountModel.INSTANCE.getUserId();
                    message.setSenderUserId(id);
                    message.setUId(id);
                    RCManager.getInstance().sendMessage(conversationFragment.getTargetId(), conversationFragment.conversationType, emojiMessage);
                } else {
                    new GreetingLimitDialog().show(holder.fragment.getChildFragmentManager(), "greeting_limit");
                }
                break;
            }
            default: {
                CusConversationFragment fragment = (CusConversationFragment) target;
                List list = (List) argument;
                boolean isShow = result;
                if (!isShow) {
                    fragment.onImageResult(list);
                } else {
                    new GreetingLimitDialog().show(fragment.getChildFragmentManager(), "greeting_limit");
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

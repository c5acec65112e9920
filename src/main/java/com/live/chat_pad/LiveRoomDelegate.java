package com.live.chat_pad;

import com.fensara.live.biz.live.LiveRoomChatMessage;
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 直播间委托接口
 */
public interface LiveRoomDelegate {
    
    /**
     * 用户进入直播间回调
     * @param user 用户信息
     */
    void onUserEntered(@Nullable LiveRoomMsgLinkDataUser user);
    
    /**
     * 用户离开直播间回调
     * @param user 用户信息
     */
    void onUserLeft(@Nullable LiveRoomMsgLinkDataUser user);
    
    /**
     * 直播结束回调
     */
    void onRoomEnded();
    
    /**
     * 用户消息回调
     * @param content 消息内容
     * @param user 用户信息
     */
    void onUserMessage(@Nullable String content, @Nullable LiveRoomMsgLinkDataUser user);
    
    /**
     * 实时消息接收回调
     * @param messages 消息列表
     */
    void onMessagesReceived(@NotNull List<LiveRoomChatMessage<Object>> messages);
    
    /**
     * 历史消息接收回调
     * @param messages 消息列表
     */
    void onHistoryReceived(@NotNull List<LiveRoomChatMessage<Object>> messages);
    
    /**
     * 消息列表清空回调
     */
    void onMessagesCleared();
    
    /**
     * 刷新直播间回调
     */
    void onRefresh();
    
    /**
     * 聊天清空回调
     */
    void onChatCleared();

    /**
     * 重发失败的消息
     */
    void onResendActLuckFail(@NotNull LiveRoomChatMessage<Object> message);

    /**
     * 需要@的用户ID
     */
    @Nullable
    String getActLuckNeedAtUserId();

    /**
     * 以刷新时间作为时间戳起点
     */
    void setTimestampOnRefreshTime();

    /**
     * 公屏求礼物按钮点击
     */
    void onAskClick(@Nullable LiveRoomMsgLinkDataUser user);
}

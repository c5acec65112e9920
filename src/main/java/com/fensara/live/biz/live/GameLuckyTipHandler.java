/*
 * Routes lucky-tip socket messages by their messageType. Type 501 goes to gameLuckyTipComeInRelay,
 * type 502 goes to gameLuckyResultRelay, and any other type or a null message is dropped. Both
 * kinds parse into the same PartyRoomGameLuckyTipMsg type using the shared Gson instance.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class GameLuckyTipHandler implements SocketTaskHandler {
    @Override
    public void handleTask(@NotNull String clientIdentifier, @Nullable JSONObject message,
            @NotNull String channelId) {
        PublishRelay<PartyRoomGameLuckyTipMsg> publishRelay;
        PartyRoomGameLuckyTipMsg tipMsg;
        // messageType stays null for a null message, and the later checks treat that as an unknown
        // type. optInt returns 0 when the key is missing or not a number, so those messages also
        // fall through to the drop branch.
        Integer messageType = null;
        if (message != null) {
            messageType = Integer.valueOf(message.optInt("messageType"));
        }
        // message type 501 and 502 are forwarded to separate relays
        if (messageType != null && messageType.intValue() == 501) {
            // message cannot be null here, because a non-null messageType only comes from a
            // non-null message.
            PartyRoomGameLuckyTipMsg tipMsgComeIn = (PartyRoomGameLuckyTipMsg) GsonHolder.gson.fromJson(
                    message.toString(), PartyRoomGameLuckyTipMsg.class);
            if (tipMsgComeIn != null) {
                publishRelay = LiveRoomSocketEventCenter.gameLuckyTipComeInRelay;
                tipMsg = tipMsgComeIn;
            } else {
                return;
            }
        } else if (messageType == null || messageType.intValue() != 502) {
            return;
        } else {
            PartyRoomGameLuckyTipMsg tipMsgResult = (PartyRoomGameLuckyTipMsg) GsonHolder.gson.fromJson(
                    message.toString(), PartyRoomGameLuckyTipMsg.class);
            if (tipMsgResult != null) {
                publishRelay = LiveRoomSocketEventCenter.gameLuckyResultRelay;
                tipMsg = tipMsgResult;
            } else {
                return;
            }
        }
        // Single publish point. Every branch that does not return sets both publishRelay and
        // tipMsg, so the relay only ever receives a non-null parsed message.
        publishRelay.accept(tipMsg);
    }
}

/*
 * Turns an incoming socket event into a LiveOnFloatV2MsgPkg and publishes it on
 * LiveRoomSocketEventCenter.floatV2Subject. The JSON body is parsed with the shared Gson instance
 * into a parent wrapper, and the strategy config can then suppress the whole event. Only a single
 * package taken from the wrapper's message list, and only one whose type is 140, is forwarded;
 * eventName and msgId are never read.
 */
package com.fensara.live.biz.live;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;
import com.fensara.live.biz.strategy.StrategyManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LiveRoomOnFloatV2TaskHandler implements SocketTaskHandler {
    @Override // com.fensara.live.biz.live.socket.SocketTaskHandler
    public final void handleTask(@NotNull String eventName, @Nullable JSONObject data, @NotNull String msgId) {
        if (data != null) {
            data.toString();
        }
        // A null body becomes a null JSON string, which Gson turns into a null parent that the
        // checks below handle. Parsing runs before the config check, so it happens even when the
        // feature is switched off.
        LiveOnFloatV2MsgPkgParent liveOnFloatV2MsgPkgParent = GsonHolder.gson.fromJson(data != null ? data.toString() : null, LiveOnFloatV2MsgPkgParent.class);
        if (StrategyManager.getInstance().getConfig().floatV2Disabled) {
            return;
        }
        List<LiveOnFloatV2MsgPkg> message = liveOnFloatV2MsgPkgParent != null ? liveOnFloatV2MsgPkgParent.getMessage() : null;
        // Takes the first package from the list and casts it; a null list or
        // a null result ends handling.
        LiveOnFloatV2MsgPkg liveOnFloatV2MsgPkg = message != null ? (LiveOnFloatV2MsgPkg) CollectionsKt.firstOrNull(message) : null;
        if (liveOnFloatV2MsgPkg == null) {
            return;
        }
        Integer messageType = liveOnFloatV2MsgPkg.getMessageType();
        // Checking for null before intValue avoids unboxing a missing type; a missing type or any
        // value other than 140 is dropped silently.
        if (messageType != null && messageType.intValue() == 140) {
            LiveRoomSocketEventCenter.floatV2Subject.accept(liveOnFloatV2MsgPkg);
        }
    }
}

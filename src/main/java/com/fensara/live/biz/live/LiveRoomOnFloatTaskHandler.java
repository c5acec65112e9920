/*
 * Socket task handler that turns a float message's JSON into a LiveOnFloatMsgPkg and publishes it
 * on LiveRoomSocketEventCenter.floatMsgRelay, unless the current strategy is blocked.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.PublishRelay;
import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;
import com.fensara.live.biz.strategy.StrategyManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class LiveRoomOnFloatTaskHandler implements SocketTaskHandler {
    @Override // com.fensara.live.biz.live.socket.SocketTaskHandler
    public final void handleTask(@NotNull String cmd, @Nullable JSONObject jsonData, @NotNull String extra) {
        // A null jsonData passes a null string, and Gson returns null for it, which the check
        // below catches. Parsing comes before the blocked check and nothing here catches its
        // errors; cmd and extra are not used.
        LiveOnFloatMsgPkg liveOnFloatMsgPkg = (LiveOnFloatMsgPkg) GsonHolder.gson.fromJson(jsonData != null ? jsonData.toString() : null, LiveOnFloatMsgPkg.class);
        if (StrategyManager.getInstance().getStrategy().blocked || liveOnFloatMsgPkg == null) {
            return;
        }
        PublishRelay<LiveOnFloatMsgPkg> publishRelay = LiveRoomSocketEventCenter.floatMsgRelay;
        publishRelay.accept(liveOnFloatMsgPkg);
    }
}

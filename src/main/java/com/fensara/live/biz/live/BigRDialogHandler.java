/*
 * Socket message handler that parses a message into BigRDialogInfo with the shared Gson instance.
 * It then publishes the result on LiveRoomSocketEventCenter's bigRDialogRelay, but only while the
 * strategy config does not mark messages as intercepted.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;
import com.fensara.live.biz.strategy.StrategyManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class BigRDialogHandler implements SocketTaskHandler {
    @Override
    public void handleTask(@NotNull String clientIdentifier, @Nullable JSONObject message,
            @NotNull String channelId) {
        // String.valueOf turns a null message into the text "null", so parsing runs without a null
        // check and can yield a null result.
        BigRDialogInfo bigRDialogInfo = (BigRDialogInfo) GsonHolder.gson.fromJson(String.valueOf(message),
                BigRDialogInfo.class);
        // only forward the dialog when the strategy does not intercept it
        if (!StrategyManager.getInstance().getConfig().intercepted) {
            LiveRoomSocketEventCenter.bigRDialogRelay.accept(bigRDialogInfo);
        }
    }
}

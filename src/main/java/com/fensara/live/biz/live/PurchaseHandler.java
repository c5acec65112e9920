/*
 * Passes on only socket events whose messageType is 509. Each such event's whole data object is
 * parsed into a PurchaseAristocratMsg and handed to LiveRoomSocketEventCenter.purchaseSubject.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class PurchaseHandler implements SocketTaskHandler {

    @Override
    public final void handleTask(@NotNull String eventType, @Nullable JSONObject data, @NotNull String extra) {
        // optInt gives 0 when the key is missing or not numeric, so such events are skipped. Null
        // data yields null here, which also guarantees data is non-null for the parse below.
        Integer messageType = data != null ? Integer.valueOf(data.optInt("messageType")) : null;
        if (messageType != null && messageType.intValue() == 509) {
            // There is no try/catch here, so a Gson parse failure propagates to the caller.
            PurchaseAristocratMsg purchaseAristocratMsg = GsonHolder.GSON.fromJson(data.toString(), PurchaseAristocratMsg.class);
            LiveRoomSocketEventCenter.purchaseSubject.accept(purchaseAristocratMsg);
        }
    }
}

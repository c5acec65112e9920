/*
 * Socket task handler that answers every incoming task by asking the UserDecoratorManager
 * singleton to load its decorator list.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.live.decorator.UserDecoratorManager;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class UserInfoChangeHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(@NotNull String taskType, @Nullable JSONObject data, @NotNull String topic) {
        UserDecoratorManager.Companion.getInstance().loadDecoratorList();
    }
}

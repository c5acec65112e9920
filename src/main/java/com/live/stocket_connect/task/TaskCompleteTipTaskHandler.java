/*
 * Decodes a task completion tip payload and publishes it on the taskCompleteTips relay. The event
 * center used here comes from com.fensara.live.biz.live, not com.live.stocket_connect.
 */
package com.live.stocket_connect.task;

import com.pelmebex.tools.gson.GsonHolder;
import com.fensara.live.biz.liv.usercenter.user_task.TaskCompleteTip;
import com.live.stocket_connect.LiveRoomSocketEventCenter;
import com.fensara.live.biz.live.socket.SocketTaskHandler;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class TaskCompleteTipTaskHandler implements SocketTaskHandler {
    @Override
    public final void handleTask(String cmd, JSONObject data, @NotNull String nsp) {
        Objects.toString(data);
        TaskCompleteTip taskCompleteTip = (TaskCompleteTip) GsonHolder.gson.fromJson(data != null ? data.toString() : null, TaskCompleteTip.class);
        // A null data or a JSON null decodes to null, so nothing is published.
        if (taskCompleteTip != null) {
            LiveRoomSocketEventCenter.instance.getClass();
            LiveRoomSocketEventCenter.taskCompleteTips.accept(taskCompleteTip);
        }
    }
}

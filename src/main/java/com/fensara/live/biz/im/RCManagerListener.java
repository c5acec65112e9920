package com.fensara.live.biz.im;

import com.fensara.live.biz.live.socket.SocketTaskHandler;
import com.live.stocket_connect.task.BecomeResellerHandler;
import com.live.stocket_connect.task.CommonPopupHandler;

import java.util.concurrent.ConcurrentHashMap;

public class RCManagerListener {
    public static class Holder {
        public static RCManagerListener instance = new RCManagerListener();
    }

    /**
     * Server commands that reach the user outside a live room, over IM and the chat socket.
     */
    public ConcurrentHashMap<String, SocketTaskHandler> socketTaskHandlers = new ConcurrentHashMap<>();

    public RCManagerListener() {
        socketTaskHandlers.put("onCommonPopup", new CommonPopupHandler());
        socketTaskHandlers.put("onBecomeReseller", new BecomeResellerHandler());
    }
}

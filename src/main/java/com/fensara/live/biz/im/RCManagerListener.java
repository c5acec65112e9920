package com.fensara.live.biz.im;

import com.fensara.live.network.socket.SocketTaskHandler;

import java.util.concurrent.ConcurrentHashMap;

public class RCManagerListener {
    public static class Holder {
        public static RCManagerListener instance = new RCManagerListener();
    }

    public ConcurrentHashMap<String, SocketTaskHandler> socketTaskHandlers = new ConcurrentHashMap<>();
}

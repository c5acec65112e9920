/*
 * Holds app-wide state for the anchor's live room: whether it is live, the room music controller
 * and the current room id. SingletonHolder creates the one manager, and static init copies it into
 * instance.
 */
package com.live.stocket_connect;

import com.fensara.live.biz.live.music.RoomMusicController;

public final class AnchorLiveRoomManager {
    public static final Companion companion = new Companion();
    public static final AnchorLiveRoomManager instance;
    public boolean isLive;
    public RoomMusicController musicController;
    /**
     * The gift message handler reads this and drops gifts while it is null or empty.
     */
    public String roomId;

    public static final class Companion {
    }

    public static final class SOCKET_CMD {
    }

    public static final class SingletonHolder {
        public static final SingletonHolder instance = new SingletonHolder();
        public static final AnchorLiveRoomManager manager = new AnchorLiveRoomManager();
    }

    static {
        SingletonHolder singletonHolder = SingletonHolder.instance;
        instance = SingletonHolder.manager;
    }
}

/*
 * Listener contract for four engine events, each delivered without arguments: joining a channel, a
 * user joining, a user going offline and a remote video state change.
 */
package com.live.beauty.agora;

public interface RtcEngineEventHandler {
    void joinChannelSuccess();

    void userJoined();

    void userOffline();

    void remoteVideoStateChanged();

}

// Stand-in for Agora RTC 3.x io.agora.rtc.IRtcEngineEventHandler: the engine's callbacks (all empty by default)
// and the stats they carry. RtcEngine calls them on the main thread.
package io.agora.rtc;

/**
 * Like the SDK class, each callback here does nothing unless overridden, but this stub declares
 * only a subset of the SDK's callbacks.
 */
public abstract class IRtcEngineEventHandler {

    /**
     * Holds four fields; the SDK's RtcStats carries many more, such as CPU usage and packet-loss
     * figures.
     */
    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int users;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int receivedBitrate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
    }

    public void onError(int err) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onLocalVideoStateChanged(int localVideoState, int error) {
    }

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }
}

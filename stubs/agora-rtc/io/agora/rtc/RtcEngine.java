// Stand-in for Agora RTC 3.x io.agora.rtc.RtcEngine (the real engine is native: libagora-rtc-sdk): an engine with
// no media. Through LocalChannels (shared with the 4.x stand-in) it joins in-process channels, so engines of this
// process in the same channel see each other join (a joining member's video starts; a remote view set up for it
// reports its first frame), leave, change role and mute; its handlers get the callbacks on the main thread. Audio and video settings are accepted and not acted on.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc2.internal.LocalChannels;

import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine implements LocalChannels.Member {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;

    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private int channelProfile = CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean localVideoEnabled = true;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    /** The visible members of the channel, whose video a remote view can show. */
    private final java.util.Set<Integer> remotes = java.util.concurrent.ConcurrentHashMap.newKeySet();

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (handler != null) handlers.add(handler);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        return new RtcEngine(context, appId, handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    private void emit(Event event) {
        LocalChannels.post(() -> {
            for (IRtcEngineEventHandler handler : handlers) event.send(handler);
        });
    }

    public int setChannelProfile(int profile) {
        if (channel != null) return ERR_REFUSED;
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        return setClientRole(role, new ClientRoleOptions());
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != CLIENT_ROLE_BROADCASTER && role != CLIENT_ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        int oldRole = clientRole;
        if (oldRole == role) return 0;
        boolean wasVisible = isVisible();
        clientRole = role;
        if (channel != null) {
            emit(h -> h.onClientRoleChanged(oldRole, role));
            if (wasVisible != isVisible()) LocalChannels.visibilityChanged(channel, this, isVisible());
        }
        return 0;
    }

    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        return joinChannelWithUserAccount(token, channelName, userAccount, new ChannelMediaOptions());
    }

    public int joinChannelWithUserAccount(String token, String channelName, String userAccount,
                                          ChannelMediaOptions options) {
        // The token is never read, so any value, even null, joins; the real engine needs it when
        // the project uses tokens.
        if (channelName == null || channelName.isEmpty() || userAccount == null || userAccount.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) return ERR_REFUSED;
        channel = channelName;
        uid = LocalChannels.uidFor(userAccount);
        joinedAt = System.currentTimeMillis();
        int joinedUid = uid;
        // The connection goes straight to connected; the real engine first reports a connecting
        // state.
        emit(h -> h.onConnectionStateChanged(3, 1));
        emit(h -> h.onJoinChannelSuccess(channelName, joinedUid, 0));
        LocalChannels.join(channelName, this);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        LocalChannels.leave(channel, this);
        channel = null;
        remotes.clear();
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        emit(h -> h.onLeaveChannel(stats));
        emit(h -> h.onConnectionStateChanged(1, 5));
        return 0;
    }

    @Override
    public int uid() {
        return uid;
    }

    @Override
    public boolean isVisible() {
        return channelProfile == CHANNEL_PROFILE_COMMUNICATION || clientRole == CLIENT_ROLE_BROADCASTER;
    }

    @Override
    public void onRemoteJoined(int remoteUid) {
        remotes.add(remoteUid);
        emit(h -> h.onUserJoined(remoteUid, 0));
        emit(h -> h.onRemoteVideoStateChanged(remoteUid, 1, 0, 0));
    }

    @Override
    public void onRemoteLeft(int remoteUid, int reason) {
        remotes.remove(remoteUid);
        emit(h -> h.onUserOffline(remoteUid, reason));
    }

    @Override
    public void onRemoteAudioMuted(int remoteUid, boolean muted) {
        emit(h -> h.onUserMuteAudio(remoteUid, muted));
        emit(h -> h.onRemoteAudioStateChanged(remoteUid, muted ? 0 : 2, muted ? 5 : 6, 0));
    }

    @Override
    public void onRemoteVideoMuted(int remoteUid, boolean muted) {
        emit(h -> h.onRemoteVideoStateChanged(remoteUid, muted ? 0 : 2, muted ? 5 : 6, 0));
    }

    public int enableAudio() {
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    /**
     * Returns 0 and does nothing, like the other audio and video switches here; the real engine
     * turns its video module on or off.
     */
    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        return parameters == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? ERR_INVALID_ARGUMENT : 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        if (localVideoEnabled == enabled) return 0;
        boolean wasSent = localVideoEnabled && !localVideoMuted;
        localVideoEnabled = enabled;
        videoSentChanged(wasSent);
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        if (localVideoMuted == muted) return 0;
        boolean wasSent = localVideoEnabled && !localVideoMuted;
        localVideoMuted = muted;
        videoSentChanged(wasSent);
        return 0;
    }

    private void videoSentChanged(boolean wasSent) {
        boolean sent = localVideoEnabled && !localVideoMuted;
        if (channel != null && sent != wasSent) LocalChannels.videoMuted(channel, this, !sent);
    }

    public int muteLocalAudioStream(boolean muted) {
        if (localAudioMuted == muted) return 0;
        localAudioMuted = muted;
        if (channel != null) LocalChannels.audioMuted(channel, this, muted);
        return 0;
    }

    /**
     * The canvas is ignored, so the view stays empty; the real engine draws the local camera video
     * in it.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return ERR_INVALID_ARGUMENT;
        // A view set up for a member's video shows its first frame (as blank: no media flows).
        if (remotes.contains(canvas.uid)) emit(h -> h.onFirstRemoteVideoFrame(canvas.uid, 0, 0, 0));
        return 0;
    }

    /**
     * Nothing switches; the real engine changes between the front and rear cameras.
     */
    public int switchCamera() {
        return 0;
    }
}

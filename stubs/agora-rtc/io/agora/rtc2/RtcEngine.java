// Stand-in for Agora RTC 4.x io.agora.rtc2.RtcEngine (the real engine is native: libagora-rtc-sdk): an engine
// with no media. It keeps its settings and, through LocalChannels, joins in-process channels, so engines of this
// process in the same channel see each other join, leave, change role and mute; its handlers get the callbacks
// on the main thread. Audio, video and mixing settings are accepted and not acted on (no media); mixing
// reports its state changes. A media relay shows the engine's stream in the destination channels, as a host
// sending video there.
package io.agora.rtc2;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc2.internal.LocalChannels;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine implements LocalChannels.Member {

    private final CopyOnWriteArrayList<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();

    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private int audioMixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private boolean relaying;
    private Set<String> relayedInto = Collections.emptySet();

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler, int channelProfile) {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        this.channelProfile = channelProfile;
        if (handler != null) handlers.add(handler);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        return new RtcEngine(context, appId, handler, Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        return new RtcEngine(config.mContext, config.mAppId, config.mEventHandler, config.mChannelProfile);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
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

    private boolean inChannel() {
        return channel != null;
    }

    // ---- channel

    public int setChannelProfile(int profile) {
        if (inChannel()) return Constants.ERR_REFUSED;
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        return setClientRole(role, new ClientRoleOptions());
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        int oldRole = clientRole;
        if (oldRole == role) return 0;
        boolean wasVisible = isVisible();
        clientRole = role;
        if (inChannel()) {
            emit(h -> h.onClientRoleChanged(oldRole, role, options));
            if (wasVisible != isVisible()) LocalChannels.visibilityChanged(channel, this, isVisible());
        }
        return 0;
    }

    public int joinChannelWithUserAccount(String token, String channelId, String userAccount) {
        return joinChannelWithUserAccount(token, channelId, userAccount, new ChannelMediaOptions());
    }

    public int joinChannelWithUserAccount(String token, String channelId, String userAccount,
                                          ChannelMediaOptions options) {
        // The token is never read, so any value, even null, joins; the real engine needs it when
        // the project uses tokens.
        if (channelId == null || channelId.isEmpty() || userAccount == null || userAccount.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        return join(channelId, LocalChannels.uidFor(userAccount), options);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        // A uid of 0 gets one derived from this engine's identity hash through
        // LocalChannels.uidFor; the real SDK assigns one itself and reports it in
        // onJoinChannelSuccess.
        return join(channelId, uid != 0 ? uid : LocalChannels.uidFor("uid-" + System.identityHashCode(this)), options);
    }

    private int join(String channelId, int uid, ChannelMediaOptions options) {
        if (inChannel()) return Constants.ERR_REFUSED;
        if (options != null && options.channelProfile != null) channelProfile = options.channelProfile;
        if (options != null && options.clientRoleType != null) clientRole = options.clientRoleType;
        this.channel = channelId;
        this.uid = uid;
        this.joinedAt = System.currentTimeMillis();
        emit(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0));
        emit(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED,
                Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        emit(h -> h.onJoinChannelSuccess(channelId, uid, 0));
        LocalChannels.join(channelId, this);
        return 0;
    }

    public int leaveChannel() {
        if (!inChannel()) return 0;
        String left = channel;
        LocalChannels.leave(left, this);
        channel = null;
        relaying = false;
        LocalChannels.relay(relayedInto, this, false);
        relayedInto = Collections.emptySet();
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        emit(h -> h.onLeaveChannel(stats));
        emit(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED,
                Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        return 0;
    }

    public int getUserInfoByUid(int uid, UserInfo userInfo) {
        String account = LocalChannels.accountOf(uid);
        if (account == null || userInfo == null) return Constants.ERR_INVALID_ARGUMENT;
        userInfo.uid = uid;
        userInfo.userAccount = account;
        return 0;
    }

    // ---- LocalChannels.Member

    @Override
    public int uid() {
        return uid;
    }

    @Override
    public boolean isVisible() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION
                || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    @Override
    public void onRemoteJoined(int remoteUid) {
        emit(h -> h.onUserJoined(remoteUid, 0));
    }

    @Override
    public void onRemoteLeft(int remoteUid, int reason) {
        emit(h -> h.onUserOffline(remoteUid, reason));
    }

    @Override
    public void onRemoteAudioMuted(int remoteUid, boolean muted) {
        emit(h -> h.onUserMuteAudio(remoteUid, muted));
        emit(h -> h.onRemoteAudioStateChanged(remoteUid,
                muted ? Constants.REMOTE_AUDIO_STATE_STOPPED : Constants.REMOTE_AUDIO_STATE_DECODING,
                muted ? Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED : Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED, 0));
    }

    @Override
    public void onRemoteVideoMuted(int remoteUid, boolean muted) {
        emit(h -> h.onUserMuteVideo(remoteUid, muted));
        emit(h -> h.onRemoteVideoStateChanged(remoteUid,
                muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_DECODING,
                muted ? Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED
                        : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED, 0));
    }

    // ---- audio

    public int enableAudio() {
        // Audio switches here return 0 and act on nothing; the real engine turns its audio module
        // on or off.
        return 0;
    }

    public int disableAudio() {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (localAudioMuted == muted) return 0;
        localAudioMuted = muted;
        if (inChannel()) LocalChannels.audioMuted(channel, this, muted);
        return 0;
    }

    /**
     * Returns 0 without effect; the real engine stops or resumes receiving that user's audio. The
     * two methods below likewise ignore their arguments, for video and for all users' audio.
     */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    /**
     * The 0 to 400 range is checked as in the real method, but no recording level changes.
     */
    public int adjustRecordingSignalVolume(int volume) {
        return volume < 0 || volume > 400 ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setParameters(String parameters) {
        return parameters == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    // ---- audio mixing: the state changes are reported, nothing is played

    public int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        // Nothing plays, so a started mix stays playing until it is paused or stopped; the real
        // engine also reports when all loops have completed.
        boolean readable = filePath != null && (filePath.startsWith("http") || new File(filePath).canRead());
        int state = readable ? Constants.AUDIO_MIXING_STATE_PLAYING : Constants.AUDIO_MIXING_STATE_FAILED;
        int reason = readable ? Constants.AUDIO_MIXING_REASON_OK : Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN;
        audioMixingState = readable ? state : Constants.AUDIO_MIXING_STATE_STOPPED;
        emit(h -> h.onAudioMixingStateChanged(state, reason));
        return 0;
    }

    public int pauseAudioMixing() {
        if (audioMixingState != Constants.AUDIO_MIXING_STATE_PLAYING) return Constants.ERR_REFUSED;
        audioMixingState = Constants.AUDIO_MIXING_STATE_PAUSED;
        emit(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public int resumeAudioMixing() {
        if (audioMixingState != Constants.AUDIO_MIXING_STATE_PAUSED) return Constants.ERR_REFUSED;
        audioMixingState = Constants.AUDIO_MIXING_STATE_PLAYING;
        emit(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
        return 0;
    }

    public int stopAudioMixing() {
        if (audioMixingState == Constants.AUDIO_MIXING_STATE_STOPPED) return 0;
        audioMixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
        emit(h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED,
                Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return volume < 0 || volume > 100 ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    // ---- video

    public int enableVideo() {
        return 0;
    }

    public int disableVideo() {
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        if (localVideoEnabled == enabled) return 0;
        localVideoEnabled = enabled;
        if (inChannel()) LocalChannels.videoMuted(channel, this, !enabled);
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return config == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        return 0;
    }

    /**
     * The canvas is ignored, so the view stays empty; the real engine draws the local camera video
     * in it.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    /**
     * Only the null check is kept; the real engine renders the remote user's video in the canvas.
     */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return canvas == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    /**
     * Nothing is captured or shown; the real engine starts the local camera preview.
     */
    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    /**
     * The observer is never called; the real engine hands it raw video frames.
     */
    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        return 0;
    }

    // ---- media relay

    public int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration config) {
        if (!inChannel() || config == null || config.getDestChannelMediaInfos().isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        relaying = true;
        LocalChannels.relay(relayedInto, this, false);
        relayedInto = new HashSet<>(config.getDestChannelMediaInfos().keySet());
        LocalChannels.relay(relayedInto, this, true);
        emit(h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK));
        return 0;
    }

    public int stopChannelMediaRelay() {
        if (!relaying) return Constants.ERR_REFUSED;
        relaying = false;
        LocalChannels.relay(relayedInto, this, false);
        relayedInto = Collections.emptySet();
        emit(h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, Constants.RELAY_OK));
        return 0;
    }
}

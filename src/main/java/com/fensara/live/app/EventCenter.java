package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.fensara.live.biz.im.friends.UserFollow;
import com.fensara.live.biz.liv.model.VideoCall;
import com.fensara.live.tasks.InitConfigTask;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * App 的事件中心，用于分发
 */
@StabilityInferred(parameters = 0)
public final class EventCenter {
    /**
     * The relays are static, so this instance is not needed to reach them.
     */
    @NotNull
    public static final EventCenter instance;
    /**
     * App 前后台切换事件
     */
    @JvmField
    @NotNull
    public static final PublishRelay<Boolean> foregroundRelay;

    /**
     * app 网络变化事件
     */
    @JvmField
    @NotNull
    public static final PublishRelay<Boolean> networkRelay;

    @NotNull
    public static final BehaviorRelay<InitConfigTask.ConfigBundle> configBundleRelay;

    /**
     * 登录状态更新事件，更新状态
     */
    @NotNull
    public static final PublishRelay<Boolean> loginStateRelay;

    @NotNull
    public static final PublishRelay<Boolean> sessionRelay;

    /**
     * 音视频呼叫状态事件
     */
    @NotNull
    public static final PublishRelay<VideoCall> videoCallRelay;

    /**
     * 房间连接状态
     */
    @NotNull
    public static final PublishRelay<Boolean> roomStateRelay;

    @NotNull
    public static final PublishRelay<Boolean> muteRelay;

    /**
     * camera 状态
     */
    @NotNull
    public static final PublishRelay<Boolean> cameraStateRelay;

    @NotNull
    public static final PublishRelay<Integer> unreadCountRelay;

    /**
     * 用户昵称刷新
     */
    @NotNull
    public static final PublishRelay<String> nicknameRelay;

    /**
     * 用户头像刷新
     */
    @NotNull
    public static final PublishRelay<String> avatarUrlRelay;

    /**
     * token
     */
    @NotNull
    public static final PublishRelay<String> tokenRelay;

    @NotNull
    public static final PublishRelay<Boolean> pushStateRelay;

    /**
     * 刷新关注
     */
    @NotNull
    public static final PublishRelay<Boolean> followStateRelay;

    @NotNull
    public static final PublishRelay<UserFollow> followAddRelay;

    @NotNull
    public static final PublishRelay<UserFollow> followRemoveRelay;

    /**
     * 刷新黑名单
     */
    @NotNull
    public static final PublishRelay<Boolean> blockStateRelay;

    /**
     * 刷新举报状态
     */
    @NotNull
    public static final PublishRelay<Boolean> reportStateRelay;

    @NotNull
    public static final PublishRelay<Integer> badgeCountRelay;

    @NotNull
    public static final PublishRelay<Boolean> notifyRelay;

    static {
        instance = new EventCenter();
        foregroundRelay = new PublishRelay<>();
        networkRelay = new PublishRelay<>();
        // BehaviorRelay keeps the latest bundle, so late subscribers still get the current config
        // at once.
        configBundleRelay = new BehaviorRelay<>();
        loginStateRelay = new PublishRelay<>();
        sessionRelay = new PublishRelay<>();
        videoCallRelay = new PublishRelay<>();
        roomStateRelay = new PublishRelay<>();
        muteRelay = new PublishRelay<>();
        cameraStateRelay = new PublishRelay<>();
        unreadCountRelay = new PublishRelay<>();
        nicknameRelay = new PublishRelay<>();
        avatarUrlRelay = new PublishRelay<>();
        tokenRelay = new PublishRelay<>();
        pushStateRelay = new PublishRelay<>();
        followStateRelay = new PublishRelay<>();
        // Several relays are created without being stored; nothing can reach them.
        new PublishRelay<>();
        followAddRelay = new PublishRelay<>();
        followRemoveRelay = new PublishRelay<>();
        blockStateRelay = new PublishRelay<>();
        reportStateRelay = new PublishRelay<>();
        badgeCountRelay = new PublishRelay<>();
        new PublishRelay<>();
        new PublishRelay<>();
        new PublishRelay<>();
        notifyRelay = new PublishRelay<>();
        // Created last in the static block, so every relay already exists before eventFlow is set.
        eventFlow = (SharedFlowImpl) SharedFlowKt.ATEcbd(0, 0, null, 6);
    }
    @NotNull
    public static final SharedFlowImpl eventFlow;
}

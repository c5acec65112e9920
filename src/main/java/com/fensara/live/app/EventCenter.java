/*
 * Holds process-wide event channels as static fields: RxRelay relays that senders push into with
 * accept and listeners subscribe to, one coroutine MutableSharedFlow and two merged Observables.
 * The static block builds the core relays and the flow first, then the field initializers after it
 * run in textual order, many of them only binding a new name to an earlier relay. Names bound to
 * one object share it, so a value accepted under any name reaches the subscribers of all of them.
 */
package com.fensara.live.app;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.fensara.live.biz.live.PartyBgInfo;
import com.fensara.live.biz.live.PartyRoomBlockMsg;
import com.fensara.live.biz.im.friends.UserFollow;
import com.fensara.live.biz.liv.model.VideoCall;
import com.fensara.live.tasks.InitConfigTask;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.JvmField;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import org.jetbrains.annotations.NotNull;

/**
 * App 的事件中心，用于分发
 */
@StabilityInferred(parameters = 0)
public final class EventCenter {
    /**
     * Created first in the static block; INSTANCE and getInstance hand out this same object.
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

    /**
     * A BehaviorRelay, unlike the publish relays here: each new subscriber at once receives the
     * latest bundle accepted. It starts with no value, so subscribers that arrive before the first
     * accept get nothing until then.
     */
    @NotNull
    public static final BehaviorRelay<InitConfigTask.ConfigBundle> configBundleRelay;

    /**
     * 登录状态更新事件，更新状态
     */
    @NotNull
    public static final PublishRelay<Boolean> loginStateRelay;

    /**
     * appVisibleRelay also pushes true here every time it runs.
     */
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

    /**
     * unreadMsgCountChanged and messageObservable below are this same relay object.
     */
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
        // This block runs before every initializer written below it, so each alias further down
        // finds its source already assigned; eventFlow can be assigned here though declared later,
        // because Java allows assignment, but not reads, before a declaration.
        instance = new EventCenter();
        foregroundRelay = PublishRelay.create();
        networkRelay = PublishRelay.create();
        configBundleRelay = BehaviorRelay.create();
        loginStateRelay = PublishRelay.create();
        sessionRelay = PublishRelay.create();
        videoCallRelay = PublishRelay.create();
        roomStateRelay = PublishRelay.create();
        muteRelay = PublishRelay.create();
        cameraStateRelay = PublishRelay.create();
        unreadCountRelay = PublishRelay.create();
        nicknameRelay = PublishRelay.create();
        avatarUrlRelay = PublishRelay.create();
        tokenRelay = PublishRelay.create();
        pushStateRelay = PublishRelay.create();
        followStateRelay = PublishRelay.create();
        PublishRelay.create();
        followAddRelay = PublishRelay.create();
        followRemoveRelay = PublishRelay.create();
        blockStateRelay = PublishRelay.create();
        reportStateRelay = PublishRelay.create();
        badgeCountRelay = PublishRelay.create();
        PublishRelay.create();
        PublishRelay.create();
        PublishRelay.create();
        notifyRelay = PublishRelay.create();
        // Replay 0 and extra buffer 0: a value emitted while nobody collects is dropped, a new
        // collector sees no earlier values, and emit suspends until every current collector has
        // taken the value.
        eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
    /**
     * 送出礼物的数量（免费礼物、背包礼物）
     */
    @NotNull
    public static final MutableSharedFlow<Object> eventFlow;

    /**
     * The same flow object as eventFlow.
     */
    @NotNull
    public static final MutableSharedFlow<Object> packageGiftSentFlow = eventFlow;

    /**
     * 账号恢复结果（启动流程）
     */
    @NotNull
    public static final PublishRelay<Boolean> accountRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<Boolean> launchFlow = accountRelay;

    /**
     * App 回到前台 / 退到后台，转为 foregroundRelay 的 true / false；回到前台也发 sessionRelay，长连接据此重连
     */
    @NotNull
    public static final Consumer<Boolean> appVisibleRelay = visible -> {
        // The argument is ignored: even accept(false) sends true here, then true on sessionRelay,
        // in that order.
        foregroundRelay.accept(true);
        sessionRelay.accept(true);
    };

    /**
     * Also ignores its argument, always sending false, and sends nothing on sessionRelay.
     */
    @NotNull
    public static final Consumer<Boolean> appInvisibleRelay = invisible -> foregroundRelay.accept(false);

    @NotNull
    public static final PublishRelay<Boolean> appActiveEvents = foregroundRelay;

    /**
     * 登录完成（用户信息已取到）
     */
    @NotNull
    public static final PublishRelay<Boolean> loginEvent = roomStateRelay;

    /**
     * loginEvent above, this name and userInfoRefreshRelay all are roomStateRelay itself, so a
     * value accepted on any of them also reaches room-state subscribers, and the reverse.
     */
    @NotNull
    public static final PublishRelay<Boolean> loginSuccessEvent = roomStateRelay;

    @NotNull
    public static final PublishRelay<Boolean> userInfoRefreshRelay = roomStateRelay;

    /**
     * A relay of its own, whereas logoutEvent below is cameraStateRelay itself.
     */
    @NotNull
    public static final PublishRelay<Boolean> loginFailEvent = PublishRelay.create();

    /**
     * 退出登录（本地数据已清除）
     */
    @NotNull
    public static final PublishRelay<Boolean> logoutEvent = cameraStateRelay;

    /**
     * 会话里的关注状态变化；friendAddedEvent / friendRemovedEvent 合并它与 nicknameRelay（关注）/
     * avatarUrlRelay（取关），给出被关注 / 取关的用户 id
     */
    @NotNull
    public static final PublishRelay<UserFollow> userFollowChanged = PublishRelay.create();

    /**
     * Each subscriber gets its own subscriptions to both sources. Example: a UserFollow with
     * follow true and user id "42" arrives here as "42", one with follow false goes only to
     * friendRemovedEvent, and any string accepted on nicknameRelay passes through unchanged.
     */
    @NotNull
    public static final Observable<String> friendAddedEvent = Observable.merge(nicknameRelay,
            userFollowChanged.filter(UserFollow::getFollow).map(UserFollow::getUserId));

    /**
     * Mirror image: strings from avatarUrlRelay pass through as they are, and only UserFollow
     * values with follow false add their user id.
     */
    @NotNull
    public static final Observable<String> friendRemovedEvent = Observable.merge(avatarUrlRelay,
            userFollowChanged.filter(follow -> !follow.getFollow()).map(UserFollow::getUserId));

    /**
     * The same merged Observable as friendAddedEvent.
     */
    @NotNull
    public static final Observable<String> stringRelay = friendAddedEvent;

    /**
     * 未读消息数
     */
    @NotNull
    public static final PublishRelay<Integer> unreadMsgCountChanged = unreadCountRelay;

    @NotNull
    public static final PublishRelay<Integer> messageObservable = unreadCountRelay;

    /**
     * 打开房间（进房拦截后通知当前房间）
     */
    @NotNull
    public static final PublishRelay<String> eventRelay = PublishRelay.create();

    /**
     * openRoomEvent and eventSubject are eventRelay itself, so a room id accepted under any of the
     * three names reaches all their subscribers.
     */
    @NotNull
    public static final PublishRelay<String> openRoomEvent = eventRelay;

    @NotNull
    public static final PublishRelay<String> eventSubject = eventRelay;

    /**
     * 派对房背景切换：房间 id 与新背景
     */
    @NotNull
    public static final PublishRelay<Pair<String, PartyBgInfo>> partyBgRelay = PublishRelay.create();

    @NotNull
    public static final PublishRelay<Pair<String, PartyBgInfo>> bgInfoEvents = partyBgRelay;

    /**
     * 派对房被封禁
     */
    @NotNull
    public static final PublishRelay<PartyRoomBlockMsg> partyBlockRelay = PublishRelay.create();

    /**
     * partyRoomBlockRelay, partyRoomBlockEvent and getBlockMsgSubject all hand out
     * partyBlockRelay.
     */
    @NotNull
    public static final PublishRelay<PartyRoomBlockMsg> partyRoomBlockRelay = partyBlockRelay;

    @NotNull
    public static final PublishRelay<PartyRoomBlockMsg> partyRoomBlockEvent = partyBlockRelay;

    /**
     * An instance method over a static relay; call it through getInstance() or INSTANCE.
     */
    @NotNull
    public PublishRelay<PartyRoomBlockMsg> getBlockMsgSubject() {
        return partyBlockRelay;
    }

    @NotNull
    public PublishRelay<Integer> getBadgeCountRelay() {
        return badgeCountRelay;
    }

    @NotNull
    public static final PublishRelay<Integer> modeChanges = PublishRelay.create();

    @NotNull
    public static final PublishRelay<Boolean> cleanScreenEvents = PublishRelay.create();

    @NotNull
    public static final PublishRelay<Boolean> levelSortChanged = PublishRelay.create();

    /**
     * Carries Unit, so only the arrival of an event matters.
     */
    @NotNull
    public static final PublishRelay<Unit> roomMusicClosedRelay = PublishRelay.create();

    /**
     * Typed as Object, so subscribers must check each value's type before using it.
     */
    @NotNull
    public static final PublishRelay<Object> eventBus = PublishRelay.create();

    @NotNull
    public static final EventCenter INSTANCE = instance;

    @NotNull
    public static EventCenter getInstance() {
        return instance;
    }
}

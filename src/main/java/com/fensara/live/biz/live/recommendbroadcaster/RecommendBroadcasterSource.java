/*
 * Provides RxJava ObservableOnSubscribe sources chosen by type. Each subscribe starts a single
 * LiveApiService request and passes the emitter to a callback: 0 asks for the recommended
 * broadcaster, 1 for the existing-user reward, and any other value for a room list filtered by the
 * first wall tag. subscribe returns as soon as the request starts; the callbacks do any emitting.
 * The three static instances let callers reuse one source per request kind.
 */
package com.fensara.live.biz.live.recommendbroadcaster;

import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.WallSubTag;
import com.fensara.live.biz.live.WallTag;
import com.fensara.live.biz.live.utils.LiveStrategyModel;
import com.fensara.live.tasks.dialogtask.ExistingUserRewardDialogTask;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class RecommendBroadcasterSource implements ObservableOnSubscribe {
    public static final RecommendBroadcasterSource channelIdSource;
    public static final RecommendBroadcasterSource existingUserRewardSource;
    public static final RecommendBroadcasterSource recommendBroadcasterSource;
    /**
     * Picks the branch in subscribe. Any value other than 0 or 1, including channelIdSource's 2,
     * takes the room-list path.
     */
    public final int type;

    static {
        recommendBroadcasterSource = new RecommendBroadcasterSource(0);
        existingUserRewardSource = new RecommendBroadcasterSource(1);
        channelIdSource = new RecommendBroadcasterSource(2);
    }

    public RecommendBroadcasterSource(int type) {
        this.type = type;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch(this.type) {
            case 0: {
                RecommendBroadcasterController controller = RecommendBroadcasterController.instance;
                LiveApiService.instance.getRecommendBroadcaster(new RecommendBroadcasterCallback(emitter));
                return;
            }
            case 1: {
                LiveApiService.instance.getExistingUserReward(new ExistingUserRewardDialogTask.ExistingUserRewardCallback(emitter));
                return;
            }
            default: {
                // The first entry of the shared wall tag list is used as a nullable WallTag; null
                // leaves tags null.
                List<WallTag> wallTags = LiveStrategyModel.wallTagLiveData.getValue();
                WallTag wallTag = wallTags == null ? null : CollectionsKt.firstOrNull(wallTags);
                Pair<String, String> tags = null;
                if(wallTag != null) {
                    String tag = wallTag.getTag();
                    String subTag = null;
                    List<WallSubTag> subTagList = wallTag.getSubTagList();
                    if(subTagList != null) {
                        WallSubTag wallSubTag = CollectionsKt.firstOrNull(subTagList);
                        if(wallSubTag != null) {
                            subTag = wallSubTag.getTag();
                        }
                    }
                    // The sub-tag can still be null here when the tag has no sub-tag list or the
                    // lookup found nothing.
                    tags = new Pair<>(tag, subTag);
                }

                String wallTagName;
                // A missing tag or sub-tag is sent as an empty string. For example, a tag "hot"
                // with no sub-tags sends "hot" and "", and no wall tag at all sends "" and "".
                if(tags == null || (wallTagName = tags.getFirst()) == null) {
                    wallTagName = "";
                }
                String wallSubTagName;
                if(tags == null || (wallSubTagName = tags.getSecond()) == null) {
                    wallSubTagName = "";
                }

                // The callback gets the emitter, so results reach subscribers only through it.
                LiveApiService.instance.getRoomList(null, 1, wallTagName, wallSubTagName, false, new ExistingUserRewardDialogTask.ChannelIdCallback(emitter));
                return;
            }
        }
    }
}

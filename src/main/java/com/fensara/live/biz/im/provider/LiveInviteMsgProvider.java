/*
 * Renders live-invite cards in the chat list and keeps each card's status field in step with a
 * room-info lookup for its channel. bindView first caches the message weakly under its channel id,
 * fills the card, then calls getLiveStatus, which either replays a stored status or asks
 * LiveApiService for room info. Every result goes through onLiveStatusChange into all
 * still-reachable cached messages of that channel, so cards of the same room update together. One
 * shared timestamp limits re-queries of status 1 to once a minute across all channels, and a tap
 * opens the room.
 */
package com.fensara.live.biz.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.im.message.LiveInviteCardMsg;
import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.SearchLiveRoomItem;
import com.fensara.live.biz.live.manager.SvgaParserManager;
import com.fensara.live.biz.live.utils.OpenLiveRoomUtil;
import com.fensara.live.databinding.ViewLiveInviteCardBinding;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.strings.StringsHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@ProviderTag(messageContent = LiveInviteCardMsg.class)
@KeepNotProguard
public class LiveInviteMsgProvider extends IContainerItemProvider.MessageProvider<LiveInviteCardMsg> {
    /**
     * Channel id to weakly held messages; the weak references let list rows drop their messages
     * without this cache keeping them alive, and one channel can hold several cards.
     */
    private final HashMap<String, List<WeakReference<LiveInviteCardMsg>>> msgCache = new HashMap<>();

    /**
     * One minute in milliseconds; a stored status of 1 is fetched again only when at least this
     * long has passed since the last status-1 answer.
     */
    private static final long LIVE_STATUS_UPDATE_TIME_SPAN = 1000 * 60;
    /**
     * Last known status per channel; a null value means a request was sent but has not answered
     * yet.
     */
    private final HashMap<String, Integer> liveStatus = new HashMap<>();
    /**
     * Shared by every channel: a status-1 answer for one room also delays re-queries for all other
     * rooms by up to a minute.
     */
    private long liveStatusUpdateTime = 0;

    // Drops collected references and remembers msg under its channel if not cached yet.
    private void cacheMsg(LiveInviteCardMsg msg) {
        if (TextUtils.isEmpty(msg.getChannelId())) {
            return;
        }
        List<WeakReference<LiveInviteCardMsg>> list;
        if (msgCache.containsKey(msg.getChannelId())) {
            list = msgCache.get(msg.getChannelId());
        } else {
            list = new ArrayList<>();
            msgCache.put(msg.getChannelId(), list);
        }
        Iterator<WeakReference<LiveInviteCardMsg>> iterator = list.iterator();
        boolean containsMsg = false;
        while (iterator.hasNext()) {
            WeakReference<LiveInviteCardMsg> ref = iterator.next();
            if (ref.get() == null) {
                iterator.remove();
            }
            // A removed entry still returns null here, so it can never match msg and add a false
            // hit.
            if (ref.get() == msg) {
                containsMsg = true;
            }
        }
        if (!containsMsg) {
            list.add(new WeakReference<>(msg));
        }
    }

    /**
     * Pushes the stored status to the cards at once, then sends a request only if no status is
     * stored, the stored value is null or 1 and the minute has passed. Example: channel answered 1
     * at t=0, bind at t=30s returns early, bind at t=61s fetches again.
     */
    private void getLiveStatus(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (liveStatus.containsKey(channelId)) {
            Integer status = liveStatus.get(channelId);
            onLiveStatusChange(channelId, status);
            if (status != null && status != 1) {
                return;
            }
            if (System.currentTimeMillis() - liveStatusUpdateTime < LIVE_STATUS_UPDATE_TIME_SPAN) {
                return;
            }
        } else {
            // Marks the channel as requested so the next bind takes the stored-status path instead
            // of this one.
            liveStatus.put(channelId, null);
        }
        LiveApiService.INSTANCE.getRoomInfo(channelId, "", new Callback<>() {
            @Override
            public void onSuccess(@Nullable BaseResponse<SearchLiveRoomItem> response) {
                // A failed, non-zero or empty response is stored as 0, which the early return
                // above then keeps for good with no further request.
                if (response == null || response.getCode() != 0 || response.getData() == null) {
                    liveStatus.put(channelId, 0);
                    onLiveStatusChange(channelId, 0);
                } else {
                    liveStatus.put(channelId, response.getData().getStatus());
                    onLiveStatusChange(channelId, response.getData().getStatus());
                    // Only a status-1 answer moves the shared timestamp; other values are never
                    // fetched again.
                    if (response.getData().getStatus() != null && response.getData().getStatus() == 1) {
                        liveStatusUpdateTime = System.currentTimeMillis();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                liveStatus.put(channelId, 0);
                onLiveStatusChange(channelId, 0);
            }
        });
    }

    private void loadLiveCover(String url, ImageView targetView) {
        Glide.with(targetView).load(url).centerCrop().into(targetView);
    }

    /**
     * Writes status into the observable field of each live cached message; data binding is
     * expected to refresh the bound card views from it.
     */
    private void onLiveStatusChange(String channelId, Integer status) {
        List<WeakReference<LiveInviteCardMsg>> list = msgCache.get(channelId);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (WeakReference<LiveInviteCardMsg> item : list) {
            if (item.get() != null) {
                // A null status, stored while a request is in flight, shows up as -1.
                item.get().getStatusField().set(status == null ? -1 : status);
            }
        }
    }

    @Override
    public void bindView(View view, int i, LiveInviteCardMsg liveInviteCardMsg, UIMessage uiMessage) {
        // Must come before getLiveStatus so the status it pushes reaches this message too.
        cacheMsg(liveInviteCardMsg);
        ViewLiveInviteCardBinding binding = (ViewLiveInviteCardBinding) view.getTag();
        if (!TextUtils.isEmpty(liveInviteCardMsg.getRoomType())) {
            switch (liveInviteCardMsg.getRoomType()) {
                case "private":
                    binding.ivRoomType.setImageResource(R.drawable.metulive_ic_private_room_tag);
                    break;
                case "ticket":
                    binding.ivRoomType.setImageResource(R.drawable.metulive_ic_ticket_room_tag);
                    break;
                case "chat":
                    binding.ivRoomType.setImageResource(R.drawable.metulive_ic_chat_room_tag);
                    break;
            }
        }
        loadLiveCover(liveInviteCardMsg.getCover(), binding.coverEnd);
        binding.setMsg(liveInviteCardMsg);
        binding.textView.setText(StringsHelper.get("live_end_title"));
        getLiveStatus(liveInviteCardMsg.getChannelId());
        // Each bind decodes the asset again; the callback holds the view weakly so a slow decode
        // does not keep a recycled row alive.
        SvgaCallback callback = new SvgaCallback(binding.svgaLive);
        SvgaParserManager.Companion.getInstance().decodeFromAsset("iblink_live_invite.svga", callback);
    }

    @Override
    public Spannable getContentSummary(LiveInviteCardMsg liveInviteCardMsg) {
        String content = liveInviteCardMsg.getContent();
        if (TextUtils.isEmpty(content)) {
            // Fallback summary text for an invite that carries no content of its own.
            content = "I'm live streaming now, come check it out";
        }
        return new SpannableString(content);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        ViewLiveInviteCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout._view_live_invite_card, viewGroup, false, null);
        // bindView reads the binding back from this tag, so rows must come from newView.
        binding.rootLayout.setTag(binding);
        return binding.rootLayout;
    }

    @Override
    public void onItemClick(View view, int position, LiveInviteCardMsg content, UIMessage message) {
        String channelId = content.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            OpenLiveRoomUtil.INSTANCE
                    .startLiveRoom(content.getChannelId(), "im_card", content.getContentType());
        }
    }

    /**
     * Starts the decoded animation on the view only if that view still exists; a failed decode is
     * ignored and leaves the view as it was.
     */
    public class SvgaCallback implements SVGAParser.ParseCompletion {

        public WeakReference<SVGAImageView> viewRef = null;

        public SvgaCallback(SVGAImageView svgaImageView) {
            this.viewRef = new WeakReference<>(svgaImageView);
        }


        @Override
        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVideoItem(svgaVideoEntity);
                viewRef.get().startAnimation();
            }
        }

        @Override
        public void onError() {
        }
    }
}

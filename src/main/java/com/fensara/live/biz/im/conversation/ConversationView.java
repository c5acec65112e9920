/*
 * Builds the conversation screen header from the launch uri: the title, the peer id, a rank button
 * for official accounts, and the peer's user card fetched through LiveApiService. Every button
 * goes through ConversationClickListener codes, except follow, which goes straight to the
 * presenter. The presenter calls bindStateInfo later to toggle the live label and badges.
 */
package com.fensara.live.biz.im.conversation;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.manager.SvgaParserManager;
import com.fensara.live.biz.live.utils.LiveStrategyModel;
import com.fensara.live.biz.live.widget.SvgaParseCallback;
import com.fensara.live.biz.strategy.StrategyManager;
import com.fensara.live.databinding.ActivityConversationBinding;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;
import com.fensara.live.utils.logger.ClientEventLog;
import com.fensara.live.utils.logger.LogType;
import com.fensara.live.widget.RoundRectDrawable;

import io.rong.imkit.widget.adapter.StateInfo;

public class ConversationView implements Contract.View {
    public ActivityConversationBinding binding;
    public ConversationActivity activity;
    public String targetId;
    /**
     * Assigned by the activity right after construction; only click handlers read it.
     */
    public Contract.Presenter presenter = null;
    public ConversationView(ConversationActivity activity) {
        this.activity = activity;
        binding = ActivityConversationBinding.inflate(activity.getLayoutInflater());
        Uri uri = this.activity.getIntent().getData();
        // With no uri the title keeps its layout text, targetId stays null and no stat event is
        // logged.
        if (uri != null) {
            String title = uri.getQueryParameter("title");
            if (!TextUtils.isEmpty(title)) {
                binding.titleText.setText(title);
            } else {
                binding.titleText.setText("");
            }
            targetId = uri.getQueryParameter("targetId");
            // Logs "missed" in place of the id when the uri has no targetId.
            StatHelper.getInstance().log(LogType.ClientEvent, new ClientEventLog("conversation", TextUtils.isEmpty(targetId) ? "missed" : targetId));
        }

        // The rank button is shown only for an official account outside the review package;
        // otherwise its layout visibility is kept.
        if (LiveStrategyModel.isOfficialAccount(targetId) && !StrategyManager.getInstance().isReviewPkg()) {
            binding.liveRankButton.setVisibility(View.VISIBLE);
            SvgaParserManager.Companion.getInstance().decodeFromAsset("ming_live_activity_rank.svga", new SvgaParseCallback(binding.liveRankButton));
            // Code 3 opens the rank web page.
            binding.liveRankButton.setOnClickListener(new ConversationClickListener(this, 3));
        }
        // Code 2 closes this screen.
        binding.backButton.setOnClickListener(new ConversationClickListener(this, 2));
        String selfID = AccountModel.INSTANCE.getUserId();
        if (!TextUtils.isEmpty(selfID)) {
            LiveApiService.INSTANCE.getUserInfo(selfID, (Callback<BaseResponse<UserInfo>>) null);
        }

        // Requested even when targetId is null; only a successful response with data changes the
        // card.
        LiveApiService.INSTANCE.getUserInfo(targetId, new Callback<BaseResponse<UserInfo>>() {
            @Override
            public final void onSuccess(@Nullable BaseResponse<UserInfo> response) {
            if (ExtendFunctionKt.isSuccess(response)) {
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    binding.userInfoGroup.setVisibility(View.VISIBLE);
                    ExtendFunctionKt.loadUserAvatar(binding.avatarImage, userInfo);
                    binding.nameText.setText(userInfo.getNickname());
                    binding.ageText.setText(String.valueOf(userInfo.getAge()));
                    boolean isFriend = Boolean.TRUE.equals(userInfo.isFriend());
                    // The card ends up shown only for non-friends, and a null isFriend counts as
                    // not a friend.
                    binding.userInfoGroup.setVisibility(isFriend ? View.GONE : View.VISIBLE);
                }
            }
        }
        });
        // A 100 dp corner radius rounds these short views into pill shapes.
        binding.followButton.setBackground(RoundRectDrawable.createRoundRect(Color.parseColor("#FFF8E3E3"), ExtendFunctionKt.dpToPx(100)));
        binding.ageText.setBackground(RoundRectDrawable.createRoundRect(Color.parseColor("#FFF47578"), ExtendFunctionKt.dpToPx(100)));
        // Code 0 opens the more dialog and code 1 opens the peer's live room.
        binding.moreContainer.setOnClickListener(new ConversationClickListener(this, 0));
        binding.livingLabel.setOnClickListener(new ConversationClickListener(this, 1));
        binding.followButton.setOnClickListener(v -> presenter.addFriend());
    }

    public final void bindStateInfo(StateInfo stateInfo) {
        // A null or empty channel id hides the live label and makes it unclickable, since opening
        // a room needs a channel.
        boolean liveRoomVisible = stateInfo.getChannelId() != null && !stateInfo.getChannelId().isEmpty();
        binding.livingLabel.setVisibility(liveRoomVisible ? View.VISIBLE : View.GONE);
        binding.livingLabel.setClickable(liveRoomVisible);
        binding.livingLabel.setFocusable(liveRoomVisible);
        // Null flags count as false, so both badges stay hidden unless the flag is explicitly
        // true.
        binding.resellerIcon.setVisibility(Boolean.TRUE.equals(stateInfo.getDiamondReseller()) ? View.VISIBLE : View.GONE);
        binding.agentIcon.setVisibility(Boolean.TRUE.equals(stateInfo.getBindGuild()) ? View.VISIBLE : View.GONE);
    }
}

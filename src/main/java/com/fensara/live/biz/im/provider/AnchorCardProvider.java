/*
 * Renders a chat message that recommends a user as a card showing avatar, nickname and country.
 * newView inflates the card, gives it a rounded white background and stores a ViewHolder in the
 * view's tag. bindView reads that holder back, fills in the text at once, and then fetches the
 * user's info over the network to get the avatar. The fetch's Disposable is kept in the holder so
 * that a recycled view can cancel the fetch it started for its previous message. onUserInfoResult
 * draws the avatar from a user info response, and onUserInfoError discards failures.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.kit.UiHelpers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mingu.live.R;
import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.account.coin.AnchorCardBinder;
import com.fensara.live.biz.block.adapter.RongUserInfoConsumer;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.im.message.AnchorCardMsg;
import com.fensara.live.network.ApiService;
import com.fensara.live.network.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = AnchorCardMsg.class)
@KeepNotProguard
public class AnchorCardProvider extends IContainerItemProvider.MessageProvider<AnchorCardMsg> {

    /**
     * Caches the card's child views so bindView does not have to search the layout again.
     * avatarRequest is the user info fetch for the message currently bound, and it is null before
     * the first fetch.
     */
    public static class ViewHolder {
        public AppCompatImageView avatarView;
        public AutoLinkTextView nameView;
        public AutoLinkTextView countryView;
        public Disposable avatarRequest;
    }


    @Override
    public void bindView(View v, int position, AnchorCardMsg content, UIMessage message) {
        // The holder was put in the tag by newView, so bindView only works on views that newView
        // created.
        ViewHolder holder = (ViewHolder) v.getTag();
        // The earlier fetch is cancelled and the avatar cleared first, so an earlier message's
        // result cannot draw onto this reused view.
        if (holder.avatarRequest != null) {
            holder.avatarRequest.dispose();
        }
        Glide.with(holder.avatarView.getContext()).clear(holder.avatarView);
        holder.nameView.setText(content.getNickname());
        holder.countryView.setText(content.getCountry());
        // With no user id, no request is made.
        if (TextUtils.isEmpty(content.getUserId())) {
            return;
        }
        // Results are observed on the main thread, where view updates must happen. Errors go to
        // RongUserInfoConsumer.anchorCardError, and completion does nothing.
        holder.avatarRequest = ApiService.INSTANCE.getUserInfo(content.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnchorCardBinder(holder, 3),
                        RongUserInfoConsumer.anchorCardError,
                        Functions.EMPTY_ACTION);

    }

    // Entry points for the user info request callbacks.
    public static void onUserInfoError(Throwable throwable) {
        ignoreError(throwable);
    }

    public static void onUserInfoResult(ViewHolder holder, BaseResponse response) {
        loadAvatar(holder, response);
    }

    /**
     * Failures are dropped, so the avatar stays as bindView's clear left it.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Each missing step returns without loading: no response, no data, or an empty thumbnail URL.
     * In those cases the card can be left without an avatar. Otherwise the thumbnail is loaded
     * circle-cropped, with the same default image used as placeholder and on error.
     */
    private static void loadAvatar(ViewHolder holder, BaseResponse<UserInfo> response) {
        if (response == null) {
            return;
        }
        if (response.getData() == null) {
            return;
        }
        if (TextUtils.isEmpty(response.getData().getAvatarThumbUrl())) {
            return;
        }
        Glide.with(holder.avatarView.getContext())
                .load(response.getData().getAvatarThumbUrl())
                .placeholder(DrawableMachine.loadBitmapDrawable("_match_headimg_female_default.png"))
                .error(DrawableMachine.loadBitmapDrawable("_match_headimg_female_default.png"))
                .apply(RequestOptions.circleCropTransform())
                .into(holder.avatarView);

    }

    @Override
    public void onItemClick(View view, int position, AnchorCardMsg content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(AnchorCardMsg data) {
        // For a nickname of Star the summary reads "Recommend Star to you".
        String str = UiHelpers.newBuilder("Recommend ")
                .append(data.getNickname())
                .append(" to you")
                .toString();
        return new SpannableString(str);
    }

    @Override
    public View newView(Context context, ViewGroup group) {

        int bgColor = 0xFFFFFFFF;
        int radius = 5;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. The rounded white drawable with radius 5 then replaces whatever
        // background the layout set.
        View view = inflater.inflate(R.layout._view_anchor_card, null);
        view.setBackground(DrawableMachine.createRoundedDrawable(context, bgColor, radius));

        ViewHolder holder = new ViewHolder();
        ConstraintLayout root = view.findViewById(R.id.root);
        // The like icon is set once here, not in bindView, because it is the same on every card.
        ImageView likeIcon = root.findViewById(R.id.like);
        DrawableMachine.showImage(likeIcon, "_ic_like1.png");
        initView(view, holder);
        view.setTag(holder);

        return view;
    }

    private void initView(View view, ViewHolder holder) {
        holder.avatarView = view.findViewById(R.id.avatar);
        holder.nameView = view.findViewById(io.rong.sight.R.id.name);
        holder.countryView = view.findViewById(R.id.country);
    }
}

package com.fensara.live.biz.im.conversation;

import android.view.View;

import androidx.annotation.Nullable;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;

class ConversationView$1 extends Callback {

    public ConversationView$1(ConversationView self) {
        super();
        this.view = self;
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        BaseResponse<UserInfo> response = (BaseResponse<UserInfo>) obj;
        // A failed response or missing data leaves the user info group untouched.
        if (ExtendFunctionKt.isSuccess(response)) {
            UserInfo userinfo = response.getData();
            if (userinfo != null) {
                view.binding.userInfoGroup.setVisibility(View.VISIBLE);
                ExtendFunctionKt.loadUserAvatar(view.binding.avatarImage, userinfo);
                view.binding.nameText.setText(userinfo.getNickname());
                view.binding.ageText.setText(String.valueOf(userinfo.getAge()));
                // The group is first made visible, then hidden for friends, so the follow prompt
                // shows only for non-friends; a null isFriend counts as not a friend.
                boolean isFriend = Boolean.TRUE.equals(userinfo.isFriend());
                view.binding.userInfoGroup.setVisibility(isFriend ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final ConversationView view;
}

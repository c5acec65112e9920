/*
 * Hides a user's identity on several model objects while mystery mode is active, by writing a
 * shared nickname and avatar in place. isMysteryEnabled passes the current nickname, setting and
 * level to MysteryProxyKt.shouldShowMysteryMan and recomputes the answer on every call.
 * getMysteryNickname and getMysteryAvatar return null when the mode is off. applyMysteryMask picks
 * a branch by runtime type, clears or replaces fields, and calls itself on nested user objects.
 */
package com.fensara.live.biz.live.aristocrat;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.liv.usercenter.invite.UserInfoMiniResp;
import com.fensara.live.biz.live.CPRankUser;
import com.fensara.live.biz.live.MysteryManSetting;
import com.fensara.live.biz.live.PartySeatInfo;
import com.fensara.live.biz.live.PartySeatUserInfo;
import com.fensara.live.biz.live.UserDecoratorLabels;
import com.fensara.live.biz.live.UserLabelInfo;
import com.fensara.live.strings.StringsHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MysteryProxy {

    /**
     * These fields are public and mutable, and every enablement check reads them afresh, so
     * changing one changes all later masking results.
     */
    @Nullable
    public String nickname;
    @Nullable
    public MysteryManSetting setting;
    @Nullable
    public Integer level;

    public MysteryProxy(@Nullable String nickname, @Nullable MysteryManSetting setting, @Nullable Integer level) {
        this.nickname = nickname;
        this.setting = setting;
        this.level = level;
    }

    /**
     * Returns the fixed avatar URL only while mystery mode is on and null otherwise, re-evaluating
     * the mode on each call.
     */
    @Nullable
    public final String getMysteryAvatar() {
        return this.isMysteryEnabled() ? "https://livecdn.example/livchat/images20241017/172916184278835758.png" : null;
    }

    public final boolean isMysteryEnabled() {
        return MysteryProxyKt.shouldShowMysteryMan(this.nickname, this.setting, this.level);
    }

    @Nullable
    public final String getMysteryNickname() {
        // The nickname is looked up through StringsHelper with the key "mysterious_man_nickname"
        // each time this is called, not cached.
        return this.isMysteryEnabled() ? StringsHelper.getString("mysterious_man_nickname") : null;
    }

    /**
     * Hides identifying user data on the given object (and nested user data) while mystery mode is on.
     */
    @Nullable
    public final <T> T applyMysteryMask(@Nullable T value) {
        // When the mode is off, or the value is null or of any type not listed below, the value
        // comes back untouched. Otherwise the object is changed in place and the same reference is
        // returned.
        if (this.isMysteryEnabled()) {
            // For label info, the role, reseller info, tag list and both rank lists are set to
            // null rather than emptied.
            if (value instanceof UserLabelInfo) {
                ((UserLabelInfo) value).setPartyRole(null);
                ((UserLabelInfo) value).setDiamondResellerInfo(null);
                ((UserLabelInfo) value).setUserTagRespList(null);
                ((UserLabelInfo) value).setRankInfoList(null);
                ((UserLabelInfo) value).setLocalRankInfoList(null);
            } else if (value instanceof UserDecoratorLabels) {
                ((UserDecoratorLabels) value).setExtraDecoratorLabel(null);
            } else if (value instanceof PartySeatInfo) {
                // When the mode is on, roles is the list of "audience". Its first element, if not
                // null, overwrites the seat's room user role.
                List roles = this.isMysteryEnabled() ? CollectionsKt.listOf("audience") : null;
                if (roles != null) {
                    String role = (String) CollectionsKt.firstOrNull(roles);
                    if (role != null) {
                        ((PartySeatInfo) value).setRoomUserRole(role);
                    }
                }

                // The seat's nested user info is masked by a recursive call, which reaches the
                // matching branch by its runtime type; for example, a PartySeatUserInfo has its
                // nickname and avatar replaced.
                Object seatUserInfo = ((PartySeatInfo) value).getUserInfo();
                if (seatUserInfo != null) {
                    this.applyMysteryMask(seatUserInfo);
                }
            } else if (value instanceof UserInfo) {
                String mysteryNickname = this.getMysteryNickname();
                if (mysteryNickname != null) {
                    ((UserInfo) value).setNickname(mysteryNickname);
                }
                String mysteryAvatar = this.getMysteryAvatar();
                // The same avatar URL is written to all four avatar fields, so the full-size image
                // and both thumbnail sizes all show it.
                if (mysteryAvatar != null) {
                    ((UserInfo) value).setAvatar(mysteryAvatar);
                    ((UserInfo) value).setAvatarUrl(mysteryAvatar);
                    ((UserInfo) value).setAvatarMiddleThumbUrl(mysteryAvatar);
                    ((UserInfo) value).setAvatarThumbUrl(mysteryAvatar);
                }
            } else if (value instanceof CPRankUser) {
                String mysteryNickname = this.getMysteryNickname();
                if (mysteryNickname != null) {
                    ((CPRankUser) value).setNickname(mysteryNickname);
                }
                String mysteryAvatar = this.getMysteryAvatar();
                if (mysteryAvatar != null) {
                    ((CPRankUser) value).setAvatar(mysteryAvatar);
                }
            } else if (value instanceof UserInfoMiniResp) {
                String mysteryNickname = this.getMysteryNickname();
                if (mysteryNickname != null) {
                    ((UserInfoMiniResp) value).setNickname(mysteryNickname);
                }
                String mysteryAvatar = this.getMysteryAvatar();
                if (mysteryAvatar != null) {
                    ((UserInfoMiniResp) value).setAvatar(mysteryAvatar);
                }
                // The nested decorator labels are masked too. If they are null, the recursive call
                // falls through every instanceof check and returns null without effect.
                this.applyMysteryMask(((UserInfoMiniResp) value).getUserDecoratorLabels());
            } else if (value instanceof PartySeatUserInfo) {
                // For seat users only the nickname and avatar are replaced; no label or role
                // fields are touched.
                String mysteryNickname = this.getMysteryNickname();
                if (mysteryNickname != null) {
                    ((PartySeatUserInfo) value).setNickname(mysteryNickname);
                }
                String mysteryAvatar = this.getMysteryAvatar();
                if (mysteryAvatar != null) {
                    ((PartySeatUserInfo) value).setAvatar(mysteryAvatar);
                }
            }
        }

        // Returning the input lets callers mask and use a value in a single expression.
        return value;
    }

    /**
     * This nested class declares no members.
     */
    public static final class Companion {
    }
}

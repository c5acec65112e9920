package com.fensara.live.biz.strategy;

import android.graphics.drawable.Drawable;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.entity.UserInvitationData;
import com.fensara.live.biz.store.pay.info.ChannelInfo;
import com.fensara.live.biz.vip.VipInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the client settings parsed from the strategy response. The defaults apply whenever a key
 * is missing or the whole parse fails. The list fields that start as null stay null unless the
 * response has a non-empty array for them, so readers must check for null.
 */
public class Strategy {
    public UserInvitationData userInvitation;
    public ArrayList<VipInfo> vipInfos;
    public ChannelInfo channelInfo;
    public boolean isReviewPkg = false;
    public boolean isSwitchStrongGuide = false;
    public boolean isDisplayNotDisturbCall = false;
    public boolean isDisplayNotDisturbIm = false;
    public boolean isNewTppUsable = false;
    public ArrayList payChannels = null;
    public boolean isShowBroadcasterRank = false;
    public boolean isAnchorTaskDisabled = false;
    public boolean hideActivityRank = false;
    /** Whether the share tip row (ShareTipView) stays hidden. */
    public boolean hideShareTip = false;
    public boolean virtualGiftShowDelay = false;
    public boolean showActivityEntry = false;
    public boolean useTpp = false;
    public boolean thirdPartyPayEnabled = false;
    /** Whether a GP payment goes to the account migration flow instead. */
    public boolean migrateEnabled = false;
    /** Whether the game room's toolbar hides its gift button. */
    public boolean giftHidden = false;
    /** Whether the rooms hide their one-to-one call and rank entries (title, action bar). */
    public boolean hideOneVsOne = false;
    /** Whether the settings screen shows its terms row and its language row. */
    public boolean showFooter = true;
    public boolean showLanguage = true;
    public ArrayList broadcasterWallTags = null;
    public ArrayList<String> topOfficialUserIds = null;
    public ArrayList<String> officialBlacklistUserIds = null;
    public ArrayList<String> reviewOfficialBlacklistUserIds = null;
    /**
     * These lists start empty rather than null, so callers can iterate them without a null check.
     */
    public ArrayList imSessionBroadcasterIds = new ArrayList();
    public ArrayList broadcasterWallTagList = new ArrayList();
    public ArrayList liveWallTagList = new ArrayList();
    public ArrayList<String> broadcasterWallRegions = new ArrayList<>();

    public final ArrayList<Drawable> getVipBanners() {
        ArrayList<Drawable> list = new ArrayList<>();
        // This reads the shared instance's strategy, not this object's own flag. In a review
        // package only banners 3 and 5 are returned, otherwise banners 2, 4, 3 and 5 in that
        // order.
        if (!StrategyManager.Holder.instance.getStrategy().isReviewPkg) {
            list.add(DrawableMachine.loadBitmapDrawable("_user_vip_banner2.png"));
            list.add(DrawableMachine.loadBitmapDrawable("_user_vip_banner4.png"));
        }
        list.add(DrawableMachine.loadBitmapDrawable("_user_vip_banner3.png"));
        list.add(DrawableMachine.loadBitmapDrawable("_user_vip_banner5.png"));
        return list;
    }

    public final String getChooseChannel2() {
        ChannelInfo channelInfo = this.channelInfo;
        // Returns an empty string instead of null when there is no channel info or no extra data.
        if (channelInfo == null || channelInfo.getExtra() == null) {
            return "";
        }
        return this.channelInfo.getExtra().getChooseChannel();
    }

    /**
     * Gson fills this DTO by reflection, so the field names must match the JSON keys "tagName" and
     * "subTagList".
     */
    @KeepNotProguard
    public static class BroadcasterWallTagListDTO {
        private List<String> subTagList;
        private String tagName;

        public BroadcasterWallTagListDTO() {
        }

        public List<String> getSubTagList() {
            return this.subTagList;
        }

        public String getTagName() {
            return this.tagName;
        }

        public void setSubTagList(List<String> subTagList) {
            this.subTagList = subTagList;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    public interface PAY_CHANNEL_TYPE {
    }

    public interface TAB_INDEX {
    }

    public interface TAB_TYPE {
    }
}

/*
 * Turns a layout id plus the tag on an inflated root view into the binding object for that layout,
 * and turns a tag back into a layout id. A static table first maps each layout id to a dense local
 * index from 1 to 255. getDataBinder with one view handles indices 1 to 100 in its own switch and
 * passes larger indices to four range helpers, chosen by the block number (index - 1) / 50.
 * getDataBinder with a View array covers only the twenty layouts whose bindings accept several
 * root views. Every branch compares the root tag with one exact expected string, then either
 * constructs the binding or throws. The lookup tables are filled once in static initializers and
 * later only read by the methods here.
 */
package com.fensara.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.databinding.ActivityAboutBindingImpl;
import com.fensara.live.databinding.ActivityAccountBindingImpl;
import com.fensara.live.databinding.ActivityBlockedListV2BindingImpl;
import com.fensara.live.databinding.ActivityConversationBindingImpl;
import com.fensara.live.databinding.ActivityDetailBindingImpl;
import com.fensara.live.databinding.ActivityDetailV2BindingImpl;
import com.fensara.live.databinding.ActivityDiamondManagementBindingImpl;
import com.fensara.live.databinding.ActivityEvaluationBindingImpl;
import com.fensara.live.databinding.ActivityFastMatchingBindingImpl;
import com.fensara.live.databinding.ActivityFiledSelectorBindingImpl;
import com.fensara.live.databinding.ActivityFollowAndFansBindingImpl;
import com.fensara.live.databinding.ActivityGestureImgPagerBindingImpl;
import com.fensara.live.databinding.ActivityGoogleLoginBindingImpl;
import com.fensara.live.databinding.ActivityGuardiansBindingImpl;
import com.fensara.live.databinding.ActivityHtmlWebBindingImpl;
import com.fensara.live.databinding.ActivityImageDetailBindingImpl;
import com.fensara.live.databinding.ActivityLauncherBindingImpl;
import com.fensara.live.databinding.ActivityLevelLayoutBindingImpl;
import com.fensara.live.databinding.ActivityLiveRankBindingImpl;
import com.fensara.live.databinding.ActivityLoginBindingImpl;
import com.fensara.live.databinding.ActivityMainBindingImpl;
import com.fensara.live.databinding.ActivityOncallBindingImpl;
import com.fensara.live.databinding.ActivityProfilerEditBindingImpl;
import com.fensara.live.databinding.ActivityRegistrationBindingImpl;
import com.fensara.live.databinding.ActivitySettingV2BindingImpl;
import com.fensara.live.databinding.CsContentLayoutBindingImpl;
import com.fensara.live.databinding.DialogCallCardBindingImpl;
import com.fensara.live.databinding.DialogConversationBindingImpl;
import com.fensara.live.databinding.DialogDiamondRechargeV2BindingImpl;
import com.fensara.live.databinding.DialogErrorBindingImpl;
import com.fensara.live.databinding.DialogFragementNewUserBindingImpl;
import com.fensara.live.databinding.DialogLivSingle1BindingImpl;
import com.fensara.live.databinding.DialogLiveExistingUserRewardBindingImpl;
import com.fensara.live.databinding.DialogLiveRecommendBroadcasterBindingImpl;
import com.fensara.live.databinding.DialogMigrateBindingImpl;
import com.fensara.live.databinding.DialogMoneyExchangeBindingImpl;
import com.fensara.live.databinding.DialogNoticeLayoutBindingImpl;
import com.fensara.live.databinding.DialogSingleChoiseMenuBindingImpl;
import com.fensara.live.databinding.DialogSingleChoiseMenuItemBindingImpl;
import com.fensara.live.databinding.DialogUserMigrateBindingImpl;
import com.fensara.live.databinding.DialogVerificationInviteCodeBindingImpl;
import com.fensara.live.databinding.EarthListLayoutBindingImpl;
import com.fensara.live.databinding.FragmentBaseInputPanelBindingImpl;
import com.fensara.live.databinding.FragmentBlocksBindingImpl;
import com.fensara.live.databinding.FragmentDialogBrandBindingImpl;
import com.fensara.live.databinding.FragmentDialogInfoBindingImpl;
import com.fensara.live.databinding.FragmentDialogNormalBindingImpl;
import com.fensara.live.databinding.FragmentDialogNormalV2BindingImpl;
import com.fensara.live.databinding.FragmentDialogShareBindingImpl;
import com.fensara.live.databinding.FragmentDialogUpgradeBindingImpl;
import com.fensara.live.databinding.FragmentDialogVerticalBindingImpl;
import com.fensara.live.databinding.FragmentDiamondResellerBindingImpl;
import com.fensara.live.databinding.FragmentFastMatchBindingImpl;
import com.fensara.live.databinding.FragmentFollowAndFansBindingImpl;
import com.fensara.live.databinding.FragmentGooglePlayDiamondBindingImpl;
import com.fensara.live.databinding.FragmentImBindingImpl;
import com.fensara.live.databinding.FragmentInputDialogBindingImpl;
import com.fensara.live.databinding.FragmentMessageBindingImpl;
import com.fensara.live.databinding.FragmentMineBindingImpl;
import com.fensara.live.databinding.FragmentRecyclerviewBindingImpl;
import com.fensara.live.databinding.FragmentShowcastWallLiveListBindingImpl;
import com.fensara.live.databinding.FragmentSingleBindingImpl;
import com.fensara.live.databinding.FragmentWebviewBindingImpl;
import com.fensara.live.databinding.FragmentWebviewTranslucentBindingImpl;
import com.fensara.live.databinding.IblinkFragmentSingleLiveBindingImpl;
import com.fensara.live.databinding.IblinkItemGiftNormalBindingImpl;
import com.fensara.live.databinding.IblinkItemLiveCardBindingImpl;
import com.fensara.live.databinding.IblinkItemLiveroomBindingImpl;
import com.fensara.live.databinding.IblinkItemTabRankBindingImpl;
import com.fensara.live.databinding.IblinkLiveEnterViewItemBindingImpl;
import com.fensara.live.databinding.IblinkLiveGiftCountPopupBindingImpl;
import com.fensara.live.databinding.IblinkLiveGiftLiveRoomSendViewBindingImpl;
import com.fensara.live.databinding.IblinkLiveGiftPageBindingImpl;
import com.fensara.live.databinding.IblinkLiveGiftPagersBindingImpl;
import com.fensara.live.databinding.IblinkLiveGiftPanelBindingImpl;
import com.fensara.live.databinding.IblinkLiveItemGiftPanelBindingImpl;
import com.fensara.live.databinding.IblinkLiveItemWallBannerBindingImpl;
import com.fensara.live.databinding.IblinkLiveWidgetTreasureChestBindingImpl;
import com.fensara.live.databinding.IblinkLuckySvgaResultViewBindingImpl;
import com.fensara.live.databinding.IncludeFloatGiftBindingImpl;
import com.fensara.live.databinding.IncludeGiftAskBindingImpl;
import com.fensara.live.databinding.IncludeGiftListBindingImpl;
import com.fensara.live.databinding.ItemBannerBindingImpl;
import com.fensara.live.databinding.ItemBannerDetailMediaBindingImpl;
import com.fensara.live.databinding.ItemBannerDetailRankBindingImpl;
import com.fensara.live.databinding.ItemBannerGameBindingImpl;
import com.fensara.live.databinding.ItemBannerNewUserBindingImpl;
import com.fensara.live.databinding.ItemBlockListV2BindingImpl;
import com.fensara.live.databinding.ItemBlockedListBindingImpl;
import com.fensara.live.databinding.ItemFiledSelectorBindingImpl;
import com.fensara.live.databinding.ItemFollowOrFansBindingImpl;
import com.fensara.live.databinding.ItemFriendBindingImpl;
import com.fensara.live.databinding.ItemGenderAvatarBindingImpl;
import com.fensara.live.databinding.ItemGuardiansBindingImpl;
import com.fensara.live.databinding.ItemItemFiledSelectorBindingImpl;
import com.fensara.live.databinding.ItemLevelLayoutBindingImpl;
import com.fensara.live.databinding.ItemLevelRewardsBindingImpl;
import com.fensara.live.databinding.ItemLiveImTabBindingImpl;
import com.fensara.live.databinding.ItemLiveWallSeconderyTabBindingImpl;
import com.fensara.live.databinding.ItemLiveWallTypeAndSubtagBindingImpl;
import com.fensara.live.databinding.ItemPackageGiftListBindingImpl;
import com.fensara.live.databinding.ItemPopularBindingImpl;
import com.fensara.live.databinding.ItemProfilePhotosBindingImpl;
import com.fensara.live.databinding.ItemProfileVideosBindingImpl;
import com.fensara.live.databinding.ItemRankRichBindingImpl;
import com.fensara.live.databinding.ItemRankRichPageBindingImpl;
import com.fensara.live.databinding.ItemSingleTextBindingImpl;
import com.fensara.live.databinding.ItemSingleTextPrimaryBindingImpl;
import com.fensara.live.databinding.ItemTppMethodRecentlyBindingImpl;
import com.fensara.live.databinding.LayoutAboutContentBindingImpl;
import com.fensara.live.databinding.LayoutOncallFloatBindingImpl;
import com.fensara.live.databinding.LevelAdapterItemBindingImpl;
import com.fensara.live.databinding.LiveActivityLiveMultiRoomBindingImpl;
import com.fensara.live.databinding.LiveActivityLiveRoomBindingImpl;
import com.fensara.live.databinding.LiveActivityLiveRoomListBindingImpl;
import com.fensara.live.databinding.LiveFragmentGameRoomBindingImpl;
import com.fensara.live.databinding.MetuLiveGiftPageBindingImpl;
import com.fensara.live.databinding.MetuPopupGamePanelBindingImpl;
import com.fensara.live.databinding.MetuWidgetUserMultiAvaterBindingImpl;
import com.fensara.live.databinding.MetuliveActivityLiveRoomEndingBindingImpl;
import com.fensara.live.databinding.MetuliveBurlCoverViewBindingImpl;
import com.fensara.live.databinding.MetuliveDialogDiamondsRechargeItemBindingImpl;
import com.fensara.live.databinding.MetuliveDialogLiveOnCallBindingImpl;
import com.fensara.live.databinding.MetuliveFdGiftPanelBindingImpl;
import com.fensara.live.databinding.MetuliveFragmentCoinsRechargeBindingImpl;
import com.fensara.live.databinding.MetuliveGameNoticeItemViewBindingImpl;
import com.fensara.live.databinding.MetuliveGameRoomlayerChatpadBaseBindingImpl;
import com.fensara.live.databinding.MetuliveGameWidgetInputToolBarBindingImpl;
import com.fensara.live.databinding.MetuliveGiftBarrageBindingImpl;
import com.fensara.live.databinding.MetuliveGiftDialogTabItemBindingImpl;
import com.fensara.live.databinding.MetuliveItemFooterBindingImpl;
import com.fensara.live.databinding.MetuliveItemFreeGiftRankNormalBindingImpl;
import com.fensara.live.databinding.MetuliveItemGiftPanelBindingImpl;
import com.fensara.live.databinding.MetuliveItemLeaderboardMedalBindingImpl;
import com.fensara.live.databinding.MetuliveItemLeaderboardNormalBindingImpl;
import com.fensara.live.databinding.MetuliveItemPopupGameItemBindingImpl;
import com.fensara.live.databinding.MetuliveItemPopupGamePageBindingImpl;
import com.fensara.live.databinding.MetuliveMsgAskBindingImpl;
import com.fensara.live.databinding.MetuliveMsgBubbleCommonBindingImpl;
import com.fensara.live.databinding.MetuliveMsgFollowBindingImpl;
import com.fensara.live.databinding.MetuliveNoticeItemViewBindingImpl;
import com.fensara.live.databinding.MetulivePatternLiveGameRoomBindingImpl;
import com.fensara.live.databinding.MetulivePatternLiveStreamRoomBindingImpl;
import com.fensara.live.databinding.MetulivePopupAnchorAuditorListItemBindingImpl;
import com.fensara.live.databinding.MetulivePopupCharmingRankListItemBindingImpl;
import com.fensara.live.databinding.MetulivePopupLiveRankBindingImpl;
import com.fensara.live.databinding.MetulivePopupUserInfoBindingImpl;
import com.fensara.live.databinding.MetuliveRoomEndViewBindingImpl;
import com.fensara.live.databinding.MetuliveRoomGameViewBindingImpl;
import com.fensara.live.databinding.MetuliveRoomlayerChatpadBaseBindingImpl;
import com.fensara.live.databinding.MetuliveViewCharmCardBindingImpl;
import com.fensara.live.databinding.MetuliveViewFunctionGroupBindingImpl;
import com.fensara.live.databinding.MetuliveViewGalleryCardBindingImpl;
import com.fensara.live.databinding.MetuliveViewGiftCardBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetAuditoriumBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetInputToolBarBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetItemPendantBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetPendantPagerBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetRankPageBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetRankPeriodPagerBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetUserinfoBindingImpl;
import com.fensara.live.databinding.MingliveResellerItemBindingImpl;
import com.fensara.live.databinding.PopupLiveWallMoreBindingImpl;
import com.fensara.live.databinding.RcVipAdapterLayoutBindingImpl;
import com.fensara.live.databinding.ViewAvatarUploadBindingImpl;
import com.fensara.live.databinding.ViewGuardiansEntranceBindingImpl;
import com.fensara.live.databinding.ViewLiveEmojiMsgBindingImpl;
import com.fensara.live.databinding.ViewLiveGiftMsgBindingImpl;
import com.fensara.live.databinding.ViewLiveInviteCardBindingImpl;
import com.fensara.live.databinding.ViewProfilePhotoUploadBindingImpl;
import com.fensara.live.databinding.ViewProfileVideoUploadBindingImpl;
import com.fensara.live.databinding.ViewTxtMsgBindingImpl;
import com.fensara.live.databinding.ActivityAnchorLiveRoomBindingImpl;
import com.fensara.live.databinding.ActivityAnchorWalletCharm2BindingImpl;
import com.fensara.live.databinding.ActivityBudGameBindingImpl;
import com.fensara.live.databinding.ActivityFeedbackBindingImpl;
import com.fensara.live.databinding.ActivityGroupConversationBindingImpl;
import com.fensara.live.databinding.ActivityGroupMemberBindingImpl;
import com.fensara.live.databinding.ActivityInviteBindingImpl;
import com.fensara.live.databinding.ActivityLanguageBindingImpl;
import com.fensara.live.databinding.ActivityLiveAnchorProfileBindingImpl;
import com.fensara.live.databinding.ActivityMultiRoomBindingImpl;
import com.fensara.live.databinding.AnchorIblinkItemGiftNormalBindingImpl;
import com.fensara.live.databinding.AnchorIblinkLiveGiftPageBindingImpl;
import com.fensara.live.databinding.AnchorIblinkLiveItemGiftPanelBindingImpl;
import com.fensara.live.databinding.AnchorItemProfilePhotosBindingImpl;
import com.fensara.live.databinding.AnchorItemRankRichPageBindingImpl;
import com.fensara.live.databinding.AnchorMetuliveActivityStreamRoomEndingBindingImpl;
import com.fensara.live.databinding.AnchorMetuliveItemChooseCoverBindingImpl;
import com.fensara.live.databinding.AnchorMetuliveMsgBubbleCommonBindingImpl;
import com.fensara.live.databinding.AnchorMetulivePopupAnchorAuditorListItemBindingImpl;
import com.fensara.live.databinding.AnchorMetulivePopupCharmingRankListItemBindingImpl;
import com.fensara.live.databinding.AnchorMetulivePopupChooseCoverBindingImpl;
import com.fensara.live.databinding.AnchorMetuliveRoomlayerChatpadBaseBindingImpl;
import com.fensara.live.databinding.AnchorMetuliveWidgetAuditoriumBindingImpl;
import com.fensara.live.databinding.AnchorMetuliveWidgetInputToolBarButtonBindingImpl;
import com.fensara.live.databinding.AnchorMingliveDialogAnchorImproveBankBindingImpl;
import com.fensara.live.databinding.AnchorMingliveDialogConnectSettingsBindingImpl;
import com.fensara.live.databinding.AnchorViewProfilePhotoUploadBindingImpl;
import com.fensara.live.databinding.DialogConversationListBindingImpl;
import com.fensara.live.databinding.DialogExchangeConfirmV2BindingImpl;
import com.fensara.live.databinding.DialogExchangeOptFailedBindingImpl;
import com.fensara.live.databinding.DialogInviteBindingImpl;
import com.fensara.live.databinding.DialogTaskPendantBindingImpl;
import com.fensara.live.databinding.FragmentAgentBindingImpl;
import com.fensara.live.databinding.FragmentAnchorCharmsBindingImpl;
import com.fensara.live.databinding.FragmentAnchorChatPadBindingImpl;
import com.fensara.live.databinding.FragmentAnchorEntryBindingImpl;
import com.fensara.live.databinding.FragmentAnchorLiveAdditionBindingImpl;
import com.fensara.live.databinding.FragmentAnchorPreviewFragmentBindingImpl;
import com.fensara.live.databinding.FragmentAnchorStreamBindingImpl;
import com.fensara.live.databinding.FragmentAnchorStreamPkBindingImpl;
import com.fensara.live.databinding.FragmentCharmFlowExchangeBindingImpl;
import com.fensara.live.databinding.FragmentCharmToDiamondBindingImpl;
import com.fensara.live.databinding.FragmentFloatingScreenBindingImpl;
import com.fensara.live.databinding.FragmentInviteBindingImpl;
import com.fensara.live.databinding.FragmentPartyBindingImpl;
import com.fensara.live.databinding.FragmentPartyRoomBindingImpl;
import com.fensara.live.databinding.FragmentPartyWallBindingImpl;
import com.fensara.live.databinding.FragmentSudGameBindingImpl;
import com.fensara.live.databinding.FragmentUserCharmRecordBindingImpl;
import com.fensara.live.databinding.IblinkItemLiveRoomPartyBindingImpl;
import com.fensara.live.databinding.ItemAvatarExampleBindingImpl;
import com.fensara.live.databinding.ItemLiveRankTabBindingImpl;
import com.fensara.live.databinding.ItemUserBannerBindingImpl;
import com.fensara.live.databinding.LivchatItemSingleTextPrimaryBindingImpl;
import com.fensara.live.databinding.MetuliveActivityCharmFlowLiveDetailBindingImpl;
import com.fensara.live.databinding.MetuliveDialogAskPreviewBindingImpl;
import com.fensara.live.databinding.MetuliveDialogGiftAskCountBindingImpl;
import com.fensara.live.databinding.MetuliveFragmentCharmFlowIncomeBindingImpl;
import com.fensara.live.databinding.MetuliveFragmentCharmFlowLiveBindingImpl;
import com.fensara.live.databinding.MetuliveItemAnchorTaskTypePkBindingImpl;
import com.fensara.live.databinding.MetuliveItemCharmBindingImpl;
import com.fensara.live.databinding.MetuliveItemCharmFlowLiveBindingImpl;
import com.fensara.live.databinding.MetuliveItemCharmFlowLiveDetailBindingImpl;
import com.fensara.live.databinding.MetuliveItemChooseCoverBindingImpl;
import com.fensara.live.databinding.MetuliveItemIncomeflowBindingImpl;
import com.fensara.live.databinding.MetuliveMsgBubbleAskBindingImpl;
import com.fensara.live.databinding.MetuliveMsgPartyLuckyWinningBindingImpl;
import com.fensara.live.databinding.MetuliveMsgPartyLuckyWinningGameBindingImpl;
import com.fensara.live.databinding.MetulivePartyRoomlayerChatpadBaseBindingImpl;
import com.fensara.live.databinding.MetulivePatternLivePartyRoomBindingImpl;
import com.fensara.live.databinding.MetulivePopupAnchorAskgiftListItemBindingImpl;
import com.fensara.live.databinding.MetulivePopupAnchorGiftListBindingImpl;
import com.fensara.live.databinding.MetulivePopupAnchorMissionBindingImpl;
import com.fensara.live.databinding.MetulivePopupChooseCoverBindingImpl;
import com.fensara.live.databinding.MetuliveViewActivityRankCardBindingImpl;
import com.fensara.live.databinding.MetuliveWidgetPartyInputToolBarBindingImpl;
import com.fensara.live.databinding.MingliveActivityPersonalProfileBindingImpl;
import com.fensara.live.databinding.MingliveActivityPwdLoginBindingImpl;
import com.fensara.live.databinding.MingliveActivityUserCharmBindingImpl;
import com.fensara.live.databinding.MingliveDialogLiveGameBindingImpl;
import com.fensara.live.databinding.PopupAnnouncementBindingImpl;
import com.fensara.live.databinding.ViewAvatarExampleBindingImpl;
import com.fensara.live.databinding.ViewTaskPendantBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a layout resource id to its generated binding class for this module's 255 data-binding
 * layouts. A layout id not listed here yields null or 0, which lets the dependency mappers from
 * collectDependencies try it instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a dense local index from 1 to 255. The getDataBinder switches
     * dispatch on this index, so it must stay in step with their case labels and with
     * InnerLayoutIdLookup.
     */
    public static final SparseIntArray layoutIndexes;

    static {
        // The initial capacity of 255 equals the number of entries put below. Adding a layout
        // without raising it only causes a resize, not a failure.
        SparseIntArray sparseIntArray = new SparseIntArray(255);
        // The field is assigned before any put runs, so every entry below is written through the
        // same object that getDataBinder later reads; the whole block runs once, when the class is
        // initialized.
        layoutIndexes = sparseIntArray;
        // Keys are layout ids and values are local indices. The first put gets index 1 and each
        // later put takes the next integer, so the values run from 1 to 255 with no gap. A layout
        // id that is not in the table reads back as 0 from SparseIntArray.get, and getDataBinder
        // treats 0 as "not this module's layout".
        sparseIntArray.put(com.mingu.live.R.layout._activity_about, 1);
        sparseIntArray.put(com.mingu.live.R.layout._activity_account, 2);
        sparseIntArray.put(com.mingu.live.R.layout._activity_conversation, 3);
        sparseIntArray.put(com.mingu.live.R.layout._activity_detail, 4);
        sparseIntArray.put(com.mingu.live.R.layout._activity_evaluation, 5);
        sparseIntArray.put(com.mingu.live.R.layout._activity_fast_matching, 6);
        sparseIntArray.put(com.mingu.live.R.layout._activity_gesture_img_pager, 7);
        sparseIntArray.put(com.mingu.live.R.layout._activity_guardians, 8);
        sparseIntArray.put(com.mingu.live.R.layout._activity_html_web, 9);
        sparseIntArray.put(com.mingu.live.R.layout._activity_image_detail, 10);
        sparseIntArray.put(com.mingu.live.R.layout._activity_launcher, 11);
        sparseIntArray.put(com.mingu.live.R.layout._activity_level_layout, 12);
        sparseIntArray.put(com.mingu.live.R.layout._activity_login, 13);
        sparseIntArray.put(com.mingu.live.R.layout._activity_main, 14);
        sparseIntArray.put(com.mingu.live.R.layout._activity_oncall, 15);
        sparseIntArray.put(com.mingu.live.R.layout._activity_profiler_edit, 16);
        sparseIntArray.put(com.mingu.live.R.layout._activity_registration, 17);
        sparseIntArray.put(com.mingu.live.R.layout._cs_content_layout, 18);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_call_card, 19);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_error, 20);
        // The layout name already ends in _1, so its expected tag is
        // layout/_dialog_liv_single_1_0. The appended _0 is a separate suffix from the digit in
        // the name, and the binding class name drops the underscores to give DialogLivSingle1.
        sparseIntArray.put(com.mingu.live.R.layout._dialog_liv_single_1, 21);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_migrate, 22);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_notice_layout, 23);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_single_choise_menu, 24);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_single_choise_menu_item, 25);
        sparseIntArray.put(com.mingu.live.R.layout._dialog_user_migrate, 26);
        sparseIntArray.put(com.mingu.live.R.layout._earth_list_layout, 27);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_base_input_panel, 28);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_blocks, 29);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_brand, 30);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_info, 31);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_normal, 32);
        // Index 33 belongs to the _v2 layout and index 32 to the plain one. They are separate ids
        // with separate cases and binding classes, so a view inflated from one never passes the
        // tag check of the other.
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_normal_v2, 33);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_share, 34);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_upgrade, 35);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_dialog_vertical, 36);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_fast_match, 37);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_im, 38);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_input_dialog, 39);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_message, 40);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_single, 41);
        sparseIntArray.put(com.mingu.live.R.layout._fragment_webview, 42);
        // Index 43 differs from index 42 only by the _translucent suffix. Because the tag
        // comparison uses the whole string, a view from one of these layouts is rejected by the
        // other's case.
        sparseIntArray.put(com.mingu.live.R.layout._fragment_webview_translucent, 43);
        sparseIntArray.put(com.mingu.live.R.layout._include_float_gift, 44);
        sparseIntArray.put(com.mingu.live.R.layout._include_gift_ask, 45);
        sparseIntArray.put(com.mingu.live.R.layout._include_gift_list, 46);
        sparseIntArray.put(com.mingu.live.R.layout._item_banner, 47);
        sparseIntArray.put(com.mingu.live.R.layout._item_blocked_list, 48);
        sparseIntArray.put(com.mingu.live.R.layout._item_friend, 49);
        sparseIntArray.put(com.mingu.live.R.layout._item_gender_avatar, 50);
        sparseIntArray.put(com.mingu.live.R.layout._item_guardians, 51);
        sparseIntArray.put(com.mingu.live.R.layout._item_popular, 52);
        sparseIntArray.put(com.mingu.live.R.layout._item_profile_photos, 53);
        sparseIntArray.put(com.mingu.live.R.layout._item_profile_videos, 54);
        sparseIntArray.put(com.mingu.live.R.layout._item_single_text, 55);
        sparseIntArray.put(com.mingu.live.R.layout._item_single_text_primary, 56);
        sparseIntArray.put(com.mingu.live.R.layout._item_tpp_method_recently, 57);
        sparseIntArray.put(com.mingu.live.R.layout._layout_about_content, 58);
        sparseIntArray.put(com.mingu.live.R.layout._layout_oncall_float, 59);
        sparseIntArray.put(com.mingu.live.R.layout._level_adapter_item, 60);
        sparseIntArray.put(com.mingu.live.R.layout._rc_vip_adapter_layout, 61);
        sparseIntArray.put(com.mingu.live.R.layout._view_live_emoji_msg, 62);
        sparseIntArray.put(com.mingu.live.R.layout._view_live_gift_msg, 63);
        sparseIntArray.put(com.mingu.live.R.layout._view_live_invite_card, 64);
        sparseIntArray.put(com.mingu.live.R.layout._view_txt_msg, 65);
        // From index 66 the layout names no longer start with an underscore. The numbering
        // continues straight on from 65, so the switches still treat the whole table as one
        // unbroken range.
        sparseIntArray.put(com.mingu.live.R.layout.activity_blocked_list_v2, 66);
        // Index 67 is a separate layout from _activity_detail at index 4. The expected tags differ
        // by both the leading underscore and the _v2 suffix, so neither case accepts the other's
        // view.
        sparseIntArray.put(com.mingu.live.R.layout.activity_detail_v2, 67);
        sparseIntArray.put(com.mingu.live.R.layout.activity_diamond_management, 68);
        sparseIntArray.put(com.mingu.live.R.layout.activity_filed_selector, 69);
        sparseIntArray.put(com.mingu.live.R.layout.activity_follow_and_fans, 70);
        sparseIntArray.put(com.mingu.live.R.layout.activity_google_login, 71);
        sparseIntArray.put(com.mingu.live.R.layout.activity_live_rank, 72);
        sparseIntArray.put(com.mingu.live.R.layout.activity_setting_v2, 73);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_conversation, 74);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_diamond_recharge_v2, 75);
        // The tag for this entry must spell the name exactly as it is written here, including
        // fragement, or the string comparison in case 76 fails.
        sparseIntArray.put(com.mingu.live.R.layout.dialog_fragement_new_user, 76);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_live_existing_user_reward, 77);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_live_recommend_broadcaster, 78);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_money_exchange, 79);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_verification_invite_code, 80);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_diamond_reseller, 81);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_follow_and_fans, 82);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_google_play_diamond, 83);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_mine, 84);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_recyclerview, 85);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_showcast_wall_live_list, 86);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_fragment_single_live, 87);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_item_gift_normal, 88);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_item_live_card, 89);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_item_liveroom, 90);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_item_tab_rank, 91);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_enter_view_item, 92);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_gift_count_popup, 93);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_gift_live_room_send_view, 94);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_gift_page, 95);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_gift_pagers, 96);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_gift_panel, 97);
        // Index 98 is the first of twenty indices that also have a case in the View array overload
        // of getDataBinder. The single-view path wraps its root into a one-element array before
        // constructing the binding.
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_item_gift_panel, 98);
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_item_wall_banner, 99);
        // Index 100 is the last index that the main switch of getDataBinder handles directly.
        // Anything higher leaves that switch unmatched and goes on to the block computation.
        sparseIntArray.put(com.mingu.live.R.layout.iblink_live_widget_treasure_chest, 100);
        // Index 101 opens the first helper range: (101 - 1) / 50 = 2, which selects
        // getDataBinderRange101To150.
        sparseIntArray.put(com.mingu.live.R.layout.iblink_lucky_svga_result_view, 101);
        sparseIntArray.put(com.mingu.live.R.layout.item_banner_detail_media, 102);
        sparseIntArray.put(com.mingu.live.R.layout.item_banner_detail_rank, 103);
        sparseIntArray.put(com.mingu.live.R.layout.item_banner_game, 104);
        sparseIntArray.put(com.mingu.live.R.layout.item_banner_new_user, 105);
        // Index 106 is item_block_list_v2, which is a separate layout from _item_blocked_list at
        // index 48. The names differ in more than the suffix (block against blocked), so their
        // tags never match each other.
        sparseIntArray.put(com.mingu.live.R.layout.item_block_list_v2, 106);
        sparseIntArray.put(com.mingu.live.R.layout.item_filed_selector, 107);
        sparseIntArray.put(com.mingu.live.R.layout.item_follow_or_fans, 108);
        sparseIntArray.put(com.mingu.live.R.layout.item_item_filed_selector, 109);
        sparseIntArray.put(com.mingu.live.R.layout.item_level_layout, 110);
        sparseIntArray.put(com.mingu.live.R.layout.item_level_rewards, 111);
        sparseIntArray.put(com.mingu.live.R.layout.item_live_im_tab, 112);
        sparseIntArray.put(com.mingu.live.R.layout.item_live_wall_secondery_tab, 113);
        sparseIntArray.put(com.mingu.live.R.layout.item_live_wall_type_and_subtag, 114);
        sparseIntArray.put(com.mingu.live.R.layout.item_package_gift_list, 115);
        // Indices 116 and 117 are adjacent but separate layouts. The _page suffix makes the tag
        // strings differ, and the anchor_ copy of the page layout sits apart at index 187.
        sparseIntArray.put(com.mingu.live.R.layout.item_rank_rich, 116);
        sparseIntArray.put(com.mingu.live.R.layout.item_rank_rich_page, 117);
        sparseIntArray.put(com.mingu.live.R.layout.live_activity_live_multi_room, 118);
        sparseIntArray.put(com.mingu.live.R.layout.live_activity_live_room, 119);
        sparseIntArray.put(com.mingu.live.R.layout.live_activity_live_room_list, 120);
        sparseIntArray.put(com.mingu.live.R.layout.live_fragment_game_room, 121);
        // The metu_ prefix here is different from the metulive_ prefix used further down. Lookups
        // go by the exact layout id and the exact tag string, so the similar prefixes do not
        // collide.
        sparseIntArray.put(com.mingu.live.R.layout.metu_live_gift_page, 122);
        sparseIntArray.put(com.mingu.live.R.layout.metu_popup_game_panel, 123);
        sparseIntArray.put(com.mingu.live.R.layout.metu_widget_user_multi_avater, 124);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_activity_live_room_ending, 125);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_burl_cover_view, 126);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_dialog_diamonds_recharge_item, 127);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_dialog_live_on_call, 128);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_fd_gift_panel, 129);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_fragment_coins_recharge, 130);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_game_notice_item_view, 131);
        // Index 132 also has a case in the View array overload. Its binding class is built from an
        // array of roots, so the single-view path passes new View[]{view}.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_game_roomlayer_chatpad_base, 132);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_game_widget_input_tool_bar, 133);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_gift_barrage, 134);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_gift_dialog_tab_item, 135);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_footer, 136);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_free_gift_rank_normal, 137);
        // Index 138 is a multi-root binding in both overloads. The similarly named
        // iblink_live_item_gift_panel at 98 and anchor_iblink_live_item_gift_panel at 185 are
        // separate entries with their own cases.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_gift_panel, 138);
        // Index 139 accepts a View array, but index 140 right after it does not. A caller binding
        // 140 through the View array overload gets null, while 139 gets a binding.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_leaderboard_medal, 139);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_leaderboard_normal, 140);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_popup_game_item, 141);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_popup_game_page, 142);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_msg_ask, 143);
        // Index 144 and its anchor_ counterpart at 190 are different layouts. Each has its own
        // binding class, and a view from one throws IllegalArgumentException in the other's case.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_msg_bubble_common, 144);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_msg_follow, 145);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_notice_item_view, 146);
        // Indices 147 and 148 both take View arrays. They sit in the 101 to 150 helper for the
        // single-view overload but are listed directly in the switch of the View array overload.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_pattern_live_game_room, 147);
        // Index 148, like 147, is wrapped into a one-element array when it is bound from a single
        // view.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_pattern_live_stream_room, 148);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_anchor_auditor_list_item, 149);
        // Index 150 still belongs to the first helper range, because 149 / 50 = 2 in integer
        // division.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_charming_rank_list_item, 150);
        // Index 151 gives 150 / 50 = 3, so it is the first index resolved by
        // getDataBinderRange151To200.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_live_rank, 151);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_user_info, 152);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_room_end_view, 153);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_room_game_view, 154);
        // Index 155 is the first of a run of multi-root layouts, 155 to 160, in the second helper
        // range. All six also appear in the View array overload.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_roomlayer_chatpad_base, 155);
        // Index 156 takes a View array in both overloads. The single-view path wraps the root, and
        // the array path passes the caller's array on.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_view_charm_card, 156);
        // Index 157 follows the same multi-root pattern as 156. Its case in the second helper
        // wraps the single view into an array.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_view_function_group, 157);
        // Index 158 is also multi-root. A caller with several roots must use the View array
        // overload to pass them all, because the single-view path supplies only one.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_view_gallery_card, 158);
        // Index 159 is the fifth consecutive multi-root entry. The case order in the View array
        // overload keeps 156 to 160 together.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_view_gift_card, 159);
        // Index 160 ends the run of multi-root entries. Its anchor_ counterpart at 195 is
        // multi-root as well.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_auditorium, 160);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_input_tool_bar, 161);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_item_pendant, 162);
        // Index 163 is multi-root, while 162 just before it and 164 and 165 after it are
        // single-view only. The View array overload returns null for those three.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_pendant_pager, 163);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_rank_page, 164);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_rank_period_pager, 165);
        // Index 166 is the last multi-root entry in the 151 to 200 block apart from the anchor_
        // ones at 185, 194 and 195.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_userinfo, 166);
        sparseIntArray.put(com.mingu.live.R.layout.minglive_reseller_item, 167);
        sparseIntArray.put(com.mingu.live.R.layout.popup_live_wall_more, 168);
        sparseIntArray.put(com.mingu.live.R.layout.view_avatar_upload, 169);
        sparseIntArray.put(com.mingu.live.R.layout.view_guardians_entrance, 170);
        sparseIntArray.put(com.mingu.live.R.layout.view_profile_photo_upload, 171);
        sparseIntArray.put(com.mingu.live.R.layout.view_profile_video_upload, 172);
        // Index 173 begins a run of activity_ names that are not in alphabetical order with those
        // at 66 to 73. Order does not matter here, since each id is looked up by key and each
        // index by switch value.
        sparseIntArray.put(com.mingu.live.R.layout.activity_anchor_live_room, 173);
        // This layout name ends in _2, so its tag is layout/activity_anchor_wallet_charm_2_0 and
        // its binding class is ActivityAnchorWalletCharm2BindingImpl.
        sparseIntArray.put(com.mingu.live.R.layout.activity_anchor_wallet_charm_2, 174);
        sparseIntArray.put(com.mingu.live.R.layout.activity_bud_game, 175);
        sparseIntArray.put(com.mingu.live.R.layout.activity_feedback, 176);
        sparseIntArray.put(com.mingu.live.R.layout.activity_group_conversation, 177);
        sparseIntArray.put(com.mingu.live.R.layout.activity_group_member, 178);
        sparseIntArray.put(com.mingu.live.R.layout.activity_invite, 179);
        sparseIntArray.put(com.mingu.live.R.layout.activity_language, 180);
        sparseIntArray.put(com.mingu.live.R.layout.activity_live_anchor_profile, 181);
        sparseIntArray.put(com.mingu.live.R.layout.activity_multi_room, 182);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_iblink_item_gift_normal, 183);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_iblink_live_gift_page, 184);
        // Index 185 is the anchor_ copy of the layout at 98, and both accept View arrays. Their
        // tags differ by the anchor_ prefix, so each case rejects the other's view.
        sparseIntArray.put(com.mingu.live.R.layout.anchor_iblink_live_item_gift_panel, 185);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_item_profile_photos, 186);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_item_rank_rich_page, 187);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_activity_stream_room_ending, 188);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_item_choose_cover, 189);
        // Index 190 pairs by name with 144 but is a separate layout with its own binding class.
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_msg_bubble_common, 190);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_popup_anchor_auditor_list_item, 191);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_popup_charming_rank_list_item, 192);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_popup_choose_cover, 193);
        // Index 194 is the anchor_ chatpad layout. It is multi-root, as are 132, 155 and 241,
        // which carry the other chatpad names.
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_roomlayer_chatpad_base, 194);
        // Index 195 mirrors 160 with an anchor_ prefix. Both appear in the View array overload.
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_widget_auditorium, 195);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_metulive_widget_input_tool_bar_button, 196);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_minglive_dialog_anchor_improve_bank, 197);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_minglive_dialog_connect_settings, 198);
        sparseIntArray.put(com.mingu.live.R.layout.anchor_view_profile_photo_upload, 199);
        // Index 200 is the last index of the second helper, because 199 / 50 = 3.
        sparseIntArray.put(com.mingu.live.R.layout.dialog_conversation_list, 200);
        // Index 201 gives 200 / 50 = 4, so it is the first index resolved by
        // getDataBinderRange201To250.
        sparseIntArray.put(com.mingu.live.R.layout.dialog_exchange_confirm_v2, 201);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_exchange_opt_failed, 202);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_invite, 203);
        sparseIntArray.put(com.mingu.live.R.layout.dialog_task_pendant, 204);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_agent, 205);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_charms, 206);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_chat_pad, 207);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_entry, 208);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_live_addition, 209);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_preview_fragment, 210);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_stream, 211);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_anchor_stream_pk, 212);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_charm_flow_exchange, 213);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_charm_to_diamond, 214);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_floating_screen, 215);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_invite, 216);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_party, 217);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_party_room, 218);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_party_wall, 219);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_sud_game, 220);
        sparseIntArray.put(com.mingu.live.R.layout.fragment_user_charm_record, 221);
        // Index 222 is separate from iblink_item_liveroom at 90. The names differ in spelling and
        // suffix, so the tags never match across them.
        sparseIntArray.put(com.mingu.live.R.layout.iblink_item_live_room_party, 222);
        sparseIntArray.put(com.mingu.live.R.layout.item_avatar_example, 223);
        sparseIntArray.put(com.mingu.live.R.layout.item_live_rank_tab, 224);
        sparseIntArray.put(com.mingu.live.R.layout.item_user_banner, 225);
        // Index 226 has the livchat_ prefix and is separate from _item_single_text_primary at 56.
        // Each tag check accepts only its own name.
        sparseIntArray.put(com.mingu.live.R.layout.livchat_item_single_text_primary, 226);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_activity_charm_flow_live_detail, 227);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_dialog_ask_preview, 228);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_dialog_gift_ask_count, 229);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_fragment_charm_flow_income, 230);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_fragment_charm_flow_live, 231);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_anchor_task_type_pk, 232);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_charm, 233);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_charm_flow_live, 234);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_charm_flow_live_detail, 235);
        // Index 236 is the non-anchor copy of the choose-cover item. The anchor_ version sits at
        // 189 in the previous block.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_choose_cover, 236);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_item_incomeflow, 237);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_msg_bubble_ask, 238);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_msg_party_lucky_winning, 239);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_msg_party_lucky_winning_game, 240);
        // Index 241 takes a View array, like the other chatpad layouts at 132, 155 and 194.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_party_roomlayer_chatpad_base, 241);
        // Index 242 is multi-root, as are the two other pattern layouts at 147 and 148.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_pattern_live_party_room, 242);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_anchor_askgift_list_item, 243);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_anchor_gift_list, 244);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_anchor_mission, 245);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_popup_choose_cover, 246);
        // Index 247 is the last multi-root index. No index from 248 to 255 has a case in the View
        // array overload.
        sparseIntArray.put(com.mingu.live.R.layout.metulive_view_activity_rank_card, 247);
        sparseIntArray.put(com.mingu.live.R.layout.metulive_widget_party_input_tool_bar, 248);
        sparseIntArray.put(com.mingu.live.R.layout.minglive_activity_personal_profile, 249);
        // Index 250 is the last index of the third helper, because 249 / 50 = 4.
        sparseIntArray.put(com.mingu.live.R.layout.minglive_activity_pwd_login, 250);
        // Index 251 gives 250 / 50 = 5, so it is the first index resolved by
        // getDataBinderRange251To255.
        sparseIntArray.put(com.mingu.live.R.layout.minglive_activity_user_charm, 251);
        sparseIntArray.put(com.mingu.live.R.layout.minglive_dialog_live_game, 252);
        sparseIntArray.put(com.mingu.live.R.layout.popup_announcement, 253);
        sparseIntArray.put(com.mingu.live.R.layout.view_avatar_example, 254);
        // Index 255 is the highest index. Adding a layout here means adding index 256, a matching
        // case, and a block that covers it: 255 / 50 = 5 would still route 256 to the last helper,
        // which would then need its own case.
        sparseIntArray.put(com.mingu.live.R.layout.view_task_pendant, 255);
    }

    /**
     * Builds the binding for a layout inflated into a single root view. Unknown layout ids return
     * null without touching the view. For a known id the root's tag must be non-null and must
     * equal that layout's expected string, otherwise an exception is thrown instead of null being
     * returned. The result is a new binding object on every successful call.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
            int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. A layout that only the dependency mapper
        // knows therefore gets 0 here and skips straight to the final return null.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        // Valid indices start at 1, so 0 can safely mean "not found". Because of this test, the
        // tag is never read for a foreign layout.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed to the range helpers as a parameter, so every
            // comparison for one call sees the same value.
            final Object tag = view.getTag();
            if(tag == null) {
                // A missing tag on a known layout is reported as a RuntimeException before any
                // case is tried. The caller therefore gets an exception, not null, for this case.
                throw new RuntimeException("view must have a tag");
            }
            // Indices 1 to 100 are resolved inline. Every case here either returns or throws, so
            // only an index above 100 leaves this switch and reaches the block computation after
            // it.
            switch(localizedLayoutId) {
                // Each case puts the expected literal on the left of equals. A tag that is not a
                // String then gives false instead of an exception, and control reaches the throw
                // with the tag's toString in the message.
                case 1: {
                    // The expected string is layout/, then the layout name, then _0. Any other
                    // value fails, including the right name with a different suffix.
                    if ("layout/_activity_about_0".equals(tag)) {
                        // mapperComponent is handed on unchanged to the binding constructor; this
                        // method never reads it.
                        return new ActivityAboutBindingImpl(mapperComponent, view);
                    }
                    // The message gives the layout name and echoes the tag that was received, so a
                    // mismatch report shows both the expected layout and the actual value.
                    throw new IllegalArgumentException("The tag for _activity_about is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/_activity_account_0".equals(tag)) {
                        return new ActivityAccountBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_account is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/_activity_conversation_0".equals(tag)) {
                        return new ActivityConversationBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_conversation is invalid. Received: " + tag);
                }
                // Index 4 is the underscore-prefixed detail layout. The _v2 detail layout at 67
                // has its own case and binding class.
                case 4: {
                    if ("layout/_activity_detail_0".equals(tag)) {
                        return new ActivityDetailBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_detail is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/_activity_evaluation_0".equals(tag)) {
                        return new ActivityEvaluationBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_evaluation is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/_activity_fast_matching_0".equals(tag)) {
                        return new ActivityFastMatchingBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_fast_matching is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/_activity_gesture_img_pager_0".equals(tag)) {
                        return new ActivityGestureImgPagerBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_gesture_img_pager is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/_activity_guardians_0".equals(tag)) {
                        return new ActivityGuardiansBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_guardians is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/_activity_html_web_0".equals(tag)) {
                        return new ActivityHtmlWebBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_html_web is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/_activity_image_detail_0".equals(tag)) {
                        return new ActivityImageDetailBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_image_detail is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/_activity_launcher_0".equals(tag)) {
                        return new ActivityLauncherBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_launcher is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/_activity_level_layout_0".equals(tag)) {
                        return new ActivityLevelLayoutBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_level_layout is invalid. Received: " + tag);
                }
                // Index 13 is one of three login-related layouts. The others sit at 71 and 250,
                // and each accepts only its own tag.
                case 13: {
                    if ("layout/_activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_login is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/_activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_main is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/_activity_oncall_0".equals(tag)) {
                        return new ActivityOncallBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_oncall is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/_activity_profiler_edit_0".equals(tag)) {
                        return new ActivityProfilerEditBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_profiler_edit is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/_activity_registration_0".equals(tag)) {
                        return new ActivityRegistrationBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _activity_registration is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/_cs_content_layout_0".equals(tag)) {
                        return new CsContentLayoutBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _cs_content_layout is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/_dialog_call_card_0".equals(tag)) {
                        return new DialogCallCardBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_call_card is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/_dialog_error_0".equals(tag)) {
                        return new DialogErrorBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_error is invalid. Received: " + tag);
                }
                // The expected tag keeps the layout's own trailing _1 before the _0 suffix.
                case 21: {
                    if ("layout/_dialog_liv_single_1_0".equals(tag)) {
                        return new DialogLivSingle1BindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_liv_single_1 is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/_dialog_migrate_0".equals(tag)) {
                        return new DialogMigrateBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_migrate is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/_dialog_notice_layout_0".equals(tag)) {
                        return new DialogNoticeLayoutBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_notice_layout is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/_dialog_single_choise_menu_0".equals(tag)) {
                        return new DialogSingleChoiseMenuBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_single_choise_menu is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/_dialog_single_choise_menu_item_0".equals(tag)) {
                        return new DialogSingleChoiseMenuItemBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_single_choise_menu_item is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/_dialog_user_migrate_0".equals(tag)) {
                        return new DialogUserMigrateBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _dialog_user_migrate is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/_earth_list_layout_0".equals(tag)) {
                        return new EarthListLayoutBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _earth_list_layout is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/_fragment_base_input_panel_0".equals(tag)) {
                        return new FragmentBaseInputPanelBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_base_input_panel is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/_fragment_blocks_0".equals(tag)) {
                        return new FragmentBlocksBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_blocks is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/_fragment_dialog_brand_0".equals(tag)) {
                        return new FragmentDialogBrandBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_brand is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/_fragment_dialog_info_0".equals(tag)) {
                        return new FragmentDialogInfoBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_info is invalid. Received: " + tag);
                }
                // Indices 32 and 33 are neighbours that differ only by _v2, so the binding classes
                // FragmentDialogNormalBindingImpl and FragmentDialogNormalV2BindingImpl are never
                // swapped.
                case 32: {
                    if ("layout/_fragment_dialog_normal_0".equals(tag)) {
                        return new FragmentDialogNormalBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_normal is invalid. Received: " + tag);
                }
                // Case 33 is the _v2 variant of case 32. A view inflated from the plain layout
                // fails here with IllegalArgumentException.
                case 33: {
                    if ("layout/_fragment_dialog_normal_v2_0".equals(tag)) {
                        return new FragmentDialogNormalV2BindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_normal_v2 is invalid. Received: " + tag);
                }
                case 34: {
                    if ("layout/_fragment_dialog_share_0".equals(tag)) {
                        return new FragmentDialogShareBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_share is invalid. Received: " + tag);
                }
                case 35: {
                    if ("layout/_fragment_dialog_upgrade_0".equals(tag)) {
                        return new FragmentDialogUpgradeBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_upgrade is invalid. Received: " + tag);
                }
                case 36: {
                    if ("layout/_fragment_dialog_vertical_0".equals(tag)) {
                        return new FragmentDialogVerticalBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_dialog_vertical is invalid. Received: " + tag);
                }
                case 37: {
                    if ("layout/_fragment_fast_match_0".equals(tag)) {
                        return new FragmentFastMatchBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_fast_match is invalid. Received: " + tag);
                }
                case 38: {
                    if ("layout/_fragment_im_0".equals(tag)) {
                        return new FragmentImBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_im is invalid. Received: " + tag);
                }
                case 39: {
                    if ("layout/_fragment_input_dialog_0".equals(tag)) {
                        return new FragmentInputDialogBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_input_dialog is invalid. Received: " + tag);
                }
                case 40: {
                    if ("layout/_fragment_message_0".equals(tag)) {
                        return new FragmentMessageBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_message is invalid. Received: " + tag);
                }
                case 41: {
                    if ("layout/_fragment_single_0".equals(tag)) {
                        return new FragmentSingleBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_single is invalid. Received: " + tag);
                }
                case 42: {
                    if ("layout/_fragment_webview_0".equals(tag)) {
                        return new FragmentWebviewBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_webview is invalid. Received: " + tag);
                }
                case 43: {
                    if ("layout/_fragment_webview_translucent_0".equals(tag)) {
                        return new FragmentWebviewTranslucentBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _fragment_webview_translucent is invalid. Received: " + tag);
                }
                case 44: {
                    if ("layout/_include_float_gift_0".equals(tag)) {
                        return new IncludeFloatGiftBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _include_float_gift is invalid. Received: " + tag);
                }
                case 45: {
                    if ("layout/_include_gift_ask_0".equals(tag)) {
                        return new IncludeGiftAskBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _include_gift_ask is invalid. Received: " + tag);
                }
                case 46: {
                    if ("layout/_include_gift_list_0".equals(tag)) {
                        return new IncludeGiftListBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _include_gift_list is invalid. Received: " + tag);
                }
                case 47: {
                    if ("layout/_item_banner_0".equals(tag)) {
                        return new ItemBannerBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_banner is invalid. Received: " + tag);
                }
                // Index 48 is _item_blocked_list. The differently spelled item_block_list_v2 is at
                // 106, in the first helper.
                case 48: {
                    if ("layout/_item_blocked_list_0".equals(tag)) {
                        return new ItemBlockedListBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_blocked_list is invalid. Received: " + tag);
                }
                case 49: {
                    if ("layout/_item_friend_0".equals(tag)) {
                        return new ItemFriendBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_friend is invalid. Received: " + tag);
                }
                case 50: {
                    if ("layout/_item_gender_avatar_0".equals(tag)) {
                        return new ItemGenderAvatarBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_gender_avatar is invalid. Received: " + tag);
                }
                case 51: {
                    if ("layout/_item_guardians_0".equals(tag)) {
                        return new ItemGuardiansBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_guardians is invalid. Received: " + tag);
                }
                case 52: {
                    if ("layout/_item_popular_0".equals(tag)) {
                        return new ItemPopularBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_popular is invalid. Received: " + tag);
                }
                // Index 53 is separate from anchor_item_profile_photos at 186, although both names
                // end in item_profile_photos.
                case 53: {
                    if ("layout/_item_profile_photos_0".equals(tag)) {
                        return new ItemProfilePhotosBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_profile_photos is invalid. Received: " + tag);
                }
                case 54: {
                    if ("layout/_item_profile_videos_0".equals(tag)) {
                        return new ItemProfileVideosBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_profile_videos is invalid. Received: " + tag);
                }
                case 55: {
                    if ("layout/_item_single_text_0".equals(tag)) {
                        return new ItemSingleTextBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_single_text is invalid. Received: " + tag);
                }
                // Index 56 and livchat_item_single_text_primary at 226 share most of their name
                // but have separate tags and classes.
                case 56: {
                    if ("layout/_item_single_text_primary_0".equals(tag)) {
                        return new ItemSingleTextPrimaryBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_single_text_primary is invalid. Received: " + tag);
                }
                case 57: {
                    if ("layout/_item_tpp_method_recently_0".equals(tag)) {
                        return new ItemTppMethodRecentlyBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _item_tpp_method_recently is invalid. Received: " + tag);
                }
                case 58: {
                    if ("layout/_layout_about_content_0".equals(tag)) {
                        return new LayoutAboutContentBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _layout_about_content is invalid. Received: " + tag);
                }
                case 59: {
                    if ("layout/_layout_oncall_float_0".equals(tag)) {
                        return new LayoutOncallFloatBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _layout_oncall_float is invalid. Received: " + tag);
                }
                case 60: {
                    if ("layout/_level_adapter_item_0".equals(tag)) {
                        return new LevelAdapterItemBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _level_adapter_item is invalid. Received: " + tag);
                }
                case 61: {
                    if ("layout/_rc_vip_adapter_layout_0".equals(tag)) {
                        return new RcVipAdapterLayoutBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _rc_vip_adapter_layout is invalid. Received: " + tag);
                }
                case 62: {
                    if ("layout/_view_live_emoji_msg_0".equals(tag)) {
                        return new ViewLiveEmojiMsgBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _view_live_emoji_msg is invalid. Received: " + tag);
                }
                case 63: {
                    if ("layout/_view_live_gift_msg_0".equals(tag)) {
                        return new ViewLiveGiftMsgBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _view_live_gift_msg is invalid. Received: " + tag);
                }
                case 64: {
                    if ("layout/_view_live_invite_card_0".equals(tag)) {
                        return new ViewLiveInviteCardBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _view_live_invite_card is invalid. Received: " + tag);
                }
                case 65: {
                    if ("layout/_view_txt_msg_0".equals(tag)) {
                        return new ViewTxtMsgBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for _view_txt_msg is invalid. Received: " + tag);
                }
                // First case with a name that has no leading underscore. The switch numbering
                // continues without a break.
                case 66: {
                    if ("layout/activity_blocked_list_v2_0".equals(tag)) {
                        return new ActivityBlockedListV2BindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_blocked_list_v2 is invalid. Received: " + tag);
                }
                // Index 67 binds activity_detail_v2, which is separate from case 4.
                case 67: {
                    if ("layout/activity_detail_v2_0".equals(tag)) {
                        return new ActivityDetailV2BindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_detail_v2 is invalid. Received: " + tag);
                }
                case 68: {
                    if ("layout/activity_diamond_management_0".equals(tag)) {
                        return new ActivityDiamondManagementBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_diamond_management is invalid. Received: " + tag);
                }
                case 69: {
                    if ("layout/activity_filed_selector_0".equals(tag)) {
                        return new ActivityFiledSelectorBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_filed_selector is invalid. Received: " + tag);
                }
                case 70: {
                    if ("layout/activity_follow_and_fans_0".equals(tag)) {
                        return new ActivityFollowAndFansBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_follow_and_fans is invalid. Received: " + tag);
                }
                case 71: {
                    if ("layout/activity_google_login_0".equals(tag)) {
                        return new ActivityGoogleLoginBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_google_login is invalid. Received: " + tag);
                }
                case 72: {
                    if ("layout/activity_live_rank_0".equals(tag)) {
                        return new ActivityLiveRankBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_rank is invalid. Received: " + tag);
                }
                // Case 73 is the last _v2 activity here. Its tag ends in _v2_0.
                case 73: {
                    if ("layout/activity_setting_v2_0".equals(tag)) {
                        return new ActivitySettingV2BindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_v2 is invalid. Received: " + tag);
                }
                case 74: {
                    if ("layout/dialog_conversation_0".equals(tag)) {
                        return new DialogConversationBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_conversation is invalid. Received: " + tag);
                }
                // Index 75 is a _v2 dialog layout. Its tag needs the full name followed by _0.
                case 75: {
                    if ("layout/dialog_diamond_recharge_v2_0".equals(tag)) {
                        return new DialogDiamondRechargeV2BindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_diamond_recharge_v2 is invalid. Received: " + tag);
                }
                case 76: {
                    if ("layout/dialog_fragement_new_user_0".equals(tag)) {
                        return new DialogFragementNewUserBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragement_new_user is invalid. Received: " + tag);
                }
                case 77: {
                    if ("layout/dialog_live_existing_user_reward_0".equals(tag)) {
                        return new DialogLiveExistingUserRewardBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_existing_user_reward is invalid. Received: " + tag);
                }
                case 78: {
                    if ("layout/dialog_live_recommend_broadcaster_0".equals(tag)) {
                        return new DialogLiveRecommendBroadcasterBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_live_recommend_broadcaster is invalid. Received: " + tag);
                }
                case 79: {
                    if ("layout/dialog_money_exchange_0".equals(tag)) {
                        return new DialogMoneyExchangeBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_money_exchange is invalid. Received: " + tag);
                }
                case 80: {
                    if ("layout/dialog_verification_invite_code_0".equals(tag)) {
                        return new DialogVerificationInviteCodeBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_verification_invite_code is invalid. Received: " + tag);
                }
                case 81: {
                    if ("layout/fragment_diamond_reseller_0".equals(tag)) {
                        return new FragmentDiamondResellerBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_diamond_reseller is invalid. Received: " + tag);
                }
                case 82: {
                    if ("layout/fragment_follow_and_fans_0".equals(tag)) {
                        return new FragmentFollowAndFansBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_follow_and_fans is invalid. Received: " + tag);
                }
                case 83: {
                    if ("layout/fragment_google_play_diamond_0".equals(tag)) {
                        return new FragmentGooglePlayDiamondBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_google_play_diamond is invalid. Received: " + tag);
                }
                case 84: {
                    if ("layout/fragment_mine_0".equals(tag)) {
                        return new FragmentMineBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
                }
                case 85: {
                    if ("layout/fragment_recyclerview_0".equals(tag)) {
                        return new FragmentRecyclerviewBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
                }
                case 86: {
                    if ("layout/fragment_showcast_wall_live_list_0".equals(tag)) {
                        return new FragmentShowcastWallLiveListBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_showcast_wall_live_list is invalid. Received: " + tag);
                }
                case 87: {
                    if ("layout/iblink_fragment_single_live_0".equals(tag)) {
                        return new IblinkFragmentSingleLiveBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_fragment_single_live is invalid. Received: " + tag);
                }
                // Index 88 has an anchor_ counterpart at 183 with its own binding class.
                case 88: {
                    if ("layout/iblink_item_gift_normal_0".equals(tag)) {
                        return new IblinkItemGiftNormalBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_item_gift_normal is invalid. Received: " + tag);
                }
                case 89: {
                    if ("layout/iblink_item_live_card_0".equals(tag)) {
                        return new IblinkItemLiveCardBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_item_live_card is invalid. Received: " + tag);
                }
                case 90: {
                    if ("layout/iblink_item_liveroom_0".equals(tag)) {
                        return new IblinkItemLiveroomBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_item_liveroom is invalid. Received: " + tag);
                }
                case 91: {
                    if ("layout/iblink_item_tab_rank_0".equals(tag)) {
                        return new IblinkItemTabRankBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_item_tab_rank is invalid. Received: " + tag);
                }
                case 92: {
                    if ("layout/iblink_live_enter_view_item_0".equals(tag)) {
                        return new IblinkLiveEnterViewItemBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_enter_view_item is invalid. Received: " + tag);
                }
                case 93: {
                    if ("layout/iblink_live_gift_count_popup_0".equals(tag)) {
                        return new IblinkLiveGiftCountPopupBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_gift_count_popup is invalid. Received: " + tag);
                }
                case 94: {
                    if ("layout/iblink_live_gift_live_room_send_view_0".equals(tag)) {
                        return new IblinkLiveGiftLiveRoomSendViewBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_gift_live_room_send_view is invalid. Received: " + tag);
                }
                // Index 95 has an anchor_ counterpart at 184. Each case accepts only the tag that
                // carries its own prefix.
                case 95: {
                    if ("layout/iblink_live_gift_page_0".equals(tag)) {
                        return new IblinkLiveGiftPageBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_gift_page is invalid. Received: " + tag);
                }
                case 96: {
                    if ("layout/iblink_live_gift_pagers_0".equals(tag)) {
                        return new IblinkLiveGiftPagersBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_gift_pagers is invalid. Received: " + tag);
                }
                case 97: {
                    if ("layout/iblink_live_gift_panel_0".equals(tag)) {
                        return new IblinkLiveGiftPanelBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_gift_panel is invalid. Received: " + tag);
                }
                // This is the only case in this switch whose binding class takes a View array.
                case 98: {
                    if ("layout/iblink_live_item_gift_panel_0".equals(tag)) {
                        // The single root is wrapped into a one-element array. The View array
                        // overload reaches the same class with the caller's own array.
                        return new IblinkLiveItemGiftPanelBindingImpl(mapperComponent, new View[]{view});
                    }
                    // Thrown when a view carries any tag other than the one expected for index 98.
                    // The View array overload throws the same message for the same mismatch.
                    throw new IllegalArgumentException("The tag for iblink_live_item_gift_panel is invalid. Received: " + tag);
                }
                case 99: {
                    if ("layout/iblink_live_item_wall_banner_0".equals(tag)) {
                        return new IblinkLiveItemWallBannerBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_item_wall_banner is invalid. Received: " + tag);
                }
                // This is the last inline case; indices 101 and above match nothing in this switch
                // and drop to the code below it.
                case 100: {
                    if ("layout/iblink_live_widget_treasure_chest_0".equals(tag)) {
                        return new IblinkLiveWidgetTreasureChestBindingImpl(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for iblink_live_widget_treasure_chest is invalid. Received: " + tag);
                }
            }
            // Ids above 100 are resolved per block of 50 by the methods below.
            int block = (localizedLayoutId - 1) / 50;
            // Worked values: index 101 gives (101-1)/50 = 2 and index 150 gives 149/50 = 2, so
            // both land in this range. Index 151 gives 150/50 = 3 and index 255 gives 254/50 = 5.
            // Indices 1 to 100 would give blocks 0 and 1, but they never reach this point.
            if (block == 2) {
                // Example: index 120 gives (120 - 1) / 50 = 2, so it is resolved here, and the tag
                // that was already checked for null is passed on.
                return getDataBinderRange101To150(mapperComponent, view, localizedLayoutId, tag);
            }
            if (block == 3) {
                // Example: index 175 gives 174 / 50 = 3, so getDataBinderRange151To200 handles it.
                return getDataBinderRange151To200(mapperComponent, view, localizedLayoutId, tag);
            }
            if (block == 4) {
                // Example: index 230 gives 229 / 50 = 4, so getDataBinderRange201To250 handles it.
                return getDataBinderRange201To250(mapperComponent, view, localizedLayoutId, tag);
            }
            if (block == 5) {
                // Block 5 would cover 251 to 300, but only 251 to 255 have cases. The helper's
                // default returns null for the rest.
                return getDataBinderRange251To255(mapperComponent, view, localizedLayoutId, tag);
            }
        }
        // This is reached for unknown layout ids, and for any index above 255 that a helper's
        // default case does not match.
        return null;
    }

    /**
     * Resolves local indices 101 to 150 for getDataBinder with one view. It assumes the caller has
     * already checked the tag for null and does not check it again. For a listed index it returns
     * a new binding when the tag matches and throws IllegalArgumentException when it does not. Any
     * other index returns null, so a direct call with an index from a different block gives null
     * rather than an error.
     */
    public final ViewDataBinding getDataBinderRange101To150(DataBindingComponent mapperComponent, View view,
            int localizedLayoutId, Object tag) {
        // The switch covers exactly 101 to 150, matching the block number 2 that getDataBinder
        // computes before calling this method.
        switch(localizedLayoutId) {
            // Index 101 is the first case of this helper, reached because (101 - 1) / 50 = 2.
            case 101: {
                // As in the main switch, the literal comes first, so a non-String tag fails the
                // test and does not throw NullPointerException or ClassCastException.
                if ("layout/iblink_lucky_svga_result_view_0".equals(tag)) {
                    return new IblinkLuckySvgaResultViewBindingImpl(mapperComponent, view);
                }
                // The message includes the received tag. A null tag cannot reach this point
                // through getDataBinder, which rejects null earlier.
                throw new IllegalArgumentException("The tag for iblink_lucky_svga_result_view is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/item_banner_detail_media_0".equals(tag)) {
                    return new ItemBannerDetailMediaBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_detail_media is invalid. Received: " + tag);
            }
            case 103: {
                if ("layout/item_banner_detail_rank_0".equals(tag)) {
                    return new ItemBannerDetailRankBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_detail_rank is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/item_banner_game_0".equals(tag)) {
                    return new ItemBannerGameBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_game is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/item_banner_new_user_0".equals(tag)) {
                    return new ItemBannerNewUserBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_banner_new_user is invalid. Received: " + tag);
            }
            // Index 106 is the _v2 block-list item. The older-named _item_blocked_list is at 48 in
            // the main switch.
            case 106: {
                if ("layout/item_block_list_v2_0".equals(tag)) {
                    return new ItemBlockListV2BindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_block_list_v2 is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/item_filed_selector_0".equals(tag)) {
                    return new ItemFiledSelectorBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_filed_selector is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/item_follow_or_fans_0".equals(tag)) {
                    return new ItemFollowOrFansBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_follow_or_fans is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/item_item_filed_selector_0".equals(tag)) {
                    return new ItemItemFiledSelectorBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_item_filed_selector is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/item_level_layout_0".equals(tag)) {
                    return new ItemLevelLayoutBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_level_layout is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/item_level_rewards_0".equals(tag)) {
                    return new ItemLevelRewardsBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_level_rewards is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/item_live_im_tab_0".equals(tag)) {
                    return new ItemLiveImTabBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_live_im_tab is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/item_live_wall_secondery_tab_0".equals(tag)) {
                    return new ItemLiveWallSeconderyTabBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_live_wall_secondery_tab is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/item_live_wall_type_and_subtag_0".equals(tag)) {
                    return new ItemLiveWallTypeAndSubtagBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_live_wall_type_and_subtag is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/item_package_gift_list_0".equals(tag)) {
                    return new ItemPackageGiftListBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_package_gift_list is invalid. Received: " + tag);
            }
            // Index 116 is the plain rich-rank item. 117 adds _page, and the anchor_ page layout
            // is at 187 in the next helper.
            case 116: {
                if ("layout/item_rank_rich_0".equals(tag)) {
                    return new ItemRankRichBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_rank_rich is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/item_rank_rich_page_0".equals(tag)) {
                    return new ItemRankRichPageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_rank_rich_page is invalid. Received: " + tag);
            }
            // Indices 118 to 121 start with live_, not metulive_, and are matched against their
            // own exact tags.
            case 118: {
                if ("layout/live_activity_live_multi_room_0".equals(tag)) {
                    return new LiveActivityLiveMultiRoomBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for live_activity_live_multi_room is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/live_activity_live_room_0".equals(tag)) {
                    return new LiveActivityLiveRoomBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for live_activity_live_room is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/live_activity_live_room_list_0".equals(tag)) {
                    return new LiveActivityLiveRoomListBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for live_activity_live_room_list is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/live_fragment_game_room_0".equals(tag)) {
                    return new LiveFragmentGameRoomBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for live_fragment_game_room is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/metu_live_gift_page_0".equals(tag)) {
                    return new MetuLiveGiftPageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metu_live_gift_page is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/metu_popup_game_panel_0".equals(tag)) {
                    return new MetuPopupGamePanelBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metu_popup_game_panel is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/metu_widget_user_multi_avater_0".equals(tag)) {
                    return new MetuWidgetUserMultiAvaterBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metu_widget_user_multi_avater is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/metulive_activity_live_room_ending_0".equals(tag)) {
                    return new MetuliveActivityLiveRoomEndingBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_activity_live_room_ending is invalid. Received: " + tag);
            }
            case 126: {
                if ("layout/metulive_burl_cover_view_0".equals(tag)) {
                    return new MetuliveBurlCoverViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_burl_cover_view is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/metulive_dialog_diamonds_recharge_item_0".equals(tag)) {
                    return new MetuliveDialogDiamondsRechargeItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_dialog_diamonds_recharge_item is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/metulive_dialog_live_on_call_0".equals(tag)) {
                    return new MetuliveDialogLiveOnCallBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_dialog_live_on_call is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/metulive_fd_gift_panel_0".equals(tag)) {
                    return new MetuliveFdGiftPanelBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_fd_gift_panel is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/metulive_fragment_coins_recharge_0".equals(tag)) {
                    return new MetuliveFragmentCoinsRechargeBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_fragment_coins_recharge is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/metulive_game_notice_item_view_0".equals(tag)) {
                    return new MetuliveGameNoticeItemViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_game_notice_item_view is invalid. Received: " + tag);
            }
            // Index 132 is one of five multi-root layouts in this helper. The others are 138, 139,
            // 147 and 148.
            case 132: {
                if ("layout/metulive_game_roomlayer_chatpad_base_0".equals(tag)) {
                    // The single view becomes a one-element array, because this binding class is
                    // built from View arrays.
                    return new MetuliveGameRoomlayerChatpadBaseBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_game_roomlayer_chatpad_base is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/metulive_game_widget_input_tool_bar_0".equals(tag)) {
                    return new MetuliveGameWidgetInputToolBarBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_game_widget_input_tool_bar is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/metulive_gift_barrage_0".equals(tag)) {
                    return new MetuliveGiftBarrageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_gift_barrage is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/metulive_gift_dialog_tab_item_0".equals(tag)) {
                    return new MetuliveGiftDialogTabItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_gift_dialog_tab_item is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/metulive_item_footer_0".equals(tag)) {
                    return new MetuliveItemFooterBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_footer is invalid. Received: " + tag);
            }
            case 137: {
                if ("layout/metulive_item_free_gift_rank_normal_0".equals(tag)) {
                    return new MetuliveItemFreeGiftRankNormalBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_free_gift_rank_normal is invalid. Received: " + tag);
            }
            // Index 138 wraps its single root into an array, the same way case 98 in the main
            // switch does.
            case 138: {
                if ("layout/metulive_item_gift_panel_0".equals(tag)) {
                    return new MetuliveItemGiftPanelBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_item_gift_panel is invalid. Received: " + tag);
            }
            // Index 139 is multi-root. The neighbouring normal leaderboard layout at 140 takes a
            // single view.
            case 139: {
                if ("layout/metulive_item_leaderboard_medal_0".equals(tag)) {
                    return new MetuliveItemLeaderboardMedalBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_item_leaderboard_medal is invalid. Received: " + tag);
            }
            // Index 140 has no case in the View array overload, so binding it needs the
            // single-view path.
            case 140: {
                if ("layout/metulive_item_leaderboard_normal_0".equals(tag)) {
                    return new MetuliveItemLeaderboardNormalBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_leaderboard_normal is invalid. Received: " + tag);
            }
            case 141: {
                if ("layout/metulive_item_popup_game_item_0".equals(tag)) {
                    return new MetuliveItemPopupGameItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_popup_game_item is invalid. Received: " + tag);
            }
            case 142: {
                if ("layout/metulive_item_popup_game_page_0".equals(tag)) {
                    return new MetuliveItemPopupGamePageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_popup_game_page is invalid. Received: " + tag);
            }
            case 143: {
                if ("layout/metulive_msg_ask_0".equals(tag)) {
                    return new MetuliveMsgAskBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_ask is invalid. Received: " + tag);
            }
            // Index 144 is the non-anchor common bubble. The anchor_ copy is handled at 190 in the
            // next helper.
            case 144: {
                if ("layout/metulive_msg_bubble_common_0".equals(tag)) {
                    return new MetuliveMsgBubbleCommonBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_bubble_common is invalid. Received: " + tag);
            }
            case 145: {
                if ("layout/metulive_msg_follow_0".equals(tag)) {
                    return new MetuliveMsgFollowBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_follow is invalid. Received: " + tag);
            }
            case 146: {
                if ("layout/metulive_notice_item_view_0".equals(tag)) {
                    return new MetuliveNoticeItemViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_notice_item_view is invalid. Received: " + tag);
            }
            // Index 147 wraps its root into an array; it is also listed in the View array
            // overload.
            case 147: {
                if ("layout/metulive_pattern_live_game_room_0".equals(tag)) {
                    return new MetulivePatternLiveGameRoomBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_pattern_live_game_room is invalid. Received: " + tag);
            }
            // Index 148 is the second pattern layout in this helper, multi-root like 147.
            case 148: {
                if ("layout/metulive_pattern_live_stream_room_0".equals(tag)) {
                    return new MetulivePatternLiveStreamRoomBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_pattern_live_stream_room is invalid. Received: " + tag);
            }
            // Index 149 has an anchor_ counterpart at 191, and each binding class is built only
            // from a view with its own tag.
            case 149: {
                if ("layout/metulive_popup_anchor_auditor_list_item_0".equals(tag)) {
                    return new MetulivePopupAnchorAuditorListItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_anchor_auditor_list_item is invalid. Received: " + tag);
            }
            // Index 150 is the last case here, because 149 / 50 = 2; 151 moves to the next helper.
            case 150: {
                if ("layout/metulive_popup_charming_rank_list_item_0".equals(tag)) {
                    return new MetulivePopupCharmingRankListItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_charming_rank_list_item is invalid. Received: " + tag);
            }
            // Reached only by a direct call with an index outside 101 to 150. getDataBinder never
            // passes such an index here.
            default:
                return null;
        }
    }

    /**
     * This handles local indices 151 to 200. It has the
     * same contract as the 101 to 150 helper.
     */
    public final ViewDataBinding getDataBinderRange151To200(DataBindingComponent mapperComponent, View view,
            int localizedLayoutId, Object tag) {
        // The cases run from 151 to 200, matching block 3 in getDataBinder.
        switch(localizedLayoutId) {
            // Index 151 is the first case of this helper, because 150 / 50 = 3.
            case 151: {
                if ("layout/metulive_popup_live_rank_0".equals(tag)) {
                    return new MetulivePopupLiveRankBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_live_rank is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/metulive_popup_user_info_0".equals(tag)) {
                    return new MetulivePopupUserInfoBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_user_info is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/metulive_room_end_view_0".equals(tag)) {
                    return new MetuliveRoomEndViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_room_end_view is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/metulive_room_game_view_0".equals(tag)) {
                    return new MetuliveRoomGameViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_room_game_view is invalid. Received: " + tag);
            }
            // Indices 155 to 160 form a run of multi-root layouts, and each wraps its root into a
            // one-element array.
            case 155: {
                if ("layout/metulive_roomlayer_chatpad_base_0".equals(tag)) {
                    return new MetuliveRoomlayerChatpadBaseBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_roomlayer_chatpad_base is invalid. Received: " + tag);
            }
            // Index 156 also appears in the View array overload. There it receives the caller's
            // whole array instead of a wrapped single view.
            case 156: {
                if ("layout/metulive_view_charm_card_0".equals(tag)) {
                    return new MetuliveViewCharmCardBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_view_charm_card is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/metulive_view_function_group_0".equals(tag)) {
                    return new MetuliveViewFunctionGroupBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_view_function_group is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/metulive_view_gallery_card_0".equals(tag)) {
                    return new MetuliveViewGalleryCardBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_view_gallery_card is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/metulive_view_gift_card_0".equals(tag)) {
                    return new MetuliveViewGiftCardBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_view_gift_card is invalid. Received: " + tag);
            }
            // Index 160 ends the multi-root run. The single-view input tool bar at 161 follows.
            case 160: {
                if ("layout/metulive_widget_auditorium_0".equals(tag)) {
                    return new MetuliveWidgetAuditoriumBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_widget_auditorium is invalid. Received: " + tag);
            }
            // Index 161 takes a single view. The game and party tool bars at 133 and 248 are
            // separate layouts with their own cases.
            case 161: {
                if ("layout/metulive_widget_input_tool_bar_0".equals(tag)) {
                    return new MetuliveWidgetInputToolBarBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_input_tool_bar is invalid. Received: " + tag);
            }
            // Index 162 takes a single view, while the pendant pager at 163 takes an array.
            case 162: {
                if ("layout/metulive_widget_item_pendant_0".equals(tag)) {
                    return new MetuliveWidgetItemPendantBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_item_pendant is invalid. Received: " + tag);
            }
            // Index 163 is multi-root and has a case in the View array overload.
            case 163: {
                if ("layout/metulive_widget_pendant_pager_0".equals(tag)) {
                    return new MetuliveWidgetPendantPagerBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_widget_pendant_pager is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/metulive_widget_rank_page_0".equals(tag)) {
                    return new MetuliveWidgetRankPageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_rank_page is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/metulive_widget_rank_period_pager_0".equals(tag)) {
                    return new MetuliveWidgetRankPeriodPagerBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_rank_period_pager is invalid. Received: " + tag);
            }
            // Index 166 is multi-root. Its name has userinfo as one word and differs from
            // popup_user_info at 152.
            case 166: {
                if ("layout/metulive_widget_userinfo_0".equals(tag)) {
                    return new MetuliveWidgetUserinfoBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_widget_userinfo is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/minglive_reseller_item_0".equals(tag)) {
                    return new MingliveResellerItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for minglive_reseller_item is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/popup_live_wall_more_0".equals(tag)) {
                    return new PopupLiveWallMoreBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_live_wall_more is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/view_avatar_upload_0".equals(tag)) {
                    return new ViewAvatarUploadBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_avatar_upload is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/view_guardians_entrance_0".equals(tag)) {
                    return new ViewGuardiansEntranceBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_guardians_entrance is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/view_profile_photo_upload_0".equals(tag)) {
                    return new ViewProfilePhotoUploadBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_profile_photo_upload is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/view_profile_video_upload_0".equals(tag)) {
                    return new ViewProfileVideoUploadBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_profile_video_upload is invalid. Received: " + tag);
            }
            // Index 173 starts the activity_ names of the second group; this has no effect on
            // dispatch, which goes by value.
            case 173: {
                if ("layout/activity_anchor_live_room_0".equals(tag)) {
                    return new ActivityAnchorLiveRoomBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_anchor_live_room is invalid. Received: " + tag);
            }
            // The tag for this case carries the name's own _2 before the _0 suffix.
            case 174: {
                if ("layout/activity_anchor_wallet_charm_2_0".equals(tag)) {
                    return new ActivityAnchorWalletCharm2BindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_anchor_wallet_charm_2 is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/activity_bud_game_0".equals(tag)) {
                    return new ActivityBudGameBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bud_game is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/activity_group_conversation_0".equals(tag)) {
                    return new ActivityGroupConversationBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_conversation is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/activity_group_member_0".equals(tag)) {
                    return new ActivityGroupMemberBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_group_member is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/activity_invite_0".equals(tag)) {
                    return new ActivityInviteBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/activity_language_0".equals(tag)) {
                    return new ActivityLanguageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/activity_live_anchor_profile_0".equals(tag)) {
                    return new ActivityLiveAnchorProfileBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_live_anchor_profile is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/activity_multi_room_0".equals(tag)) {
                    return new ActivityMultiRoomBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_multi_room is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/anchor_iblink_item_gift_normal_0".equals(tag)) {
                    return new AnchorIblinkItemGiftNormalBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_iblink_item_gift_normal is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/anchor_iblink_live_gift_page_0".equals(tag)) {
                    return new AnchorIblinkLiveGiftPageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_iblink_live_gift_page is invalid. Received: " + tag);
            }
            // Index 185 is the anchor_ gift-panel item and is multi-root like 98.
            case 185: {
                if ("layout/anchor_iblink_live_item_gift_panel_0".equals(tag)) {
                    return new AnchorIblinkLiveItemGiftPanelBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for anchor_iblink_live_item_gift_panel is invalid. Received: " + tag);
            }
            // Index 186 takes a single view; its non-anchor counterpart is at 53.
            case 186: {
                if ("layout/anchor_item_profile_photos_0".equals(tag)) {
                    return new AnchorItemProfilePhotosBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_item_profile_photos is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/anchor_item_rank_rich_page_0".equals(tag)) {
                    return new AnchorItemRankRichPageBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_item_rank_rich_page is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/anchor_metulive_activity_stream_room_ending_0".equals(tag)) {
                    return new AnchorMetuliveActivityStreamRoomEndingBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_activity_stream_room_ending is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/anchor_metulive_item_choose_cover_0".equals(tag)) {
                    return new AnchorMetuliveItemChooseCoverBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_item_choose_cover is invalid. Received: " + tag);
            }
            // Index 190 is the anchor_ common bubble; the non-anchor one is at 144.
            case 190: {
                if ("layout/anchor_metulive_msg_bubble_common_0".equals(tag)) {
                    return new AnchorMetuliveMsgBubbleCommonBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_msg_bubble_common is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/anchor_metulive_popup_anchor_auditor_list_item_0".equals(tag)) {
                    return new AnchorMetulivePopupAnchorAuditorListItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_popup_anchor_auditor_list_item is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/anchor_metulive_popup_charming_rank_list_item_0".equals(tag)) {
                    return new AnchorMetulivePopupCharmingRankListItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_popup_charming_rank_list_item is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/anchor_metulive_popup_choose_cover_0".equals(tag)) {
                    return new AnchorMetulivePopupChooseCoverBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_popup_choose_cover is invalid. Received: " + tag);
            }
            // Index 194 is the anchor_ chatpad and is multi-root like the other chatpad layouts.
            case 194: {
                if ("layout/anchor_metulive_roomlayer_chatpad_base_0".equals(tag)) {
                    return new AnchorMetuliveRoomlayerChatpadBaseBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_roomlayer_chatpad_base is invalid. Received: " + tag);
            }
            // Index 195 is the anchor_ auditorium, multi-root like 160.
            case 195: {
                if ("layout/anchor_metulive_widget_auditorium_0".equals(tag)) {
                    return new AnchorMetuliveWidgetAuditoriumBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_widget_auditorium is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/anchor_metulive_widget_input_tool_bar_button_0".equals(tag)) {
                    return new AnchorMetuliveWidgetInputToolBarButtonBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_metulive_widget_input_tool_bar_button is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/anchor_minglive_dialog_anchor_improve_bank_0".equals(tag)) {
                    return new AnchorMingliveDialogAnchorImproveBankBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_minglive_dialog_anchor_improve_bank is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/anchor_minglive_dialog_connect_settings_0".equals(tag)) {
                    return new AnchorMingliveDialogConnectSettingsBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_minglive_dialog_connect_settings is invalid. Received: " + tag);
            }
            // Index 199 is the anchor_ photo-upload view; the non-anchor one is at 171.
            case 199: {
                if ("layout/anchor_view_profile_photo_upload_0".equals(tag)) {
                    return new AnchorViewProfilePhotoUploadBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for anchor_view_profile_photo_upload is invalid. Received: " + tag);
            }
            // Index 200 is the last case here, because 199 / 50 = 3; 201 moves to the next helper.
            case 200: {
                if ("layout/dialog_conversation_list_0".equals(tag)) {
                    return new DialogConversationListBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_conversation_list is invalid. Received: " + tag);
            }
            // Returns null for any index outside 151 to 200.
            default:
                // getDataBinder never passes an index outside 151 to 200 to this method, so only
                // direct callers can reach this null.
                return null;
        }
    }

    /**
     * This handles local indices 201 to 250. It has the same contract as the 101 to 150 helper.
     */
    public final ViewDataBinding getDataBinderRange201To250(DataBindingComponent mapperComponent, View view,
            int localizedLayoutId, Object tag) {
        // The cases run from 201 to 250, matching block 4 in getDataBinder.
        switch(localizedLayoutId) {
            // Index 201 is the first case here, because 200 / 50 = 4.
            case 201: {
                if ("layout/dialog_exchange_confirm_v2_0".equals(tag)) {
                    return new DialogExchangeConfirmV2BindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_exchange_confirm_v2 is invalid. Received: " + tag);
            }
            case 202: {
                if ("layout/dialog_exchange_opt_failed_0".equals(tag)) {
                    return new DialogExchangeOptFailedBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_exchange_opt_failed is invalid. Received: " + tag);
            }
            case 203: {
                if ("layout/dialog_invite_0".equals(tag)) {
                    return new DialogInviteBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_invite is invalid. Received: " + tag);
            }
            case 204: {
                if ("layout/dialog_task_pendant_0".equals(tag)) {
                    return new DialogTaskPendantBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_task_pendant is invalid. Received: " + tag);
            }
            case 205: {
                if ("layout/fragment_agent_0".equals(tag)) {
                    return new FragmentAgentBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_agent is invalid. Received: " + tag);
            }
            case 206: {
                if ("layout/fragment_anchor_charms_0".equals(tag)) {
                    return new FragmentAnchorCharmsBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_charms is invalid. Received: " + tag);
            }
            case 207: {
                if ("layout/fragment_anchor_chat_pad_0".equals(tag)) {
                    return new FragmentAnchorChatPadBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_chat_pad is invalid. Received: " + tag);
            }
            case 208: {
                if ("layout/fragment_anchor_entry_0".equals(tag)) {
                    return new FragmentAnchorEntryBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_entry is invalid. Received: " + tag);
            }
            case 209: {
                if ("layout/fragment_anchor_live_addition_0".equals(tag)) {
                    return new FragmentAnchorLiveAdditionBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_live_addition is invalid. Received: " + tag);
            }
            case 210: {
                if ("layout/fragment_anchor_preview_fragment_0".equals(tag)) {
                    return new FragmentAnchorPreviewFragmentBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_preview_fragment is invalid. Received: " + tag);
            }
            case 211: {
                if ("layout/fragment_anchor_stream_0".equals(tag)) {
                    return new FragmentAnchorStreamBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_stream is invalid. Received: " + tag);
            }
            case 212: {
                if ("layout/fragment_anchor_stream_pk_0".equals(tag)) {
                    return new FragmentAnchorStreamPkBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_anchor_stream_pk is invalid. Received: " + tag);
            }
            case 213: {
                if ("layout/fragment_charm_flow_exchange_0".equals(tag)) {
                    return new FragmentCharmFlowExchangeBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_charm_flow_exchange is invalid. Received: " + tag);
            }
            case 214: {
                if ("layout/fragment_charm_to_diamond_0".equals(tag)) {
                    return new FragmentCharmToDiamondBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_charm_to_diamond is invalid. Received: " + tag);
            }
            case 215: {
                if ("layout/fragment_floating_screen_0".equals(tag)) {
                    return new FragmentFloatingScreenBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_floating_screen is invalid. Received: " + tag);
            }
            case 216: {
                if ("layout/fragment_invite_0".equals(tag)) {
                    return new FragmentInviteBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
            }
            case 217: {
                if ("layout/fragment_party_0".equals(tag)) {
                    return new FragmentPartyBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_party is invalid. Received: " + tag);
            }
            case 218: {
                if ("layout/fragment_party_room_0".equals(tag)) {
                    return new FragmentPartyRoomBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_party_room is invalid. Received: " + tag);
            }
            case 219: {
                if ("layout/fragment_party_wall_0".equals(tag)) {
                    return new FragmentPartyWallBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_party_wall is invalid. Received: " + tag);
            }
            case 220: {
                if ("layout/fragment_sud_game_0".equals(tag)) {
                    return new FragmentSudGameBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sud_game is invalid. Received: " + tag);
            }
            case 221: {
                if ("layout/fragment_user_charm_record_0".equals(tag)) {
                    return new FragmentUserCharmRecordBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_charm_record is invalid. Received: " + tag);
            }
            case 222: {
                if ("layout/iblink_item_live_room_party_0".equals(tag)) {
                    return new IblinkItemLiveRoomPartyBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for iblink_item_live_room_party is invalid. Received: " + tag);
            }
            case 223: {
                if ("layout/item_avatar_example_0".equals(tag)) {
                    return new ItemAvatarExampleBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_avatar_example is invalid. Received: " + tag);
            }
            case 224: {
                if ("layout/item_live_rank_tab_0".equals(tag)) {
                    return new ItemLiveRankTabBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_live_rank_tab is invalid. Received: " + tag);
            }
            case 225: {
                if ("layout/item_user_banner_0".equals(tag)) {
                    return new ItemUserBannerBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_user_banner is invalid. Received: " + tag);
            }
            // Index 226 is the livchat_ variant, distinct from case 56 in the main switch.
            case 226: {
                if ("layout/livchat_item_single_text_primary_0".equals(tag)) {
                    return new LivchatItemSingleTextPrimaryBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for livchat_item_single_text_primary is invalid. Received: " + tag);
            }
            case 227: {
                if ("layout/metulive_activity_charm_flow_live_detail_0".equals(tag)) {
                    return new MetuliveActivityCharmFlowLiveDetailBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_activity_charm_flow_live_detail is invalid. Received: " + tag);
            }
            case 228: {
                if ("layout/metulive_dialog_ask_preview_0".equals(tag)) {
                    return new MetuliveDialogAskPreviewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_dialog_ask_preview is invalid. Received: " + tag);
            }
            case 229: {
                if ("layout/metulive_dialog_gift_ask_count_0".equals(tag)) {
                    return new MetuliveDialogGiftAskCountBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_dialog_gift_ask_count is invalid. Received: " + tag);
            }
            case 230: {
                if ("layout/metulive_fragment_charm_flow_income_0".equals(tag)) {
                    return new MetuliveFragmentCharmFlowIncomeBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_fragment_charm_flow_income is invalid. Received: " + tag);
            }
            case 231: {
                if ("layout/metulive_fragment_charm_flow_live_0".equals(tag)) {
                    return new MetuliveFragmentCharmFlowLiveBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_fragment_charm_flow_live is invalid. Received: " + tag);
            }
            case 232: {
                if ("layout/metulive_item_anchor_task_type_pk_0".equals(tag)) {
                    return new MetuliveItemAnchorTaskTypePkBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_anchor_task_type_pk is invalid. Received: " + tag);
            }
            case 233: {
                if ("layout/metulive_item_charm_0".equals(tag)) {
                    return new MetuliveItemCharmBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_charm is invalid. Received: " + tag);
            }
            case 234: {
                if ("layout/metulive_item_charm_flow_live_0".equals(tag)) {
                    return new MetuliveItemCharmFlowLiveBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_charm_flow_live is invalid. Received: " + tag);
            }
            case 235: {
                if ("layout/metulive_item_charm_flow_live_detail_0".equals(tag)) {
                    return new MetuliveItemCharmFlowLiveDetailBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_charm_flow_live_detail is invalid. Received: " + tag);
            }
            // Index 236 is the non-anchor choose-cover item; the anchor_ version is 189.
            case 236: {
                if ("layout/metulive_item_choose_cover_0".equals(tag)) {
                    return new MetuliveItemChooseCoverBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_choose_cover is invalid. Received: " + tag);
            }
            case 237: {
                if ("layout/metulive_item_incomeflow_0".equals(tag)) {
                    return new MetuliveItemIncomeflowBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_item_incomeflow is invalid. Received: " + tag);
            }
            case 238: {
                if ("layout/metulive_msg_bubble_ask_0".equals(tag)) {
                    return new MetuliveMsgBubbleAskBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_bubble_ask is invalid. Received: " + tag);
            }
            case 239: {
                if ("layout/metulive_msg_party_lucky_winning_0".equals(tag)) {
                    return new MetuliveMsgPartyLuckyWinningBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_party_lucky_winning is invalid. Received: " + tag);
            }
            case 240: {
                if ("layout/metulive_msg_party_lucky_winning_game_0".equals(tag)) {
                    return new MetuliveMsgPartyLuckyWinningGameBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_msg_party_lucky_winning_game is invalid. Received: " + tag);
            }
            // Index 241 wraps its root into an array; it is also the party chatpad case in the
            // View array overload.
            case 241: {
                if ("layout/metulive_party_roomlayer_chatpad_base_0".equals(tag)) {
                    return new MetulivePartyRoomlayerChatpadBaseBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_party_roomlayer_chatpad_base is invalid. Received: " + tag);
            }
            // Index 242 is the party pattern layout and is multi-root like 147 and 148.
            case 242: {
                if ("layout/metulive_pattern_live_party_room_0".equals(tag)) {
                    return new MetulivePatternLivePartyRoomBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_pattern_live_party_room is invalid. Received: " + tag);
            }
            case 243: {
                if ("layout/metulive_popup_anchor_askgift_list_item_0".equals(tag)) {
                    return new MetulivePopupAnchorAskgiftListItemBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_anchor_askgift_list_item is invalid. Received: " + tag);
            }
            case 244: {
                if ("layout/metulive_popup_anchor_gift_list_0".equals(tag)) {
                    return new MetulivePopupAnchorGiftListBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_anchor_gift_list is invalid. Received: " + tag);
            }
            case 245: {
                if ("layout/metulive_popup_anchor_mission_0".equals(tag)) {
                    return new MetulivePopupAnchorMissionBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_anchor_mission is invalid. Received: " + tag);
            }
            // Index 246 is the non-anchor choose-cover popup; the anchor_ one is 193.
            case 246: {
                if ("layout/metulive_popup_choose_cover_0".equals(tag)) {
                    return new MetulivePopupChooseCoverBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_popup_choose_cover is invalid. Received: " + tag);
            }
            // Index 247 is the last multi-root index in the table.
            case 247: {
                if ("layout/metulive_view_activity_rank_card_0".equals(tag)) {
                    return new MetuliveViewActivityRankCardBindingImpl(mapperComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for metulive_view_activity_rank_card is invalid. Received: " + tag);
            }
            // Index 248 takes a single view, as do the tool bars at 133 and 161.
            case 248: {
                if ("layout/metulive_widget_party_input_tool_bar_0".equals(tag)) {
                    return new MetuliveWidgetPartyInputToolBarBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for metulive_widget_party_input_tool_bar is invalid. Received: " + tag);
            }
            case 249: {
                if ("layout/minglive_activity_personal_profile_0".equals(tag)) {
                    return new MingliveActivityPersonalProfileBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for minglive_activity_personal_profile is invalid. Received: " + tag);
            }
            // Index 250 is the last case here, because 249 / 50 = 4.
            case 250: {
                if ("layout/minglive_activity_pwd_login_0".equals(tag)) {
                    return new MingliveActivityPwdLoginBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for minglive_activity_pwd_login is invalid. Received: " + tag);
            }
            // Only a direct call with an index outside 201 to 250 returns null here.
            default:
                return null;
        }
    }

    /**
     * This handles local indices 251 to 255. It has the same contract as the 101 to 150 helper.
     */
    public final ViewDataBinding getDataBinderRange251To255(DataBindingComponent mapperComponent, View view,
            int localizedLayoutId, Object tag) {
        // This helper has five cases, 251 to 255. Block 5 also spans 256 to 300, and those indices
        // fall to the default.
        switch(localizedLayoutId) {
            // Index 251 is the first case here, because 250 / 50 = 5.
            case 251: {
                if ("layout/minglive_activity_user_charm_0".equals(tag)) {
                    return new MingliveActivityUserCharmBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for minglive_activity_user_charm is invalid. Received: " + tag);
            }
            case 252: {
                if ("layout/minglive_dialog_live_game_0".equals(tag)) {
                    return new MingliveDialogLiveGameBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for minglive_dialog_live_game is invalid. Received: " + tag);
            }
            case 253: {
                if ("layout/popup_announcement_0".equals(tag)) {
                    return new PopupAnnouncementBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_announcement is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/view_avatar_example_0".equals(tag)) {
                    return new ViewAvatarExampleBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_avatar_example is invalid. Received: " + tag);
            }
            // Index 255 is the highest index in layoutIndexes, so no lookup through getDataBinder
            // goes beyond this case.
            case 255: {
                if ("layout/view_task_pendant_0".equals(tag)) {
                    return new ViewTaskPendantBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_task_pendant is invalid. Received: " + tag);
            }
            // Returns null for any index not from 251 to 255, including the unused 256 to 300 of
            // block 5.
            default:
                return null;
        }
    }

    /**
     * Builds a binding for a layout given as several root views. Only the twenty layouts whose
     * binding classes accept a View array have cases. For any other known layout, a non-null tag
     * leads to null, and a null tag on the first view still throws RuntimeException. The switch is
     * flat, with no range helpers, because its case count is small.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
            int layoutId) {
        // An empty array gives null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        // The same table as the single-view overload is used, so index numbers mean the same thing
        // in both methods.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is read and checked. The tags of the other views in the
            // array are not examined here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // The null check applies to every known layout, including single-root ones that
                // then fall out of the switch with null.
                throw new RuntimeException("view must have a tag");
            }
            // The case labels are not in ascending order (163 and 166 come before 138). A switch
            // matches by value, so the order has no effect on the result.
            switch(localizedLayoutId) {
                // Index 98 here receives the caller's array as given, while the single-view
                // overload builds a one-element array for the same class.
                case 98: {
                    if ("layout/iblink_live_item_gift_panel_0".equals(tag)) {
                        // The whole array is passed to the constructor, and this method does not
                        // look at its later elements.
                        return new IblinkLiveItemGiftPanelBindingImpl(mapperComponent, views);
                    }
                    // The message is worded the same as the single-view overload, so both paths
                    // report a tag mismatch in the same form.
                    throw new IllegalArgumentException("The tag for iblink_live_item_gift_panel is invalid. Received: " + tag);
                }
                // Index 132 is the game chatpad. The other chatpad layouts, 155, 194 and 241, have
                // their own cases below.
                case 132: {
                    if ("layout/metulive_game_roomlayer_chatpad_base_0".equals(tag)) {
                        return new MetuliveGameRoomlayerChatpadBaseBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_game_roomlayer_chatpad_base is invalid. Received: " + tag);
                }
                // Index 163 is the only pendant layout here; the single-view pendant item at 162
                // has no case and gets null.
                case 163: {
                    if ("layout/metulive_widget_pendant_pager_0".equals(tag)) {
                        return new MetuliveWidgetPendantPagerBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_widget_pendant_pager is invalid. Received: " + tag);
                }
                // Index 166 takes an array. The popup user-info layout at 152 does not and gets
                // null from this method.
                case 166: {
                    if ("layout/metulive_widget_userinfo_0".equals(tag)) {
                        return new MetuliveWidgetUserinfoBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_widget_userinfo is invalid. Received: " + tag);
                }
                // Index 138 appears after 166 in this switch but before it in the table; only the
                // value decides which case runs.
                case 138: {
                    if ("layout/metulive_item_gift_panel_0".equals(tag)) {
                        return new MetuliveItemGiftPanelBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_item_gift_panel is invalid. Received: " + tag);
                }
                case 139: {
                    if ("layout/metulive_item_leaderboard_medal_0".equals(tag)) {
                        return new MetuliveItemLeaderboardMedalBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_item_leaderboard_medal is invalid. Received: " + tag);
                }
                // Indices 147 and 148 are adjacent both in the table and here.
                case 147: {
                    if ("layout/metulive_pattern_live_game_room_0".equals(tag)) {
                        return new MetulivePatternLiveGameRoomBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_pattern_live_game_room is invalid. Received: " + tag);
                }
                case 148: {
                    if ("layout/metulive_pattern_live_stream_room_0".equals(tag)) {
                        return new MetulivePatternLiveStreamRoomBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_pattern_live_stream_room is invalid. Received: " + tag);
                }
                // Indices 155 to 160 appear together, matching their run in layoutIndexes.
                case 155: {
                    if ("layout/metulive_roomlayer_chatpad_base_0".equals(tag)) {
                        return new MetuliveRoomlayerChatpadBaseBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_roomlayer_chatpad_base is invalid. Received: " + tag);
                }
                // Index 156 passes the caller's array, while the single-view path wraps one view
                // for the same class.
                case 156: {
                    if ("layout/metulive_view_charm_card_0".equals(tag)) {
                        return new MetuliveViewCharmCardBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_view_charm_card is invalid. Received: " + tag);
                }
                case 157: {
                    if ("layout/metulive_view_function_group_0".equals(tag)) {
                        return new MetuliveViewFunctionGroupBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_view_function_group is invalid. Received: " + tag);
                }
                case 158: {
                    if ("layout/metulive_view_gallery_card_0".equals(tag)) {
                        return new MetuliveViewGalleryCardBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_view_gallery_card is invalid. Received: " + tag);
                }
                case 159: {
                    if ("layout/metulive_view_gift_card_0".equals(tag)) {
                        return new MetuliveViewGiftCardBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_view_gift_card is invalid. Received: " + tag);
                }
                case 160: {
                    if ("layout/metulive_widget_auditorium_0".equals(tag)) {
                        return new MetuliveWidgetAuditoriumBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_widget_auditorium is invalid. Received: " + tag);
                }
                // Index 185 is the anchor_ gift-panel item, the counterpart of case 98 above.
                case 185: {
                    if ("layout/anchor_iblink_live_item_gift_panel_0".equals(tag)) {
                        return new AnchorIblinkLiveItemGiftPanelBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for anchor_iblink_live_item_gift_panel is invalid. Received: " + tag);
                }
                // Indices 194 and 195 are the anchor_ multi-root layouts in the 151 to 200 range.
                case 194: {
                    if ("layout/anchor_metulive_roomlayer_chatpad_base_0".equals(tag)) {
                        return new AnchorMetuliveRoomlayerChatpadBaseBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for anchor_metulive_roomlayer_chatpad_base is invalid. Received: " + tag);
                }
                case 195: {
                    if ("layout/anchor_metulive_widget_auditorium_0".equals(tag)) {
                        return new AnchorMetuliveWidgetAuditoriumBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for anchor_metulive_widget_auditorium is invalid. Received: " + tag);
                }
                // Indices 241 and 242 are the party layouts that take arrays.
                case 241: {
                    if ("layout/metulive_party_roomlayer_chatpad_base_0".equals(tag)) {
                        return new MetulivePartyRoomlayerChatpadBaseBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_party_roomlayer_chatpad_base is invalid. Received: " + tag);
                }
                case 242: {
                    if ("layout/metulive_pattern_live_party_room_0".equals(tag)) {
                        return new MetulivePatternLivePartyRoomBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_pattern_live_party_room is invalid. Received: " + tag);
                }
                // Index 247 is the last case. Indices 248 to 255 get null from this method.
                case 247: {
                    if ("layout/metulive_view_activity_rank_card_0".equals(tag)) {
                        return new MetuliveViewActivityRankCardBindingImpl(mapperComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for metulive_view_activity_rank_card is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown ids, and for known single-root layouts whose tag is not null. Those
        // layouts must be bound through the single-view overload.
        return null;
    }

    /**
     * Maps a root tag back to its layout id using InnerLayoutIdLookup. The result is 0 when the
     * tag is null or not listed, and a caller can then pass a non-zero result to getDataBinder.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0, the same value as an unknown tag, so a caller cannot tell the two
        // cases apart from the result.
        if (tag == null) {
            return 0;
        }
        // The lookup needs the exact string. Example: layout/fragment_mine_0 returns the id that
        // layoutIndexes maps to 84, so getDataBinder with that id enters case 84, which checks the
        // same string.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing, so an unlisted tag yields 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * These are the library mappers consulted for layouts and binding ids that this module does
     * not declare. The list has exactly one entry, matching the initial capacity.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Each call creates a new list and a new instance of the library mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a binding-variable id into its name through InnerBrLookup.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // An id outside 0 to 27 returns null, because SparseArray.get yields null for a missing
        // key.
        return InnerBrLookup.keys.get(localId);
    }

    /**
     * Holds binding-variable names keyed by dense ids 0 to 27. After _all at 0 the names are in
     * alphabetical order, so inserting a name shifts every id after it.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 28 equals the number of ids, 0 through 27.
         */
        public static final SparseArray<String> keys = new SparseArray<String>(28);

        static {
            // Id 0 is the only name here with a leading underscore, which places it before every
            // letter in the ordering.
            keys.put(0, "_all");
            keys.put(1, "activity");
            keys.put(2, "bean");
            keys.put(3, "broadcaster");
            keys.put(4, "call");
            keys.put(5, "clickListener");
            keys.put(6, "comboItem");
            keys.put(7, "dialog");
            keys.put(8, "diamondsNum");
            keys.put(9, "extra");
            keys.put(10, "filedBean");
            keys.put(11, "fragment");
            keys.put(12, "game");
            keys.put(13, "isCoinsPage");
            keys.put(14, "item");
            keys.put(15, "itemName");
            keys.put(16, "listener");
            keys.put(17, "msg");
            keys.put(18, "name");
            keys.put(19, "pattern");
            keys.put(20, "rank");
            keys.put(21, "reward");
            keys.put(22, "room");
            keys.put(23, "type");
            keys.put(24, "user");
            // viewModel and vm are different names with different ids, 25 and 26, and one is not
            // treated as the other.
            keys.put(25, "viewModel");
            keys.put(26, "vm");
            // Id 27 is the highest, and convertBrIdToString returns null for 28 and above.
            keys.put(27, "widget");
        }
    }

    /**
     * Maps each expected tag string to its layout id for getLayoutId. The keys are the same
     * strings the getDataBinder cases compare against, so a tag that resolves here also passes the
     * check in its case.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The capacity of 255 matches the number of layouts in layoutIndexes. Each tag appears
         * once, so no put overwrites another.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(255);

        static {
            // Trace: this tag resolves to the id that layoutIndexes maps to 1, and case 1 of
            // getDataBinder accepts the same tag.
            sKeys.put("layout/_activity_about_0", com.mingu.live.R.layout._activity_about);
            sKeys.put("layout/_activity_account_0", com.mingu.live.R.layout._activity_account);
            sKeys.put("layout/_activity_conversation_0", com.mingu.live.R.layout._activity_conversation);
            sKeys.put("layout/_activity_detail_0", com.mingu.live.R.layout._activity_detail);
            sKeys.put("layout/_activity_evaluation_0", com.mingu.live.R.layout._activity_evaluation);
            sKeys.put("layout/_activity_fast_matching_0", com.mingu.live.R.layout._activity_fast_matching);
            sKeys.put("layout/_activity_gesture_img_pager_0", com.mingu.live.R.layout._activity_gesture_img_pager);
            sKeys.put("layout/_activity_guardians_0", com.mingu.live.R.layout._activity_guardians);
            sKeys.put("layout/_activity_html_web_0", com.mingu.live.R.layout._activity_html_web);
            sKeys.put("layout/_activity_image_detail_0", com.mingu.live.R.layout._activity_image_detail);
            sKeys.put("layout/_activity_launcher_0", com.mingu.live.R.layout._activity_launcher);
            sKeys.put("layout/_activity_level_layout_0", com.mingu.live.R.layout._activity_level_layout);
            sKeys.put("layout/_activity_login_0", com.mingu.live.R.layout._activity_login);
            sKeys.put("layout/_activity_main_0", com.mingu.live.R.layout._activity_main);
            sKeys.put("layout/_activity_oncall_0", com.mingu.live.R.layout._activity_oncall);
            sKeys.put("layout/_activity_profiler_edit_0", com.mingu.live.R.layout._activity_profiler_edit);
            sKeys.put("layout/_activity_registration_0", com.mingu.live.R.layout._activity_registration);
            sKeys.put("layout/_cs_content_layout_0", com.mingu.live.R.layout._cs_content_layout);
            sKeys.put("layout/_dialog_call_card_0", com.mingu.live.R.layout._dialog_call_card);
            sKeys.put("layout/_dialog_error_0", com.mingu.live.R.layout._dialog_error);
            // The key keeps the name's own _1 before the _0 suffix and resolves to the id at index
            // 21.
            sKeys.put("layout/_dialog_liv_single_1_0", com.mingu.live.R.layout._dialog_liv_single_1);
            sKeys.put("layout/_dialog_migrate_0", com.mingu.live.R.layout._dialog_migrate);
            sKeys.put("layout/_dialog_notice_layout_0", com.mingu.live.R.layout._dialog_notice_layout);
            sKeys.put("layout/_dialog_single_choise_menu_0", com.mingu.live.R.layout._dialog_single_choise_menu);
            sKeys.put("layout/_dialog_single_choise_menu_item_0", com.mingu.live.R.layout._dialog_single_choise_menu_item);
            sKeys.put("layout/_dialog_user_migrate_0", com.mingu.live.R.layout._dialog_user_migrate);
            sKeys.put("layout/_earth_list_layout_0", com.mingu.live.R.layout._earth_list_layout);
            sKeys.put("layout/_fragment_base_input_panel_0", com.mingu.live.R.layout._fragment_base_input_panel);
            sKeys.put("layout/_fragment_blocks_0", com.mingu.live.R.layout._fragment_blocks);
            sKeys.put("layout/_fragment_dialog_brand_0", com.mingu.live.R.layout._fragment_dialog_brand);
            sKeys.put("layout/_fragment_dialog_info_0", com.mingu.live.R.layout._fragment_dialog_info);
            sKeys.put("layout/_fragment_dialog_normal_0", com.mingu.live.R.layout._fragment_dialog_normal);
            // Resolves to the id at index 33. The plain normal dialog key just above resolves to
            // index 32.
            sKeys.put("layout/_fragment_dialog_normal_v2_0", com.mingu.live.R.layout._fragment_dialog_normal_v2);
            sKeys.put("layout/_fragment_dialog_share_0", com.mingu.live.R.layout._fragment_dialog_share);
            sKeys.put("layout/_fragment_dialog_upgrade_0", com.mingu.live.R.layout._fragment_dialog_upgrade);
            sKeys.put("layout/_fragment_dialog_vertical_0", com.mingu.live.R.layout._fragment_dialog_vertical);
            sKeys.put("layout/_fragment_fast_match_0", com.mingu.live.R.layout._fragment_fast_match);
            sKeys.put("layout/_fragment_im_0", com.mingu.live.R.layout._fragment_im);
            sKeys.put("layout/_fragment_input_dialog_0", com.mingu.live.R.layout._fragment_input_dialog);
            sKeys.put("layout/_fragment_message_0", com.mingu.live.R.layout._fragment_message);
            sKeys.put("layout/_fragment_single_0", com.mingu.live.R.layout._fragment_single);
            sKeys.put("layout/_fragment_webview_0", com.mingu.live.R.layout._fragment_webview);
            sKeys.put("layout/_fragment_webview_translucent_0", com.mingu.live.R.layout._fragment_webview_translucent);
            sKeys.put("layout/_include_float_gift_0", com.mingu.live.R.layout._include_float_gift);
            sKeys.put("layout/_include_gift_ask_0", com.mingu.live.R.layout._include_gift_ask);
            sKeys.put("layout/_include_gift_list_0", com.mingu.live.R.layout._include_gift_list);
            sKeys.put("layout/_item_banner_0", com.mingu.live.R.layout._item_banner);
            sKeys.put("layout/_item_blocked_list_0", com.mingu.live.R.layout._item_blocked_list);
            sKeys.put("layout/_item_friend_0", com.mingu.live.R.layout._item_friend);
            sKeys.put("layout/_item_gender_avatar_0", com.mingu.live.R.layout._item_gender_avatar);
            sKeys.put("layout/_item_guardians_0", com.mingu.live.R.layout._item_guardians);
            sKeys.put("layout/_item_popular_0", com.mingu.live.R.layout._item_popular);
            sKeys.put("layout/_item_profile_photos_0", com.mingu.live.R.layout._item_profile_photos);
            sKeys.put("layout/_item_profile_videos_0", com.mingu.live.R.layout._item_profile_videos);
            sKeys.put("layout/_item_single_text_0", com.mingu.live.R.layout._item_single_text);
            sKeys.put("layout/_item_single_text_primary_0", com.mingu.live.R.layout._item_single_text_primary);
            sKeys.put("layout/_item_tpp_method_recently_0", com.mingu.live.R.layout._item_tpp_method_recently);
            sKeys.put("layout/_layout_about_content_0", com.mingu.live.R.layout._layout_about_content);
            sKeys.put("layout/_layout_oncall_float_0", com.mingu.live.R.layout._layout_oncall_float);
            sKeys.put("layout/_level_adapter_item_0", com.mingu.live.R.layout._level_adapter_item);
            sKeys.put("layout/_rc_vip_adapter_layout_0", com.mingu.live.R.layout._rc_vip_adapter_layout);
            sKeys.put("layout/_view_live_emoji_msg_0", com.mingu.live.R.layout._view_live_emoji_msg);
            sKeys.put("layout/_view_live_gift_msg_0", com.mingu.live.R.layout._view_live_gift_msg);
            sKeys.put("layout/_view_live_invite_card_0", com.mingu.live.R.layout._view_live_invite_card);
            sKeys.put("layout/_view_txt_msg_0", com.mingu.live.R.layout._view_txt_msg);
            // First key without a leading underscore after layout/. It resolves to the id at index
            // 66.
            sKeys.put("layout/activity_blocked_list_v2_0", com.mingu.live.R.layout.activity_blocked_list_v2);
            sKeys.put("layout/activity_detail_v2_0", com.mingu.live.R.layout.activity_detail_v2);
            sKeys.put("layout/activity_diamond_management_0", com.mingu.live.R.layout.activity_diamond_management);
            sKeys.put("layout/activity_filed_selector_0", com.mingu.live.R.layout.activity_filed_selector);
            sKeys.put("layout/activity_follow_and_fans_0", com.mingu.live.R.layout.activity_follow_and_fans);
            sKeys.put("layout/activity_google_login_0", com.mingu.live.R.layout.activity_google_login);
            sKeys.put("layout/activity_live_rank_0", com.mingu.live.R.layout.activity_live_rank);
            sKeys.put("layout/activity_setting_v2_0", com.mingu.live.R.layout.activity_setting_v2);
            sKeys.put("layout/dialog_conversation_0", com.mingu.live.R.layout.dialog_conversation);
            sKeys.put("layout/dialog_diamond_recharge_v2_0", com.mingu.live.R.layout.dialog_diamond_recharge_v2);
            sKeys.put("layout/dialog_fragement_new_user_0", com.mingu.live.R.layout.dialog_fragement_new_user);
            sKeys.put("layout/dialog_live_existing_user_reward_0", com.mingu.live.R.layout.dialog_live_existing_user_reward);
            sKeys.put("layout/dialog_live_recommend_broadcaster_0", com.mingu.live.R.layout.dialog_live_recommend_broadcaster);
            sKeys.put("layout/dialog_money_exchange_0", com.mingu.live.R.layout.dialog_money_exchange);
            sKeys.put("layout/dialog_verification_invite_code_0", com.mingu.live.R.layout.dialog_verification_invite_code);
            sKeys.put("layout/fragment_diamond_reseller_0", com.mingu.live.R.layout.fragment_diamond_reseller);
            sKeys.put("layout/fragment_follow_and_fans_0", com.mingu.live.R.layout.fragment_follow_and_fans);
            sKeys.put("layout/fragment_google_play_diamond_0", com.mingu.live.R.layout.fragment_google_play_diamond);
            sKeys.put("layout/fragment_mine_0", com.mingu.live.R.layout.fragment_mine);
            sKeys.put("layout/fragment_recyclerview_0", com.mingu.live.R.layout.fragment_recyclerview);
            sKeys.put("layout/fragment_showcast_wall_live_list_0", com.mingu.live.R.layout.fragment_showcast_wall_live_list);
            sKeys.put("layout/iblink_fragment_single_live_0", com.mingu.live.R.layout.iblink_fragment_single_live);
            sKeys.put("layout/iblink_item_gift_normal_0", com.mingu.live.R.layout.iblink_item_gift_normal);
            sKeys.put("layout/iblink_item_live_card_0", com.mingu.live.R.layout.iblink_item_live_card);
            sKeys.put("layout/iblink_item_liveroom_0", com.mingu.live.R.layout.iblink_item_liveroom);
            sKeys.put("layout/iblink_item_tab_rank_0", com.mingu.live.R.layout.iblink_item_tab_rank);
            sKeys.put("layout/iblink_live_enter_view_item_0", com.mingu.live.R.layout.iblink_live_enter_view_item);
            sKeys.put("layout/iblink_live_gift_count_popup_0", com.mingu.live.R.layout.iblink_live_gift_count_popup);
            sKeys.put("layout/iblink_live_gift_live_room_send_view_0", com.mingu.live.R.layout.iblink_live_gift_live_room_send_view);
            sKeys.put("layout/iblink_live_gift_page_0", com.mingu.live.R.layout.iblink_live_gift_page);
            sKeys.put("layout/iblink_live_gift_pagers_0", com.mingu.live.R.layout.iblink_live_gift_pagers);
            sKeys.put("layout/iblink_live_gift_panel_0", com.mingu.live.R.layout.iblink_live_gift_panel);
            // Resolves to the id at index 98, which both getDataBinder overloads can bind.
            sKeys.put("layout/iblink_live_item_gift_panel_0", com.mingu.live.R.layout.iblink_live_item_gift_panel);
            sKeys.put("layout/iblink_live_item_wall_banner_0", com.mingu.live.R.layout.iblink_live_item_wall_banner);
            // Resolves to the id at index 100, the last one handled inline by getDataBinder.
            sKeys.put("layout/iblink_live_widget_treasure_chest_0", com.mingu.live.R.layout.iblink_live_widget_treasure_chest);
            // Resolves to the id at index 101, which getDataBinder passes to the first range
            // helper.
            sKeys.put("layout/iblink_lucky_svga_result_view_0", com.mingu.live.R.layout.iblink_lucky_svga_result_view);
            sKeys.put("layout/item_banner_detail_media_0", com.mingu.live.R.layout.item_banner_detail_media);
            sKeys.put("layout/item_banner_detail_rank_0", com.mingu.live.R.layout.item_banner_detail_rank);
            sKeys.put("layout/item_banner_game_0", com.mingu.live.R.layout.item_banner_game);
            sKeys.put("layout/item_banner_new_user_0", com.mingu.live.R.layout.item_banner_new_user);
            sKeys.put("layout/item_block_list_v2_0", com.mingu.live.R.layout.item_block_list_v2);
            sKeys.put("layout/item_filed_selector_0", com.mingu.live.R.layout.item_filed_selector);
            sKeys.put("layout/item_follow_or_fans_0", com.mingu.live.R.layout.item_follow_or_fans);
            sKeys.put("layout/item_item_filed_selector_0", com.mingu.live.R.layout.item_item_filed_selector);
            sKeys.put("layout/item_level_layout_0", com.mingu.live.R.layout.item_level_layout);
            sKeys.put("layout/item_level_rewards_0", com.mingu.live.R.layout.item_level_rewards);
            sKeys.put("layout/item_live_im_tab_0", com.mingu.live.R.layout.item_live_im_tab);
            sKeys.put("layout/item_live_wall_secondery_tab_0", com.mingu.live.R.layout.item_live_wall_secondery_tab);
            sKeys.put("layout/item_live_wall_type_and_subtag_0", com.mingu.live.R.layout.item_live_wall_type_and_subtag);
            sKeys.put("layout/item_package_gift_list_0", com.mingu.live.R.layout.item_package_gift_list);
            sKeys.put("layout/item_rank_rich_0", com.mingu.live.R.layout.item_rank_rich);
            sKeys.put("layout/item_rank_rich_page_0", com.mingu.live.R.layout.item_rank_rich_page);
            sKeys.put("layout/live_activity_live_multi_room_0", com.mingu.live.R.layout.live_activity_live_multi_room);
            sKeys.put("layout/live_activity_live_room_0", com.mingu.live.R.layout.live_activity_live_room);
            sKeys.put("layout/live_activity_live_room_list_0", com.mingu.live.R.layout.live_activity_live_room_list);
            sKeys.put("layout/live_fragment_game_room_0", com.mingu.live.R.layout.live_fragment_game_room);
            sKeys.put("layout/metu_live_gift_page_0", com.mingu.live.R.layout.metu_live_gift_page);
            sKeys.put("layout/metu_popup_game_panel_0", com.mingu.live.R.layout.metu_popup_game_panel);
            sKeys.put("layout/metu_widget_user_multi_avater_0", com.mingu.live.R.layout.metu_widget_user_multi_avater);
            sKeys.put("layout/metulive_activity_live_room_ending_0", com.mingu.live.R.layout.metulive_activity_live_room_ending);
            sKeys.put("layout/metulive_burl_cover_view_0", com.mingu.live.R.layout.metulive_burl_cover_view);
            sKeys.put("layout/metulive_dialog_diamonds_recharge_item_0", com.mingu.live.R.layout.metulive_dialog_diamonds_recharge_item);
            sKeys.put("layout/metulive_dialog_live_on_call_0", com.mingu.live.R.layout.metulive_dialog_live_on_call);
            sKeys.put("layout/metulive_fd_gift_panel_0", com.mingu.live.R.layout.metulive_fd_gift_panel);
            sKeys.put("layout/metulive_fragment_coins_recharge_0", com.mingu.live.R.layout.metulive_fragment_coins_recharge);
            sKeys.put("layout/metulive_game_notice_item_view_0", com.mingu.live.R.layout.metulive_game_notice_item_view);
            // Resolves to the id at index 132, a multi-root layout.
            sKeys.put("layout/metulive_game_roomlayer_chatpad_base_0", com.mingu.live.R.layout.metulive_game_roomlayer_chatpad_base);
            sKeys.put("layout/metulive_game_widget_input_tool_bar_0", com.mingu.live.R.layout.metulive_game_widget_input_tool_bar);
            sKeys.put("layout/metulive_gift_barrage_0", com.mingu.live.R.layout.metulive_gift_barrage);
            sKeys.put("layout/metulive_gift_dialog_tab_item_0", com.mingu.live.R.layout.metulive_gift_dialog_tab_item);
            sKeys.put("layout/metulive_item_footer_0", com.mingu.live.R.layout.metulive_item_footer);
            sKeys.put("layout/metulive_item_free_gift_rank_normal_0", com.mingu.live.R.layout.metulive_item_free_gift_rank_normal);
            sKeys.put("layout/metulive_item_gift_panel_0", com.mingu.live.R.layout.metulive_item_gift_panel);
            sKeys.put("layout/metulive_item_leaderboard_medal_0", com.mingu.live.R.layout.metulive_item_leaderboard_medal);
            sKeys.put("layout/metulive_item_leaderboard_normal_0", com.mingu.live.R.layout.metulive_item_leaderboard_normal);
            sKeys.put("layout/metulive_item_popup_game_item_0", com.mingu.live.R.layout.metulive_item_popup_game_item);
            sKeys.put("layout/metulive_item_popup_game_page_0", com.mingu.live.R.layout.metulive_item_popup_game_page);
            sKeys.put("layout/metulive_msg_ask_0", com.mingu.live.R.layout.metulive_msg_ask);
            sKeys.put("layout/metulive_msg_bubble_common_0", com.mingu.live.R.layout.metulive_msg_bubble_common);
            sKeys.put("layout/metulive_msg_follow_0", com.mingu.live.R.layout.metulive_msg_follow);
            sKeys.put("layout/metulive_notice_item_view_0", com.mingu.live.R.layout.metulive_notice_item_view);
            sKeys.put("layout/metulive_pattern_live_game_room_0", com.mingu.live.R.layout.metulive_pattern_live_game_room);
            sKeys.put("layout/metulive_pattern_live_stream_room_0", com.mingu.live.R.layout.metulive_pattern_live_stream_room);
            sKeys.put("layout/metulive_popup_anchor_auditor_list_item_0", com.mingu.live.R.layout.metulive_popup_anchor_auditor_list_item);
            // Resolves to the id at index 150, the last one of the first helper.
            sKeys.put("layout/metulive_popup_charming_rank_list_item_0", com.mingu.live.R.layout.metulive_popup_charming_rank_list_item);
            // Resolves to the id at index 151, the first one of the second helper.
            sKeys.put("layout/metulive_popup_live_rank_0", com.mingu.live.R.layout.metulive_popup_live_rank);
            sKeys.put("layout/metulive_popup_user_info_0", com.mingu.live.R.layout.metulive_popup_user_info);
            sKeys.put("layout/metulive_room_end_view_0", com.mingu.live.R.layout.metulive_room_end_view);
            sKeys.put("layout/metulive_room_game_view_0", com.mingu.live.R.layout.metulive_room_game_view);
            sKeys.put("layout/metulive_roomlayer_chatpad_base_0", com.mingu.live.R.layout.metulive_roomlayer_chatpad_base);
            sKeys.put("layout/metulive_view_charm_card_0", com.mingu.live.R.layout.metulive_view_charm_card);
            sKeys.put("layout/metulive_view_function_group_0", com.mingu.live.R.layout.metulive_view_function_group);
            sKeys.put("layout/metulive_view_gallery_card_0", com.mingu.live.R.layout.metulive_view_gallery_card);
            sKeys.put("layout/metulive_view_gift_card_0", com.mingu.live.R.layout.metulive_view_gift_card);
            sKeys.put("layout/metulive_widget_auditorium_0", com.mingu.live.R.layout.metulive_widget_auditorium);
            sKeys.put("layout/metulive_widget_input_tool_bar_0", com.mingu.live.R.layout.metulive_widget_input_tool_bar);
            sKeys.put("layout/metulive_widget_item_pendant_0", com.mingu.live.R.layout.metulive_widget_item_pendant);
            sKeys.put("layout/metulive_widget_pendant_pager_0", com.mingu.live.R.layout.metulive_widget_pendant_pager);
            sKeys.put("layout/metulive_widget_rank_page_0", com.mingu.live.R.layout.metulive_widget_rank_page);
            sKeys.put("layout/metulive_widget_rank_period_pager_0", com.mingu.live.R.layout.metulive_widget_rank_period_pager);
            // Resolves to the id at index 166. The similar key for popup_user_info resolves to
            // 152.
            sKeys.put("layout/metulive_widget_userinfo_0", com.mingu.live.R.layout.metulive_widget_userinfo);
            sKeys.put("layout/minglive_reseller_item_0", com.mingu.live.R.layout.minglive_reseller_item);
            sKeys.put("layout/popup_live_wall_more_0", com.mingu.live.R.layout.popup_live_wall_more);
            sKeys.put("layout/view_avatar_upload_0", com.mingu.live.R.layout.view_avatar_upload);
            sKeys.put("layout/view_guardians_entrance_0", com.mingu.live.R.layout.view_guardians_entrance);
            sKeys.put("layout/view_profile_photo_upload_0", com.mingu.live.R.layout.view_profile_photo_upload);
            sKeys.put("layout/view_profile_video_upload_0", com.mingu.live.R.layout.view_profile_video_upload);
            sKeys.put("layout/activity_anchor_live_room_0", com.mingu.live.R.layout.activity_anchor_live_room);
            // The name's own _2 comes before the _0 suffix; the key resolves to the id at index
            // 174.
            sKeys.put("layout/activity_anchor_wallet_charm_2_0", com.mingu.live.R.layout.activity_anchor_wallet_charm_2);
            sKeys.put("layout/activity_bud_game_0", com.mingu.live.R.layout.activity_bud_game);
            sKeys.put("layout/activity_feedback_0", com.mingu.live.R.layout.activity_feedback);
            sKeys.put("layout/activity_group_conversation_0", com.mingu.live.R.layout.activity_group_conversation);
            sKeys.put("layout/activity_group_member_0", com.mingu.live.R.layout.activity_group_member);
            sKeys.put("layout/activity_invite_0", com.mingu.live.R.layout.activity_invite);
            sKeys.put("layout/activity_language_0", com.mingu.live.R.layout.activity_language);
            sKeys.put("layout/activity_live_anchor_profile_0", com.mingu.live.R.layout.activity_live_anchor_profile);
            sKeys.put("layout/activity_multi_room_0", com.mingu.live.R.layout.activity_multi_room);
            sKeys.put("layout/anchor_iblink_item_gift_normal_0", com.mingu.live.R.layout.anchor_iblink_item_gift_normal);
            sKeys.put("layout/anchor_iblink_live_gift_page_0", com.mingu.live.R.layout.anchor_iblink_live_gift_page);
            // Resolves to the id at index 185, the anchor_ gift-panel item.
            sKeys.put("layout/anchor_iblink_live_item_gift_panel_0", com.mingu.live.R.layout.anchor_iblink_live_item_gift_panel);
            sKeys.put("layout/anchor_item_profile_photos_0", com.mingu.live.R.layout.anchor_item_profile_photos);
            sKeys.put("layout/anchor_item_rank_rich_page_0", com.mingu.live.R.layout.anchor_item_rank_rich_page);
            sKeys.put("layout/anchor_metulive_activity_stream_room_ending_0", com.mingu.live.R.layout.anchor_metulive_activity_stream_room_ending);
            sKeys.put("layout/anchor_metulive_item_choose_cover_0", com.mingu.live.R.layout.anchor_metulive_item_choose_cover);
            // Resolves to the id at index 190, the anchor_ counterpart of 144.
            sKeys.put("layout/anchor_metulive_msg_bubble_common_0", com.mingu.live.R.layout.anchor_metulive_msg_bubble_common);
            sKeys.put("layout/anchor_metulive_popup_anchor_auditor_list_item_0", com.mingu.live.R.layout.anchor_metulive_popup_anchor_auditor_list_item);
            sKeys.put("layout/anchor_metulive_popup_charming_rank_list_item_0", com.mingu.live.R.layout.anchor_metulive_popup_charming_rank_list_item);
            sKeys.put("layout/anchor_metulive_popup_choose_cover_0", com.mingu.live.R.layout.anchor_metulive_popup_choose_cover);
            sKeys.put("layout/anchor_metulive_roomlayer_chatpad_base_0", com.mingu.live.R.layout.anchor_metulive_roomlayer_chatpad_base);
            sKeys.put("layout/anchor_metulive_widget_auditorium_0", com.mingu.live.R.layout.anchor_metulive_widget_auditorium);
            sKeys.put("layout/anchor_metulive_widget_input_tool_bar_button_0", com.mingu.live.R.layout.anchor_metulive_widget_input_tool_bar_button);
            sKeys.put("layout/anchor_minglive_dialog_anchor_improve_bank_0", com.mingu.live.R.layout.anchor_minglive_dialog_anchor_improve_bank);
            sKeys.put("layout/anchor_minglive_dialog_connect_settings_0", com.mingu.live.R.layout.anchor_minglive_dialog_connect_settings);
            sKeys.put("layout/anchor_view_profile_photo_upload_0", com.mingu.live.R.layout.anchor_view_profile_photo_upload);
            // Resolves to the id at index 200, the last one of the second helper.
            sKeys.put("layout/dialog_conversation_list_0", com.mingu.live.R.layout.dialog_conversation_list);
            // Resolves to the id at index 201, the first one of the third helper.
            sKeys.put("layout/dialog_exchange_confirm_v2_0", com.mingu.live.R.layout.dialog_exchange_confirm_v2);
            sKeys.put("layout/dialog_exchange_opt_failed_0", com.mingu.live.R.layout.dialog_exchange_opt_failed);
            sKeys.put("layout/dialog_invite_0", com.mingu.live.R.layout.dialog_invite);
            sKeys.put("layout/dialog_task_pendant_0", com.mingu.live.R.layout.dialog_task_pendant);
            sKeys.put("layout/fragment_agent_0", com.mingu.live.R.layout.fragment_agent);
            sKeys.put("layout/fragment_anchor_charms_0", com.mingu.live.R.layout.fragment_anchor_charms);
            sKeys.put("layout/fragment_anchor_chat_pad_0", com.mingu.live.R.layout.fragment_anchor_chat_pad);
            sKeys.put("layout/fragment_anchor_entry_0", com.mingu.live.R.layout.fragment_anchor_entry);
            sKeys.put("layout/fragment_anchor_live_addition_0", com.mingu.live.R.layout.fragment_anchor_live_addition);
            sKeys.put("layout/fragment_anchor_preview_fragment_0", com.mingu.live.R.layout.fragment_anchor_preview_fragment);
            sKeys.put("layout/fragment_anchor_stream_0", com.mingu.live.R.layout.fragment_anchor_stream);
            sKeys.put("layout/fragment_anchor_stream_pk_0", com.mingu.live.R.layout.fragment_anchor_stream_pk);
            sKeys.put("layout/fragment_charm_flow_exchange_0", com.mingu.live.R.layout.fragment_charm_flow_exchange);
            sKeys.put("layout/fragment_charm_to_diamond_0", com.mingu.live.R.layout.fragment_charm_to_diamond);
            sKeys.put("layout/fragment_floating_screen_0", com.mingu.live.R.layout.fragment_floating_screen);
            sKeys.put("layout/fragment_invite_0", com.mingu.live.R.layout.fragment_invite);
            sKeys.put("layout/fragment_party_0", com.mingu.live.R.layout.fragment_party);
            sKeys.put("layout/fragment_party_room_0", com.mingu.live.R.layout.fragment_party_room);
            sKeys.put("layout/fragment_party_wall_0", com.mingu.live.R.layout.fragment_party_wall);
            sKeys.put("layout/fragment_sud_game_0", com.mingu.live.R.layout.fragment_sud_game);
            sKeys.put("layout/fragment_user_charm_record_0", com.mingu.live.R.layout.fragment_user_charm_record);
            sKeys.put("layout/iblink_item_live_room_party_0", com.mingu.live.R.layout.iblink_item_live_room_party);
            sKeys.put("layout/item_avatar_example_0", com.mingu.live.R.layout.item_avatar_example);
            sKeys.put("layout/item_live_rank_tab_0", com.mingu.live.R.layout.item_live_rank_tab);
            sKeys.put("layout/item_user_banner_0", com.mingu.live.R.layout.item_user_banner);
            // Resolves to the id at index 226, separate from the _item_single_text_primary key for
            // 56.
            sKeys.put("layout/livchat_item_single_text_primary_0", com.mingu.live.R.layout.livchat_item_single_text_primary);
            sKeys.put("layout/metulive_activity_charm_flow_live_detail_0", com.mingu.live.R.layout.metulive_activity_charm_flow_live_detail);
            sKeys.put("layout/metulive_dialog_ask_preview_0", com.mingu.live.R.layout.metulive_dialog_ask_preview);
            sKeys.put("layout/metulive_dialog_gift_ask_count_0", com.mingu.live.R.layout.metulive_dialog_gift_ask_count);
            sKeys.put("layout/metulive_fragment_charm_flow_income_0", com.mingu.live.R.layout.metulive_fragment_charm_flow_income);
            sKeys.put("layout/metulive_fragment_charm_flow_live_0", com.mingu.live.R.layout.metulive_fragment_charm_flow_live);
            sKeys.put("layout/metulive_item_anchor_task_type_pk_0", com.mingu.live.R.layout.metulive_item_anchor_task_type_pk);
            sKeys.put("layout/metulive_item_charm_0", com.mingu.live.R.layout.metulive_item_charm);
            sKeys.put("layout/metulive_item_charm_flow_live_0", com.mingu.live.R.layout.metulive_item_charm_flow_live);
            sKeys.put("layout/metulive_item_charm_flow_live_detail_0", com.mingu.live.R.layout.metulive_item_charm_flow_live_detail);
            sKeys.put("layout/metulive_item_choose_cover_0", com.mingu.live.R.layout.metulive_item_choose_cover);
            sKeys.put("layout/metulive_item_incomeflow_0", com.mingu.live.R.layout.metulive_item_incomeflow);
            sKeys.put("layout/metulive_msg_bubble_ask_0", com.mingu.live.R.layout.metulive_msg_bubble_ask);
            sKeys.put("layout/metulive_msg_party_lucky_winning_0", com.mingu.live.R.layout.metulive_msg_party_lucky_winning);
            sKeys.put("layout/metulive_msg_party_lucky_winning_game_0", com.mingu.live.R.layout.metulive_msg_party_lucky_winning_game);
            // Resolves to the id at index 241, a party layout that takes a View array.
            sKeys.put("layout/metulive_party_roomlayer_chatpad_base_0", com.mingu.live.R.layout.metulive_party_roomlayer_chatpad_base);
            sKeys.put("layout/metulive_pattern_live_party_room_0", com.mingu.live.R.layout.metulive_pattern_live_party_room);
            sKeys.put("layout/metulive_popup_anchor_askgift_list_item_0", com.mingu.live.R.layout.metulive_popup_anchor_askgift_list_item);
            sKeys.put("layout/metulive_popup_anchor_gift_list_0", com.mingu.live.R.layout.metulive_popup_anchor_gift_list);
            sKeys.put("layout/metulive_popup_anchor_mission_0", com.mingu.live.R.layout.metulive_popup_anchor_mission);
            sKeys.put("layout/metulive_popup_choose_cover_0", com.mingu.live.R.layout.metulive_popup_choose_cover);
            // Resolves to the id at index 247, the last multi-root layout.
            sKeys.put("layout/metulive_view_activity_rank_card_0", com.mingu.live.R.layout.metulive_view_activity_rank_card);
            sKeys.put("layout/metulive_widget_party_input_tool_bar_0", com.mingu.live.R.layout.metulive_widget_party_input_tool_bar);
            sKeys.put("layout/minglive_activity_personal_profile_0", com.mingu.live.R.layout.minglive_activity_personal_profile);
            // Resolves to the id at index 250, the last one of the third helper.
            sKeys.put("layout/minglive_activity_pwd_login_0", com.mingu.live.R.layout.minglive_activity_pwd_login);
            // Resolves to the id at index 251, which getDataBinder sends to
            // getDataBinderRange251To255.
            sKeys.put("layout/minglive_activity_user_charm_0", com.mingu.live.R.layout.minglive_activity_user_charm);
            sKeys.put("layout/minglive_dialog_live_game_0", com.mingu.live.R.layout.minglive_dialog_live_game);
            sKeys.put("layout/popup_announcement_0", com.mingu.live.R.layout.popup_announcement);
            sKeys.put("layout/view_avatar_example_0", com.mingu.live.R.layout.view_avatar_example);
            // This is the final key and resolves to the id at index 255. A new layout needs a key
            // here, an entry in layoutIndexes and a case, or getLayoutId and getDataBinder
            // disagree for it.
            sKeys.put("layout/view_task_pendant_0", com.mingu.live.R.layout.view_task_pendant);
        }
    }
}

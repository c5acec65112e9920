/*
 * Declares typed references to a layout's views as public final fields on a ViewDataBinding that
 * has no bound variables. A concrete subclass finds the views and passes them to the single
 * constructor. That constructor forwards the binding component and root to ViewDataBinding with
 * zero observable fields, then stores each view in its matching field. Callers read the fields
 * directly afterwards. The class sets no text, adapter, image or listener on any view, so all
 * display logic lives in the code that uses the binding.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.detail.v2.LabelView;
import com.fensara.live.biz.live.popup.userinfo.widget.GiftCountView;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.youth.banner.Banner;

/**
 * Abstract, so instances come only from a subclass that calls the constructor below.
 */
public abstract class ActivityDetailV2Binding extends ViewDataBinding {

    /**
     * The two Banner fields share a type, as do many groups below. A swapped constructor argument
     * therefore compiles silently and leaves two fields pointing at each other's views.
     */
    @NonNull public final Banner banner;
    @NonNull public final Banner bannerSecondary;

    /**
     * The seven ConstraintLayout fields from headerLayout to tabLayout arrive as seven adjacent
     * parameters of one type. Only their position in the call decides which field gets which view.
     */
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final ConstraintLayout bottomLayout;
    @NonNull public final ConstraintLayout giftLayout;
    @NonNull public final ConstraintLayout chargeLayout;
    @NonNull public final ConstraintLayout genderLayout;
    @NonNull public final ConstraintLayout infoLayout;
    @NonNull public final ConstraintLayout tabLayout;
    @NonNull public final ImageView placeholderImage;
    @NonNull public final MutilAvaterWidget avatarWidget;
    @NonNull public final ImageView backImage;
    @NonNull public final ImageView callCardImage;
    @NonNull public final ImageView videoCallImage;
    @NonNull public final ImageView messageImage;
    @NonNull public final ImageView genderIcon;
    /**
     * The three SVGAImageView fields are held as references only; nothing here loads or starts an
     * animation on them.
     */
    @NonNull public final SVGAImageView giftAnimation;
    @NonNull public final SVGAImageView effectAnimation;
    @NonNull public final SVGAImageView vipAnimation;
    @NonNull public final ImageView locationIcon;
    @NonNull public final ImageView countryIcon;
    @NonNull public final GiftCountView giftCountView;
    @NonNull public final GiftCountView comboCountView;
    @NonNull public final GiftCountView thirdGiftCountView;
    @NonNull public final ImageView flagIcon;
    @NonNull public final ImageView verifiedIcon;
    @NonNull public final ImageView moreIcon;
    @NonNull public final RoundedImageView roundAvatar;
    /**
     * guardianWidget, fansWidget and supporterWidget, like avatarWidget, are all
     * MutilAvaterWidget, so they are more same-typed slots whose order must be kept.
     */
    @NonNull public final MutilAvaterWidget guardianWidget;
    @NonNull public final MutilAvaterWidget fansWidget;
    @NonNull public final MutilAvaterWidget supporterWidget;
    @NonNull public final ImageView closeIcon;
    @NonNull public final LabelView labelView;
    @NonNull public final LinearLayoutCompat tagsContainer;
    @NonNull public final LinearLayoutCompat giftsContainer;
    @NonNull public final LinearLayoutCompat actionContainer;
    @NonNull public final LinearLayoutCompat footerContainer;
    /**
     * rootLayout is a separate field from the root passed to ViewDataBinding, and the constructor
     * does not check whether they are the same view.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final RelativeLayout chargeRelative;
    /**
     * videoList is stored without an adapter or layout manager. Code using the binding must set
     * both before any items can show.
     */
    @NonNull public final RecyclerView videoList;
    @NonNull public final ScrollView scrollView;
    /**
     * These text views start with whatever the layout gave them, because this binding writes no
     * text into them.
     */
    @NonNull public final TextView nicknameText;
    @NonNull public final TextView ageText;
    @NonNull public final TextView locationText;
    @NonNull public final TextView languageText;
    @NonNull public final TextView aboutText;
    @NonNull public final TextView guardiansTitleText;
    @NonNull public final TextView videoTitleText;
    @NonNull public final TextView tagsTitleText;
    @NonNull public final TextView coinText;
    @NonNull public final TextView vipCoinText;
    @NonNull public final TextView chargeText;
    @NonNull public final TextView behaviorText;
    @NonNull public final TextView giftTitleText;
    @NonNull public final TextView countdownText;
    @NonNull public final TextView priceText;

    /**
     * dividerTop and dividerBottom are typed as plain View, so any View subclass in the layout can
     * fill them.
     */
    @NonNull public final View dividerTop;

    @NonNull public final View dividerBottom;
    /**
     * followLayout and liveEntryLayout use the fully qualified name of the same ConstraintLayout
     * class imported above, so their type is identical to headerLayout and the rest.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout followLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout liveEntryLayout;
    /**
     * ageTextAlt and genderIconAlt share types with ageText and genderIcon. Nothing here makes
     * each pair hold distinct views; only argument order separates them.
     */
    @NonNull
    public final android.widget.TextView ageTextAlt;
    @NonNull
    public final android.widget.ImageView genderIconAlt;

    /**
     * Takes the binding component, the root, then 63 views in field order. Adding a view means
     * adding a parameter, a final field and an assignment, and every subclass call must change to
     * match. Java rejects a final field left unassigned.
     */
    public ActivityDetailV2Binding(Object _bindingComponent, View _root,
            Banner banner, Banner bannerSecondary,
            ConstraintLayout headerLayout, ConstraintLayout bottomLayout,
            ConstraintLayout giftLayout, ConstraintLayout chargeLayout,
            ConstraintLayout genderLayout, ConstraintLayout infoLayout,
            ConstraintLayout tabLayout, ImageView placeholderImage,
            MutilAvaterWidget avatarWidget, ImageView backImage,
            ImageView callCardImage, ImageView videoCallImage,
            ImageView messageImage, ImageView genderIcon,
            SVGAImageView giftAnimation, SVGAImageView effectAnimation,
            SVGAImageView vipAnimation, ImageView locationIcon,
            ImageView countryIcon, GiftCountView giftCountView,
            GiftCountView comboCountView, GiftCountView thirdGiftCountView,
            ImageView flagIcon, ImageView verifiedIcon, ImageView moreIcon,
            RoundedImageView roundAvatar, MutilAvaterWidget guardianWidget,
            MutilAvaterWidget fansWidget, MutilAvaterWidget supporterWidget,
            ImageView closeIcon, LabelView labelView,
            LinearLayoutCompat tagsContainer, LinearLayoutCompat giftsContainer,
            LinearLayoutCompat actionContainer, LinearLayoutCompat footerContainer,
            ConstraintLayout rootLayout, LinearLayout contentLayout,
            RelativeLayout chargeRelative, RecyclerView videoList,
            ScrollView scrollView, TextView nicknameText, TextView ageText,
            TextView locationText, TextView languageText, TextView aboutText,
            TextView guardiansTitleText, TextView videoTitleText,
            TextView tagsTitleText, TextView coinText, TextView vipCoinText,
            TextView chargeText, TextView behaviorText, TextView giftTitleText,
            TextView countdownText, TextView priceText, View dividerTop,
            View dividerBottom, androidx.constraintlayout.widget.ConstraintLayout followLayout, androidx.constraintlayout.widget.ConstraintLayout liveEntryLayout, android.widget.TextView ageTextAlt, android.widget.ImageView genderIconAlt) {
        // The third argument is the number of observable local fields ViewDataBinding tracks. A
        // value of 0 means this binding registers none, so no field change can trigger a rebind
        // through it.
        super(_bindingComponent, _root, 0);
        // Each assignment copies the parameter of the same name. Because the fields are final,
        // each is set only here and cannot be replaced later, though the view it points to stays
        // mutable.
        this.banner = banner;
        this.bannerSecondary = bannerSecondary;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.giftLayout = giftLayout;
        this.chargeLayout = chargeLayout;
        this.genderLayout = genderLayout;
        this.infoLayout = infoLayout;
        this.tabLayout = tabLayout;
        this.placeholderImage = placeholderImage;
        this.avatarWidget = avatarWidget;
        this.backImage = backImage;
        this.callCardImage = callCardImage;
        this.videoCallImage = videoCallImage;
        this.messageImage = messageImage;
        this.genderIcon = genderIcon;
        this.giftAnimation = giftAnimation;
        this.effectAnimation = effectAnimation;
        this.vipAnimation = vipAnimation;
        this.locationIcon = locationIcon;
        this.countryIcon = countryIcon;
        this.giftCountView = giftCountView;
        this.comboCountView = comboCountView;
        this.thirdGiftCountView = thirdGiftCountView;
        this.flagIcon = flagIcon;
        this.verifiedIcon = verifiedIcon;
        this.moreIcon = moreIcon;
        this.roundAvatar = roundAvatar;
        this.guardianWidget = guardianWidget;
        this.fansWidget = fansWidget;
        this.supporterWidget = supporterWidget;
        this.closeIcon = closeIcon;
        this.labelView = labelView;
        this.tagsContainer = tagsContainer;
        this.giftsContainer = giftsContainer;
        this.actionContainer = actionContainer;
        this.footerContainer = footerContainer;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.chargeRelative = chargeRelative;
        this.videoList = videoList;
        this.scrollView = scrollView;
        this.nicknameText = nicknameText;
        this.ageText = ageText;
        this.locationText = locationText;
        this.languageText = languageText;
        this.aboutText = aboutText;
        this.guardiansTitleText = guardiansTitleText;
        this.videoTitleText = videoTitleText;
        this.tagsTitleText = tagsTitleText;
        this.coinText = coinText;
        this.vipCoinText = vipCoinText;
        this.chargeText = chargeText;
        this.behaviorText = behaviorText;
        this.giftTitleText = giftTitleText;
        this.countdownText = countdownText;
        this.priceText = priceText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.followLayout = followLayout;
        this.liveEntryLayout = liveEntryLayout;
        this.ageTextAlt = ageTextAlt;
        this.genderIconAlt = genderIconAlt;
    }
}

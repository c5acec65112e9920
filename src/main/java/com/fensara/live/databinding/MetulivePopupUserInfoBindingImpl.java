/*
 * Fills the user info popup from its two data variables and redraws only the views whose source
 * changed. Each setter stores its value, ORs a bit into dirtyFlags under the object lock, and asks
 * for a rebind. executeBindings then takes and clears the flags in one locked step and tests them:
 * 0x1 for the user link data, 0x4 for the extra counts, and 0x10 for a full refresh that also sets
 * the fixed labels. The constructor maps the views once and calls invalidateAll, so the first
 * rebind writes every bound view.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.LiveRoomMsgLinkDataUser;
import com.fensara.live.biz.live.UserInfoExtra;
import com.fensara.live.biz.live.detail.v2.LabelView;
import com.fensara.live.biz.live.popup.userinfo.widget.CharmCard;
import com.fensara.live.biz.live.popup.userinfo.widget.FansRankCard;
import com.fensara.live.biz.live.popup.userinfo.widget.FunctionGroup;
import com.fensara.live.biz.live.popup.userinfo.widget.GalleryCard;
import com.fensara.live.biz.live.popup.userinfo.widget.GiftCard;
import com.fensara.live.biz.live.widget.MutilAvaterWidget;
import com.fensara.live.strings.StringsHelper;
import com.youth.banner.Banner;

public class MetulivePopupUserInfoBindingImpl
  extends MetulivePopupUserInfoBinding
{
  /**
   * Maps layout ids to slots 8 to 38 of the array that mapBindings fills; slots 0 to 7 are found
   * through their layout tags instead.
   */
  @Nullable
  public static final SparseIntArray viewIdIndexes;
  /**
   * Pending-change bits, guarded by this object's lock in every shown read and write;
   * invalidateAll in the constructor replaces the initial value with 16.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIdIndexes = localSparseIntArray;
    localSparseIntArray.put(R.id.iv_bg_top, 8);
    viewIdIndexes.put(R.id.svga_info_decorator, 9);
    viewIdIndexes.put(R.id.iv_block, 10);
    viewIdIndexes.put(R.id.iv_report, 11);
    viewIdIndexes.put(R.id.ll_label, 12);
    viewIdIndexes.put(R.id.tv_gender_age, 13);
    viewIdIndexes.put(R.id.tv_language, 14);
    viewIdIndexes.put(R.id.iv_level, 15);
    viewIdIndexes.put(R.id.cl_id, 16);
    viewIdIndexes.put(R.id.layer_gold_id, 17);
    viewIdIndexes.put(R.id.tv_gold_id, 18);
    viewIdIndexes.put(R.id.btn_copy, 19);
    viewIdIndexes.put(R.id.layer_normal_gold_id, 20);
    viewIdIndexes.put(R.id.tv_normal_id, 21);
    viewIdIndexes.put(R.id.iv_normal_copy, 22);
    viewIdIndexes.put(R.id.iv_aristocratic, 23);
    viewIdIndexes.put(R.id.label_view, 24);
    viewIdIndexes.put(R.id.v_bg_value, 25);
    viewIdIndexes.put(R.id.divider_follow_fans, 26);
    viewIdIndexes.put(R.id.divider_follow_luckywin, 27);
    viewIdIndexes.put(R.id.tv_luckywin_value, 28);
    viewIdIndexes.put(R.id.iv_luckywin_icon, 29);
    viewIdIndexes.put(R.id.group_luckywin, 30);
    viewIdIndexes.put(R.id.flow_cards, 31);
    viewIdIndexes.put(R.id.charmcard, 32);
    viewIdIndexes.put(R.id.banner_activity_rank, 33);
    viewIdIndexes.put(R.id.gallerycard, 34);
    viewIdIndexes.put(R.id.giftcard, 35);
    viewIdIndexes.put(R.id.fansrankcard, 36);
    viewIdIndexes.put(R.id.divider_functiongroup, 37);
    viewIdIndexes.put(R.id.functiongroup, 38);
  }
  
  public MetulivePopupUserInfoBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 39, null, viewIdIndexes));
  }
  
  private MetulivePopupUserInfoBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] localObject)
  {
    // Casts each slot to the type the base constructor expects; if a layout change moves a view to
    // another index or type, this fails with a ClassCastException.
    super(paramDataBindingComponent, paramView, (MutilAvaterWidget)localObject[1], (Banner)localObject[33], (ImageView)localObject[19], (CharmCard)localObject[32], (ConstraintLayout)localObject[0], (View)localObject[26], (View)localObject[27], (View)localObject[37], (FansRankCard)localObject[36], (FunctionGroup)localObject[38], (GalleryCard)localObject[34], (GiftCard)localObject[35], (Group)localObject[30], (View)localObject[8], (ImageView)localObject[10], (ImageView)localObject[15], (ImageView)localObject[22], (ImageView)localObject[11], (LabelView)localObject[24], (Layer)localObject[17], (Layer)localObject[20], (SVGAImageView)localObject[9], (TextView)localObject[4], (TextView)localObject[3], (TextView)localObject[5], (TextView)localObject[6], (TextView)localObject[13], (TextView)localObject[18], (TextView)localObject[14], (TextView)localObject[7], (TextView)localObject[28], (TextView)localObject[21], (TextView)localObject[2]);
    // Clears the tags that mapBindings used to locate the bound views, leaving their tag slot
    // free.
    this.avatarWidget.setTag(null);
    this.rootLayout.setTag(null);
    this.fansCountText.setTag(null);
    this.fansLabelText.setTag(null);
    this.followLabel.setTag(null);
    this.followCountText.setTag(null);
    this.luckyWinLabel.setTag(null);
    this.nicknameText.setTag(null);
    // Stores the binding on the root so library lookups from the view can return this instance.
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    // Reads and clears the flags in one locked step, so a setter that runs after this point adds
    // its bit for the next pass instead of losing it.
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LiveRoomMsgLinkDataUser localLiveRoomMsgLinkDataUser = this.mUserLinkData;
    UserInfoExtra localUserInfoExtra = this.mUserInfoExtra;
    // Nonzero when the user link data changed or a full refresh is pending; flags 0x10 give 0x10
    // here, while 0x4 alone gives 0.
    long l2 = l1 & 0x11;
    String fansText = null;
    String userId;
    String nickname;
    String avatarUrl;
    // A null mUserLinkData still clears the avatar, user id and nickname, because these null
    // values are written whenever this bit is set.
    if (l2 != 0L && localLiveRoomMsgLinkDataUser != null)
    {
      userId = localLiveRoomMsgLinkDataUser.getUserId();
      nickname = localLiveRoomMsgLinkDataUser.getNickname();
      avatarUrl = localLiveRoomMsgLinkDataUser.getAvatarUrl();
    }
    else
    {
      avatarUrl = null;
      userId = null;
      nickname = null;
    }
    // Set for a new extra or a full refresh; after only setUserInfoExtra the flags are 0x4, so
    // this block runs while the name and avatar block is skipped.
    long l3 = l1 & 0x14;
    String followText;
    if (l3 != 0L)
    {
      Object fansNum = null;
      Integer followNum;
      // With no extra, both counts stay null and end up as empty text; a fans count of 1200 would
      // show as "1200".
      if (localUserInfoExtra != null)
      {
        fansNum = localUserInfoExtra.getFansNum();
        followNum = localUserInfoExtra.getFollowNum();
      }
      else
      {
        followNum = null;
      }
      // A null count is shown as an empty string rather than the text "null".
      fansText = fansNum == null ? "" : "" + fansNum;
      followText = followNum == null ? "" : "" + followNum;
    }
    else
    {
      followText = null;
    }
    if (l2 != 0L)
    {
      this.avatarWidget.setAvatarUrl(avatarUrl);
      this.avatarWidget.setUserId(userId);
      TextViewBindingAdapter.setText(this.nicknameText, nickname);
    }
    if (l3 != 0L)
    {
      TextViewBindingAdapter.setText(this.fansCountText, fansText);
      TextViewBindingAdapter.setText(this.followCountText, followText);
    }
    // The label texts come from StringsHelper only on a full refresh, since no setter sets this
    // bit.
    if ((l1 & 0x10) != 0L)
    {
      TextViewBindingAdapter.setText(this.fansLabelText, StringsHelper.get("subtitle_fans"));
      TextViewBindingAdapter.setText(this.followLabel, StringsHelper.get("subtitle_follow"));
      TextViewBindingAdapter.setText(this.luckyWinLabel, StringsHelper.get("lucky_win"));
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, replacing any pending bits with the full-refresh bit, which
      // executeBindings treats as covering every group.
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }
  
  @Override
  public final void setUserLinkData(@Nullable LiveRoomMsgLinkDataUser paramLiveRoomMsgLinkDataUser)
  {
    this.mUserLinkData = paramLiveRoomMsgLinkDataUser;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(BR.user);
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object paramObject) {
      // Returns true only for the user and extra ids; any other id returns false and changes
      // nothing, and a value of the wrong type throws on the cast.
      boolean variableSet = true;
      if (BR.user == variableId) {
          setUserLinkData((LiveRoomMsgLinkDataUser) paramObject);
      } else if (BR.extra == variableId) {
          setUserInfoExtra((UserInfoExtra) paramObject);
      } else {
          variableSet = false;
      }
      return variableSet;
  }
  
  @Override
  public final void setUserInfoExtra(@Nullable UserInfoExtra paramUserInfoExtra)
  {
    this.mUserInfoExtra = paramUserInfoExtra;
    synchronized (this)
    {
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.extra);
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Always false: with no observable local fields there is nothing whose change should trigger a
    // rebind.
    return false;
  }
  
  @Override
  public final void initListeners() {}
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void setIndex(int paramInt)
  {
    this.mIndex = paramInt;
  }
}

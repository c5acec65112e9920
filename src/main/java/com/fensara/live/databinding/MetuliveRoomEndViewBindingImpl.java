/*
 * Shows the ending room's broadcaster avatar and nickname plus two fixed captions, and rebinds
 * only what changed. setSearchItem stores the item and sets bit 0x1, invalidateAll sets 0x2, and
 * both request a rebind. executeBindings takes and clears the bits under the object lock,
 * refreshes the avatar and nickname when either bit is set, and writes the captions only for 0x2.
 * The constructor calls invalidateAll so the first pass fills everything.
 */
package com.fensara.live.databinding;

import com.fensara.live.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.CustomBindingAdapterKt;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.live.SearchLiveRoomItem;
import com.fensara.live.strings.StringsHelper;

public class MetuliveRoomEndViewBindingImpl
  extends MetuliveRoomEndViewBinding
{
  /**
   * Locates the cover, close and chat views in slots 5 to 7; slots 0 to 4 are the root frame and
   * the bound views.
   */
  @Nullable
  public static final SparseIntArray viewIdIndexes;
  public long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIdIndexes = localSparseIntArray;
    localSparseIntArray.put(R.id.iv_end_cover, 5);
    viewIdIndexes.put(R.id.close_button, 6);
    viewIdIndexes.put(R.id.btn_chat, 7);
  }
  
  public MetuliveRoomEndViewBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null, viewIdIndexes));
  }
  
  private MetuliveRoomEndViewBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] localObject)
  {
    // Slot 0, the root FrameLayout, has no field and is reached only through the array.
    super(paramDataBindingComponent, paramView, (RoundedImageView)localObject[2], (ImageButton)localObject[7], (AppCompatImageView)localObject[6], (TextView)localObject[1], (ImageView)localObject[5], (TextView)localObject[3], (TextView)localObject[4]);
    this.avatarImage.setTag(null);
    this.titleText.setTag(null);
    ((FrameLayout)localObject[0]).setTag(null);
    this.nicknameText.setTag(null);
    this.recommendText.setTag(null);
    // Stores this binding on the root view so lookups from the view can return it.
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    SearchLiveRoomItem localSearchLiveRoomItem = this.mSearchItem;
    long l2 = l1 & 0x3;
    Integer gender = null;
    String avatar = null;
    String nickname;
    String defaultAvatar;
    if (l2 != 0L)
    {
      UserInfo broadcasterInfo;
      // A null item or a null broadcaster leaves gender, avatar and nickname null, so the nickname
      // text is cleared and the female fallback name is used.
      if (localSearchLiveRoomItem != null) {
        broadcasterInfo = localSearchLiveRoomItem.getBroadcasterInfo();
      } else {
        broadcasterInfo = null;
      }
      if (broadcasterInfo != null)
      {
        gender = broadcasterInfo.getGender();
        avatar = broadcasterInfo.getAvatar();
        nickname = broadcasterInfo.getNickname();
      }
      else
      {
        nickname = null;
        avatar = null;
      }
      // safeUnbox turns a null gender into 0, so only a gender of exactly 1 counts as male; 1
      // gives the male image, while 0, 2 or null give the other.
      boolean bool = safeUnbox(gender) == 1;
      if (l2 != 0L) {
        l1 |= bool ? 8L : 4L;
      }
      // fallback image chosen by the broadcaster's gender
      defaultAvatar = bool ? "_head_nor_male_140x140.png" : "_head_nor_famale_140x140.png";
    }
    else
    {
      defaultAvatar = null;
      nickname = null;
    }
    // Runs on a new search item or a full refresh; the mask 3 covers both bits.
    if ((3L & l1) != 0L)
    {
      // Passes the avatar value and the fallback image name together to the shared adapter.
      CustomBindingAdapterKt.bindImageByName(this.avatarImage, avatar, defaultAvatar);
      TextViewBindingAdapter.setText(this.nicknameText, nickname);
    }
    // The captions come from StringsHelper only on a full refresh.
    if ((l1 & 0x2) != 0L)
    {
      TextViewBindingAdapter.setText(this.titleText, StringsHelper.get("live_end_title"));
      TextViewBindingAdapter.setText(this.recommendText, StringsHelper.get("you_may_like"));
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces pending bits with the full-refresh bit, which also covers the avatar and nickname
      // block.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object paramObject) {
      boolean variableSet = true;
      if (BR.room == variableId) {
          setSearchItem((SearchLiveRoomItem) paramObject);
      } else {
          variableSet = false;
      }
      return variableSet;
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public final void setSearchItem(@Nullable SearchLiveRoomItem paramSearchLiveRoomItem)
  {
    this.mSearchItem = paramSearchLiveRoomItem;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.room);
    requestRebind();
  }
  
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
}

/*
 * Holds the mutable state of one gift combo: send and display counters, a combo time, a finish
 * flag, the gift and its sender and receiver details, a lucky-win list and the chosen recipient.
 * Every field is plain storage with a getter and a setter that do no checks. Any consistency
 * between the counters is therefore up to callers.
 */
package com.fensara.live.biz.live.popup.combo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.live.LuckyWin;
import com.fensara.live.biz.live.bean.GiftItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class ComboEvent {
   /**
    * The four long counters start at 0 and are not compared here, so a value such as hasSentNum
    * above curNeedSendNum is stored as given.
    */
   private long hasSentNum;
   private long curNeedSendNum;
   private long lastDisplayNum;
   private long curNeedDisplayNum;
   private long lastComboTime;
   /**
    * Starts false until setFinishTag is called.
    */
   private boolean finishTag;
   /**
    * The reference fields stay null until their setters run; toString then prints them as "null".
    */
   @Nullable
   private String comboId;
   @Nullable
   private GiftItemBean giftBean;
   @Nullable
   private UserGiftBean userGiftBean;
   @Nullable
   private List<LuckyWin> luckWinList;

   @NotNull
   @Override
   public String toString() {
      // Lists every field except toUser and isSelectToAll, so those two never show up in this
      // string.
      return "ComboEvent(comboId=" + comboId + ", hasSentNum=" + hasSentNum + ", curNeedSendNum=" + curNeedSendNum + ", lastDisplayNum=" + lastDisplayNum + ", curNeedDisplayNum=" + curNeedDisplayNum + ", lastComboTime=" + lastComboTime + ", finishTag=" + finishTag + ", giftBean=" + giftBean + ", userGiftBean=" + userGiftBean + ", luckWinList=" + luckWinList + ")";
   }

   @Nullable
   public final String getComboId() {
      return comboId;
   }

   public final long getCurNeedDisplayNum() {
      return curNeedDisplayNum;
   }

   public final long getCurNeedSendNum() {
      return curNeedSendNum;
   }

   public final boolean getFinishTag() {
      return finishTag;
   }

   @Nullable
   public final GiftItemBean getGiftBean() {
      return giftBean;
   }

   public final long getHasSentNum() {
      return hasSentNum;
   }

   public final long getLastComboTime() {
      return lastComboTime;
   }

   public final long getLastDisplayNum() {
      return lastDisplayNum;
   }

   /**
    * Returns the stored list reference itself, so changes made through it are seen by every holder
    * of this event.
    */
   @Nullable
   public final List<LuckyWin> getLuckWinList() {
      return luckWinList;
   }

   @Nullable
   public final UserGiftBean getUserGiftBean() {
      return userGiftBean;
   }

   public final void setComboId(@Nullable String comboId) {
      this.comboId = comboId;
   }

   public final void setCurNeedDisplayNum(long curNeedDisplayNum) {
      this.curNeedDisplayNum = curNeedDisplayNum;
   }

   public final void setCurNeedSendNum(long curNeedSendNum) {
      this.curNeedSendNum = curNeedSendNum;
   }

   public final void setFinishTag(boolean finishTag) {
      this.finishTag = finishTag;
   }

   public final void setGiftBean(@Nullable GiftItemBean giftBean) {
      this.giftBean = giftBean;
   }

   public final void setHasSentNum(long hasSentNum) {
      this.hasSentNum = hasSentNum;
   }

   public final void setLastComboTime(long lastComboTime) {
      this.lastComboTime = lastComboTime;
   }

   public final void setLastDisplayNum(long lastDisplayNum) {
      this.lastDisplayNum = lastDisplayNum;
   }

   /**
    * Keeps the given list reference as is, null included.
    */
   public final void setLuckWinList(@Nullable List<LuckyWin> luckWinList) {
      this.luckWinList = luckWinList;
   }

   public final void setUserGiftBean(@Nullable UserGiftBean userGiftBean) {
      this.userGiftBean = userGiftBean;
   }

    /**
     * Declared after the accessors but part of the same event state; it is null until setToUser is
     * called.
     */
    @Nullable
    private com.fensara.live.biz.entity.UserInfo toUser;
    /**
     * Defaults to false; the getter is isSelectToAll, unlike getFinishTag for the other boolean.
     */
    private boolean isSelectToAll;

    @Nullable
    public final com.fensara.live.biz.entity.UserInfo getToUser() {
        return this.toUser;
    }

    public final void setToUser(@Nullable com.fensara.live.biz.entity.UserInfo value) {
        this.toUser = value;
    }

    public final boolean isSelectToAll() {
        return this.isSelectToAll;
    }

    public final void setSelectToAll(boolean value) {
        this.isSelectToAll = value;
    }
}

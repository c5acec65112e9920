/*
 * Holds the display names and URL strings of a gift's sender and receiver plus the sender's id,
 * with no receiver id; ComboEvent carries one in its userGiftBean field.
 */
package com.fensara.live.biz.live.popup.combo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class UserGiftBean {
   /**
    * Every field is nullable and null until set. The setters store whatever they get, null or
    * empty, without checks.
    */
   @Nullable
   private String receiverName;
   @Nullable
   private String receiverUrl;
   @Nullable
   private String senderId;
   @Nullable
   private String senderName;
   @Nullable
   private String senderUrl;

   @Nullable
   public final String getReceiverName() {
      return receiverName;
   }

   @Nullable
   public final String getReceiverUrl() {
      return receiverUrl;
   }

   @Nullable
   public final String getSenderId() {
      return senderId;
   }

   @Nullable
   public final String getSenderName() {
      return senderName;
   }

   @Nullable
   public final String getSenderUrl() {
      return senderUrl;
   }

   public final void setReceiverName(@Nullable String receiverName) {
      this.receiverName = receiverName;
   }

   public final void setReceiverUrl(@Nullable String receiverUrl) {
      this.receiverUrl = receiverUrl;
   }

   public final void setSenderId(@Nullable String senderId) {
      this.senderId = senderId;
   }

   public final void setSenderName(@Nullable String senderName) {
      this.senderName = senderName;
   }

   public final void setSenderUrl(@Nullable String senderUrl) {
      this.senderUrl = senderUrl;
   }
}

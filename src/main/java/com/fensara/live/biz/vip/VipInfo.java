/*
 * Holds a membership plan's data on top of the store goods fields: an integer discount, a validity
 * count and a nullable validity unit, each with a plain getter and setter. VipRcAdapter shows the
 * validity count only, without its unit.
 */
package com.fensara.live.biz.vip;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.entity.BaseStoreGoods;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class VipInfo extends BaseStoreGoods {
   public static final int $stable = 8;
   private int discount;
   private int validity;
   @Nullable
   private String validityUnit;

   public final int getDiscount() {
      return this.discount;
   }

   public final int getValidity() {
      return this.validity;
   }

   @Nullable
   public final String getValidityUnit() {
      return this.validityUnit;
   }

   public final void setDiscount(int discount) {
      this.discount = discount;
   }

   public final void setValidity(int validity) {
      this.validity = validity;
   }

   public final void setValidityUnit(@Nullable String validityUnit) {
      this.validityUnit = validityUnit;
   }
}

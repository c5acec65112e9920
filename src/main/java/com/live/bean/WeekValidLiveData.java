/*
 * Holds four weekly figures, a day count and an hour count for live and for party. Each has a
 * plain getter and setter with no derived values.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public final class WeekValidLiveData {

   /**
    * All four are boxed Integers with no initializer, so each reads as null until set. Unboxing
    * one directly throws a NullPointerException.
    */
   private Integer validLiveDay;
   private Integer validLiveHour;
   private Integer validPartyDay;
   private Integer validPartyHour;

   public final Integer getValidLiveDay() {
      return this.validLiveDay;
   }

   public final Integer getValidLiveHour() {
      return this.validLiveHour;
   }

   public final Integer getValidPartyDay() {
      return this.validPartyDay;
   }

   public final Integer getValidPartyHour() {
      return this.validPartyHour;
   }

   public final void setValidLiveDay(Integer validLiveDay) {
      this.validLiveDay = validLiveDay;
   }

   public final void setValidLiveHour(Integer validLiveHour) {
      this.validLiveHour = validLiveHour;
   }

   public final void setValidPartyDay(Integer validPartyDay) {
      this.validPartyDay = validPartyDay;
   }

   public final void setValidPartyHour(Integer validPartyHour) {
      this.validPartyHour = validPartyHour;
   }
}

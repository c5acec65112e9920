/*
 * Serializable holder for a nullable list of GuardianItem entries and an int contribution, read
 * and written through plain getters and setters.
 */
package com.fensara.live.biz.detail;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class Guardians implements Serializable {
   public static final int $stable = 8;
   @Nullable
   private ArrayList<GuardianItem> guardianData;
   /**
    * Reads as 0 until setContribution is called.
    */
   private int contribution;

   @Nullable
   public final ArrayList<GuardianItem> getGuardianData() {
      return this.guardianData;
   }

   public final void setGuardianData(@Nullable ArrayList<GuardianItem> guardianData) {
      this.guardianData = guardianData;
   }

   public final int getContribution() {
      return this.contribution;
   }

   public final void setContribution(int contribution) {
      this.contribution = contribution;
   }
}

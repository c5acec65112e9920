/*
 * Holds a media count; the constructor's type argument is accepted but is not stored.
 */
package com.live.profile_edit;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MediaAmount {
   public int amount;

   public MediaAmount(int amount, @NotNull String type) {
      this.amount = amount;
   }
}

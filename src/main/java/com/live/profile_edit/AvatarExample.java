/*
 * Mutable pair of a sample avatar's index and its non-null image URL; both are public and are set
 * together by the constructor.
 */
package com.live.profile_edit;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class AvatarExample {
   public int sampleIndex;
   @NotNull
   public String imageUrl;

   public AvatarExample(int sampleIndex, @NotNull String imageUrl) {
      this.sampleIndex = sampleIndex;
      this.imageUrl = imageUrl;
   }
}

/*
 * One state of the ask-copywriting editor on the preview screen: the data loaded for it, a tap on
 * the cancel button, on the status button (Edit / OK), on the preview label, and the result of a
 * submit. A state overrides only what it reacts to.
 */
package com.live.preview;

import com.live.bean.LiveAskCopywritingResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICopywritingStatus {
  public default void onCancel() {}

  public default void onLoaded(@Nullable LiveAskCopywritingResp object) {}

  public default void onSubmit() {}

  public default void onPreview() {}

  public default void onUpdate(@NotNull Object object) {}
}

/*
 * Callbacks for the stages of a copywriting request: loading, loaded with a possibly null
 * response, retry, update with any object, and cancel.
 */
package com.live.preview;

import com.live.bean.LiveAskCopywritingResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICopywritingStatus {
  public void onCancel();

  public void onLoaded(@Nullable LiveAskCopywritingResp object);

  public void onLoading();

  public void onRetry();

  public void onUpdate(@NotNull Object object);
}

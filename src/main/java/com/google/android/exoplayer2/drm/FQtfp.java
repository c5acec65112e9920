/*
 * Holds static DRM session helpers; ATEcbd always returns false, whatever session it is given.
 */
package com.google.android.exoplayer2.drm;

import androidx.annotation.Nullable;

/**
 * Internal utility class to handle DRM session management.
 */
public final class FQtfp<T extends ExoMediaCrypto> {

  public static boolean ATEcbd(DrmSession session) {
    return false;
  }

  /** Acquires the new session before releasing the current one, unless both are the same. */
  public static <T extends ExoMediaCrypto> void EVCzZv(@Nullable DrmSession<T> currentSession, @Nullable DrmSession<T> newSession){

    // Equal references, including two nulls, return before any acquire or release. Otherwise a
    // null on either side skips only that side's step.
    if(currentSession == newSession){
      return;
    }
    if(newSession != null){
      newSession.acquire();
    }
    if(currentSession != null){
      currentSession.release();
    }

  }

}

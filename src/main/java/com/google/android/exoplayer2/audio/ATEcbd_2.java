/*
 * Groups three static methods that take an AudioListener plus an int, AudioAttributes or float;
 * their bodies are empty.
 */
package com.google.android.exoplayer2.audio;

public final class ATEcbd_2 {
  public static void EVCzZv(AudioListener audioListener, int i) {
  }

  public static void ATEcbd(AudioListener audioListener, AudioAttributes audioAttributes) {
  }

  public static void Iil(AudioListener audioListener, float f) {
  }
}

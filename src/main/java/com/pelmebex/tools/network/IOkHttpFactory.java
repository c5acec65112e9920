/*
 * Supplies two OkHttp clients, one general and one for downloads.
 */
package com.pelmebex.tools.network;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public interface IOkHttpFactory {
  @NotNull
  OkHttpClient createClient();

  @NotNull
  OkHttpClient createDownloadClient();
}

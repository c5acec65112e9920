/*
 * Supplies Glide's request manager retriever with a factory whose build passes all four arguments
 * unchanged to the GlideRequests constructor, so every manager it makes is that subclass.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.fensara.live.base.image.GlideRequests;

/**
 * Glide's annotation-processor output: every request manager Glide hands out is a GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // The argument order matches RequestManager's own constructor.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}

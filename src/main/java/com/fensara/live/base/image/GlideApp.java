/*
 * Static entry points that take an Activity, Context, FragmentActivity or View, get a request
 * object from Glide and cast it to GlideRequests, so the cast throws ClassCastException if Glide
 * returns another type.
 */
package com.fensara.live.base.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideApp {
    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return ((GlideRequests) Glide.with(activity));
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return ((GlideRequests) Glide.with(context));
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return ((GlideRequests) Glide.with(activity));
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return ((GlideRequests) Glide.with(view));
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return withContext(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return withActivity(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return withFragmentActivity(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return ((GlideRequests) Glide.with(fragment));
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return withView(view);
    }
}

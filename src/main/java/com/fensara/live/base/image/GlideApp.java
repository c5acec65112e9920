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
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideApp {
    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return ((GlideRequests) Glide.Iil(activity).Aek(activity));
    }

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return ((GlideRequests) Glide.Iil(context).IcObJ(context));
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return ((GlideRequests) Glide.Iil(activity).iONjB(activity));
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        // Unlike the other three, this calls Glide.MGGa directly, with no Glide.Iil step.
        return ((GlideRequests) Glide.MGGa(view));
    }

}

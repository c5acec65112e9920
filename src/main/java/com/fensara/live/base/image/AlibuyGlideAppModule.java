/*
 * @GlideModule lets Glide's annotation processor find this AppGlideModule; it overrides none of
 * the defaults.
 */
package com.fensara.live.base.image;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@StabilityInferred(parameters = 0)
@GlideModule
public final class AlibuyGlideAppModule extends AppGlideModule {


}

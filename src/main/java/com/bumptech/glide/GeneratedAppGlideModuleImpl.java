/*
 * Glide's generated root module: at setup Glide takes builder options and then component
 * registrations from it, and it hands the app-specific parts to the one AlibuyGlideAppModule built
 * in the constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fensara.live.base.image.AlibuyGlideAppModule;
import com.fensara.live.base.image.OkHttpLibraryGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's annotation-processor output for the app: it joins AlibuyGlideAppModule with the indexed
 * OkHttpLibraryGlideModule and has Glide build its request managers as GlideRequests, which
 * GlideApp casts to.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final AlibuyGlideAppModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new AlibuyGlideAppModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // The library module registers first, so the app module's registrations come later in the same
    // registry and can override them.
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Manifest module parsing follows the app module's own setting.
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Returns a new factory on each call; it holds no state and only constructs GlideRequests.
    return new GeneratedRequestManagerFactory();
  }
}

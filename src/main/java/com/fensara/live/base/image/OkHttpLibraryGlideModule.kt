/*
 * Glide library module that registers an OkHttp-backed loader for GlideUrl models, so image bytes
 * are fetched as InputStreams through the client built by DefaultOkHttpFactory.
 */
package com.fensara.live.base.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.LibraryGlideModule
import com.fensara.live.network.DefaultOkHttpFactory
import java.io.InputStream

@GlideModule
class OkHttpLibraryGlideModule : LibraryGlideModule() {

	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		// The factory is created once at registration, so every GlideUrl fetch through this loader
		// shares one OkHttp client.
		registry.append(
				GlideUrl::class.java,
				InputStream::class.java,
				OkHttpUrlLoader.Factory(DefaultOkHttpFactory.createClient())
		)
	}
}

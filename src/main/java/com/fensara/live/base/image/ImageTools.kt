/*
 * Loads images into ImageViews through Glide. It accepts either http(s) URLs or keys that
 * ImageManager must resolve to a real URL. When a key is not resolved yet, the placeholder is
 * shown and a subscription waits on ImageManager.avatarUrlRelay. That subscription is stored per
 * view in pendingLoads and is cancelled by the next loadImage call for the same view. Each
 * resolved URL is wrapped in OssGlideUrl and handed to loadWithGlide, which builds the request
 * from the options.
 */
package com.fensara.live.base.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.makeramen.roundedimageview.RoundedImageView
import com.fensara.live.biz.image.ImageManager
import com.fensara.live.biz.image.OssGlideUrl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jp.wasabeef.glide.transformations.BlurTransformation
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ImageTools {
	companion object {
		// Pending key lookups per view; a new load for the same view replaces the old one.
		private val pendingLoads = WeakHashMap<ImageView, Disposable>()

		@JvmStatic
		fun loadImage(
				view: ImageView,
				url: String,
				placeHolder: Drawable?,
				errorHolder: Drawable?,
				format: DecodeFormat?,
				transform: Transformation<Bitmap>?,
				noAnimate: Boolean,
				blur: Boolean?,
				blurRadius: Int?,
				blurSample: Int?
		) {
			// Cancelling first keeps an older, still-unresolved key from later overwriting
			// whatever this call loads.
			pendingLoads.remove(view)?.dispose()
			// An empty URL shows the placeholder, else the error drawable. If both are null the
			// view keeps its current image.
			if (url.isEmpty()) {
				if (placeHolder != null) {
					view.setImageDrawable(placeHolder)
				} else if (errorHolder != null) {
					view.setImageDrawable(errorHolder)
				}
				return
			}

			val context = view.context
			// Glide refuses to start a load for a destroyed Activity, so the request is skipped.
			if (context is Activity && context.isDestroyed) {
				return
			}

			// This prefix also matches https; such URLs skip key resolution.
			if (url.startsWith("http")) {
				val ossUrl = OssGlideUrl.create(url)
				loadWithGlide(view, ossUrl, placeHolder, errorHolder, format, transform, noAnimate, null, blur, blurRadius, blurSample)
				return
			}
			var real = ImageManager.lookupUrl(url)
			if (real == null || real.isEmpty()) {
				if (placeHolder != null) {
					view.setImageDrawable(placeHolder)
				}
				// Not resolved yet: load once the manager publishes this URL
				val viewRef = WeakReference(view)
				// The view is held weakly inside the lambda so the subscription does not keep it
				// alive. Each emission is compared with this key and the key is looked up again,
				// so only its own publication triggers the load.
				pendingLoads[view] = ImageManager.avatarUrlRelay
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe({
							val targetView = viewRef.get()
							if (url == it && targetView != null) {
								real = ImageManager.lookupUrl(url)
								if (real != null && !real!!.isEmpty()) {
									val finalURL = real!!
									val ossUri = OssGlideUrl.create(finalURL)
									loadWithGlide(targetView, ossUri, placeHolder, errorHolder, format, transform, noAnimate, null, blur, blurRadius, blurSample)
								}
							}
						})
				return
			}

			val ossUri = OssGlideUrl.create(real)
			loadWithGlide(view, ossUri, placeHolder, errorHolder, format, transform, noAnimate, null, blur, blurRadius, blurSample)
		}

		private fun loadWithGlide(
				view: ImageView,
				model: Any?,
				placeholder: Drawable?,
				errorHolder: Drawable?,
				format: DecodeFormat?,
				transform: Transformation<Bitmap>?,
				noAnimate: Boolean,
				target: Target<Drawable>?,
				blur: Boolean?,
				blurRadius: Int?,
				blurSample: Int?
		) {
			val context = view.context
			if (context is Activity && context.isDestroyed) {
				return
			}

			// GIFs are detected by a trailing ".gif" on the raw string or on
			// OssGlideUrl.originalUrl, and they bypass the memory cache.
			var req = if ((model is String && model.endsWith(".gif")) || (model is OssGlideUrl && model.originalUrl.endsWith(".gif"))) {
				Glide.with(view.context)
						.load(model)
						.skipMemoryCache(true)
			} else {
				Glide.with(view.context)
						.load(model)
			}
			req = req.listener(GlideRequestListener())

			if (placeholder != null) {
				req = req.placeholder(placeholder)
			}

			if (errorHolder != null) {
				req = req.error(errorHolder)
			}

			// Transformations run in list order: the caller's first, then blur, then CenterCrop.
			val transforms = ArrayList<Transformation<Bitmap>>()
			if (transform != null) {
				transforms.add(transform)
			}

			// The same decode format is set for both bitmap downsampling and GIF decoding.
			if (format != null) {
				val options = RequestOptions()
						.set(Downsampler.DECODE_FORMAT, format)
						.set(GifOptions.DECODE_FORMAT, format)
				req = req.apply(options)
			}

			var drawableRequestBuilder: RequestBuilder<Drawable>
			if (noAnimate) {
				drawableRequestBuilder = req.dontAnimate()
			} else {
				// Without noAnimate, the image cross-fades in over 300 ms.
				drawableRequestBuilder = req.transition(
						DrawableTransitionOptions().transition(
								DrawableCrossFadeFactory.Builder(300).build()
						)
				)
			}

			if (blur == true) {
				// Missing radius or sampling fall back to 23 and 4.
				transforms.add(BlurTransformation(blurRadius ?: 23, blurSample ?: 4))
			}

			if (view is RoundedImageView) {
				transforms.add(CenterCrop())
			}
			// Only a non-empty list is set, so a plain view gets no transformation at all.
			if (transforms.isNotEmpty()) {
				drawableRequestBuilder = drawableRequestBuilder
						.transform(MultiTransformation(transforms))
			}
			// loadImage always passes null, so loads from it go into the view itself.
			if (target != null) {
				drawableRequestBuilder.into(target)
			} else {
				drawableRequestBuilder.into(view)
			}
		}
	}
}

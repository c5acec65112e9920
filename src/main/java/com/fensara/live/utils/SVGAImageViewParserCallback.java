/*
 * Receives the result of an SVGA parse and applies it to an image view held through a weak
 * reference. On success it sets the parsed animation and starts playback. On error it shows a
 * placeholder image or clears the view. The view can be collected while a parse is pending, so
 * each step rechecks it for null.
 */
package com.fensara.live.utils;

import androidx.compose.runtime.internal.StabilityInferred;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SVGAImageViewParserCallback implements SVGAParser.ParseCompletion {
    public int placeholderResId;
    @NotNull
    public WeakReference<SVGAImageView> viewRef;

    @Override
    public final void onComplete(@NotNull SVGAVideoEntity videoItem) {
        SVGAImageView view = (SVGAImageView)this.viewRef.get();
        if (view != null) {
            view.setVideoItem(videoItem);
        }

        // The view is fetched again, so if it was collected after setVideoItem, startAnimation is
        // skipped.
        view = (SVGAImageView)this.viewRef.get();
        if (view != null) {
            view.startAnimation();
        }

    }

    @Override
    public final void onError() {
        SVGAImageView view;
        // A negative id means no placeholder: e.g. -1 clears the drawable, while 0 or above is
        // passed to setImageResource.
        if (this.placeholderResId < 0) {
            view = (SVGAImageView)this.viewRef.get();
            if (view != null) {
                view.setImageDrawable(null);
            }
        } else {
            view = (SVGAImageView)this.viewRef.get();
            if (view != null) {
                view.setImageResource(this.placeholderResId);
            }

        }
    }

    public SVGAImageViewParserCallback(@NotNull SVGAImageView view, int placeholderResId) {
        this.placeholderResId = placeholderResId;
        // Only a weak reference is kept, so this callback does not keep the view alive.
        this.viewRef = new WeakReference(view);
    }
}

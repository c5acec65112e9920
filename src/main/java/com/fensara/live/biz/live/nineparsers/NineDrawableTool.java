/*
 * Loads a remote image, keeps recent bitmaps in a small soft-referenced cache keyed by URL, and
 * turns each bitmap into a NinePatchDrawable for a given TYPE. loadNineDrawable checks the cache
 * first; on a miss it fetches through ImageUtil with a Glide target that stores the result, and
 * both paths end in toNinePatch. toNinePatch scales the bitmap to a fixed height on an io thread,
 * passes it to NinePathSupport.buildNinePatch, and delivers the drawable to the listener on the
 * main thread. Load failures are only logged and conversion errors are dropped, so the listener
 * may never be called.
 */
package com.fensara.live.biz.live.nineparsers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderen.base.FLog;
import com.fensara.live.utils.ImageUtil;
import com.fensara.live.widget.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;

public class NineDrawableTool {

    /**
     * Holds at most six entries, since LruCache counts each entry as one by default; the garbage
     * collector may still clear a soft reference, which getCachedBitmap then reports as null.
     */
    public static LruCache<String, SoftReference<Bitmap>> bitmapCache = new LruCache<>(6);


    public interface LoadNineImagetListener {
        void onDrawableLoaded(NinePatchDrawable result);
    }

    public interface SafeLoadNineImagetListener {
    }

    /**
     * Scaling and building run on an io scheduler, and the listener is called on the main thread.
     */
    public static void toNinePatch(Context context, Bitmap bitmap, NinePathSupport.TYPE type, LoadNineImagetListener listener){
        Observable.just(bitmap)
                .map(new Function<Bitmap, NinePatchDrawable>() {
                    @Override
                    public NinePatchDrawable apply(Bitmap bitmap) throws Exception {
                        int oWidth = bitmap.getWidth();
                        int oHeight = bitmap.getHeight();
                        float r = oWidth * 1.0f / oHeight;
                        // target height: 34dp
                        int h = (int) Utils.dpToPx(context, 34.0F);
                        // Example: a 200x100 bitmap on a screen where 34dp is 68px gives r = 2.0,
                        // h = 68 and w = 136, so both scales are 0.68.
                        int w = (int) ((double) h * r);
                        float scaleW = w * 1.0f / oWidth;
                        float scaleH = h * 1.0f / oHeight;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleW, scaleH);
                        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, oWidth, oHeight, matrix, true);

                        NinePatchDrawable drawable = NinePathSupport.buildNinePatch(type, context, mutableBitmap);
                        return drawable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NinePatchDrawable>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(NinePatchDrawable result) {
                        // RxJava 2 turns a null from the mapper into an error, which reaches the
                        // empty onError, so the listener only ever receives built drawables.
                        if (result != null) {
                            listener.onDrawableLoaded(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }

    public static void loadNineDrawable(final Context context, final String url, final NinePathSupport.TYPE type, final LoadNineImagetListener listener){
        FLog.Companion.info("NineDrawableTool", "loadChatBubbleNineDrawable url=" + url);
        // A missing entry, a cleared soft reference or a recycled bitmap all count as a miss and
        // start a network load.
        if (getCachedBitmap(url)==null || getCachedBitmap(url).isRecycled()) {
            FLog.Companion.info("NineDrawableTool", "loadChatBubbleNineDrawable url=" + url +",cache not has bitmap");
            ImageUtil.Companion.loadImageByUrl(context, url, new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    FLog.Companion.info("NineDrawableTool", "loadChatBubbleNineDrawable onLoadCleared url=" + url);
                }
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    FLog.Companion.info("NineDrawableTool", "loadChatBubbleNineDrawable onLoadFailed url=" + url);
                }
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition transition) {
                    FLog.Companion.info("NineDrawableTool", "loadChatBubbleNineDrawable onResourceReady CurrentThreadName=" + Thread.currentThread().getName());

                    // Caches only under a non-empty URL and only unrecycled bitmaps; the
                    // conversion below runs either way.
                    if (!TextUtils.isEmpty(url) && !bitmap.isRecycled()) {
                        bitmapCache.put(url, new SoftReference<>(bitmap));
                    }
                    toNinePatch(context, bitmap, type, listener);
                }
            });
        }else {
            FLog.Companion.info("NineDrawableTool", "loadChatBubbleNineDrawable url=" + url +",cache already has bitmap");
            toNinePatch(context, getCachedBitmap(url), type, listener);
        }
    }

    /**
     * Returns null for a null or empty URL, for a URL never cached, and for an entry whose soft
     * reference was cleared; a returned bitmap may still be recycled, which callers check.
     */
    public static Bitmap getCachedBitmap(String url) {
        if (!TextUtils.isEmpty(url)) {
            SoftReference<Bitmap> rec = bitmapCache.get(url);
            if (rec != null) {
                return rec.get();
            }
        }
        return null;
    }

    /**
     * Scales a comment-bubble bitmap to the height of eleven lines of default text.
     */
    static class TextHeightNinePatchFunction
            implements Function<Bitmap, NinePatchDrawable> {

        public final NinePatchDrawable apply(Bitmap bitmap) throws Exception {
            Rect textBounds = new Rect();
            Paint paint = new Paint();
            // Measures the glyph bounds of a sample string with a default Paint, so the unit
            // height depends on the default text size, not on any view's font.
            paint.getTextBounds("Metu", 0, 4, textBounds);
            textBounds.width();
            int h = textBounds.height();

            int oWidth = bitmap.getWidth();
            int oHeight = bitmap.getHeight();
            float r = oWidth * 1.0f / oHeight;
            // Example: if the measured height were 10px, maxH is 110; a 50x25 bitmap has r = 2.0,
            // so w = 220 and both scales are 4.4.
            int maxH = h * 11;
            int w = (int) ((double) maxH * r);
            float scaleW = w * 1.0f / oWidth;
            float scaleH = maxH * 1.0f / oHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleH);
            Bitmap mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, oWidth, oHeight, matrix, true);

            // Always builds with the COMMENT_BUBBLE parser, whatever the caller wants.
            NinePatchDrawable drawable = NinePathSupport.buildNinePatch(NinePathSupport.TYPE.COMMENT_BUBBLE, null, mutableBitmap);
            return drawable;
        }
    }
}

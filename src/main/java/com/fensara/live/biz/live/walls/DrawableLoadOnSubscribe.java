/*
 * Loads one tag icon as a Drawable through Glide and emits it to an RxJava observer; the request
 * is tied to the holder's multi-icon view, uses the thumbnail form of the URL, and its result is
 * awaited synchronously.
 */
package com.fensara.live.biz.live.walls;

import android.graphics.drawable.Drawable;

import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.image.OssGlideUrl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.Future;

/**
 * 标签图标加载
 */
public final class DrawableLoadOnSubscribe implements ObservableOnSubscribe<Drawable> {
    public final WallLiveAdapter.TabWallTabVH holder;
    public final String url;

    public DrawableLoadOnSubscribe(WallLiveAdapter.TabWallTabVH holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public final void subscribe(ObservableEmitter<Drawable> emitter) {
        Future<Drawable> future = GlideApp
                .withView(holder.binding10.ivMultiIcon)
                .load(OssGlideUrl.Companion.toThumbnailUrl(url))
                .submit();

        // future.get() blocks until Glide finishes, so this must be subscribed off the main
        // thread, where Glide rejects a blocking get; any failure ends the stream with that error
        // instead of a value.
        try {
            emitter.onNext(future.get());
            emitter.onComplete();
        } catch (Throwable throwable) {
            emitter.onError(throwable);
        }
    }
}

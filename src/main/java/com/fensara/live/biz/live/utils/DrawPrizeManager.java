/*
 * Fetches the wheel's prize list from the server and stores it in a shared static list. It then
 * preloads each non-empty prize image one at a time through Glide and loads the wheel web page.
 * requestWheelPrizes is the entry point: on a successful response it rebuilds prizeList and calls
 * onPreloadComplete, which starts preloadImages and then asks the wheel page to load. Image loads
 * are chained by index, and each Glide callback starts the next, so only one image is in flight at
 * a time.
 */
package com.fensara.live.biz.live.utils;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fensara.live.App;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.biz.live.LiveApiService;
import com.fensara.live.biz.live.LiveDrawPrizeMsg;
import com.fensara.live.biz.live.WheelPrizeCategory;
import com.fensara.live.biz.live.WheelPrizeResp;
import com.fensara.live.biz.live.utils.preload.BasePreloadTask;
import com.fensara.live.network.BaseResponse;
import com.fensara.live.network.Callback;
import com.fensara.live.utils.ExtendFunctionKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 转盘奖品图片预加载管理器
 * <p>
 * 拉取转盘奖品列表后逐张预加载奖品图片，并加载转盘 WebView 页面。
 *
 * @see GameWebViewManager
 */
@StabilityInferred(parameters = 0)
public final class DrawPrizeManager extends BasePreloadTask<List<? extends LiveDrawPrizeMsg>> {

    /**
     * Shared singleton; the Glide listeners continue the chain through it.
     */
    @NotNull
    public static final DrawPrizeManager instance = new DrawPrizeManager();

    /**
     * 奖品图片目标尺寸（24dp 转像素）
     */
    public static final int prizeImgSize = (int) ExtendFunctionKt.dpToPixels(24);

    /**
     * 奖品列表
     */
    @NotNull
    public static final ArrayList<LiveDrawPrizeMsg> prizeList = new ArrayList<>();

    @Override
    public final void preloadImages() {
        final App context = App.instance;
        // Without an application context no Glide request can be made, so the preload is closed at
        // once instead of being left pending.
        if (context == null) {
            finishPreload();
            return;
        }
        // Collects the image field of each prize, including null and empty values; the next step
        // drops them.
        ArrayList<String> imageUrls = new ArrayList<>(prizeList.size());
        for (LiveDrawPrizeMsg msg : prizeList) {
            imageUrls.add(msg.getPrizeImg());
        }

        // 过滤空图片地址
        ArrayList<String> validUrls = new ArrayList<>();
        Iterator<String> iterator = imageUrls.iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            if (!(url == null || url.length() == 0)) {
                validUrls.add(url);
            }
        }

        // Example: prize images [a, empty, b] leave [a, b]. The chain loads a at index 0 and b at
        // index 1; index 2 then equals the size, and the chain finishes.
        if (validUrls.isEmpty()) {
            finishPreload();
        } else {
            preloadImageAt(context, validUrls, 0);
        }
    }

    /**
     * 按索引递归加载图片，加载完成或失败后自动触发下一张，全部完成后调用 finishPreload()
     */
    public final void preloadImageAt(final Context context, final List<String> urls, final int index) {
        if (index >= urls.size()) {
            finishPreload();
            return;
        } else {
            String url = urls.get(index);
            // Null or empty entries are skipped by moving straight to the next index, so a list
            // passed in without filtering still completes.
            if (url == null || url.length() == 0) {
                preloadImageAt(context, urls, index + 1);
            } else {
                // Loads the image into Glide's caches at prizeImgSize square without showing it;
                // the listener starts the next index.
                Glide.with(context)
                        .asBitmap()
                        .load(new OssGlideUrl(url))
                        .listener(new RequestListener() {
                            @Override
                            public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                instance.preloadImageAt(context, urls, index + 1);
                                // Returning false lets the preload target receive the event and clear
                                // its request; the next image starts whether the load succeeds or fails.
                                return false;
                            }

                            @Override
                            public final boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
                                // 单张加载失败时不阻塞，继续下一张
                                instance.preloadImageAt(context, urls, index + 1);
                                return false;
                            }
                        })
                        .preload(prizeImgSize, prizeImgSize);
            }
        }
    }

    @Override
    public final void onPreloadComplete() {
        // The wheel page is requested right after the image chain starts, not from the end of the
        // chain.
        preloadImages();
        GameWebViewManager.INSTANCE.loadWheelPage();
    }

    @Override
    public final void requestWheelPrizes() {
        Callback<BaseResponse<WheelPrizeResp>> wheelPrizeCallback = new Callback<BaseResponse<WheelPrizeResp>>() {
            @Override
            public void onSuccess(BaseResponse<WheelPrizeResp> result) {
                if (ExtendFunctionKt.isSuccess(result)) {
                    // Clearing first means a repeated request replaces the list instead of adding
                    // duplicates; a response without data leaves the list empty.
                    prizeList.clear();
                    Object data = result != null ? result.getData() : null;
                    if (data != null) {
                        List categories = ((WheelPrizeResp) data).getWheelCategoryList();
                        if (categories != null) {
                            for (Object element : categories) {
                                WheelPrizeCategory category = (WheelPrizeCategory) element;

                                List prizes = category.getPrizeList();
                                // Categories with a null prize list are skipped.
                                if (prizes != null) {
                                    prizeList.addAll(prizes);
                                }
                            }
                        }
                    }
                    // Runs even when no prizes were added; preloadImages then finds no URLs and
                    // finishes at once. A failed response skips this step, keeping the old list
                    // and loading nothing.
                    instance.onPreloadComplete();
                }
            }
        };
        LiveApiService.INSTANCE.getWheelPrize(wheelPrizeCallback);
    }
}

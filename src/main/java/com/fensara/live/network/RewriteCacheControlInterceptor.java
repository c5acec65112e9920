package com.fensara.live.network;

import androidx.compose.runtime.internal.StabilityInferred;

import com.uc.common.util.net.NetworkUtil;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class RewriteCacheControlInterceptor implements Interceptor {

    @Override
    @NotNull
    public final Response intercept(@NotNull Interceptor.Chain chain) throws java.io.IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();

        String cacheRewrite = request.header("enable_cache_rewrite");

        // only requests marked with a non-empty enable_cache_rewrite header get their cache headers rewritten
        if (cacheRewrite != null && cacheRewrite.length() != 0) {
            Request rewritten;
            // Offline: FORCE_CACHE asks OkHttp to answer from its cache however stale the entry
            // is; with no cached entry, OkHttp returns a 504 instead of using the network.
            if (!NetworkUtil.isNetworkConnected()) {
                Request.Builder builder = request.newBuilder();
                builder.removeHeader("enable_cache_rewrite");
                rewritten = builder.cacheControl(CacheControl.FORCE_CACHE).build();
            } else {
                Request.Builder builder = request.newBuilder();
                builder.removeHeader("enable_cache_rewrite");
                rewritten = builder.build();
            }
            Response response = realChain.proceed(rewritten);
            // Connectivity is checked again here, so if it changed during the call, the header
            // follows the state after the response.
            if (NetworkUtil.isNetworkConnected()) {
                // Online, the response gets the request's own cache directives; a request with
                // none yields an empty string here.
                String cacheControl = rewritten.cacheControl().toString();
                Response.Builder builder = response.newBuilder();
                builder.header("Cache-Control", cacheControl);
                builder.removeHeader("Pragma");
                return builder.build();
            }
            Response.Builder builder = response.newBuilder();
            // 86400 seconds is 24 hours of allowed staleness in the offline reply's header.
            builder.header("Cache-Control", "public, only-if-cached, max-stale=86400");
            builder.removeHeader("Pragma");
            return builder.build();
        }
        // Unmarked requests pass through with neither the request nor the response changed.
        return realChain.proceed(request);
    }


    public static final class Companion {
    }
}

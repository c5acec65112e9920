/*
 * OkHttp interceptor that stamps every request with AccountModel's current access token before
 * passing it on; Request.Builder.header replaces any existing Authorization value rather than
 * adding a second one.
 */
package com.fensara.live.network;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.biz.account.AccountModel;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TokenInterceptor implements Interceptor {
    @Override
    @NotNull
    public final Response intercept(@NotNull Interceptor.Chain chain) throws java.io.IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        // The token is read anew for each request, so a changed token applies from the next call
        // on.
        builder.header("Authorization", AccountModel.INSTANCE.getAccessToken());
        return realChain.proceed(builder.build());
    }
}

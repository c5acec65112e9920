/*
 * OkHttp interceptor that inspects each exchange as it passes without changing it. It walks the
 * request headers and, for POST and PUT, the body: form fields one by one, any other body by
 * writing it into a buffer. It then proceeds with the original request. After the reply arrives,
 * it buffers the whole response body and reads a copy, so the response it returns still holds
 * every byte for later readers; a timestamp is taken from the shared formatter before and after.
 */
package com.fensara.live.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSource;

public class HttpLogInterceptor implements Interceptor {
    /**
     * Shared by all calls; the pattern renders the time down to a three-digit millisecond field
     * after the seconds.
     */
    public static final SimpleDateFormat dateFormat;


    static {
        new Gson();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    }



    @Override
    @NonNull
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        String host = request.url().host();
        dateFormat.format(new Date());
        // OkHttp's Headers iterates as Kotlin Pairs, with component1 as the name and component2 as
        // the value; a repeated header name appears once per occurrence.
        for (Pair header : request.headers()) {
            String name = (String) header.component1();
            String value = (String) header.component2();
        }
        // Only POST and PUT bodies are inspected; other methods go straight to proceed.
        if (TextUtils.equals(request.method(), "POST") || TextUtils.equals(request.method(), "PUT")) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                // Copying into a HashMap keeps one entry per name, so a repeated field such as
                // a=1&a=2 leaves only a=2, and iteration does not follow the form's order.
                HashMap<String, String> params = new HashMap<>();
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.name(i), formBody.value(i));
                }
                for (String key : params.keySet()) {
                    Objects.toString(params.get(key));
                }
            } else {
                try {
                    // keeps the IOException catch valid when the calls below declare no checked exception
                    if (false) {
                        throw (IOException) null;
                    }
                    // The body is written into an in-memory Buffer, which reads its bytes without
                    // sending anything; the request passed on below is still the original one.
                    Request copy = request.newBuilder().build();
                    Buffer buffer = new Buffer();
                    copy.body().writeTo(buffer);
                    buffer.readUtf8();
                } catch (IOException e) {
                }
            }
        }
        // The original request goes on unchanged, whatever was read above.
        Response response = realChain.proceed(request);
        // promisesBody is false for HEAD requests and for replies such as 204 or 304 that declare
        // no body, so those skip the buffering below.
        if (HttpHeaders.promisesBody(response)) {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Requesting Long.MAX_VALUE bytes makes the source pull the entire body into its
                // buffer; on an IOException the trace is printed and whatever was buffered is
                // still used.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.getBuffer();
            Charset charset = Charset.forName("utf-8");
            // contentLength is -1 when the length is unknown, e.g. a chunked reply, which still
            // passes this check; only a declared length of 0 is skipped.
            if (contentLength != 0L) {
                // Reading from a clone leaves the buffered bytes in place, so whoever consumes the
                // returned response still sees the complete body.
                buffer.clone().readString(charset);
            }
        }
        // Second timestamp, taken after the response body has been buffered.
        dateFormat.format(new Date());
        return response;
    }
}

/*
 * Signs and encodes outgoing requests and decodes responses as an OkHttp interceptor. A request
 * whose "sign" header is "wsg" (any case) has its query and JSON body parameters joined into a
 * "sign" query parameter, and the header is removed. If the request has a body and a non-empty
 * Content-Encoding header, the body is wrapped once per listed encoding and the header is
 * rewritten to match. The response body is then unwrapped in the order its own Content-Encoding
 * lists. Without that request header, the request is forwarded with no encoding and the response
 * is returned as is.
 */
package com.fensara.live.network

import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.GzipSource
import okio.Source
import okio.buffer
import okio.source
import org.json.JSONException
import org.json.JSONObject

/**
 * 对请求进行签名和编码的Interceptor
 */
class EncodeInterceptor : Interceptor {
    /**
     * 是否将请求内容进行gzip压缩
     *
     */

    var isAutoGzip: Boolean = true


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The `as` cast throws ClassCastException if OkHttp passes any other chain type.
        val realChain = chain as RealInterceptorChain
        var originalRequest = realChain.request()

        // 暂时对url进行签名验证，不妨碍后续对body进行编码
        if ("wsg".equals(
                originalRequest.header(HEADER_SIGN), ignoreCase = true
            )
        ) {
            val url = originalRequest.url
            val body = originalRequest.body
            // Body fields are added after query parameters, so a body key overwrites a query key
            // of the same name: query a=1 with body {"a":"2"} signs a=2.
            val params = HashMap<String?, String?>()

            //get params
            val queryPsrameterNames: Set<String> = url.queryParameterNames
            for (name in queryPsrameterNames) {
                try {
                    // Query values are stored URL-encoded, but body values are stored raw. A name
                    // whose encoding throws is left out of the signature.
                    val value = URLEncoder.encode(url.queryParameter(name), "UTF8")
                    params[name] = value
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // get body
            if (body != null) {
                val buffer = Buffer()
                try {
                    // If writing fails, whatever reached the buffer is still parsed below.
                    body.writeTo(buffer)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    // A body that is not a JSON object throws JSONException here, so only the
                    // query parameters are signed.
                    val jsonObj = JSONObject(buffer.readUtf8())
                    val keys = jsonObj.keys()


                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonObj.getString(key)
                        params[key] = value
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }

            // With no parameters at all, the "sign" query parameter is set to an empty value.
            var sign: String? = ""
            if (!params.isEmpty()) {
                //to map after sort with key
                val sortedMap = TreeMap<String?, String?>(params)
                val paramsContentBuilder = StringBuilder()
                // TreeMap orders pairs by key and they are joined with no separator: {b=2, a=1}
                // gives "a=1b=2". That text itself becomes the sign value.
                for ((key, value) in sortedMap) {
                    paramsContentBuilder.append(key).append("=").append(value)
                }
                try {
                    sign = paramsContentBuilder.toString()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                if (sign == null) sign = ""
            }

            // 对于url的签名放在这里解决
            val signedUrl = originalRequest.url.newBuilder().setQueryParameter("sign", sign)
                .toString()

            //  此处也会改变url，所以必须放在前面替换后的url
            originalRequest = originalRequest.newBuilder()
                .url(signedUrl)
                .removeHeader(HEADER_SIGN).build()
        }

        // null body, return directly
        if (originalRequest.body == null) {
            // Bodiless requests, such as GET, skip all encoding but keep the signed URL.
            return realChain.proceed(originalRequest)
        }

        // encodings requested through the Content-Encoding header
        val headerPlaceholder = originalRequest.header(HEADER_CONTENT_ENCODING)
        // With no Content-Encoding header, execution falls through to the plain proceed at the
        // end, so isAutoGzip has no effect and the response is not decoded.
        if (!headerPlaceholder.isNullOrEmpty()) {
            // Names are not trimmed, so "wsg, gzip" yields " gzip", which matches neither constant
            // and is dropped.
            val encoders = headerPlaceholder.split(",")
            var requestBody = originalRequest.body

            val encodeToHeaderTemp: MutableList<String> = ArrayList()
            var finishGzip = false
            // Each match wraps the previous body, so later encodings are applied on top of earlier
            // ones. Unrecognised names are left out of the rebuilt header.
            for (encoder in encoders) {
                if (VAL_ENCODE_WSG.equals(encoder, ignoreCase = true)) {
                    val wrappedBody: RequestBody? = requestBody
                    requestBody = object : RequestBody() {
                        override fun contentLength(): Long {
                            // A length of -1 tells OkHttp the size is unknown, so the encoded body
                            // is sent chunked.
                            return -1
                        }

                        override fun contentType(): MediaType? {
                            return wrappedBody!!.contentType()
                        }

                        @Throws(IOException::class)
                        override fun writeTo(sink: BufferedSink) {
                            // The "wsg" wrapper buffers the inner body fully, writes its bytes
                            // unchanged and closes the sink.
                            val cacheBuffer = Buffer()
                            wrappedBody!!.writeTo(cacheBuffer)
                            val bytes = cacheBuffer.readByteArray()
                            sink.write(bytes)
                            sink.close()
                        }
                    }
                    encodeToHeaderTemp.add(VAL_ENCODE_WSG)
                } else if (VAL_GZIP.equals(encoder, ignoreCase = true)) {
                    val wrappedBody: RequestBody? = requestBody
                    requestBody = object : RequestBody() {
                        override fun contentLength(): Long {
                            return -1
                        }

                        override fun contentType(): MediaType? {
                            return wrappedBody!!.contentType()
                        }

                        @Throws(IOException::class)
                        override fun writeTo(sink: BufferedSink) {
                            // The gzip trailer is written only when gsink is closed, so the close
                            // below is required.
                            val gsink: BufferedSink = GzipSink(sink).buffer()
                            wrappedBody!!.writeTo(gsink)
                            gsink.close()
                        }
                    }
                    encodeToHeaderTemp.add(VAL_GZIP)
                    finishGzip = true
                }
            }
            // Auto gzip is appended last: a header of "wsg" becomes "wsg,gzip".
            if (!finishGzip && isAutoGzip) {
                // add gzip if the header didn't ask for it
                val wrappedBody: RequestBody? = requestBody
                requestBody = object : RequestBody() {
                    override fun contentLength(): Long {
                        return -1
                    }

                    override fun contentType(): MediaType? {
                        return wrappedBody!!.contentType()
                    }

                    @Throws(IOException::class)
                    override fun writeTo(sink: BufferedSink) {
                        val gsink: BufferedSink = GzipSink(sink).buffer()
                        wrappedBody!!.writeTo(gsink)
                        gsink.close()
                    }
                }
                encodeToHeaderTemp.add(VAL_GZIP)
            }

            val encodeToHeader = StringBuilder()
            for (i in encodeToHeaderTemp.indices) {
                // Joins the names with commas and no trailing comma, e.g. ["wsg","gzip"] gives
                // "wsg,gzip". An empty list gives an empty header value.
                if (i == encodeToHeaderTemp.size - 1) encodeToHeader.append(encodeToHeaderTemp[i]) else encodeToHeader.append(
                    encodeToHeaderTemp[i]
                ).append(',')
            }

            val headersBuilder = originalRequest.newBuilder()
            headersBuilder.removeHeader(HEADER_CONTENT_ENCODING)
            headersBuilder.header(HEADER_CONTENT_ENCODING, encodeToHeader.toString())
            // Re-setting the method is how the wrapped body replaces the original one.
            headersBuilder.method(originalRequest.method, requestBody)
            var originalResponse = realChain.proceed(headersBuilder.build())



            val gettedHeaderPlaceholder =
                originalResponse.header(HEADER_CONTENT_ENCODING)

            // Decoders are applied in the order the response lists them. For "wsg,gzip" the body
            // is buffered first, then gunzipped.
            if (!gettedHeaderPlaceholder.isNullOrEmpty() && originalResponse.body != null) { //decode
                val gettedEncoders = gettedHeaderPlaceholder.split(",")
                var responseSource: Source = originalResponse.body!!.source()
                for (encoder in gettedEncoders) {
                    if (VAL_ENCODE_WSG.equals(encoder, ignoreCase = true)) {
                        val bufferedSource = responseSource.buffer()
                        try {
                            // The whole body is read into memory, and a read failure surfaces as a
                            // RuntimeException rather than an IOException.
                            val decodeBytes = bufferedSource.readByteArray()
                            responseSource = ByteArrayInputStream(
                                decodeBytes
                            ).source()
                        } catch (e: IOException) {
                            val errorStringBuilder =
                                StringBuilder("decrypt wsg error:").append(e.message)
                            errorStringBuilder.append(",wsg is init:").append(true)
                            throw RuntimeException(errorStringBuilder.toString())
                        }
                    } else if (VAL_GZIP.equals(encoder, ignoreCase = true)) {
                        // GzipSource decompresses lazily, so malformed gzip data fails only when
                        // the caller reads the body.
                        responseSource = GzipSource(responseSource)
                    }
                }
                val responseBuilder = originalResponse.newBuilder()
                // The response is tied to the signed request as it was before body encoding.
                responseBuilder.request(originalRequest)
                val responseHeaderBuilder = originalResponse.headers.newBuilder()
                // The encoding and length headers are dropped because the body is now decoded and
                // its length is unknown (-1 below).
                responseHeaderBuilder.removeAll(HEADER_CONTENT_ENCODING)
                responseHeaderBuilder.removeAll("Content-Length")
                val headers = responseHeaderBuilder.build()
                responseBuilder.headers(headers)
                responseBuilder.body(
                    RealResponseBody(
                        originalResponse.header(HEADER_CONTENT_TYPE),
                        -1,
                        responseSource.buffer()
                    )
                )
                originalResponse = responseBuilder.build()
            }
            return originalResponse
        }

        // Reached only for a body-bearing request without a Content-Encoding header.
        return realChain.proceed(originalRequest)
    }

    companion object {
        /**
         * 签名方式header
         */
        const val HEADER_SIGN: String = "sign"

        /**
         * 编码header，用于自定义编码解码时使用。
         */
        const val HEADER_CONTENT_ENCODING: String = "Content-Encoding"
        const val HEADER_CONTENT_TYPE: String = "Content-Type"

        /**
         * 值，自定义编码方式
         */
        const val VAL_ENCODE_WSG: String = "wsg"

        /**
         * 值，gzip编码解码
         */
        const val VAL_GZIP: String = "gzip"
    }
}

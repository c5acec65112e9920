/*
 * Turns a placeholder Authorization value into a body signature. When the header is exactly "body"
 * and a body exists, the body bytes are hashed with MD5 and encoded with Hex.encode. Then that
 * string's UTF-8 bytes are hashed and encoded the same way again, and the result replaces the
 * header. Any other Authorization value, or a request with no body, goes on unchanged; in the
 * no-body case the "body" placeholder stays.
 */
package com.fensara.live.network

import com.uc.common.util.codec.Hex
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer

class AuthorizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        if ("body" == request.header("Authorization")) {
            val body = request.body
            if (body != null) {
                val buffer = Buffer()
                // The body is written into a separate Buffer only to read its bytes. The request
                // then goes on carrying the same body object.
                body.writeTo(buffer)
                val bytes = buffer.readByteArray()
                // 对请求体做两次MD5后作为签名
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalArgumentException(e)
                }
                val sign = Hex.encode(digest.digest(bytes))
                val bytesSign = try {
                    sign.toByteArray(charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    sign.toByteArray()
                }
                val signDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalArgumentException(e)
                }
                val md5Sign = Hex.encode(signDigest.digest(bytesSign))
                val build = request.newBuilder()
                        .header("Authorization", md5Sign).build()
                return realChain.proceed(build)
            }
        }
        return realChain.proceed(request)
    }
}

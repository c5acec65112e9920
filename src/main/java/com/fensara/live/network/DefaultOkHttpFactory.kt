package com.fensara.live.network

import com.pelmebex.tools.network.IOkHttpFactory
import com.uc.common.util.os.ApplicationContext
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * createClient hands out the long-timeout client and createDownloadClient the short one, so the
 * method names do not match the timeouts they get.
 */
class DefaultOkHttpFactory : IOkHttpFactory {
    override fun createClient(): OkHttpClient {
        return getLongTimeoutClient()
    }

    override fun createDownloadClient(): OkHttpClient {
        return getShortTimeoutClient()
    }

    companion object {
        @JvmField
        var shortTimeoutClient: OkHttpClient? = null

        private val httpCache: Cache by lazy {
            Cache(File(ApplicationContext.getContext().cacheDir, "HttpCache"), 10L * 1024 * 1024)
        }

        fun createClient(): OkHttpClient = getLongTimeoutClient()

        @Synchronized
        fun getLongTimeoutClient(): OkHttpClient {
            // Reads the shared field into a local, checks it, then reads it again before building.
            // The method is synchronized, so only one thread builds and stores a client.
            var longTimeoutClient = longTimeoutClient

            if (longTimeoutClient == null) {
                // One RewriteCacheControlInterceptor instance is registered both as an application
                // interceptor and as a network interceptor, so it runs twice for each request that
                // reaches the network.
                val autoCacheCookieJar = RewriteCacheControlInterceptor()
                // Both clients share one 10 MB Cache on the "HttpCache" directory under the app cache
                // dir. The interceptor is built before the second null check.
                val cache = httpCache
                longTimeoutClient = Companion.longTimeoutClient
                if (longTimeoutClient == null) {
                    val logging = HttpLoggingInterceptor(NetworkLogger())

                    logging.level = HttpLoggingInterceptor.Level.BASIC

                    // Interceptors run in the order they are added: token, app params, then
                    // EncodeInterceptor signs and compresses, and logging sees the encoded
                    // request. eventListenerFactory is set twice, and OkHttp keeps only the last
                    // call, so NetwrokEventTracker.Factory replaces OkHttpEventListener's factory.
                    longTimeoutClient = OkHttpClient.Builder()
                        .cache(cache)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(240, TimeUnit.SECONDS)
                        .writeTimeout(240, TimeUnit.SECONDS)
                        .eventListenerFactory(OkHttpEventListener.FACTORY)
                        .addInterceptor(TokenInterceptor())
                        .addInterceptor(AppParamInterceptror())
                        .addInterceptor(EncodeInterceptor())
                        .addInterceptor(logging)
                        .addInterceptor(autoCacheCookieJar)
                        .eventListenerFactory(NetwrokEventTracker.Factory)
                        .addNetworkInterceptor(autoCacheCookieJar)
                        .retryOnConnectionFailure(true)
                        .build()


                    Companion.longTimeoutClient = longTimeoutClient
                }
            }
            // Not null here, because both branches either read a stored client or build one.
            return longTimeoutClient!!
        }

        @JvmField
        var longTimeoutClient: OkHttpClient? = null

        @Synchronized
        fun getShortTimeoutClient(): OkHttpClient {
            var shortTimeoutClient = shortTimeoutClient

            if (shortTimeoutClient == null) {
                val autoCacheCookieJar = RewriteCacheControlInterceptor()
                val cache = httpCache

                shortTimeoutClient = Companion.shortTimeoutClient
                if (shortTimeoutClient == null) {
                    // The logger drops every line, so BASIC level has no visible output for this
                    // client.
                    val logging = HttpLoggingInterceptor { }
                    logging.level = HttpLoggingInterceptor.Level.BASIC

                    // Read and write timeouts are 60 s here, against 240 s for the long client.
                    // AuthorizationInterceptor is used instead of TokenInterceptor. As above, the
                    // second eventListenerFactory call wins.
                    shortTimeoutClient = OkHttpClient.Builder()
                        .cache(cache)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .eventListenerFactory(OkHttpEventListener.FACTORY)
                        .addInterceptor(AppParamInterceptror())
                        .addInterceptor(AuthorizationInterceptor())
                        .addInterceptor(EncodeInterceptor())
                        .addInterceptor(logging)
                        .addInterceptor(HttpLogInterceptor())
                        .addInterceptor(autoCacheCookieJar)
                        .addNetworkInterceptor(autoCacheCookieJar)
                        .retryOnConnectionFailure(true)
                        .eventListenerFactory(NetwrokEventTracker.Factory)
                        .build()

                    Companion.shortTimeoutClient = shortTimeoutClient
                }
            }
            return shortTimeoutClient!!
        }
    }
}

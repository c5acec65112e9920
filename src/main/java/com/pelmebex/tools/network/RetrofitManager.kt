/*
 * Hands out Retrofit instances keyed by base URL and cached in a concurrent map. On a miss,
 * getRetrofit first builds one shared base instance from okHttpFactory and converterFactory, then
 * derives a per-host copy that swaps only the base URL. The many host and service methods are
 * aliases that funnel into getRetrofit.
 */
package com.pelmebex.tools.network

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    @Volatile
    var okHttpFactory: IOkHttpFactory? = null
    /**
     * The base instance every per-host Retrofit is derived from, null until the first cache miss.
     */
    var retrofit: Retrofit? = null

    val retrofitCache = ConcurrentHashMap<String, Retrofit>()
    val retrofitMap get() = retrofitCache
    /**
     * Read only when the base instance is first built, so later changes do not reach cached
     * instances.
     */
    var converterFactory: Converter.Factory? = null
    fun getRetrofit(host: String): Retrofit {
        // The system property "live.server" (set by the start command and the tests) points every
        // API host at the server stand-in.
        val baseUrl = System.getProperty("live.server") ?: host
        // The cache key is the effective base URL, so while the property is set, every host shares
        // one entry.
        var retrofit = retrofitCache[baseUrl]
        if (retrofit == null) {
            // A shared base instance is built once; per-host instances are derived from it
            if (this.retrofit == null) {
                // okHttpFactory must be set before this first build, or the !! throws.
                retrofit = Retrofit.Builder()
                    .baseUrl("http://www.google.com")
                    .client(okHttpFactory!!.createDownloadClient())
                    .addConverterFactory(converterFactory ?: GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                this.retrofit = retrofit
                retrofitCache["http://www.google.com"] = retrofit
            }
            // newBuilder keeps the base's client, converter and call adapter; Retrofit rejects a
            // base URL with a path that does not end in a slash.
            retrofit = this.retrofit!!.newBuilder()
                .baseUrl(baseUrl)
                .build()
            retrofitCache[baseUrl] = retrofit
        }
        return retrofit
    }

    val instance: RetrofitManager
        get() = this

    fun getInstance(host: String): Retrofit = getRetrofit(host)
    fun retrofit(host: String): Retrofit = getRetrofit(host)
    fun build(host: String): Retrofit = getRetrofit(host)
    fun get(host: String): Retrofit = getRetrofit(host)
    fun create(host: String): Retrofit = getRetrofit(host)
    fun baseUrl(host: String): Retrofit = getRetrofit(host)
    fun getRetrofitApi(host: String): Retrofit = getRetrofit(host)

    /**
     * Builds a service proxy from the host's cached Retrofit, and the service overloads below all
     * route here.
     */
    fun <T> create(host: String, service: Class<T>): T = getRetrofit(host).create(service)
    fun <T> createService(host: String, service: Class<T>): T = create(host, service)
    fun <T> getService(host: String, service: Class<T>): T = create(host, service)
    fun <T> getApi(host: String, service: Class<T>): T = create(host, service)
    fun <T> get(host: String, service: Class<T>): T = create(host, service)
    inline fun <reified T> createService(host: String): T = create(host, T::class.java)
    inline fun <reified T> makeSureCreateService(host: String): T = create(host, T::class.java)
}

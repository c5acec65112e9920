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
    var retrofit: Retrofit? = null

    val retrofitCache = ConcurrentHashMap<String, Retrofit>()
    var converterFactory: Converter.Factory? = null
    /**
     * Instances are cached per baseUrl, so later calls with the same URL return the same Retrofit.
     */
    fun getRetrofit(baseUrl: String): Retrofit {
        var retrofit = retrofitCache[baseUrl]
        if (retrofit == null) {
            // A shared base instance is built once; per-host instances are derived from it
            if (this.retrofit == null) {
                // okHttpFactory must be set before the first call. Without converterFactory, a
                // plain Gson converter is used.
                retrofit = Retrofit.Builder()
                    .baseUrl("http://www.google.com")
                    .Iil(okHttpFactory!!.createDownloadClient())
                    .addConverterFactory(converterFactory ?: GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                this.retrofit = retrofit
                retrofitCache["http://www.google.com"] = retrofit
            }
            // The derived builder keeps the base client, converter and call adapter, replacing
            // only baseUrl.
            retrofit = this.retrofit!!.newBuilder()
                .baseUrl(baseUrl)
                .build()
            retrofitCache[baseUrl] = retrofit
        }
        return retrofit
    }
}

package com.fensara.live.biz.live.utils.preload

import com.google.gson.Gson
import com.uc.common.util.os.ApplicationContext
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Type

open class BasePreloadTask<T> {
    var data : T? = null
    /**
     * The key doubles as the cache file name, so all instances of one class share a file.
     */
    open fun getCacheKey() = javaClass.name

    open fun getDataType() : Type? = null


    open fun run() {

    }

    fun saveToCache(data: T) {
        this.data = data
        // Listeners are told before the file write starts; a failed write is only printed.
        dispatchReady()
        // save data to cache
        val cacheKey = getCacheKey()
        val cacheFile = File(ApplicationContext.getContext().filesDir, cacheKey)
        Observable.just(cacheFile).map {
            // cache data
            val gson = Gson()
            val jsonString = gson.toJson(data)
            cacheFile.writeText(jsonString)
        }.subscribeOn(Schedulers.io()).subscribe(object : Observer<Unit> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Unit) {
            }

            override fun onError(t: Throwable) {
                t.printStackTrace()
            }

            override fun onComplete() {
            }
        })
    }


    fun loadFromCache() {
        val cacheKey = getCacheKey()
        val cacheFile = File(ApplicationContext.getContext().filesDir, cacheKey)
        Observable.just(cacheFile).map {
            val gson = Gson()
            val dataString = cacheFile.readText()
            // T is erased at runtime, so subclasses that read the cache must return the concrete
            // type here.
            gson.fromJson<T>(dataString, getDataType())
        }.subscribeOn(Schedulers.io()).subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // A missing or unreadable file still dispatches ready and leaves data unchanged,
                // so waiters are not stuck.
                dispatchReady()

            }

            override fun onComplete() {

            }

            override fun onNext(t: T) {
                data = t
                dispatchReady()

            }

        })
    }

    fun runNextTask() {
        javaClass.toString()
        ResPreloadManager.taskQueue.poll()?.run()
    }

    open fun dispatchReady() {
        onReady()
    }

    open fun onReady() {
    }
}

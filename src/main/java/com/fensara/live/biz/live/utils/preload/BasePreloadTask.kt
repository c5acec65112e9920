/*
 * Base class for tasks that load data, cache it as JSON in the app's files directory, and then
 * hand control to the next queued task. start/run call the init, preload and requestWheelPrizes
 * hooks in that order. A subclass reports its fetch result through onDataLoaded or onFetchFailed.
 * Both paths end in dispatchReady, which runs onReady, processData, preloadResources,
 * onPreloadComplete and finishPreload. That last step polls ResPreloadManager.taskQueue, so each
 * task that reaches the end starts the next one.
 */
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
    @JvmField
    var data : T? = null
    /**
     * The default key is the fully qualified class name, so each subclass gets one cache file
     * unless it overrides this.
     */
    open fun getCacheKey() = getCacheFileName()

    open fun getCacheFileName(): String = javaClass.name

    /**
     * loadFromCache passes this type to Gson, so a subclass has to supply it through either
     * override.
     */
    open fun getDataType() : Type? = getCacheDataTypeToken()

    open fun getCacheDataTypeToken(): Type? = null

    fun start() = run()

    /**
     * Fetches the task's data through whichever fetch step the task has.
     */
    open fun run() {
        init()
        preload()
        requestWheelPrizes()
    }

    open fun init() {
    }

    open fun preload() {
    }

    open fun requestWheelPrizes() {
    }

    /**
     * A fetched result is cached, and processing starts once it is stored.
     */
    fun onDataLoaded(data: T) {
        saveToCache(data)
    }

    /**
     * A failed fetch falls back to the cached copy.
     */
    fun onFetchFailed() {
        loadFromCache()
    }

    open fun processData() {
        preloadResources()
    }

    open fun preloadResources() {
        onPreloadComplete()
    }

    open fun preloadImages() {
    }

    open fun onPreloadComplete() {
        finishPreload()
    }

    /**
     * This task is done; the next queued one starts.
     */
    fun finishPreload() {
        runNextTask()
    }

    open fun reset() {
    }

    fun clear() {
        data = null
    }

    fun saveToCache(data: T) {
        // The data is stored and processing starts before the file write is even scheduled, so
        // processing never waits for disk.
        this.data = data
        dispatchReady()
        // save data to cache
        val cacheKey = getCacheKey()
        val cacheFile = File(ApplicationContext.getContext().filesDir, cacheKey)
        // The write runs on the io scheduler, and its errors are only printed.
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
            // A missing file or bad JSON throws here and reaches onError.
            gson.fromJson<T>(dataString, getDataType())
        }.subscribeOn(Schedulers.io()).subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // Even with no usable cache the chain continues, with data unchanged, so the queue
                // does not stall.
                dispatchReady()

            }

            override fun onComplete() {

            }

            override fun onNext(t: T & Any) {
                // No observeOn is set, so this and the processing chain after it run on an io
                // thread.
                data = t
                dispatchReady()

            }

        })
    }

    fun runNextTask() {
        javaClass.toString()
        // poll removes the head of the queue; an empty queue returns null and the chain stops.
        ResPreloadManager.taskQueue.poll()?.run()
    }

    open fun dispatchReady() {
        onReady()
        // onReady runs before processData, so overrides see data before resource preloading
        // starts.
        processData()
    }

    open fun onReady() {
    }
}

/*
 * A process-wide SVGA helper, obtained through getInstance, that sets up the SVGA library and
 * holds two structures. The first is an in-memory entity cache keyed by URL without its query
 * string. decodeFromAsset and decodeFromUrl answer from that cache when they can; otherwise they
 * parse with a wrapper callback that stores the result and then forwards it to the caller. The
 * second is a FIFO download queue. goDownLoad starts one download at a time, and
 * SvgaDownloadCallback resets the downloading flag and calls goDownLoad again until the queue is
 * empty.
 */
package com.fensara.live.biz.live.manager

import android.net.http.HttpResponseCache
import android.text.TextUtils
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGASoundManager
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.galderen.base.FLog
import com.fensara.live.App
import com.fensara.live.utils.LogUtil
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * svga 解析器，和下载管理器
 */
class SvgaParserManager {

    // 下载队列
    var downloadQueue: LinkedList<String>

    /**
     * While true, goDownLoad starts nothing, and queued URLs wait for a later call.
     */
    var paused: Boolean

    /**
     * True while one download is in flight. goDownLoad sets it; SvgaDownloadCallback or an
     * exception clears it.
     */
    var downloading: Boolean

    /**
     * Values are weak references, so a cached entity can be garbage-collected and a later lookup
     * then misses.
     */
    var entityCache: HashMap<String, WeakReference<SVGAVideoEntity>>

    /**
     * Setup happens only if App.instance exists; otherwise the manager has empty structures and no
     * library initialization.
     */
    init {
        downloadQueue = LinkedList<String>()
        entityCache = HashMap<String, WeakReference<SVGAVideoEntity>>()
        paused = false
        downloading = false
        if (App.instance != null) {
            val svgaFileCache = SVGACache
            svgaFileCache.onCreate(App.instance!!, SVGACache.Type.FILE)
            SVGAParser.shareParser().init(App.instance!!.applicationContext)

            val httpCacheDir = File(App.instance!!.cacheDir, "http")
            // 128 * 1024 * 1024 gives 134,217,728 bytes (128 MiB); the Long operand makes the
            // product a Long.
            val httpCacheSize = 128 * 1024 * 1024.toLong()
            HttpResponseCache.install(httpCacheDir, httpCacheSize)

            SVGASoundManager.init()

            SVGASoundManager.setVolume(0.3f, null)

            // The cast holds because Executors.newFixedThreadPool returns a ThreadPoolExecutor; up
            // to five parses run at once.
            SVGAParser.setThreadPoolExecutor(Executors.newFixedThreadPool(5) as ThreadPoolExecutor) // 最多5个解析线程

            SVGALogger.setLogEnabled(true)
        }
    }


    /**
     * Both callbacks throw NullPointerException.
     */
    class WeakParseCompletion : SVGAParser.ParseCompletion {
        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            throw NullPointerException()
        }

        override fun onError() {
            throw NullPointerException()
        }
    }

    /**
     * On a cache hit, completion runs synchronously before this returns; otherwise it runs later,
     * when the shared parser finishes.
     */
    fun decodeFromAsset(assetName: String, completion: SVGAParser.ParseCompletion?) {
        val entity = getCachedEntity(assetName)
        if (entity != null) {
            FLog.info("SvgaParserManager", "decodeFromAsset get  svga from cache")
            completion?.onComplete(entity)
            return
        }
        SVGAParser.shareParser().decodeFromAssets(
            assetName, CallbackDecodeFromAssets(
                completion,
                assetName,
                entityCache
            )
        )
    }


    class CallbackDecodeFromAssets constructor(
        var completion: SVGAParser.ParseCompletion?,
        val assetName: String,
        val cacheSvgaEntity: HashMap<String, WeakReference<SVGAVideoEntity>>
    ) : SVGAParser.ParseCompletion {

        val completionRef = WeakReference(completion)

        override fun onComplete(entity: SVGAVideoEntity) {
            // The raw asset name is the key here, while the lookup goes through getCacheKey.
            cacheSvgaEntity[assetName] = WeakReference(entity)
            completionRef.get()?.onComplete(entity)
        }

        override fun onError() {
            completionRef.get()?.onError()
        }

    }

    class CallbackDecodeFromUrl constructor(
        var completion: SVGAParser.ParseCompletion?,
        val url: String,
        val cacheSvgaEntity: HashMap<String, WeakReference<SVGAVideoEntity>>
    ) : SVGAParser.ParseCompletion {

        val completionRef = WeakReference(completion)

        override fun onComplete(entity: SVGAVideoEntity) {
            // Keying by getCacheKey makes "a.svga?v=1" and "a.svga?v=2" share one entry.
            cacheSvgaEntity[getCacheKey(url)] = WeakReference(entity)
            completionRef.get()?.onComplete(entity)
        }

        override fun onError() {
            completionRef.get()?.onError()
        }
    }

    /**
     * Any exception, such as a malformed URL, is logged and reported through completion.onError
     * instead of propagating.
     */
    fun decodeFromUrl(url: String, completion: SVGAParser.ParseCompletion) {
        try {
            val entity = getCachedEntity(url)
            if (entity != null) {
                FLog.info("SvgaParserManager", "decodeFromUrl get  svga from cache")
                completion.onComplete(entity)
                return
            }

            SVGAParser.shareParser().decodeFromURL(
                URL(url),
                CallbackDecodeFromUrl(
                    completion,
                    url,
                    entityCache
                )
            )
        } catch (e: Exception) {
            LogUtil.getInstance().error("SvgaParserManager", e.message)
            completion.onError()
        }

    }

    fun getCachedEntity(url: String): SVGAVideoEntity? {
        val key = getCacheKey(url)
        if (entityCache.containsKey(key) && entityCache[key] != null) {
            val reference = entityCache[key] ?: return null
            // This returns null once the entity has been collected.
            return reference.get()
        }
        return null
    }

    fun goDownLoad() {
        try {
            if (paused || downloading) {
                LogUtil.getInstance().info("SvgaParserManager", "goDownLoad pause$downloading")
                return
            }
            if (downloadQueue.size > 0) {
                // pop takes the head, and add appends to the tail, so downloads run in arrival
                // order: queue [A, B] downloads A first, then B from A's callback.
                val url = downloadQueue.pop()
                downloading = true
                SVGAParser.shareParser()
                    .download(URL(url), SvgaDownloadCallback(url, this))
            } else {
                LogUtil.getInstance().error("SvgaParserManager", "had download all")
            }
        } catch (e: Exception) {
            LogUtil.getInstance().error("SvgaParserManager", "had download Exception")
            // The popped URL is dropped without retry, and no further download starts until
            // goDownLoad is called again.
            downloading = false
        }
    }

    companion object {

        @Volatile
        private var instance: SvgaParserManager? = null

        /**
         * Every call takes the class lock, so at most one instance is created even with concurrent
         * first calls.
         */
        fun getInstance(): SvgaParserManager {
            synchronized(SvgaParserManager::class.java) {
                if (instance == null) {
                    instance = SvgaParserManager()
                }
            }
            return instance!!
        }

        /**
         * 去掉 url 中 "?" 之后的参数，作为缓存的 key
         */
        fun getCacheKey(url: String): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            val key = if (url.contains("?")) {
                val keyP1 = url.split("?")
                keyP1[0]
            } else {
                url
            }
            LogUtil.getInstance().info("SvgaParserManager", "getCacheKey url=$url,key=$key")
            return key
        }
    }
}

/*
 * Queues download requests and runs one background worker that fetches each file, saves it and
 * checks its md5. download() registers the caller's callback under the request key, enqueues a
 * DownloadBean and starts downloadLoop only if no loop is marked active. The loop reports a file
 * that already exists at once; otherwise it streams the response body to the target file and
 * verifies it. Each finished task takes only the oldest callback registered for its key, so
 * repeated requests for one key each need their own completed task. Failures are delivered on the
 * main dispatcher, successes on the worker's IO thread.
 */
package com.fensara.live.biz.live.utils

import com.fensara.live.App
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.utils.DigestTools
import com.fensara.live.utils.UrlUtil
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 资源下载管理器
 */
object ResourceDownloadManager {
    /**
     * Holds at most 100 pending tasks; when it is full, download() leaves the blocking put to a
     * coroutine so the caller never waits.
     */
    private val pendingQueue = ArrayBlockingQueue<DownloadBean>(100)
    /**
     * Callbacks per bean key, guarded by synchronizing on this map; a key collects one callback
     * per request that passed one.
     */
    private val callbacks = hashMapOf<String, MutableList<DownloadCallback>>()
    /**
     * Guarded by the object lock; true while a worker loop runs, so download() launches a new loop
     * only when none is active.
     */
    private var downloading = false

    private val cacheDir = File(App.instance?.cacheDir, "download")

    /**
     * Returns the key to pass to removeCallback, or null for a blank url, in which case the
     * callback fails at once on the caller's thread.
     */
    fun download(
        url: String?,
        md5: String?,
        savedFile: File?,
        callback: DownloadCallback?
    ): String? {
        val trimmedUrl = url?.trim()
        if (trimmedUrl.isNullOrEmpty()) {
            callback?.onFailed(url, md5, "url is empty")
            return null
        }
        // The key is the md5 when one is given, otherwise UrlUtil.getUrlKey(url), so requests with
        // the same md5 but different urls share one callback list.
        val bean = DownloadBean(trimmedUrl, md5, savedFile ?: File(cacheDir, URLEncoder.encode(trimmedUrl, "utf-8")))
        if (callback != null) {
            synchronized(this.callbacks) {
                val callbacks = callbacks.getOrPut(bean.key) { mutableListOf() }
                callbacks.add(callback)
            }
        }

        if (pendingQueue.remainingCapacity() > 0) {
            pendingQueue.add(bean)
        } else {
            CoroutineScope(Dispatchers.Default).launch {
                withContext(Dispatchers.IO) {
                    pendingQueue.put(bean)
                }
            }
        }
        // Test-and-set under the object lock: only the call that flips downloading from false to
        // true starts a loop.
        val start = synchronized(this) {
            val idle = !downloading
            downloading = true
            idle
        }
        if (start) {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.IO) {
                    downloadLoop()
                }
            }
        }
        return bean.key
    }

    // Worker loop; it ends once no task arrives within 10 seconds.
    /**
     * Drops a callback registered by download() for the key it returned, so a caller that no longer
     * waits is not called back.
     */
    fun removeCallback(key: String, callback: DownloadCallback) {
        synchronized(callbacks) { callbacks[key]?.remove(callback) }
    }

    /**
     * Removes and returns the oldest callback, and drops the map entry once its list is empty.
     */
    private fun takeCallback(key: String): DownloadCallback? = synchronized(callbacks) {
        val list = callbacks[key] ?: return null
        val cbk = list.removeFirstOrNull()
        if (list.isEmpty()) callbacks.remove(key)
        cbk
    }

    private suspend fun downloadLoop() {
        while (true) {
            // On a timeout the flag is cleared only if the queue is still empty, under the lock
            // download() uses, so a task added meanwhile is picked up by continuing.
            val bean = pendingQueue.poll(10, TimeUnit.SECONDS)
                ?: if (synchronized(this) { pendingQueue.isEmpty().also { if (it) downloading = false } }) break else continue

            val savedFile = bean.cacheFile
            // An existing target file counts as done, with no download and no md5 check.
            if (savedFile.exists()) {
                notifySuccess(bean, savedFile)
                continue
            }

            val response = try {
                LiveApiService.fetchFileResponse(bean.url)
            } catch (e: Exception) {
                e.printStackTrace()
                error(bean, e.message)
                continue
            }
            if (!response.isSuccessful) {
                error(bean, response.message())
                continue
            }
            val responseBody = response.body()
            if (responseBody == null) {
                error(bean, "body is null")
                continue
            }

            val fileKey = bean.key

            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            val file = bean.cacheFile

            val input = responseBody.byteStream()
            var output: FileOutputStream? = null
            try {
                FileOutputStream(file).use { stream ->
                    output = stream
                    input.copyTo(stream)
                    stream.flush()
                }

                val md5 = bean.md5
                // An empty or null md5 skips verification; a mismatch reports failure and removes
                // the written file, so a later request downloads it again.
                if (md5.isNullOrEmpty() || DigestTools.verifyFileMd5(file, md5)) {
                    notifySuccess(bean, file)
                } else {
                    file.delete()
                    error(bean, "md5 verify failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Removing the partial file keeps the exists() check from later treating it as
                // complete.
                file.delete()
                error(bean, e.message)
            } finally {
                try {
                    input.close()
                    output?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Switches to the main dispatcher before onFailed; does nothing when no callback is registered
     * for the key.
     */
    private suspend fun error(bean: DownloadBean, msg: String?) {
        val cbk = takeCallback(bean.key) ?: return

        withContext(Dispatchers.Main) {
            cbk.onFailed(bean.url, bean.md5, msg)
        }
    }

    /**
     * Calls onSuccess directly on the worker's thread, unlike the failure path.
     */
    private fun notifySuccess(bean: DownloadBean, cacheFile: File) {
        val cbk = takeCallback(bean.key) ?: return
        cbk.onSuccess(bean.url, bean.md5, cacheFile)
    }

    /**
     * cacheFile is the final target path: the caller's savedFile, or a file in cacheDir.
     */
    data class DownloadBean(val url: String, val md5: String?, val cacheFile: File) {

        /**
         * Computed once per bean; an empty md5 is treated the same as null.
         */
        val key by lazy { if (md5.isNullOrEmpty()) UrlUtil.getUrlKey(url) else md5 }

    }
}

// Stand-in for SVGAPlayer-Android's SVGAParser: reads a movie from an asset, a url (downloaded once into
// SVGACache) or a stream, on a worker thread, and hands an SVGAVideoEntity to the completion on the main thread.
// Only the movie's parameters (view box, fps, frames) are read: from the zlib-deflated protobuf of a 2.x file or
// the movie.binary / movie.spec entry of a 1.x zip. Anything else is reported through onError.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.utils.log.LogUtils
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    interface DownloadCallBack {
        fun onComplete()
        fun onError()
    }

    private var context: Context? = context?.applicationContext

    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        this.context = context.applicationContext
        SVGACache.onCreate(this.context)
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val context = context
        if (context == null) {
            LogUtils.error(TAG, "no context, call init() first")
            return
        }
        executor.execute {
            try {
                context.assets.open(name).use { decode(it.readBytes(), callback, name) }
            } catch (e: Exception) {
                fail(e, callback, name)
            }
        }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        executor.execute {
            try {
                val file = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url))
                val bytes = if (file.exists()) file.readBytes() else fetch(url).also { saveToCache(file, it) }
                decode(bytes, callback, url.toString())
            } catch (e: Exception) {
                fail(e, callback, url.toString())
            }
        }
    }

    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false,
        playCallback: PlayCallback? = null,
        alias: String? = null
    ) {
        executor.execute {
            try {
                val bytes = inputStream.readBytes()
                if (closeInputStream) inputStream.close()
                decode(bytes, callback, alias ?: cacheKey)
            } catch (e: Exception) {
                fail(e, callback, alias ?: cacheKey)
            }
        }
    }

    /** Downloads the movie at [url] into SVGACache without parsing it. */
    fun download(url: URL, callback: DownloadCallBack?) {
        executor.execute {
            try {
                val file = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url))
                if (!file.exists()) saveToCache(file, fetch(url))
                mainHandler.post { callback?.onComplete() }
            } catch (e: Exception) {
                LogUtils.error(TAG, "download $url failed: $e")
                mainHandler.post { callback?.onError() }
            }
        }
    }

    private fun fetch(url: URL): ByteArray {
        val connection = url.openConnection() as HttpURLConnection
        try {
            if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    private fun saveToCache(file: File, bytes: ByteArray) {
        if (SVGACache.type != SVGACache.Type.FILE) return
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    private fun decode(bytes: ByteArray, callback: ParseCompletion?, name: String) {
        val entity = parseMovie(bytes) ?: throw IllegalArgumentException("not an svga movie")
        LogUtils.info(TAG, "$name parsed: ${entity.frames} frames at ${entity.FPS} fps")
        mainHandler.post { callback?.onComplete(entity) }
    }

    private fun fail(e: Exception, callback: ParseCompletion?, name: String) {
        LogUtils.error(TAG, "$name parse failed: $e")
        mainHandler.post { callback?.onError() }
    }

    companion object {
        private const val TAG = "SVGAParser"

        private var executor: ExecutorService = Executors.newCachedThreadPool()

        private val shareParser = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shareParser

        @JvmStatic
        fun setThreadPoolExecutor(executor: ThreadPoolExecutor) {
            this.executor = executor
        }

        internal fun parseMovie(bytes: ByteArray): SVGAVideoEntity? {
            if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        when (entry.name.substringAfterLast('/')) {
                            "movie.binary" -> return parseProto(zip.readBytes())
                            "movie.spec" -> return parseSpec(String(zip.readBytes()))
                        }
                        entry = zip.nextEntry
                    }
                }
                return null
            }
            return try {
                parseProto(InflaterInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() })
            } catch (e: java.io.IOException) {
                null
            }
        }

        /** movie.spec: {"movie": {"viewBox": {"width", "height"}, "fps", "frames"}}. */
        private fun parseSpec(json: String): SVGAVideoEntity? {
            val movie = JSONObject(json).optJSONObject("movie") ?: return null
            val viewBox = movie.optJSONObject("viewBox")
            return SVGAVideoEntity(
                viewBox?.optDouble("width", 0.0) ?: 0.0, viewBox?.optDouble("height", 0.0) ?: 0.0,
                movie.optInt("fps", 20), movie.optInt("frames", 0)
            )
        }

        /** MovieEntity: field 2 is MovieParams {1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames}. */
        private fun parseProto(bytes: ByteArray): SVGAVideoEntity? {
            val params = ProtoReader(bytes).fields().firstOrNull { it.first == 2 }?.second as? ByteArray ?: return null
            var width = 0.0
            var height = 0.0
            var fps = 20
            var frames = 0
            for ((field, value) in ProtoReader(params).fields()) {
                when (field) {
                    1 -> width = (value as? Float)?.toDouble() ?: width
                    2 -> height = (value as? Float)?.toDouble() ?: height
                    3 -> fps = (value as? Long)?.toInt() ?: fps
                    4 -> frames = (value as? Long)?.toInt() ?: frames
                }
            }
            return SVGAVideoEntity(width, height, fps, frames)
        }
    }

    /** The few protobuf wire types a movie header uses: varint, 32/64-bit and length-delimited fields. */
    private class ProtoReader(private val bytes: ByteArray) {
        private var pos = 0

        private fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                val b = bytes[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }

        fun fields(): List<Pair<Int, Any>> {
            val list = ArrayList<Pair<Int, Any>>()
            while (pos < bytes.size) {
                val key = varint()
                val field = (key ushr 3).toInt()
                val value: Any = when ((key and 7).toInt()) {
                    0 -> varint()
                    1 -> ByteBuffer.wrap(bytes, pos, 8).order(ByteOrder.LITTLE_ENDIAN).double.also { pos += 8 }
                    2 -> varint().toInt().let { len -> bytes.copyOfRange(pos, pos + len).also { pos += len } }
                    5 -> ByteBuffer.wrap(bytes, pos, 4).order(ByteOrder.LITTLE_ENDIAN).float.also { pos += 4 }
                    else -> throw IllegalArgumentException("bad wire type")
                }
                list.add(field to value)
            }
            return list
        }
    }
}

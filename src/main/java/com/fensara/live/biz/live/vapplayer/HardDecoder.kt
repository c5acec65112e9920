// The VAP animation player's HardDecoder: decodes the animation's video track with MediaCodec into
// the renderer's SurfaceTexture on two worker threads and reports start, frames, completion, failure and
// release to the player's listener. No GL renderer is set, so createRender() refuses and a play ends
// in onFailed(10004) once the video track is read.
package com.fensara.live.biz.live.vapplayer

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaExtractor
import android.view.Surface
import app.tasks.DispatchRunnable
import kotlin.jvm.internal.Ref

/**
 * Registered on a SurfaceTexture, each frame the codec renders arrives at onFrameAvailable.
 */
class HardDecoder(private val player: AnimPlayer) : SurfaceTexture.OnFrameAvailableListener {
    /**
     * These flags are volatile because the decode loop reads them on a worker thread while other
     * threads write them.
     */
    @Volatile
    var isRunning = false

    @Volatile
    var stopRequested = false

    @Volatile
    var releaseRequested = false

    /**
     * Another name for releaseRequested, read and written through the same field.
     */
    var released: Boolean
        get() = releaseRequested
        set(value) {
            releaseRequested = value
        }

    /** Prepares the extractor and codec. */
    val decodeThread = HandlerHolder("anim_decode")

    /** Runs the decode loop. */
    val workerHolder = HandlerHolder("anim_render")

    /**
     * Reset at the start of each decode and called once per rendered frame to keep the animation's
     * pace.
     */
    private val speedControlUtil = SpeedControlUtil()

    var videoWidth = 0
    var videoHeight = 0
    var renderListener: IRenderListener? = null
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null
    /**
     * Counts frames handed to the listener since the current decode began.
     */
    private var frameIndex = 0

    fun getSpeedControlUtil(): SpeedControlUtil = speedControlUtil

    /**
     * True only once a renderListener has been assigned.
     */
    fun createRender(): Boolean = renderListener != null

    fun setRenderSize(width: Int, height: Int) {
        // An existing config keeps its fps and gets only the new size. Without one, a fresh config
        // with fps 0 is created.
        player.configManager.config = (player.configManager.config ?: AnimConfig()).also {
            it.width = width
            it.height = height
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // Post-increment means the first frame reports index 0, the second 1, and so on.
        player.listener?.onVideoRender(frameIndex++, player.configManager.config)
    }

    fun startDecode(extractor: MediaExtractor, codec: MediaCodec) {
        val extractorRef = Ref.ObjectRef<MediaExtractor>().also { it.element = extractor }
        val codecRef = Ref.ObjectRef<MediaCodec>().also { it.element = codec }
        DispatchRunnable(this, extractorRef, codec, codecRef, 5).run()
    }

    /** Feeds the track to the codec and releases each frame to the surface at the animation's pace. */
    fun decode(extractor: MediaExtractor, codec: MediaCodec) {
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var outputDone = false
        // Reset here so each play numbers its frames from 0 and paces from a fresh start.
        frameIndex = 0
        speedControlUtil.reset()
        player.listener?.onVideoStart()
        // Both dequeue timeouts are 10000 microseconds, so a stop request ends the loop within
        // about 20 ms of waiting per turn.
        while (!outputDone && !stopRequested) {
            if (!inputDone) {
                val inIndex = codec.dequeueInputBuffer(10000L)
                if (inIndex >= 0) {
                    val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                    // A negative size marks the end of the track. An empty buffer flagged
                    // end-of-stream makes the codec drain and flag its last output.
                    if (size < 0) {
                        codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        // Each sample is queued with its own presentation time, and the extractor
                        // advances only after queuing, so no sample is skipped.
                        codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            val outIndex = codec.dequeueOutputBuffer(info, 10000L)
            if (outIndex >= 0) {
                // Empty buffers, such as a bare end-of-stream marker, are returned without
                // rendering. A rendered buffer goes to the surface and triggers onFrameAvailable.
                val render = info.size > 0
                // Pacing runs before the buffer is released, so each frame appears at its
                // scheduled time.
                if (render) speedControlUtil.preRender()
                codec.releaseOutputBuffer(outIndex, render)
                outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
            }
        }
        // Completion is reported only when the stream ends, not when a stop cut the loop short.
        // The destroy event below is reported either way.
        if (outputDone) player.listener?.onVideoComplete()
        releaseResources(codec, extractor)
    }

    fun reportError(errorType: Int, errorMsg: String?) {
        player.listener?.onFailed(errorType, errorMsg)
    }

    fun notifyFailure(errorType: Int, errorMsg: String?) = reportError(errorType, errorMsg)

    fun releaseResources(codec: MediaCodec?, extractor: MediaExtractor?) {
        // All releases share one try. If one throws, the rest are skipped, but the fields below
        // are still cleared and the listener still told.
        try {
            codec?.stop()
            codec?.release()
            extractor?.release()
            surface?.release()
            surfaceTexture?.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        surface = null
        surfaceTexture = null
        isRunning = false
        stopRequested = false
        // When a release was requested, the two worker threads are also quit once this decode's
        // resources are freed.
        if (releaseRequested) stop()
        player.listener?.onVideoDestroy()
    }

    fun release(codec: MediaCodec?, extractor: MediaExtractor?) = releaseResources(codec, extractor)

    /**
     * quitSafely lets messages already due finish first. The holders start fresh threads the next
     * time their handler is read.
     */
    fun stop() {
        isRunning = false
        decodeThread.quit()
        workerHolder.quit()
    }
}

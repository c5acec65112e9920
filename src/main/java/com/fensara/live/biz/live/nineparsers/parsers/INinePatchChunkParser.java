/*
 * Base class for nine-patch chunk parsers: a subclass builds a NinePatchChunk from a decoded
 * bitmap and a builder, and can use the final helpers here to check div counts and to fill int
 * arrays from a buffer.
 */
package com.fensara.live.biz.live.nineparsers.parsers;

import android.graphics.Bitmap;

import com.fensara.live.biz.live.nineparsers.NinePatchChunk;

import java.nio.ByteBuffer;

/**
 * 9图解析器抽象类
 */
public abstract class INinePatchChunkParser {

    /**
     * 解析ninePatchChunk
     */
    public abstract NinePatchChunk parseChunk(Bitmap decodeBitmap, NinePatchChunk.Builder builder);

    /**
     * 验证ninePatchChunk合法性
     */
    public final void validateSize(int divCount) {
        // Rejects zero and odd counts, which cannot form start/end pairs; 4 passes, while 3
        // throws.
        if (divCount == 0 || (divCount & 0x01) != 0) {
            throw new IllegalStateException("invalid nine-patch: " + divCount);
        }
    }

    /**
     * 从 buffer 依次读取 int 填满数组
     */
    public final void readInts(int[] output, ByteBuffer buffer) {
        for (int i = 0, n = output.length; i < n; i++) {
            output[i] = buffer.getInt();
        }
    }
}

/*
 * Builds a NinePatchDrawable from a bitmap using a parser that is chosen by TYPE and cached per
 * type. If the bitmap already carries a valid compiled nine-patch chunk, its header is read back
 * for the padding and the chunk bytes are used as they are, on an immutable copy of the bitmap.
 * Otherwise the parser derives divisions and padding from the bitmap, and a chunk is serialized by
 * hand. The result is null when the type has no parser, the bitmap is null, or the parser returns
 * no chunk.
 */
package com.fensara.live.biz.live.nineparsers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.fensara.live.biz.live.nineparsers.parsers.INinePatchChunkParser;
import com.fensara.live.biz.live.nineparsers.parsers.LiveCommentBubbleNineParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

public class NinePathSupport {

    /**
     * Keyed by TYPE and filled lazily on first use; the values are INinePatchChunkParser instances
     * reused across calls.
     */
    public static HashMap parserCache = new HashMap();

    public enum TYPE {
        COMMENT_BUBBLE
    }

    public static NinePatchDrawable buildNinePatch(TYPE type, Context context, Bitmap mBitmap) {
        NinePatchDrawable drawable = null;

        INinePatchChunkParser parser = null;
        if (parserCache != null && parserCache.containsKey(type)) {
            parser = (INinePatchChunkParser) parserCache.get(type);
        } else {
            // A type with no case here leaves parser null, so the method returns null below.
            switch (type) {
                case COMMENT_BUBBLE:
                    parser = new LiveCommentBubbleNineParser();
                    break;
            }
            if (parser != null) {
                parserCache.put(type, parser);
            }
        }

        if (parser == null || mBitmap == null) {
            return drawable;
        }
        byte[] ninePatchChunk = mBitmap.getNinePatchChunk();

        if (ninePatchChunk != null && NinePatch.isNinePatchChunk(ninePatchChunk)) {

            ninePatchChunk = mBitmap.getNinePatchChunk();

            Resources res = context.getResources();

            // Reads the header in native byte order, the same order the serializing branch writes:
            // a skipped flag byte, then the x, y and color counts.
            ByteBuffer buffer = ByteBuffer.wrap(ninePatchChunk).order(ByteOrder.nativeOrder());
            buffer.get();
            byte squaeZoomDividerCount = buffer.get();
            int[] xDivs = new int[squaeZoomDividerCount];
            byte horizontalStretchCount = buffer.get();
            int[] yDivs = new int[horizontalStretchCount];

            int[] colors = new int[buffer.get()];

            parser.validateSize(squaeZoomDividerCount);
            parser.validateSize(horizontalStretchCount);

            // The header is read in the order it is written below: a flag byte, three counts, two
            // skipped ints, four padding ints, one skipped int.
            buffer.getInt();
            buffer.getInt();

            // read padding
            Rect padding = new Rect();
            padding.left = buffer.getInt();
            padding.right = buffer.getInt();
            padding.top = buffer.getInt();
            padding.bottom = buffer.getInt();

            buffer.getInt();
            // read divisions
            parser.readInts(xDivs, buffer); parser.readInts(yDivs, buffer); parser.readInts(colors, buffer);
            // The drawable receives the chunk bytes unchanged, plus the padding read above.
            drawable = new NinePatchDrawable(res, mBitmap.copy(mBitmap.getConfig(), false), ninePatchChunk, padding, null);
            //释放掉
            if (!mBitmap.isRecycled()) {
                // The source bitmap is recycled here; the drawable holds its own copy.
                mBitmap.recycle();
            }
        } else {
            // A null chunk from the parser leaves drawable null.
            NinePatchChunk ninePathChunk = parser.parseChunk(mBitmap, new NinePatchChunk.Builder());
            if (ninePathChunk != null) {

                Resources res = context.getResources();

                int nScaleXDivParamsCount = ninePathChunk.xDivs.length;
                int nScaleYDivParamsCount = ninePathChunk.yDivs.length;
                // The size is four count bytes, seven ints (two zero slots, four padding, one zero
                // slot), four bytes per division and nine color ints. For example, 2 x-divs and 2
                // y-divs give 4 + 28 + 8 + 8 + 36 = 84 bytes.
                final int chunkSize = 1 + 1 + 1 + 1 + 4 * 7
                        + nScaleXDivParamsCount * 4 //int
                        + nScaleYDivParamsCount * 4 //int
                        + 9 * 4;//color

                ByteBuffer buffer = ByteBuffer.allocate(chunkSize).order(ByteOrder.nativeOrder());
                buffer.put((byte) 0x01);
                // Each count is cast to a byte, so it must fit in one byte to read back correctly.
                buffer.put((byte) nScaleXDivParamsCount);
                buffer.put((byte) nScaleYDivParamsCount);
                buffer.put((byte) 9);

                buffer.putInt(0);
                buffer.putInt(0);

                buffer.putInt(ninePathChunk.padding.left);
                buffer.putInt(ninePathChunk.padding.right);
                buffer.putInt(ninePathChunk.padding.top);
                buffer.putInt(ninePathChunk.padding.bottom);

                buffer.putInt(0);
                for (int i = 0; i < ninePathChunk.xDivs.length; i++) {
                    buffer.putInt(ninePathChunk.xDivs[i]);
                }
                for (int i = 0; i < ninePathChunk.yDivs.length; i++) {
                    buffer.putInt(ninePathChunk.yDivs[i]);
                }

                // Writes nine color entries to match the count of 9 in the header, each set to 1.
                for (int i = 0; i < 9; i++) {
                    buffer.putInt(1);
                }

                ninePatchChunk = buffer.array();

                Rect paddingRect = new Rect();
                paddingRect.left = ninePathChunk.padding.left;
                paddingRect.right = ninePathChunk.padding.right;
                paddingRect.bottom = ninePathChunk.padding.bottom;
                paddingRect.top = ninePathChunk.padding.top;
                // Unlike the compiled-chunk branch, this one hands the given bitmap itself to the
                // drawable and does not recycle it.
                drawable = new NinePatchDrawable(res, mBitmap, ninePatchChunk, paddingRect, null);
            }
        }
        return drawable;
    }


}

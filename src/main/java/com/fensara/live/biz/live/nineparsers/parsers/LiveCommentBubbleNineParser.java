/*
 * Builds a fixed nine-patch chunk for a comment bubble bitmap from its size alone, with one
 * stretchable column, one stretchable row and padding, each taken as a fraction of the bitmap's
 * dimensions.
 */
package com.fensara.live.biz.live.nineparsers.parsers;

import android.graphics.Bitmap;

import com.fensara.live.biz.live.nineparsers.NinePatchChunk;

/**
 * 直播间评论气泡 9-patch
 */
public class LiveCommentBubbleNineParser extends INinePatchChunkParser{

    @Override
    public final NinePatchChunk parseChunk(Bitmap decodeBitmap, NinePatchChunk.Builder builder) {
        int width = decodeBitmap.getWidth();
        int height = decodeBitmap.getHeight();

        // For a 100x90 bitmap this gives an x div at 40, a y div at 45, top padding 10, right 7
        // and bottom 6. The bottom value is derived from the width, not the height.
        int dividerXStart = (int) (2 * width / 5f);
        int dividerYStart = (int) (height / 2f);
        int paddingTop = (int) (1 * height / 9f);
        int paddingRight = (int) (width / 13f);
        int paddingBottom = (int) (width / 15f);

        // Each div is one pixel wide, since end is start + 1.
        NinePatchChunk.Div dividerX = new NinePatchChunk.Div(dividerXStart, dividerXStart + 1);
        NinePatchChunk.Div dividerY = new NinePatchChunk.Div(dividerYStart, dividerYStart + 1);
        NinePatchChunk.Padding padding = new NinePatchChunk.Padding(paddingRight, paddingBottom, paddingTop, paddingTop);

        NinePatchChunk.Div[] xDivs = {dividerX};
        NinePatchChunk.Div[] yDivs = {dividerY};
        // The builder is updated too, so the caller sees the same divs and padding that go into
        // the returned chunk.
        builder.xDivs = xDivs;
        builder.yDivs = yDivs;
        builder.padding = padding;

        NinePatchChunk chunk = new NinePatchChunk();
        chunk.padding = builder.padding;

        // Flattens each Div into a start, end pair, so the array is twice the div count long; the
        // example above gives xDivs {40, 41}.
        chunk.xDivs = new int[builder.xDivs.length * 2];
        for (int i = 0; i < builder.xDivs.length; i++) {
            chunk.xDivs[i * 2] = builder.xDivs[i].start;
            chunk.xDivs[i * 2 + 1] = builder.xDivs[i].end;
        }

        chunk.yDivs = new int[builder.yDivs.length * 2];
        for (int i = 0; i < builder.yDivs.length; i++) {
            chunk.yDivs[i * 2] = builder.yDivs[i].start;
            chunk.yDivs[i * 2 + 1] = builder.yDivs[i].end;
        }
        return chunk;
    }
}

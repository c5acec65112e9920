/*
 * Plain holders for nine-patch layout data: the chunk keeps stretch divisions as flat int arrays
 * and the builder keeps them as Div start/end pairs. Both share a Padding that defaults to zero on
 * every side.
 */
package com.fensara.live.biz.live.nineparsers;

public class NinePatchChunk {

    public int[] xDivs;
    public int[] yDivs;
    public Padding padding;

    public static class Builder {
        public Div[] xDivs;
        public Div[] yDivs;
        public Padding padding;
    }

    public static class Div {
        public int start;
        public int end;

        /**
         * Defaults to the span from 0 to 1.
         */
        public Div() {
            this(0, 1);
        }

        public Div(int s, int e) {
            start = s; end = e;
        }
    }

    public static class Padding {
        public int left = 0;
        public int right = 0;
        public int top = 0;
        public int bottom = 0;

        public Padding() {
        }

        public Padding(int l, int r, int t, int b) {
            left = l; right = r; top = t; bottom = b;
        }
    }
}

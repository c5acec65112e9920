// Stand-in for RongCloud IMKit's picture picker io.rong.imkit.picture.config.PictureMimeType: what the gallery
// offers (all media, images, videos).
package io.rong.imkit.picture.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The intent type of a gallery choice. */
    public static String intentType(int chooseMode) {
        return chooseMode == 1 ? "image/*" : chooseMode == 2 ? "video/*" : "*/*";
    }
}

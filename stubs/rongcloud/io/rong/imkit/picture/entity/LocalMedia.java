// Stand-in for RongCloud IMKit's picture picker io.rong.imkit.picture.entity.LocalMedia: one picked picture or
// video (its content uri or path, and mime type).
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private String path;
    private String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}

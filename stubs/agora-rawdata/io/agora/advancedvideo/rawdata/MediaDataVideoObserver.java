// Stand-in for Agora's sample raw-data plugin (io.agora.advancedvideo.rawdata, a JNI module copied as source,
// published nowhere): the observer of raw captured and rendered video frames. With no media engine here no
// frame is ever delivered.
package io.agora.advancedvideo.rawdata;

public interface MediaDataVideoObserver {
    void onCaptureVideoFrame(byte[] data, int frameType, int width, int height, int bufferLength, int yStride,
                             int uStride, int vStride, int rotation, long renderTimeMs);

    void onRenderVideoFrame(int uid, byte[] data, int frameType, int width, int height, int bufferLength,
                            int yStride, int uStride, int vStride, int rotation, long renderTimeMs);
}

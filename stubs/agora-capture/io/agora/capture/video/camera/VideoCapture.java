// Stand-in for Agora's sample video-capture module (io.agora.capture, copied as source into apps, published
// nowhere; it drives the camera natively). Only the type is named by the app (RunnableDispatcher); no member is
// called, and with no camera here nothing is captured.
package io.agora.capture.video.camera;

public abstract class VideoCapture {
    public interface VideoCaptureStateListener {
    }
}

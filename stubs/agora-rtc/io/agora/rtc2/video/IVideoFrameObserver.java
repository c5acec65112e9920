// Stand-in for Agora RTC 4.x io.agora.rtc2.video.IVideoFrameObserver: an observer of raw local frames. With no
// camera or media engine here no frame is ever delivered, so it declares no callback.
package io.agora.rtc2.video;

public interface IVideoFrameObserver {
}

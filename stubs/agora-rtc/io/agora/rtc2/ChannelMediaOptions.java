// Stand-in for Agora RTC 4.x io.agora.rtc2.ChannelMediaOptions: what a join subscribes to and publishes
// (null = the engine's default).
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Integer clientRoleType;
    public Integer channelProfile;
}

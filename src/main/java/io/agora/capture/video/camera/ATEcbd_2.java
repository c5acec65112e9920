/*
 * A Runnable that, when run, calls one of three static CameraVideoChannel methods on the channel
 * it captured, chosen by the int given at construction.
 */
package io.agora.capture.video.camera;

public final class ATEcbd_2 implements Runnable {
    public ATEcbd_2(CameraVideoChannel cameraVideoChannel, int i) {
        this.oMAttW = i;
        this.HEO = cameraVideoChannel;
    }

    @Override
    public void run() {
        // Only 0 and 1 select their own methods; any other value, including negatives, falls
        // through to the default branch.
        switch (this.oMAttW) {
            case 0:
                CameraVideoChannel.yvjmpB(this.HEO);
                break;
            case 1:
                CameraVideoChannel.iONjB(this.HEO);
                break;
            default:
                CameraVideoChannel.rRbJtK(this.HEO);
                break;
        }
    }

    public final int oMAttW;
    public final CameraVideoChannel HEO;
}

/*
 * Receives lifecycle callbacks from SudUnityMPPlayerActivity on behalf of SudUnityService. It
 * stores the created player in the service and asks the service to consider relaunching the
 * activity after it is destroyed.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import player.SudMPUnityPlayer;
import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityViewCallback implements SudUnityMPPlayerActivity.OnUnityMPPlayerActivityListener {

    public final SudUnityService service;

    public UnityViewCallback(SudUnityService service) {
        this.service = service;
    }

    @Override
    public void onActivityDestroy() {
        SudLogger.d(SudUnityService._TAG, "onActivityDestroy");
        LogUtils.file("SudUnityService", "onActivityDestroy");
        // The check runs 500 ms later on the service's handler. It therefore reads isCallDestroy,
        // isForeground and the activity's isCreated as they stand then, not as they were at the
        // moment of destruction.
        service.mHandler.postDelayed(() -> checkActivityState(), 500L);
    }

    public void onUnityViewCreated(SudMPUnityPlayer mUnityPlayer) {
        SudLogger.d(SudUnityService._TAG, "onUnityViewCreated:" + mUnityPlayer);
        LogUtils.file("SudUnityService", "onUnityViewCreated:" + mUnityPlayer);
        // The player is stored before the broadcast, so a listener that calls isUnityPlayerCreated
        // in response sees true.
        service.mUnityPlayer = mUnityPlayer;
        try {
            service.notifyOnUnityCreated();
        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(SudUnityService._TAG, "error onUnityViewCreated:" + LogUtils.getErrorInfo(e));
            LogUtils.file("SudUnityService", "error onUnityViewCreated:" + LogUtils.getErrorInfo(e));
        }
    }

    private void checkActivityState() {
        service.checkActivityState();
    }
}

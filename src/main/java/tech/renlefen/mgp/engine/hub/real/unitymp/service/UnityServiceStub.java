/*
 * Implements the binder interface that clients use to drive the Unity player held by
 * SudUnityService. Most calls are posted onto the service's main-thread handler and do nothing
 * while mUnityPlayer is null. Input injection and unitySendMessage instead run on the calling
 * thread. Surface updates reach UnityPlayer methods that are not public through reflection.
 * createUnityPlayer starts the player activity, setForeground and destroyMG update service flags
 * before posting their work, and destroyMG ends by killing the service's process.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import player.SudMPUnityPlayer;
import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class UnityServiceStub extends ISudUnityService.Stub {

    public final SudUnityService service;

    public UnityServiceStub(SudUnityService service) {
        this.service = service;
    }

    @Override
    public void resume() {
        // Posted so that the player is touched on the main thread rather than on the binder thread
        // that delivered the call.
        service.mHandler.post(() -> resumeUnity());
    }

    private void resumeUnity() {
        SudLogger.d(SudUnityService._TAG, "resume");
        LogUtils.file("SudUnityService", "resume");
        if (service.mUnityPlayer != null) {
            service.mUnityPlayer.resume();
        }
    }

    @Override
    public void pause() {
        service.mHandler.post(() -> pauseUnity());
    }

    private void pauseUnity() {
        SudLogger.d(SudUnityService._TAG, "pause");
        LogUtils.file("SudUnityService", "pause");
        if (service.mUnityPlayer != null) {
            service.mUnityPlayer.pause();
        }
    }

    @Override
    public void destroyMG() {
        // The flag is set before posting, so any checkActivityState already queued ahead of the
        // teardown sees it and does not relaunch the activity.
        service.isCallDestroy = true;
        service.mHandler.post(() -> destroyUnityProcess());
    }

    private void destroyUnityProcess() {
        try {
            SudLogger.d(SudUnityService._TAG, "destroyMG");
            LogUtils.file("SudUnityService", "destroyMG");
            service.stopSelf();
            if (service.mUnityPlayer != null) {
                service.mUnityPlayer.pause();
                service.mUnityPlayer.windowFocusChanged(false);
                service.mUnityPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(SudUnityService._TAG, "error destroyMG:" + LogUtils.getErrorInfo(e));
            LogUtils.file("SudUnityService", "error destroyMG:" + LogUtils.getErrorInfo(e));
        } finally {
            // Runs in finally, so the process ends even if stopping the service or releasing the
            // player throws.
            Process.killProcess(service.mMyPid);
        }
    }

    @Override
    public boolean injectMotionEvent(MotionEvent event) {
        // Not posted: the event is injected on the calling thread and the player's own result is
        // returned. The result is false while no player exists.
        if (service.mUnityPlayer != null) {
            return service.mUnityPlayer.injectEvent(event);
        }
        return false;
    }

    @Override
    public boolean injectKeyEvent(KeyEvent event) {
        if (service.mUnityPlayer != null) {
            return service.mUnityPlayer.injectEvent(event);
        }
        return false;
    }

    @Override
    public void updateSurface(Surface surface) {
        // The Surface is captured by the lambda and applied later on the main thread.
        service.mHandler.post(() -> setSurface(surface));
    }

    private void setSurface(Surface surface) {
        SudLogger.d(SudUnityService._TAG, "setSurface:" + surface);
        LogUtils.file("SudUnityService", "setSurface" + surface);
        SudMPUnityPlayer unityPlayer = service.mUnityPlayer;
        if (unityPlayer != null) {
            try {
                // Not public in UnityPlayer, so it is called by reflection
                Method declaredMethod = UnityPlayer.class
                        .getDeclaredMethod("updateDisplayInternal", int.class, Surface.class);
                declaredMethod.setAccessible(true);
                // Passes display index 0 with the new surface. The return value is only logged.
                Object result = declaredMethod.invoke(unityPlayer, 0, surface);
                SudLogger.d(SudMPUnityPlayer.TAG, "callUpdateDisplayInternal:" + result);
                LogUtils.file("SudMPUnityPlayer", "callUpdateDisplayInternal:" + result);
            } catch (Exception e) {
                SudLogger.e(SudMPUnityPlayer.TAG, "异常 callUpdateDisplayInternal:" + LogUtils.getErrorInfo(e));
                LogUtils.file("SudMPUnityPlayer", "异常 callUpdateDisplayInternal:" + LogUtils.getErrorInfo(e));
            }
        }
    }

    @Override
    public void windowFocusChanged(boolean isFocus) {
        service.mHandler.post(() -> setWindowFocus(isFocus));
    }

    private void setWindowFocus(boolean isFocus) {
        SudLogger.d(SudUnityService._TAG, "windowFocusChanged:" + isFocus);
        LogUtils.file("SudUnityService", "windowFocusChanged:" + isFocus);
        if (service.mUnityPlayer != null) {
            service.mUnityPlayer.windowFocusChanged(isFocus);
        }
    }

    @Override
    public void onSurfaceChanged() {
        service.mHandler.post(() -> sendSurfaceChangedEvent());
    }

    private void sendSurfaceChangedEvent() {
        SudLogger.d(SudUnityService._TAG, "onSurfaceChanged");
        LogUtils.file("SudUnityService", "onSurfaceChanged");
        SudMPUnityPlayer unityPlayer = service.mUnityPlayer;
        if (unityPlayer != null) {
            try {
                // Not public in UnityPlayer, so it is called by reflection
                Method declaredMethod = UnityPlayer.class.getDeclaredMethod("sendSurfaceChangedEvent");
                declaredMethod.setAccessible(true);
                // Method.invoke requires the target to be a UnityPlayer instance; otherwise its
                // IllegalArgumentException is caught below.
                declaredMethod.invoke(unityPlayer);
                SudLogger.d(SudMPUnityPlayer.TAG, "sendSurfaceChangedEvent");
                LogUtils.file("SudMPUnityPlayer", "sendSurfaceChangedEvent");
            } catch (Exception e) {
                SudLogger.e(SudMPUnityPlayer.TAG, "异常 sendSurfaceChangedEvent:" + LogUtils.getErrorInfo(e));
                LogUtils.file("SudMPUnityPlayer", "异常 sendSurfaceChangedEvent:" + LogUtils.getErrorInfo(e));
            }
        }
    }

    @Override
    public void registerListener(IUnityServiceListener listener) {
        // Any earlier registration of the same listener is removed before it is added again.
        unregisterListener(listener);
        service.mListenerList.register(listener);
        // The current number of registered listeners is read here only for the log.
        int N = service.mListenerList.getRegisteredCallbackCount();
        SudLogger.d(SudUnityService._TAG, "registerListener listener size = " + N);
        LogUtils.file("SudUnityService", "registerListener listener size = " + N);
    }

    @Override
    public void unregisterListener(IUnityServiceListener listener) {
        service.mListenerList.unregister(listener);
        int N = service.mListenerList.getRegisteredCallbackCount();
        SudLogger.d(SudUnityService._TAG, "unregisterListener listener size = " + N);
        LogUtils.file("SudUnityService", "unregisterListener listener size = " + N);
    }

    @Override
    public boolean isUnityPlayerCreated() {
        // True once UnityViewCallback has stored the player.
        return service.mUnityPlayer != null;
    }

    @Override
    public void createUnityPlayer(String corePath) {
        SudLogger.d(SudUnityService._TAG, "createUnityPlayer corePath:" + corePath);
        LogUtils.file("SudUnityService", "createUnityPlayer corePath:" + corePath);
        // Posted because starting the activity and reading mUnityPlayer both happen on the main
        // thread.
        service.mHandler.post(() -> startUnityWithCorePath(corePath));
    }

    private void startUnityWithCorePath(String corePath) {
        // Stored so that checkActivityState can later relaunch the activity with the same path.
        service.mCorePath = corePath;
        service.intentStartUnityPlayerActivity(corePath);
    }

    @Override
    public void unitySendMessage(String gameObject, String func, String data) {
        LogUtils.file("SudUnityService", "unitySendMessage data:" + data);
        // Calls Unity's static UnitySendMessage directly on the calling thread, without checking
        // whether a player exists.
        UnityPlayer.UnitySendMessage(gameObject, func, data);
    }

    @Override
    public void setForeground(boolean isForeground) {
        // Written before posting, so a checkActivityState that is already queued, such as one
        // scheduled after the activity's destruction, uses the new value.
        service.isForeground = isForeground;
        service.mHandler.post(() -> onForegroundChange(isForeground));
    }

    private void onForegroundChange(boolean isForeground) {
        SudLogger.d(SudUnityService._TAG, "onForegroundChange:" + isForeground);
        LogUtils.file("SudUnityService", "onForegroundChange:" + isForeground);
        // Moving to the foreground can relaunch an activity that was destroyed while in the
        // background.
        service.checkActivityState();
    }
}

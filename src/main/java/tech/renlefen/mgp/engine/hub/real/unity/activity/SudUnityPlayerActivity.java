/*
 * Creates a Unity player from a native library directory passed in the launching intent. It then
 * hands the player to a host registered through the static onUnityViewCreatedListener and sends
 * its own task to the back. The player and listener are static, so the listener must be set before
 * the activity starts, and a player built by an earlier instance is reused rather than rebuilt. On
 * handoff, the player's context is switched to the handler's context and its activity references
 * are cleared, so it no longer points at this activity.
 */
package tech.renlefen.mgp.engine.hub.real.unity.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceView;

import unityplayer.ActivityCallback;
import unityplayer.UnityPlayerManager;
import unityplayer.UnityPlayerManager.OnUnityViewCreatedListener;
import unityplayer.UnityPlayerProxy;
import unityplayer.UnityViewCreatedHandler;

import nativelib.NativeLibraryLoader;

import com.unity3d.player.UnityPlayer;

import logmessage.LogMessageBuilder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import playerattach.PlayerAttachCallback;

import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

import logtag.LogTagFormatter;

import reflection.ReflectionFieldSetter;

public class SudUnityPlayerActivity extends Activity {

    /**
     * Intent extra key for the directory of the Unity native libraries; createUnityPlayer both
     * loads from it and briefly installs it as nativeLibraryDir.
     */
    public static final String LIBRARY_PATH = "SudUnityPlayer-LIBRARYPATH";
    /**
     * Static so the player outlives this activity; a non-null value makes onCreate skip creation
     * and hand the existing player over again.
     */
    public static UnityPlayerProxy _unityPlayer;
    /**
     * Must be a UnityViewCreatedHandler because onCreate casts it; onCreate resets it to null
     * after a handoff and also on the failure path.
     */
    public static OnUnityViewCreatedListener onUnityViewCreatedListener;
    private static final String _TAG = LogTagFormatter.format("SudMGP ", "SudUnityPlayerActivity");
    private static final String FILE_TAG = "SudUnityPlayerActivity";

    /**
     * Returns early if no listener is registered, which leaves _unityPlayer null so onCreate
     * finishes the activity. A missing extra gives new File(null), whose NullPointerException
     * reaches the catch in onCreate.
     */
    private void createUnityPlayer() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (onUnityViewCreatedListener == null) {
            SudLogger.e(_TAG, "createUnityPlayer listener is null");
            LogUtils.file(FILE_TAG, "createUnityPlayer listener is null");
            return;
        }
        String libraryPath = getIntent().getStringExtra(LIBRARY_PATH);

        LogUtils.file(FILE_TAG, "init dynamic so");
        SudLogger.d(_TAG, "init dynamic so");
        NativeLibraryLoader.load(getClassLoader(), new File(libraryPath));
        // Point nativeLibraryDir at the dynamic library path only while the player is created
        ApplicationInfo applicationInfo = getApplicationInfo();
        String originNativeLibraryDir = applicationInfo.nativeLibraryDir;
        applicationInfo.nativeLibraryDir = libraryPath;
        try {
            _unityPlayer = new UnityPlayerProxy(SudUnityPlayerActivity.this, UnityPlayerManager.LIFECYCLE_EVENTS);
        } finally {
            applicationInfo.nativeLibraryDir = originNativeLibraryDir;
        }
        // getIdentifier returns 0 when no such id exists; if the view is not found, the format and
        // z-order changes are skipped.
        int id = getResources().getIdentifier("unitySurfaceView", "id", getPackageName());
        SurfaceView unitySurfaceView = (SurfaceView) _unityPlayer.findViewById(id);
        if (unitySurfaceView != null) {
            // Translucent pixel format with the surface kept below the window, unlike the opaque
            // setup in the multiplayer activity.
            unitySurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            unitySurfaceView.setZOrderOnTop(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SudLogger.d(_TAG, "onCreate");
        LogUtils.file(FILE_TAG, "onCreate");
        // Any creation error is logged and swallowed; the null check below then routes to
        // finish().
        if (_unityPlayer == null) {
            try {
                createUnityPlayer();
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.file(FILE_TAG, "发生了错误：" + LogUtils.getErrorInfo(e));
                SudLogger.e(_TAG, LogMessageBuilder.create("发生了错误：").append(e.getMessage()).toString());
            }
        }
        UnityPlayerProxy unityPlayer = _unityPlayer;
        // Without both a player and a handler there is nothing to hand off, so the listener is
        // dropped and the activity closes.
        if (unityPlayer == null || onUnityViewCreatedListener == null) {
            onUnityViewCreatedListener = null;
            finish();
        } else {
            UnityViewCreatedHandler handler = (UnityViewCreatedHandler) onUnityViewCreatedListener;
            SudLogger.d(UnityPlayerManager.TAG, "onUnityViewCreated:" + unityPlayer);
            LogUtils.file("SudUnityPlayerMgr", "onUnityViewCreated:" + unityPlayer);
            // The host activity is cleared and the application context is stored, so the manager
            // keeps no activity reference.
            UnityPlayerManager manager = handler.manager;
            manager.hostActivity = null;
            manager.appContext = handler.context.getApplicationContext();
            handler.manager.unityPlayer = unityPlayer;
            unityPlayer.setContextByReflect(handler.context);
            // Detach the player from this activity
            UnityPlayerProxy attachedPlayer = handler.manager.unityPlayer;
            // Clears UnityPlayer's private mActivity field and the static currentActivity, so the
            // player stops referring to this activity once it moves to the back.
            ReflectionFieldSetter.setField(UnityPlayer.class, attachedPlayer, "mActivity", null);
            UnityPlayer.currentActivity = null;
            // The manager is notified before the optional callback, so the callback sees the
            // player already stored in handler.manager.
            handler.manager.notifyPlayerCreated();
            ActivityCallback callback = handler.callback;
            if (callback != null) {
                ((PlayerAttachCallback) callback).onPlayerAttached(handler.manager.unityPlayer);
            }
            // Cleared so that a later launch needs a fresh listener. On success,
            // moveTaskToBack(true) keeps this activity alive instead of finishing it.
            onUnityViewCreatedListener = null;
            moveTaskToBack(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        LogUtils.file(FILE_TAG, "onDestroy");

    }

    @Override
    public void onPause() {
        super.onPause();
        SudLogger.d(_TAG, "onPause");
        LogUtils.file(FILE_TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        SudLogger.d(_TAG, "onResume");
        LogUtils.file(FILE_TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        SudLogger.d(_TAG, "onStart");
        LogUtils.file(FILE_TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        SudLogger.d(_TAG, "onStop");
        LogUtils.file(FILE_TAG, "onStop");
    }
}

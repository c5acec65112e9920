/*
 * Builds a Unity multiplayer player in a short-lived activity, loading native libraries from a
 * path given in the launching intent. It then rebinds the player to the application context and
 * finishes at once. The player and listener are static, and the player reaches the listener from
 * whichever side arrives second. onCreate delivers it if a listener is already set, and
 * setOnUnityMPPlayerActivityListener delivers it if a player already exists. The listener is also
 * told when the activity is destroyed.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceView;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import logmessage.LogMessageBuilder;

import mpplayer.SudMPUnityPlayer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import nativelib.NativeLibraryLoader;

import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.logger.SudLogger;

import logtag.LogTagFormatter;

/**
 * Passed as the second constructor argument of SudMPUnityPlayer, so the player's quit and unload
 * events arrive here, where they are only logged.
 */
public class SudUnityMPPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {

    public static final String LIBRARY_PATH = "SudUnityPlayer-LIBRARYPATH";

    /**
     * Static so the player survives the activity finishing; once set, later onCreate calls reuse
     * it rather than build another.
     */
    private static SudMPUnityPlayer unityPlayer;
    /**
     * Declared as the empty marker interface but always cast to SudUnityService.ActivityListener
     * before use, so any other implementation throws ClassCastException.
     */
    private static OnUnityMPPlayerActivityListener onUnityViewCreatedListener;
    private static final String _TAG = LogTagFormatter.format("SudMGP ", "SudUnityMPPlayerActivity");
    private static final String FILE_TAG = "SudUnityMPPlayerActivity";
    /**
     * Set to true in onCreate; this class never sets it back to false.
     */
    public static boolean isCreated = false;

    /**
     * No listener check here, unlike the single-player activity: the player is built whether or
     * not a listener is registered yet.
     */
    private void createUnityPlayer() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        String libraryPath = getIntent().getStringExtra(LIBRARY_PATH);

        LogUtils.file(FILE_TAG, "init dynamic so");
        SudLogger.d(_TAG, "init dynamic so");
        NativeLibraryLoader.load(getClassLoader(), new File(libraryPath));
        // Point nativeLibraryDir at the dynamic library path only while the player is created
        ApplicationInfo applicationInfo = getApplicationInfo();
        String originNativeLibraryDir = applicationInfo.nativeLibraryDir;
        applicationInfo.nativeLibraryDir = libraryPath;
        try {
            unityPlayer = new SudMPUnityPlayer(SudUnityMPPlayerActivity.this, SudUnityMPPlayerActivity.this);
        } finally {
            applicationInfo.nativeLibraryDir = originNativeLibraryDir;
        }
        int id = getResources().getIdentifier("unitySurfaceView", "id", getPackageName());
        SurfaceView unitySurfaceView = (SurfaceView) unityPlayer.findViewById(id);
        if (unitySurfaceView != null) {
            // Opaque format here, versus translucent in SudUnityPlayerActivity.
            unitySurfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
            unitySurfaceView.setZOrderOnTop(false);
        }
    }

    /**
     * Storing null clears the listener without any callback. A non-null listener gets the player
     * at once if it already exists, which covers the activity having been created first.
     */
    public static void setOnUnityMPPlayerActivityListener(OnUnityMPPlayerActivityListener listener) {
        SudLogger.d(_TAG, "setOnUnityMPPlayerActivityListener");
        LogUtils.file(FILE_TAG, "setOnUnityMPPlayerActivityListener");
        onUnityViewCreatedListener = listener;
        if (unityPlayer != null && onUnityViewCreatedListener != null) {
            ((SudUnityService.ActivityListener) onUnityViewCreatedListener).onUnityViewCreated(unityPlayer);
        }
    }

    @Override
    public void finish() {
        SudLogger.d(_TAG, "finish");
        LogUtils.file(FILE_TAG, "finish");
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before player creation, so it is true even when creation fails.
        isCreated = true;
        SudLogger.d(_TAG, "onCreate");
        LogUtils.file(FILE_TAG, "onCreate");
        if (unityPlayer == null) {
            try {
                createUnityPlayer();
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.file(FILE_TAG, "发生了错误：" + LogUtils.getErrorInfo(e));
                SudLogger.e(_TAG, LogMessageBuilder.create("发生了错误：").append(e.getMessage()).toString());
            }
        }

        if (unityPlayer != null) {
            // The application context replaces this activity's context and the activity references
            // are cleared, because finish() below destroys this activity while the player lives
            // on.
            unityPlayer.setContextByReflect(getApplicationContext());
            unityPlayer.setActivityByReflect(null);
            UnityPlayer.currentActivity = null;
        }
        if (unityPlayer != null && onUnityViewCreatedListener != null) {
            ((SudUnityService.ActivityListener) onUnityViewCreatedListener).onUnityViewCreated(unityPlayer);
        }
        // Finishes on every path, success or failure; the listener later gets onActivityDestroy
        // from onDestroy.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        LogUtils.file(FILE_TAG, "onDestroy");

        // The listener is not cleared here, so the same listener keeps receiving these calls
        // across launches.
        if (onUnityViewCreatedListener != null) {
            ((SudUnityService.ActivityListener) onUnityViewCreatedListener).onActivityDestroy();
        }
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

    @Override
    public void onUnityPlayerQuitted() {
        SudLogger.d(_TAG, "onUnityPlayerQuitted");
        LogUtils.file(FILE_TAG, "onUnityPlayerQuitted");
    }

    @Override
    public void onUnityPlayerUnloaded() {
        SudLogger.d(_TAG, "onUnityPlayerUnloaded");
        LogUtils.file(FILE_TAG, "onUnityPlayerUnloaded");
    }

    /**
     * Empty marker; the callbacks actually invoked live on SudUnityService.ActivityListener.
     */
    public interface OnUnityMPPlayerActivityListener {

    }
}

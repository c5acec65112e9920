/*
 * Hosts a Unity game player inside a bound Android service and relays the player's events to
 * remote listeners. A client binds and gets a UnityServiceStub, whose calls are mostly posted onto
 * mHandler and drive the player. Asking for a player starts SudUnityMPPlayerActivity;
 * UnityViewCallback then stores the resulting SudMPUnityPlayer in mUnityPlayer and broadcasts
 * onUnityCreated. Game and app custom commands arrive through UnityGameCustomCommandHandler and
 * are broadcast to every listener in mListenerList. The flags isCallDestroy and isForeground,
 * written by the stub, decide whether checkActivityState relaunches the activity after it goes
 * away.
 */
package tech.renlefen.mgp.engine.hub.real.unitymp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import player.SudMPUnityPlayer;
import strings.StringChecks;
import tech.renlefen.logger.LogUtils;
import tech.renlefen.mgp.engine.hub.real.unity.running.UnityGameCustomCommandHandler;
import tech.renlefen.mgp.logger.SudLogger;

public class SudUnityService extends Service implements UnityGameCustomCommandHandler.IUnityGameCustomCommandListener {

    private static final String FILE_TAG = "SudUnityService";
    static final String _TAG = "SudMGP " + FILE_TAG;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
     * after destruction.
     */
    private static SudUnityService sSudUnityService;
    /**
     * Built on the thread that constructs the service, which is the main thread for an Android
     * Service. Stub calls that arrive on binder threads post their work here.
     */
    Handler mHandler = new Handler();
    /**
     * Captured once so that destroyMG can kill this very process.
     */
    int mMyPid = Process.myPid();
    /**
     * Null until UnityViewCallback receives the player from the activity. Every stub operation
     * checks it and does nothing while it is null.
     */
    public SudMPUnityPlayer mUnityPlayer;
    /**
     * The path from the last createUnityPlayer call, reused by checkActivityState when it
     * relaunches the activity.
     */
    String mCorePath;
    /**
     * Holds the remote listeners. Every use of it is bracketed by beginBroadcast and
     * finishBroadcast.
     */
    RemoteCallbackList<IUnityServiceListener> mListenerList = new RemoteCallbackList<>();

    public static SudUnityService getInstance() {
        return sSudUnityService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.Config config = LogUtils.getConfig();
        if (StringChecks.isBlank("SudMGP")) {
            config.filePrefix = "util";
        } else {
            config.filePrefix = "SudMGP";
        }
        SudLogger.d(_TAG, "onCreate pid:" + mMyPid);
        LogUtils.file(FILE_TAG, "onCreate");
        // Registering this service as the command listener is what routes game commands into
        // onGameCustomCommand and onAppCustomCommandEventCallback below.
        this.sSudUnityService = this;
        UnityGameCustomCommandHandler.setIUnityGameCustomCommandListener(this);
    }

    /**
     * Set by destroyMG before the teardown is posted, so a pending checkActivityState does not
     * relaunch the activity.
     */
    boolean isCallDestroy;

    /**
     * Written by setForeground. The activity is relaunched only while this is true.
     */
    boolean isForeground;

    private SudUnityMPPlayerActivity.OnUnityMPPlayerActivityListener mOnUnityViewCreatedListener = new UnityViewCallback(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SudLogger.d(_TAG, "onStartCommand");
        LogUtils.file(FILE_TAG, "onStartCommand");
        // If the system kills the service, it is not recreated unless a new start intent arrives;
        // clients reach it by binding.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        SudLogger.d(_TAG, "onBind");
        LogUtils.file(FILE_TAG, "onBind");
        // mStub is initialized by a field initializer below, so it exists once construction ends
        // and before any bind.
        return mStub;
    }

    private ISudUnityService.Stub mStub = new UnityServiceStub(this);

    @Override
    public void onGameCustomCommand(long ctxId, String command, String param, String state, String dataJson) {
        String str = "onGameCustomCommand ctxId:" + ctxId + " cmd:" + command + " param:" + param + " state:" + state + " dataJson:" + dataJson;
        SudLogger.d(_TAG, str);
        LogUtils.file(FILE_TAG, str);
        try {
            // N is a snapshot of the listeners registered at this moment, and getBroadcastItem(i)
            // is valid only for 0 <= i < N.
            int N = mListenerList.beginBroadcast();
            try {
                for (int i = 0; i < N; i++) {
                    IUnityServiceListener listener = mListenerList.getBroadcastItem(i);
                    if (listener != null) {
                        listener.onGameCustomCommand(ctxId, command, param, state, dataJson);
                    }
                }
            } finally {
                mListenerList.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(_TAG, "通知异常 onGameCustomCommand:" + LogUtils.getErrorInfo(e));
            LogUtils.file(FILE_TAG, "通知异常 onGameCustomCommand:" + LogUtils.getErrorInfo(e));
        }
    }

    @Override
    public void onAppCustomCommandEventCallback(long ctxId, String state, String dataJson) {
        String str = "onAppCustomCommandEventCallback ctxId:" + ctxId + " state:" + state + " dataJson:" + dataJson;
        SudLogger.d(_TAG, str);
        LogUtils.file(FILE_TAG, str);
        try {
            int N = mListenerList.beginBroadcast();
            try {
                for (int i = 0; i < N; i++) {
                    IUnityServiceListener listener = mListenerList.getBroadcastItem(i);
                    if (listener != null) {
                        listener.onAppCustomCommandEventCallback(ctxId, state, dataJson);
                    }
                }
            } finally {
                mListenerList.finishBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SudLogger.e(_TAG, "通知异常 onAppCustomCommandEventCallback:" + LogUtils.getErrorInfo(e));
            LogUtils.file(FILE_TAG, "通知异常 onAppCustomCommandEventCallback:" + LogUtils.getErrorInfo(e));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SudLogger.d(_TAG, "onDestroy");
        LogUtils.file(FILE_TAG, "onDestroy");
        sSudUnityService = null;
    }

    /**
     * If a player already exists, the callback is invoked directly, so listeners get
     * onUnityCreated again without a second activity. Otherwise the callback is handed to the
     * activity before it starts, so it is in place when the view is created.
     */
    final void intentStartUnityPlayerActivity(String corePath) {
        SudLogger.d(_TAG, "intentStartUnityPlayerActivity");
        LogUtils.file(FILE_TAG, "intentStartUnityPlayerActivity");
        SudMPUnityPlayer unityPlayer = this.mUnityPlayer;
        if (unityPlayer != null) {
            ((UnityViewCallback) mOnUnityViewCreatedListener).onUnityViewCreated(unityPlayer);
            return;
        }
        SudUnityMPPlayerActivity.setOnUnityMPPlayerActivityListener(mOnUnityViewCreatedListener);
        startUnityPlayerActivity(corePath);
    }

    /**
     * Called by UnityViewCallback after mUnityPlayer is set. A RemoteException from a listener
     * propagates to that caller.
     */
    final void notifyOnUnityCreated() throws RemoteException {
        int N = mListenerList.beginBroadcast();
        try {
            for (int i = 0; i < N; i++) {
                IUnityServiceListener listener = mListenerList.getBroadcastItem(i);
                if (listener != null) {
                    listener.onUnityCreated();
                }
            }
        } finally {
            mListenerList.finishBroadcast();
        }
    }

    private void startUnityPlayerActivity(String corePath) {
        SudLogger.d(_TAG, "startUnityPlayerActivity");
        LogUtils.file(FILE_TAG, "startUnityPlayerActivity");
        Intent intent = new Intent(SudUnityService.this, SudUnityMPPlayerActivity.class);
        intent.putExtra("SudUnityPlayer-LIBRARYPATH", corePath);
        // A Service context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Relaunches the activity only when all of these hold: a player exists, destroyMG has not been
     * called, the client is in the foreground, and the activity is not currently created. Example:
     * if the activity is destroyed while isForeground is false, nothing happens until
     * setForeground(true) calls back here.
     */
    final void checkActivityState() {
        if (mUnityPlayer == null) {
            SudLogger.d(_TAG, "checkActivityState mUnityPlayer is null");
            LogUtils.file(FILE_TAG, "checkActivityState mUnityPlayer is null");
            return;
        }
        if (isCallDestroy) {
            SudLogger.d(_TAG, "checkActivityState isCallDestroy");
            LogUtils.file(FILE_TAG, "checkActivityState isCallDestroy");
            return;
        }
        if (!isForeground) {
            SudLogger.d(_TAG, "checkActivityState but no foreground");
            LogUtils.file(FILE_TAG, "checkActivityState but no foreground");
            return;
        }
        if (SudUnityMPPlayerActivity.isCreated) {
            SudLogger.d(_TAG, "checkActivityState activity is running");
            LogUtils.file(FILE_TAG, "checkActivityState activity is running");
            return;
        }
        startUnityPlayerActivity(mCorePath);
    }

}

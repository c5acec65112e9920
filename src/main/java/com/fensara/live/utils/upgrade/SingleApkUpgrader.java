/*
 * Downloads one upgrade APK through the system DownloadManager and, once the file is on disk, asks
 * the user to install it. A caller sets it up with init, which stores the URL and upgrade id and
 * derives the file name and path. Then resumeOrStartDownload either reuses a download whose id was
 * stored in shared preferences under that file name, or enqueues a new one through startDownload.
 * Alongside this, downloadStatusChecker polls the stored id every 30 seconds on the main thread.
 * It calls installApk on success and restarts the download on failure. installApk picks a visible
 * activity and shows a forced or optional dialog whose buttons UpgradeClickListener handles, and
 * the installing and installHandled flags stop the poller and repeated calls from prompting twice.
 */
package com.fensara.live.utils.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mingu.live.R;
import com.galderen.base.sp.SharedPreferenceUtil;
import com.fensara.live.App;
import com.fensara.live.app.EventCenter;
import com.fensara.live.app.stat.StatHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.account.coin.AnchorCardBinder;
import com.fensara.live.biz.im.callrecord.ErrorLogConsumer;
import com.fensara.live.biz.liv.recharge.DialogActionDismissListener;
import com.fensara.live.dialogs.DialogCusView;
import com.fensara.live.utils.LogUtil;
import com.fensara.live.utils.logger.ClientEventLog;
import com.fensara.live.utils.logger.LogType;
import com.uc.common.util.device.DisplayUtil;
import com.uc.common.util.io.FileUtil;
import com.uc.common.util.os.ApplicationContext;

import java.io.File;

public class SingleApkUpgrader {
    private static final String APK_DIR_NAME = "LivChatApk";
    /**
     * Appended to apkFileName to form the preferences key that holds the DownloadManager id; a
     * stored 0 is treated as no known download.
     */
    private static final String DOWNLOAD_ID_KEY_SUFFIX = "_download_id";
    private static final String DOWNLOAD_STATUS_FAILED = "failed";
    /**
     * Returned by queryDownloadStatus when the query throws, finds no row for the id, or reads a
     * status code it doesn't list.
     */
    private static final String DOWNLOAD_STATUS_OTHER = "other";
    private static final String DOWNLOAD_STATUS_PAUSE = "pause";
    private static final String DOWNLOAD_STATUS_PENDING = "pending";
    private static final String DOWNLOAD_STATUS_RUNNING = "running";
    private static final String DOWNLOAD_STATUS_SUCCESS = "success";
    /**
     * Prefix of a boolean preference in the "SUGAR_Setting" file, completed by upgradeId: false or
     * absent makes installApk show the forced dialog, true the optional one; UpgradeClickListener
     * sets it true when the forced dialog starts an install.
     */
    static final String UPGRADE_TIP_TYPE_SP_KEY = "upgrade_tip_type_sp_key_";
    public String apkFileName = "";
    public String apkFilePath = "";
    public String apkUrl = "";
    public UpgradeManager.NextTaskCallBack nextTaskCallBack;
    public Context context;
    /**
     * Set when a dialog click launches the installer while the file exists; installApk then
     * returns without showing another dialog.
     */
    public boolean installHandled = false;
    /**
     * True from the start of installApk until it throws or a dialog click sends the user back to
     * downloading; while true, the checker cancels its own polling.
     */
    public boolean installing = false;
    public String upgradeId = "";
    /**
     * The first status check fires 30 seconds after construction, so init must have run by then;
     * otherwise the empty fields make the checker stop itself.
     */
    public SingleApkUpgrader(){
        Handler handler = new Handler(Looper.getMainLooper());
        // Field initializers, including handler = null further down, run before this constructor
        // body, so the runnable already exists here and the handler assigned here is not
        // overwritten.
        this.handler = handler;
        handler.postDelayed(this.downloadStatusChecker, 30000);
        EventCenter center = EventCenter.INSTANCE;
        EventCenter.eventBus.subscribe(new AnchorCardBinder(this, 6));
    }
    public Runnable downloadStatusChecker = new Runnable() {
        @Override
        public final void run() {
            // All three init-derived fields must be non-empty and no install prompt may be in
            // progress; otherwise every pending callback on the handler is removed and polling
            // ends.
            if (!TextUtils.isEmpty(SingleApkUpgrader.this.apkUrl) && !TextUtils.isEmpty(SingleApkUpgrader.this.apkFileName) && !TextUtils.isEmpty(SingleApkUpgrader.this.apkFilePath) && !SingleApkUpgrader.this.installing) {
                long downloadId = SharedPreferenceUtil.getLong2(ApplicationContext.getContext(), SingleApkUpgrader.this.apkFileName + SingleApkUpgrader.DOWNLOAD_ID_KEY_SUFFIX);
                // With no stored id the checker neither downloads nor reschedules, so polling
                // stays stopped until a dialog click posts it again.
                if (downloadId != 0) {
                    String downloadState = SingleApkUpgrader.this.queryDownloadStatus(ApplicationContext.getContext(), downloadId);
                    // Success returns without rescheduling, because installApk sets installing and
                    // any later run would stop anyway.
                    if (TextUtils.equals(SingleApkUpgrader.DOWNLOAD_STATUS_SUCCESS, downloadState)) {
                        LogUtil.getInstance().debug("SingleApkUpgrader", "---mDownloadStatusQueryRunnable install apk");
                        SingleApkUpgrader.this.installApk();
                        return;
                    }
                    // A failed query has already removed the entry from DownloadManager, so a new
                    // download is enqueued and checked on the next round; pending, running, paused
                    // and other states simply wait 30 more seconds.
                    if (TextUtils.equals(SingleApkUpgrader.DOWNLOAD_STATUS_FAILED, downloadState)) {
                        SingleApkUpgrader.this.startDownload(ApplicationContext.getContext());
                    }
                    SingleApkUpgrader.this.handler.postDelayed(SingleApkUpgrader.this.downloadStatusChecker, 30000);
                }
            } else {
                SingleApkUpgrader.this.handler.removeCallbacksAndMessages(null);
            }
        }
    };
    public Handler handler = null;
    /**
     * Enqueues a new download of apkUrl and records its id, replacing any id already stored for
     * this file name.
     */
    public final void startDownload(Context mContext) {
        logUpgradeEvent("download_begin", this.upgradeId, this.apkUrl);
        LogUtil.getInstance().debug("SingleApkUpgrader", "downloadApk: " + this.apkUrl);
        try {
            LogUtil.getInstance().debug("SingleApkUpgrader", "deleteOldFile: " + this.apkFilePath);
            // The old file is deleted first so the exists() checks elsewhere only pass once the
            // new download has written it; a failed delete is logged and ignored.
            FileUtil.deleteRecursively(new File(this.apkFilePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.apkUrl));
        // 2 is DownloadManager.Request.VISIBILITY_HIDDEN, so no system notification is shown for
        // this download.
        request.setNotificationVisibility(2);
        // Writes to the LivChatApk folder under the app's external files directory, using
        // apkFileName; init builds apkFilePath from the same folder and name.
        request.setDestinationInExternalFilesDir(mContext, APK_DIR_NAME, "/" + this.apkFileName);
        long downloadId = downloadManager.enqueue(request);
        SharedPreferenceUtil.putLong2(mContext, this.apkFileName + DOWNLOAD_ID_KEY_SUFFIX, downloadId);
        LogUtil.getInstance().debug("SingleApkUpgrader", "-- apk downloadId: " + downloadId);
    }
    /**
     * Uses the stored id to decide whether to wait, install or download again. Pending or running
     * returns. Success installs if the file exists, and otherwise falls through to a new download.
     * Failed falls through directly, since the query already removed the entry. Any other state,
     * paused included, removes the entry here first.
     */
    public final void resumeOrStartDownload() {
        long downloadId = SharedPreferenceUtil.getLong2(this.context, this.apkFileName + DOWNLOAD_ID_KEY_SUFFIX);
        if (downloadId == 0) {
            LogUtil.getInstance().debug("SingleApkUpgrader", this.upgradeId + " downloadId == 0, start download apk");
        } else {
            LogUtil.getInstance().debug("SingleApkUpgrader", this.upgradeId + " downloadId != 0, continue download apk");
            String downloadStat = queryDownloadStatus(this.context, downloadId);
            if (!TextUtils.equals(downloadStat, DOWNLOAD_STATUS_SUCCESS)) {
                if (TextUtils.equals(downloadStat, DOWNLOAD_STATUS_FAILED)) {
                    LogUtil.getInstance().debug("SingleApkUpgrader", "download request: failed");
                } else if (TextUtils.equals(downloadStat, DOWNLOAD_STATUS_PENDING)) {
                    LogUtil.getInstance().debug("SingleApkUpgrader", "download request: pending");
                    return;
                } else if (TextUtils.equals(downloadStat, DOWNLOAD_STATUS_RUNNING)) {
                    LogUtil.getInstance().debug("SingleApkUpgrader", "download request: running");
                    return;
                } else {
                    LogUtil.getInstance().debug("SingleApkUpgrader", "download request: other");
                    ((DownloadManager) ApplicationContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).remove(downloadId);
                }
            } else if (new File(this.apkFilePath).exists()) {
                LogUtil.getInstance().debug("SingleApkUpgrader", "download request: success and install");
                installApk();
                return;
            } else {
                LogUtil.getInstance().debug("SingleApkUpgrader", "download request: success but apk not exists, re download");
            }
        }
        startDownload(this.context);
    }
    /**
     * installing is set before anything else so the poller stops while a prompt is being prepared
     * or shown.
     */
    public final void installApk() {
        try {
            LogUtil.getInstance().debug("SingleApkUpgrader", "install apk");
            this.installing = true;
            logUpgradeEvent("download_success", this.upgradeId, this.apkUrl);
            // Prefers the stored context if it is an Activity, then the app's started activity,
            // then its resumed one; with none of these the method returns without a dialog.
            Activity activity = null;
            if (this.context instanceof Activity) {
                activity = (Activity) this.context;
            } else if (App.Companion.getStartedActivity() != null) {
                activity = App.Companion.getStartedActivity();
            } else if (App.Companion.getResumedActivity() != null) {
                activity = App.Companion.getResumedActivity();
            }
            if (activity == null) {
                return;
            }
            // Once a dialog click has launched the installer for this upgrader, no new dialog is
            // shown.
            if (this.installHandled) {
                return;
            }
            LogUtil.getInstance().debug("SingleApkUpgrader", "install apk after filter");
            // Example: for upgradeId "42" the key is upgrade_tip_type_sp_key_42, so the first
            // prompt is forced, and after its Go button has launched an install, later prompts for
            // that id are optional.
            if (SharedPreferenceUtil.getBoolean2(this.context, "SUGAR_Setting", UPGRADE_TIP_TYPE_SP_KEY + this.upgradeId, false)) {
                logUpgradeEvent("notqg_start", this.upgradeId, this.apkUrl);
                showOptionalUpgradeDialog(activity);
                return;
            }
            logUpgradeEvent("qg_start", this.upgradeId, this.apkUrl);
            showForceUpgradeDialog(activity);
        } catch (Exception e) {
            // Clearing installing on an exception lets a later resumeOrStartDownload or dialog
            // flow prompt again.
            this.installing = false;
            LogUtil.getInstance().debug("SingleApkUpgrader", "install apk error: " + e);
            e.printStackTrace();
        }
    }
    /**
     * When context is null or either string is empty, the call changes nothing and keeps earlier
     * values; it returns this either way for chaining.
     */
    public final SingleApkUpgrader init(Context context, String apkUrl, String upgradeId) {
        if (context != null && !TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(upgradeId)) {
            this.context = context;
            this.upgradeId = upgradeId;
            this.apkUrl = apkUrl;
            // Example: upgradeId "42" gives LivChat_42_.apk, stored at LivChatApk/LivChat_42_.apk
            // inside the app's external files directory.
            this.apkFileName = "LivChat_" + this.upgradeId + "_.apk";
            this.apkFilePath = ApplicationContext.getContext().getExternalFilesDir("").getAbsolutePath() + "/" + APK_DIR_NAME + "/" + this.apkFileName;
        }
        return this;
    }
    /**
     * Shows a screen-sized dialog that ignores back presses and outside taps, so its Go button,
     * handled as action 0, is the only control; the chained result below is that Go view, which
     * gets a rounded primary-colour background.
     */
    public final void showForceUpgradeDialog(Activity activity) {
        LogUtil.getInstance().debug("SingleApkUpgrader", "showForceTip");
        int screenWidth = DisplayUtil.getScreenWidth();
        int height = DisplayUtil.getScreenHeight();
        View view = LayoutInflater.from(activity).inflate(R.layout._dialog_force_upgrade, null);
        // Each call fills the given text view and returns the view with the next id.
        ((TextView) ErrorLogConsumer.setTextAndFindView("upgrade_go",
                (TextView) ErrorLogConsumer.setTextAndFindView("upgrade_title",
                (TextView) ErrorLogConsumer.setTextAndFindView("upgrade_anchor_client_content", (TextView) view.findViewById(R.id.tip), view,
                R.id.new_ver), view, R.id.go), view, R.id.go))
                .setBackground(DrawableMachine.createRoundedDrawable(activity, activity.getColor(R.color.color_primary), 17));
        view.findViewById(R.id.panel).setBackground(DrawableMachine.loadBitmapDrawable("_update_bg.png"));
        // DialogCusView is given the full screen width and height measured above.
        Dialog dialog = new DialogCusView(activity, view, screenWidth, height, R.style.DS_T);
        ((TextView) view.findViewById(R.id.go)).setOnClickListener(new UpgradeClickListener(this, dialog, 0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * The optional variant has three controls: Go (action 1) installs or downloads again, while
     * Later (action 2) and the close icon (action 3) only log and dismiss.
     */
    public final void showOptionalUpgradeDialog(Activity activity) {
        LogUtil.getInstance().debug("SingleApkUpgrader", "showNotForceTip");
        int screenWidth = DisplayUtil.getScreenWidth();
        int height = DisplayUtil.getScreenHeight();
        View view = LayoutInflater.from(activity).inflate(R.layout._dialog_not_force_upgrade, null);
        // Same text-filling chain as the forced dialog, but here the last call returns the panel
        // view, which receives the background bitmap.
        ErrorLogConsumer.setTextAndFindView("upgrade_later",
                (TextView) ErrorLogConsumer.setTextAndFindView("upgrade_go",
                (TextView) ErrorLogConsumer.setTextAndFindView("upgrade_title",
                (TextView) ErrorLogConsumer.setTextAndFindView("upgrade_content", (TextView) view.findViewById(R.id.tip), view, R.id.new_ver),
                view, R.id.go), view, R.id.later), view, R.id.panel)
                .setBackground(DrawableMachine.loadBitmapDrawable("_update_bg.png"));
        Dialog dialog = new DialogCusView(activity, view, screenWidth, height, R.style.DS_T);
        ((TextView) view.findViewById(R.id.go)).setOnClickListener(new UpgradeClickListener(this, dialog, 1));
        ((TextView) view.findViewById(R.id.later)).setOnClickListener(new UpgradeClickListener(this, dialog, 2));
        ImageView cancelIcon = (ImageView) view.findViewById(R.id.close);
        cancelIcon.setOnClickListener(new UpgradeClickListener(this, dialog, 3));
        DrawableMachine.showImage(cancelIcon, "_update_close.png");
        dialog.setOnDismissListener(new DialogActionDismissListener(this, 7));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Logs one anchor_apk_upgrade client event: extData is the step name, extData1 the upgrade id,
     * extData2 the URL, and extData3 the OS as SDK level and release, for example "33_13".
     */
    public static void logUpgradeEvent(String extData, String extData1, String extData2) {
        ClientEventLog clientEventLog = new ClientEventLog();
        clientEventLog.setEvent("anchor_apk_upgrade");
        clientEventLog.setExtData(extData);
        clientEventLog.setExtData1(extData1);
        clientEventLog.setExtData2(extData2);
        clientEventLog.setExtData3(Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE);
        StatHelper.getInstance().log(LogType.ClientEvent, clientEventLog);
    }
    /**
     * Maps DownloadManager status codes to this class's strings: 1 pending, 2 running, 4 paused, 8
     * success, 16 failed.
     */
    public final String queryDownloadStatus(Context context, long downloadId) {
        LogUtil.getInstance().debug("SingleApkUpgrader", "queryDownloadStatus: " + downloadId);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(new long[]{downloadId});
        // Stays "other" when the cursor is null, has no row for the id, or holds a code not listed
        // below.
        String status = "other";
        try {
            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        switch (cursor.getInt(cursor.getColumnIndex("status"))) {
                            case 1:
                                LogUtil.getInstance().debug("SingleApkUpgrader", "queryDownloadStatus：STATUS_PENDING");
                                status = DOWNLOAD_STATUS_PENDING;
                                break;
                            case 2:
                                LogUtil.getInstance().debug("SingleApkUpgrader", "queryDownloadStatus：STATUS_RUNNING");
                                status = DOWNLOAD_STATUS_RUNNING;
                                break;
                            case 4:
                                LogUtil.getInstance().debug("SingleApkUpgrader", "queryDownloadStatus：STATUS_PAUSED");
                                status = DOWNLOAD_STATUS_PAUSE;
                                break;
                            case 8:
                                LogUtil.getInstance().debug("SingleApkUpgrader", "queryDownloadStatus：STATUS_SUCCESSFUL");
                                status = DOWNLOAD_STATUS_SUCCESS;
                                break;
                            case 16:
                                LogUtil.getInstance().debug("SingleApkUpgrader", "queryDownloadStatus：STATUS_FAILED");
                                status = DOWNLOAD_STATUS_FAILED;
                                // A failed entry is removed at once, so a later query for the same
                                // id finds no row and yields "other".
                                downloadManager.remove(downloadId);
                                break;
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading the status
                    // column throws.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any exception while querying or reading the cursor is reported as "other".
            status = DOWNLOAD_STATUS_OTHER;
        }
        return status;
    }
}

/*
 * Splash activity that starts the app's launch work and routes on to the next screen. onCreate
 * creates a LauncherAtyHolder and stores the binding, the Rx subscriptions and the task project in
 * it. It then starts several jobs in parallel: a background asset thread, a dynamic-config load,
 * two EventCenter subscriptions and an AlphaManager task project. Results come back through
 * callbacks bound to the holder. onDestroy releases whatever onCreate stored in the holder.
 */
package com.fensara.live.biz.launcher

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.motion.widget.DispatchRunnable
import com.facebook.appevents.codeless.ConfigLoadConsumer
import com.mingu.live.R
import com.galderen.base.device.StatusBarHelper
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.App
import com.fensara.live.app.EventCenter
import com.fensara.live.app.crash.CrashStat
import com.fensara.live.app.stat.AppStartStat
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.base.BaseActivity
import com.fensara.live.biz.account.coin.AnchorCardBinder
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager
import com.fensara.live.biz.im.ImPushManager
import com.fensara.live.databinding.ActivityLauncherBinding
import com.fensara.live.extension.setStatusBarStyle
import com.fensara.live.framework.start.AlphaManager
import com.fensara.live.framework.start.AlphaManagerAddListeners1
import com.fensara.live.framework.start.Project
import com.fensara.live.tasks.ARouterInitTask
import com.fensara.live.tasks.InitAccountTask
import com.fensara.live.tasks.InitCommonWebViewServiceTask
import com.fensara.live.tasks.InitGiftTask
import com.fensara.live.tasks.InitImTask
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.MemoryLeakUtil
import com.fensara.live.utils.TimestampProofHelper
import com.fensara.live.utils.logger.IMPushEventLog
import com.fensara.live.utils.logger.LogType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LauncherActivity : BaseActivity() {
    lateinit var mHolder: LauncherAtyHolder

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mHolder is assigned before the early return below, so onDestroy can read it even when
        // the activity finishes at once.
        LauncherAtyHolder().also { mHolder = it }.apply {
            mActivity = this@LauncherActivity
            binding = ActivityLauncherBinding.inflate(LayoutInflater.from(this@LauncherActivity))
            setContentView(binding.rootLayout)
            StatusBarHelper.makeStatusBarTransparent(this@LauncherActivity)

            // A launcher MAIN intent that is not the task root means the app's task already
            // exists; finishing here returns the user to that task and skips all startup work.
            if (!isTaskRoot() && getIntent() != null) {
                val action: String? = getIntent().getAction()
                if (getIntent().hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(action)) {
                    finish()
                    this@LauncherActivity.setStatusBarStyle(R.color.black, false)
                    return
                }
            }

            CrashStat.instance.also { instance ->
                try {
                    // A crash_state of 1 is reported once and then reset to 0. Any exception is
                    // only printed, so a broken preference never blocks startup.
                    if (SharedPreferenceUtil.getPrefs(App.instance, "SUGAR_Setting").getInt("crash_state", 0) == 1) {
                        instance.reportCrash()
                        SharedPreferenceUtil.getPrefs(App.instance, "SUGAR_Setting").edit().putInt("crash_state", 0).apply()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Every launch that gets this far overwrites crash_time with the current wall-clock
            // millis, stored as a string.
            SharedPreferenceUtil.putString2(App.instance, "SUGAR_Setting", "crash_time", System.currentTimeMillis().toString())
            if (!AppStartStat.started) {
                AppStartStat.started = true
                java.lang.System.currentTimeMillis()
            }
            binding.rootLayout.setBackgroundResource(R.drawable._splash)
            StatusBarHelper.setDarkStatusIcons(mActivity.getWindow(), true)
            // Captured before the thread starts so UnzipResultCallback can log the real time spent
            // until its result.
            val assetsReadyStartTime: Long = SystemClock.elapsedRealtime()
            Thread(DispatchRunnable(mActivity.currentActivity, UnzipResultCallback(this, assetsReadyStartTime), 24)).start()
            val startLoadConfigTime: Long = SystemClock.elapsedRealtime()
            // Set before either branch runs, because with a cached config the listener is notified
            // synchronously.
            configLoading = true
            val configManager = DynamicConfigManager.getInstance()
            val configListener = StartLoadDynamicConfigListener(this, startLoadConfigTime)
            val config = configManager.config
            if (config == null) {
                // No cached config yet: load it in the background and deliver the result on the main thread
                Observable.create(AnchorCardBinder(configManager, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ConfigLoadConsumer(configManager, configListener, 0), ConfigLoadConsumer(configManager, configListener, 1))
            } else {
                // A cached config is handed to the listener right away on the main thread, with no
                // background load.
                configManager.notifyListener(config, configListener)
            }
            TimestampProofHelper.getInstance().syncProofTimestamp()

            // The disposables are kept on the holder so onDestroy can dispose them;
            // RxFunctionAdapter with op 0 or 1 just forwards each emission to its function.
            taskDisposable = EventCenter.launchFlow.subscribe(RxFunctionAdapter(function = TaskExceStepZeroCallback(this@apply), op = 0))
            loadDisposable = EventCenter.followStateRelay.subscribe(RxFunctionAdapter(function = TaskExceStepOneCallback(this@apply), op = 1))


            // validate() runs on the builder before build(), across all five tasks.
            project = Project.Builder().addTask(InitCommonWebViewServiceTask()).addTask(InitGiftTask()).addTask(InitImTask()).addTask(InitAccountTask()).addTask(ARouterInitTask()).validate().build()

            AlphaManager.getInstance().mProject = project!!
            AlphaManager.getInstance().also { alphaManager ->
                val alphaProject = alphaManager.mProject
                // The listeners are attached before start() so no task or project event is missed.
                alphaProject.addTaskListener(AlphaManagerAddListeners1(alphaManager))
                alphaProject.executeListeners.add(alphaManager.projectExecuteListener)
                alphaManager.mProject.start()
            }
            if (mActivity.getIntent().getExtras() != null) {
                val extras: Bundle? = mActivity.getIntent().getExtras()
                // Keys are matched one by one, so an intent can carry both recordId and jumpType
                // and trigger both branches.
                for (key in extras!!.keySet()) {
                    if ("recordId" == key) {
                        val recordId: String? = mActivity.getIntent().getStringExtra(key)
                        val toUserId: String? = mActivity.getIntent().getStringExtra("targetId")
                        // A push click is logged only for a non-empty recordId; targetId may be
                        // null.
                        if (!TextUtils.isEmpty(recordId)) {
                            StatHelper.getInstance().log(LogType.IMPushEvent, IMPushEventLog("click", recordId, toUserId, "offline"))
                        }
                    }
                    if ("jumpType" == key) {
                        // If jumpType is missing or not an int, the default 999 is used.
                        val jumpType: Int = mActivity.getIntent().getIntExtra(key, 999)
                        LogUtil.getInstance().debug("GoodLuck", "跳转类型:" + jumpType)
                        ImPushManager.getInstance().setDefaultJumpType(jumpType)
                    }
                }
            }
            StatusBarHelper.setDarkStatusIcons(mActivity.getWindow(), false)
            this@LauncherActivity.setStatusBarStyle(R.color.black, false)
        }

    }

    public override fun onDestroy() {
        super.onDestroy()
        // On the early-finish path the disposables and project were never set, so the null-safe
        // calls skip them.
        mHolder.let {
            it.taskDisposable?.dispose()
            it.loadDisposable?.dispose()
            it.project?.release()
            MemoryLeakUtil.fixInputMethodLeak(it.mActivity)
        }
    }
}

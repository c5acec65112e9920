/*
 * Initializes the app's process-wide services at startup: device and event logging, the Rx error
 * hook, IM, the Room database, the websocket and video-call blocking. Some of this runs only in
 * the main process. Lifecycle callbacks copy activity state into companion fields: a stack of
 * created activities, weak references to the last started and last resumed activity, and a
 * started-activity count. The count drives the foreground and background relays on EventCenter.
 * The companion accessors all read `instance`, which is null until onCreate assigns it. The class
 * also answers memory queries and frees image and SVGA caches when memory runs short.
 */
package com.fensara.live

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.drake.channel.receiveEventHandler
import com.facebook.FacebookSdk
import com.ralvovo.device.entity.DeviceBean
import com.ralvovo.device.info.Device
import com.ralvovo.util.WifiUtil
import com.galderen.base.FLog
import com.galderen.base.sp.SharedPreferenceUtil
import com.fensara.live.app.AppMainProcessIniter
import com.fensara.live.app.AppRuntime
import com.fensara.live.app.EventCenter
import com.fensara.live.app.ProcessTools
import com.fensara.live.app.db.RoomDbBuilder
import com.fensara.live.base.cusapi.CusAtyLifecycleCallbacks
import com.fensara.live.biz.im.RCManager
import com.fensara.live.biz.liv.state.VideoCallBlockManager
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.biz.live.utils.StartupUtils
import com.fensara.live.events.EventCallback
import com.fensara.live.extension.isDarkMode
import com.fensara.live.network.socket.WebSocketService
import com.fensara.live.utils.LogUtil
import com.fensara.live.utils.logger.ClientEventLog
import com.live.logger.EmptyEventLog
import com.fensara.live.utils.logger.LogServer
import com.fensara.live.utils.logger.LogType
import com.uc.common.util.os.ApplicationContext
import io.reactivex.plugins.RxJavaPlugins
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

class App : Application() {

    /**
     * Sentinel meaning the launcher check has not run yet. The first created activity moves
     * restartState to 0, so the check runs once per process.
     */
    val defaultRestartState = -1

    @Volatile
    var restartState = defaultRestartState

    private val extras = HashMap<String, Any>()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set here so the application context can be read before onCreate runs. onCreate assigns
        // it again.
        ApplicationContext.context = this

        // StartupUtils is only constructed in the main process, so other processes leave
        // StartupUtils.instance unset.
        if (ProcessTools.isMainProcess()) {
            initStartupUtils()
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        application = this
        // Seeds the dark-mode flag from the application. onActivityResumed keeps it in step with
        // each resumed activity.
        isFlagEnabled = this.isDarkMode
        FacebookSdk.sdkInitialize(applicationContext)
        // The preference defaults to true when absent and is then written as false, so only the
        // first launch after install or a data wipe reads true.
        val appFirstStart = SharedPreferenceUtil.getBoolean2(this@App, "SUGAR_5", "app_first_start", true)
        if (appFirstStart) {
            SharedPreferenceUtil.putBoolean2(this@App, "SUGAR_5","app_first_start", false)
        }
        ApplicationContext.context = this
        FLog.setLevel(Log.INFO)
        initRxError()
        registerActivityLifecycleCallbacks(object : CusAtyLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only the first activity created in this process triggers restart(). Later
                // activities only get pushed onto activityStack.
                if (restartState == defaultRestartState) {
                    restartState = 0
                    restart(activity)
                }
                activityStack.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityStack.remove(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                resumedActivityRef = WeakReference(activity)
                if (activity.isDarkMode != isFlagEnabled) {
                    isFlagEnabled = activity.isDarkMode
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {
                startedActivity = WeakReference(activity)
                // A count going from 0 to 1 means the first activity became visible.
                // AppRuntime.initialized is cleared and appVisibleRelay emits once.
                if (activityCount == 0) {
                    AppRuntime.initialized = false
                    EventCenter.appVisibleRelay.accept(true)
                }
                ++activityCount
            }

            override fun onActivityStopped(activity: Activity) {
                // The reference is compared by identity. When moving from A to B, B starts before
                // A stops, so A's stop must not erase B.
                if (startedActivity?.get() === activity) {
                    startedActivity = null
                }
                --activityCount
                // A count back at 0 means no activity is started. AppRuntime.initialized is set
                // and appInvisibleRelay emits.
                if (activityCount == 0) {
                    AppRuntime.initialized = true
                    EventCenter.appInvisibleRelay.accept(true)
                }
            }

        })
        val APP_INIT_BEGIN = System.currentTimeMillis()

        AppMainProcessIniter().initAppOnCreate(this)

        val now = System.currentTimeMillis()

        initRcIm()
        RoomDbBuilder.init(this)

        // Only the main process reports the active event, the device description and the
        // background_call "alive" event to LogServer.
        if (ProcessTools.isMainProcess()) {
            val logServer = LogServer.getInstance()

            logServer.log(LogType.Active, EmptyEventLog())

            val deviceBean: DeviceBean = DeviceBean()
            deviceBean.buildBoard = Build.BOARD
            deviceBean.buildBrand = Build.BRAND
            deviceBean.buildCpuAbi = Build.CPU_ABI
            deviceBean.buildDevice = Build.DEVICE
            deviceBean.buildManufacturer = Build.MANUFACTURER
            deviceBean.buildModel = Build.MODEL
            deviceBean.buildProduct = Build.PRODUCT
            deviceBean.androidId = Device.getAndroidId(this)
            // A failing MAC lookup records an empty string instead of aborting startup.
            deviceBean.wifiMac = try {
                WifiUtil.getMacAddress()
            } catch (e: Exception) {
                ""
            }
            deviceBean.fingerprint = Build.FINGERPRINT
            deviceBean.osVersion = Build.VERSION.RELEASE
            deviceBean.osVersionInt = Build.VERSION.SDK_INT
            logServer.log(LogType.Device, deviceBean)

            val logAlive = ClientEventLog("alive", "background_call")
            logAlive.extData1 = "close"
            LogServer.getInstance().log(LogType.ClientEvent, logAlive)
        }
        // These run in every process, unlike the logging block above.
        WebSocketService.getInstance().setupWebsocket()

        VideoCallBlockManager.init()
    }

    private fun initStartupUtils() {
        StartupUtils.instance = StartupUtils()
    }

    private fun initRxError() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler)
    }

    private fun initRcIm() {
        RCManager.getInstance().init(this)
    }

    // Relaunches through the launcher activity when the process was started on another screen
    private fun restart(activity: Activity) {
        try {
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            val launchClassName = launchIntent!!.component!!.className
            val currentClassName = activity.componentName.className
            // Example: the process starts on a detail screen instead of the launcher activity. The
            // class names differ, so the launcher is started in a fresh task and the process exits
            // with code 1. A null launch intent throws inside the try; the exception is printed
            // and startup continues.
            if (!TextUtils.isEmpty(launchClassName) && launchClassName != currentClassName) {
                val restartIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                activity.startActivity(Intent.makeRestartActivityTask(restartIntent!!.component))
                exitProcess(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new MemoryInfo is queried from ActivityManager on each access, so the values are current
     * but not cached.
     */
    val memoryInfo: ActivityManager.MemoryInfo
        get() {
            val activityManager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        }

    fun getTotalMemoryGb(): Long {
        // Integer division gives whole GiB rounded down. For example, 6,000,000,000 bytes gives 5,
        // and anything under 1 GiB gives 0.
        return memoryInfo.totalMem / (1024 * 1024 * 1024)
    }

    val isLowMemory: Boolean
        get() {
            // This is true only for 1 or 2 whole GiB. A device reporting 0 (under 1 GiB) is not
            // counted as low. It reads `instance`, so it needs onCreate to have run.
            if (instance!!.getTotalMemoryGb() != 0L && instance!!.getTotalMemoryGb() < 3) {
                return true
            }
            return false
        }

    /**
     * Drops Glide's in-memory bitmaps and every parsed SVGA entity. Both are rebuilt on demand.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
        SvgaParserManager.getInstance().entityCache.clear()
    }

    /**
     * Logs the trim level and the system low-memory flag, then lets Glide trim its caches for that
     * level.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.getInstance().info("log2", "onTrimMemory level$level")
        if (memoryInfo.lowMemory) {
            LogUtil.getInstance().info("log2", "getAvailableMemory().lowMemory")
        }
        Glide.get(this).onTrimMemory(level)
    }

    companion object {
        @JvmStatic
        @Volatile
        var isFlagEnabled = false

        @JvmField
        var instance: App? = null

        @JvmField
        var application: App? = null

        /**
         * The accessors below are aliases. Each returns the same App `instance`, or null before
         * onCreate.
         */
        @JvmField
        val companion: Companion = this

        fun getInstance(): App? = instance

        val app: App? get() = instance

        val appContext: Context? get() = instance

        @get:JvmName("context")
        val context: Context? get() = instance

        fun getContext(): Context? = instance

        val event: Context? get() = instance

        /**
         * Activities in creation order. Entries are added in onActivityCreated and removed in
         * onActivityDestroyed.
         */
        @JvmField
        val activityStack = ArrayList<Activity>()

        /**
         * finish() only requests destruction. Entries leave the stack later through
         * onActivityDestroyed.
         */
        fun finishAllActivities() {
            for (activity in activityStack) {
                activity.finish()
                if (activityStack.isEmpty()) {
                    exitProcess(0)
                }
            }
        }

        /**
         * Number of activities started but not yet stopped. It is compared against 0 to detect
         * foreground and background transitions.
         */
        var activityCount = 0

        /**
         * Weak references keep the tracker from holding a destroyed activity alive.
         */
        private var startedActivity: WeakReference<Activity>? = null

        private var resumedActivityRef: WeakReference<Activity>? = null

        @get:JvmName("resumedActivity")
        val resumedActivity: Activity? get() = getResumedActivity()

        /**
         * Returns null both when nothing has started and when the referenced activity has been
         * garbage-collected.
         */
        fun getStartedActivity(): Activity? {
            if (startedActivity != null) {
                startedActivity!!.get() ?: return null
                return startedActivity!!.get()
            }
            return null
        }

        fun getResumedActivity(): Activity? {
            if (resumedActivityRef != null) {
                resumedActivityRef!!.get() ?: return null
                return resumedActivityRef!!.get()
            }
            return null
        }

        /**
         * These names all resolve to the last resumed activity, not the last started one.
         */
        fun currentActivity(): Activity? = getResumedActivity()

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity()

        fun getResumeActivity(): Activity? = currentActivity()

        fun exitApp() = finishAllActivities()

        fun isLowMemory(): Boolean = instance?.isLowMemory == true

        val activityTracker get() = ActivityTracker

        /**
         * The reified type selects which channel events are consumed.
         */
        inline fun <reified T> receiveGlobalEvent(callback: EventCallback) {
            // events are taken off the channel without being passed on
            receiveEventHandler<T> { }
        }

    }

    /**
     * The activity the user currently sees, as tracked by the lifecycle callbacks.
     */
    object ActivityTracker {
        /**
         * Reads the same weak reference as the companion. Nothing clears it on pause, so it can
         * return an activity that has since paused but not yet been collected.
         */
        @get:JvmName("current")
        val currentActivity: Activity? get() = getResumedActivity()

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity

        fun currentActivity(): Activity? = currentActivity

        fun topActivity(): Activity? = currentActivity

        fun getResumeActivity(): Activity? = currentActivity
    }
}

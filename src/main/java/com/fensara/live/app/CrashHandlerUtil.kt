/*
 * Installs a process-wide uncaught exception handler. On a crash it collects the app version and
 * the static fields of Build, appends the stack trace of the exception and each of its causes, and
 * writes the text to a file named by timestamp under CRASH_LOG_DIR. It then sets crash_state in
 * the SUGAR_Setting prefs, waits three seconds and exits. The single instance lives in the
 * companion, and crashes are only caught after init has run. CRASH_LOG_DIR is resolved when the
 * companion first loads, so the application context must already be set by then.
 */
package com.fensara.live.app

import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import com.galderen.base.sp.SharedPreferenceUtil
import com.uc.common.util.io.FileUtil
import com.uc.common.util.os.ApplicationContext
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandlerUtil private constructor() : Thread.UncaughtExceptionHandler {
    /**
     * Holds the key=value pairs written at the top of the crash file; because the map belongs to
     * the single instance, a later scan overwrites entries with the same name.
     */
    private val mDeviceCrashInfo: MutableMap<String, String>

    init {
        mDeviceCrashInfo = HashMap<String, String>()
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        object : Thread() {
            override fun run() {
                ex.printStackTrace()
            }
        }.start()
        try {
            val context = ApplicationContext.getContext()
            // If this lookup throws NameNotFoundException, only the version keys are left out; the
            // Build fields and the stack trace are still written.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            mDeviceCrashInfo["versionName"] = info.versionName.toString()
            mDeviceCrashInfo["versionCode"] = info.longVersionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Reads the static fields of android.os.Build by reflection; a field whose read or
        // toString throws is skipped, so one bad field cannot stop the report.
        val fields = Build::class.java.declaredFields
        for (field in fields) {
            try {
                field.setAccessible(true)
                mDeviceCrashInfo.put(field.getName(), field.get(null).toString())
            } catch (e: Exception) {
            }
        }

        val sb = StringBuffer()
        for (entry in mDeviceCrashInfo.entries) {
            sb.append(entry.key + "=" + entry.value + "\n")
        }

        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        // Prints the trace of the exception, then of each cause in turn, and stops when cause
        // returns null.
        var cause: Throwable? = ex
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        val result = writer.toString()
        sb.append(result)

        val baseDir = CRASH_LOG_DIR
        val dir = File(baseDir)
        // mkdirs creates the livchatcrash directory and any missing parents the first time a crash
        // is written.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The launcher reports the crash on the next start (crash_state 1, crash_time).
        SharedPreferenceUtil.getPrefs(ApplicationContext.getContext(), "SUGAR_Setting").edit().putInt("crash_state", 1).commit()
        // The file name is the directory path plus the current time in milliseconds, so crashes in
        // different milliseconds get separate files.
        val crashInfofile = baseDir + System.currentTimeMillis()
        val data = sb.toString().toByteArray()
        FileUtil.tryWriteBytes(
            FileUtil.recreateFile(crashInfofile),
            data, data.size
        )

        try {
            // Waits three seconds, during which the printing thread started at the top can run,
            // then ends the process.
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        System.exit(0)
        Process.killProcess(Process.myPid())
    }

    class CrashUploadResponse {
    }

    companion object {
        /**
         * Created when the companion loads; init installs this same object, so every crash goes
         * through one map.
         */
        private val instance = CrashHandlerUtil()

        // Installs the handler for every thread; the upload server follows the remote config.
        fun init() {
            // Replaces any earlier default handler without chaining to it, so this handler alone
            // decides how the process ends.
            Thread.setDefaultUncaughtExceptionHandler(instance)
            EventCenter.configBundleRelay.subscribe { CrashHandlerInitCallback(it) }
        }

        /**
         * lateinit: reading it before the first config bundle arrives throws
         * UninitializedPropertyAccessException.
         */
        lateinit var uploadServer: String

        val CRASH_LOG_DIR: String

        init {
            // Falls back to the internal filesDir when getExternalFilesDir returns null; the path
            // ends with a slash so a file name can be appended directly.
            val root: File = ApplicationContext.getContext().getExternalFilesDir(null) ?: ApplicationContext.getContext().filesDir
            CRASH_LOG_DIR = root.toString() + "/livchatcrash/"
        }
    }
}

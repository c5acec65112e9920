/*
 * Runs the startup config step: it hops to the main thread, logs install-referrer timings, then
 * loads the last cached ConfigBundle from settings and fetches a fresh one from that bundle's
 * config server. If the fetch fails, it retries once on the first backup server. Each fetched
 * bundle goes through applyConfigBundle, which persists it and copies its h5Config entries into
 * settings. Whatever the outcome, the companion's shared currentConfig is published on
 * EventCenter.configBundleRelay, and markComplete finishes the task.
 */
package com.fensara.live.tasks

import android.os.SystemClock
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.pelmebex.tools.gson.GsonHolder
import com.pelmebex.tools.network.RetrofitManager
import com.galderen.base.FLog
import com.galderen.base.annotation.KeepNotProguard
import com.galderen.base.setting.SettingFlags
import com.fensara.live.app.EventCenter
import com.fensara.live.framework.start.Task

import com.fensara.live.utils.logger.TimingLogManager
import com.uc.common.util.os.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import retrofit2.http.GET
import retrofit2.http.Path

class InitConfigTask : Task("ConfigInit") {

    /**
     * Read as elapsedRealtime on the main thread; markComplete subtracts it to get the logged
     * duration.
     */
    private var startTimeMillis: Long = 0L

    @Synchronized
    override fun start() {
        // Set before the main-thread hop and changed to 1 once execute actually runs, so the two
        // states separate queued from running.
        state = 3
        // scheduleDirect posts the work, so start returns at once and execute, with all the config
        // callbacks it sets up, begins on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            startTimeMillis = SystemClock.elapsedRealtime()
            state = 1
            execute()
        }
    }

    /**
     * The referrer query runs alongside the config fetch; task completion never waits for it.
     */
    override fun execute() {
        trackInstallReferrer()
        initConfig()
    }

    /**
     * Several paths can reach this (main fetch, retry, no-backup branch); the state 2 guard makes
     * sure listeners are notified and finish runs only once.
     */
    fun markComplete() {
        if (state != 2) {
            state = 2
            logDuration(SystemClock.elapsedRealtime() - startTimeMillis)
            notifyListeners()
            finish()
        }
    }

    override fun stop() {}

    /**
     * The referrer result only feeds the timing log. Response codes other than the three handled
     * ones leave the timing open, but the connection is still closed.
     */
    private fun trackInstallReferrer() {
        val trackingId = TimingLogManager.startTiming("referrer")
        val referrerClient = InstallReferrerClient.newBuilder(ApplicationContext.get()).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerResponse.OK -> {
                        val referrer = referrerClient.installReferrer
                        TimingLogManager.endTiming(
                            trackingId,
                            referrer.installReferrer,
                            referrer.referrerClickTimestampSeconds.toString(),
                            referrer.installBeginTimestampSeconds.toString()
                        )
                    }
                    InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        TimingLogManager.endTimingQuick(trackingId, "SERVICE_UNAVAILABLE")
                    }
                    InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        TimingLogManager.endTimingQuick(trackingId, "NOT_SUPPORTED")
                    }
                }
                // Runs after every response code, so the referrer service binding is always
                // released once setup finishes.
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    /**
     * Creates a Retrofit ConfigServerApi for the source base URL and returns its config
     * Observable; the request runs only when initConfig subscribes.
     */
    private fun requestConfig(source: String): Observable<ConfigBundle> {
        // Only local builds may pick a config flavor stored in settings
        if ("publish" == "local") {
            val flavor = SettingFlags.getString("config_flavor", "")
            if (flavor.isNotEmpty() && flavor != "local") {
                return RetrofitManager.get(source)
                    .create(ConfigServerApi::class.java)
                    .getConfig(flavor)
            } else {
                EventCenter.configBundleRelay.accept(currentConfig)
                markComplete()
                SettingFlags.saveString("serverhost", "http://192.168.1.149:2030")
                SettingFlags.saveString("channelid", "898a991c-9739-40b6-84fb-b702fcbf1d40")
                return Observable.empty()
            }
        } else {
            return RetrofitManager.get(source)
                .create(ConfigServerApi::class.java)
                .getConfig("publish")
        }
    }

    private fun initConfig() {
        val configTrackingId = TimingLogManager.startTiming("config")
        // The cache holds the JSON written by applyConfigBundle on an earlier run; an empty string
        // means none, so the defaults in currentConfig stay.
        val configJson = SettingFlags.getString("5CE80F0C8F36A2A84222D0EBF08A9246", "")
        if (configJson.length > 0) {
            currentConfig = GsonHolder.gson.fromJson(configJson, ConfigBundle::class.java)
        }
        // The server comes from the cached bundle, so a configServer change in a fetched bundle
        // only takes effect on the next launch.
        val configServer = currentConfig.configServer
        // observeOn puts applyConfigBundle, the relay push and markComplete on the main thread.
        requestConfig(configServer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { config ->
                    FLog.verbose(
                        "InitConfig",
                        StringBuilder("request ").append(configServer).append(" success ").append(GsonHolder.gson.toJson(config)).toString()
                    )
                    applyConfigBundle(config)
                    notifyConfigReady()
                    TimingLogManager.endTimingQuick(configTrackingId, "success")
                },
                { error ->
                    FLog.verbose("InitConfig", StringBuilder("request fail ").append(error.localizedMessage).toString())
                    // Only the first backup URL is tried, and only once; if that also fails, the
                    // cached or default bundle is published, so startup is never blocked.
                    val backupServers = currentConfig.configServerBackup
                    if (backupServers != null && !backupServers.isEmpty()) {
                        val backup = currentConfig.configServerBackup!![0]
                        // The retry gets its own timing ID, because the first one is closed with
                        // "retry" as soon as the retry is subscribed, not when it ends.
                        val retryTrackingId = TimingLogManager.startTiming("config")
                        requestConfig(backup)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { config ->
                                    FLog.verbose(
                                        "InitConfig",
                                        StringBuilder("request retry ").append(backup).append(" success ").append(GsonHolder.gson.toJson(config)).toString()
                                    )
                                    applyConfigBundle(config)
                                    notifyConfigReady()
                                    TimingLogManager.endTiming(retryTrackingId, "success", "retry")
                                },
                                { retryError ->
                                    FLog.verbose(
                                        "InitConfig",
                                        StringBuilder("request retry fail ").append(retryError.localizedMessage).append(", use default.").toString()
                                    )
                                    notifyConfigReady()
                                    TimingLogManager.endTiming(retryTrackingId, "failed", "retry")
                                },
                                Functions.EMPTY_ACTION
                            )
                    } else {
                        // Same effect as notifyConfigReady: the unchanged bundle is published and
                        // the task completes.
                        FLog.verbose("InitConfig", "no backup server for retrying.")
                        EventCenter.configBundleRelay.accept(currentConfig)
                        markComplete()
                    }
                    TimingLogManager.endTimingQuick(configTrackingId, "retry")
                },
                Functions.EMPTY_ACTION
            )
    }

    /**
     * Replaces the shared bundle and writes it under the same settings key initConfig reads on the
     * next launch. h5Config entries are flattened into settings: {"a":1} stores "a" as "1", while
     * {"b":{"c":2}} stores "b" as the JSON text {"c":2}. A JsonNull value is not a JsonPrimitive,
     * so it is stored as "null". A non-object h5Config writes nothing.
     */
    fun applyConfigBundle(configBundle: InitConfigTask.ConfigBundle) {
        currentConfig = configBundle
        SettingFlags.saveString("5CE80F0C8F36A2A84222D0EBF08A9246", GsonHolder.gson.toJson(currentConfig))
        val h5Config = configBundle.h5Config
        if (h5Config is JsonObject) {
            for ((key, value) in h5Config.entrySet()) {
                if (value is JsonPrimitive) {
                    value.asString
                    SettingFlags.saveString(key, value.asString)
                } else {
                    FLog.verbose("InitConfig", "$key -> $value")
                    SettingFlags.saveString(key, value.toString())
                }
            }
        }
    }

    /**
     * Shared ending for both the main and the retry path, whether or not the retry succeeded.
     */
    private fun notifyConfigReady() {
        EventCenter.configBundleRelay.accept(currentConfig)
        markComplete()
    }

    @KeepNotProguard
    class SuperCacheBundle(var url: String?, var module: String?, var md5: String?, var version: String?)

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson then keeps these
     * defaults for fields missing from the JSON, and a fresh instance is the fallback when nothing
     * is cached.
     */
    @KeepNotProguard
    class ConfigBundle(
        var h5server: String = DEFAULT_H5SERVER,
        var bussnissServer: String = "http://192.168.1.149:2030",
        var logserver: String = "https://logs.sample-host.example",
        var configServer: String = "https://cfg.sample-host.example",
        var pkey: String = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJMzd7Ao8kgSgqWN+szSpQ54dtODSQLz+TNtuglafSvg7a5zh9yms6GNFA8/KADX7HrjzCx63p4X4IQ7DoMPIocCAwEAAQ==",
        var configServerBackup: List<String>? = null,
        var networkTrackUrl: List<String>? = listOf("cfg.sample-host.example"),
        var supercache: SuperCacheBundle? = null,
        var logConfig: JsonElement? = null,
        var h5Config: JsonElement? = null
    )

    interface ConfigServerApi {
        /**
         * With the path "publish", the request goes to /dist/publish/config.json on the base URL
         * passed to RetrofitManager.get.
         */
        @GET("/dist/{path}/config.json")
        fun getConfig(@Path("path") path: String): Observable<InitConfigTask.ConfigBundle>
    }

    companion object {
        /**
         * Process-wide bundle, replaced first by the cached copy and then by fetched ones;
         * RefreshConfigSuccessHandler also reads and publishes it.
         */
        var currentConfig: ConfigBundle = ConfigBundle()
        const val DEFAULT_H5SERVER: String = "0"
    }
}

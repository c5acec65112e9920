/*
 * Picks the fastest API host and socket host from domain lists supplied by the server, and saves
 * them for later use. init starts a background coroutine that fetches both lists. It times the API
 * domains through LiveApiService.pingDomain and the socket domains with the system ping command,
 * and keeps the domain with the lowest time in each case. The winning API host is set on
 * LiveApiService, and both choices are saved under "apiDomainService" and "socketDomainService".
 * Each timing pass logs its per-domain times and its winner through LiveLogHelper.
 */
package com.fensara.live.biz.live.utils

import com.pelmebex.tools.network.RetrofitManager
import com.fensara.live.biz.live.LiveApi
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.LivePingResult
import com.fensara.live.biz.live.logger.MsgEventLog
import com.fensara.live.network.ServerConfig
import com.fensara.live.utils.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

object LiveDomainManger {
    private suspend fun getBestDomainByApi(domainList: List<String>?): String? {
        var bestTime = Double.MAX_VALUE
        var bestDomain: String? = null
        val map = HashMap<String, Double>()
        if (domainList != null) {
            for (domain in domainList) {
                // Each probe runs on the IO dispatcher, and the loop waits for it to finish before
                // starting the next, so the total wait grows with the length of the list.
                withContext(Dispatchers.IO) {
                    try {
                        var resTime: Double = LiveApiService.pingDomain("https://$domain").toDouble()
                        map[domain] = resTime

                        if (resTime > 0 && resTime < bestTime) {
                            bestDomain = domain
                            bestTime = resTime
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        LiveLogHelper.instance.log(
                            LiveLogType.PingError,
                            MsgEventLog(e.message ?: "")
                        )
                        e.message
                    }
                }
            }
        }
        // The result is logged even when nothing was measured, with an empty map and a null
        // winner.
        LiveLogHelper.instance.log(
            LiveLogType.PingResult,
            LivePingResult(result = map, bestDomain = bestDomain, isSocketDomain = false)
        )
        return if (bestDomain != null) {
            "https://$bestDomain"
        } else null
    }

    private suspend fun getBestDomainByPing(domainList: List<String>?, isSocketDomainCheck: Boolean = false): String? {
        val map = HashMap<String, Double>()
        var bestTime = Double.MAX_VALUE
        var bestDomain: String? = null
        if (domainList != null) {
            for (domain in domainList) {
                //单个返回结果以换行符为结束
                //计算rtt的数值
                val strCmd = arrayOf("ping", "-c", "3", domain)
                val pattern = Pattern.compile("time=(.*) ms")
                try {
                    // Rejects names that start with "-" so they cannot be read as ping options;
                    // the resulting exception reaches the catch below like any other failure.
                    require(!domain.startsWith("-")) { "invalid domain: $domain" }
                    val process = Runtime.getRuntime().exec(strCmd)
                    val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
                    try {
                    withContext(Dispatchers.IO) {
                        //读取每行结果
                        var isValid = false
                        var line: String?
                        while (bufferedReader.readLine().also { line = it }!=null) {
                            if (line!!.isNotEmpty()) {
                                val matcher = pattern.matcher(line)
                                if (matcher.find()) {
                                    val resTime = matcher.group(1)
                                    if (!resTime.isNullOrEmpty()) {
                                        val rtt = resTime.toDouble()
                                        // For example, replies of 30, 25 and 40 ms leave
                                        // map[domain] at 25.
                                        val orDefault = map[domain] ?: Double.MAX_VALUE
                                        if (rtt < orDefault) {
                                            map[domain] = rtt
                                        }
                                        if (rtt < bestTime) {
                                            bestDomain = domain
                                            bestTime = rtt
                                        }
                                    }
                                }
                                // Any non-empty output line marks the run as valid, even if no
                                // time was matched on it.
                                isValid = true
                            } else break;
                        }
                        //无法ping通的日志
                        if (!isValid){
                            //逐行读取，控制总长度
                            var at = 0
                            // When stdout gave nothing, up to 20 non-empty stderr lines are joined
                            // without separators and logged as a ping error.
                            val builder = StringBuilder()
                            val errorReader = BufferedReader(InputStreamReader(process.errorStream))
                            var errorLine: String? = null
                            while (at < 20 && errorReader.readLine().also { errorLine = it } != null) {
                                if (!errorLine.isNullOrEmpty()) {
                                    builder.append(errorLine)
                                    at++
                                }else break;
                            }
                            errorReader.close()
                            LiveLogHelper.instance.log(
                                LiveLogType.PingError,
                                MsgEventLog(builder.toString())
                            )
                        }

                    }
                    } finally {
                        bufferedReader.close()
                        process.destroy()
                        process.waitFor()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    LiveLogHelper.instance.log(
                        LiveLogType.PingError,
                        MsgEventLog(e.message ?: "")
                    )
                    e.message
                }
            }
        }
        LiveLogHelper.instance.log(
            LiveLogType.PingResult,
            LivePingResult(result = map, bestDomain = bestDomain, isSocketDomain = isSocketDomainCheck)
        )
        return if (bestDomain != null) {
            "https://$bestDomain"
        } else null
    }

    /**
     * Returns at once without a handle to the coroutine, so callers cannot wait for the hosts to
     * be chosen.
     */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val baseRespond = RetrofitManager.instance.build(ServerConfig.getLiveApiServiceHost(false))
                    .create(LiveApi::class.java).getDomains()
                // When isSuccess is false nothing changes, and values stored by earlier runs
                // remain.
                if (isSuccess(baseRespond)) {
                    val domainList = baseRespond.data?.apiDomainList
                    val bestApi = getBestDomainByApi(domainList)
                    if (!bestApi.isNullOrEmpty()) {
                        LiveLogHelper.instance.log(
                            LiveLogType.ApiDomain,
                            MsgEventLog("switch to : $bestApi")
                        )
                        LiveApiService.host = bestApi
                        SharedPreferenceUtil.put("apiDomainService", bestApi)
                    } else {
                        // With no usable API domain, the host falls back to the ServerConfig
                        // default and the stored API domain is cleared.
                        LiveApiService.host = ServerConfig.getLiveApiServiceHost(false)
                        SharedPreferenceUtil.put("apiDomainService", "")
                    }
                    val socketDomainList = baseRespond.data?.socketDomainList
                    // The socket list is timed with system ping rather than the API probe, and the
                    // result is stored whether or not it is null.
                    val bestDomain = getBestDomainByPing(socketDomainList, true)
                    //存放socket host
                    SharedPreferenceUtil.put("socketDomainService", bestDomain)

                }
            } catch (_: Throwable) {
                // Any Throwable, including one from a probe or a preference write, clears both
                // stored domains, while LiveApiService.host keeps its current value.
                SharedPreferenceUtil.put("socketDomainService", "")
                SharedPreferenceUtil.put("apiDomainService", "")
            }
        }
    }
}

/*
 * Runs a one-shot network diagnostic. start launches a coroutine in viewModelScope that pings the
 * API host and five fixed hosts at the same time through ping, resolves the API host's addresses,
 * and builds a plain-text report of device, account and connection details. Results go out in a
 * fixed order: loadingState becomes 1, reportFlow gets the report, resultsFlow gets the PingResult
 * list, and loadingState becomes 2. resultsFlow and reportFlow have no replay, so only collectors
 * that are already subscribed receive the values.
 */
package com.fensara.live.biz.liv.usercenter.network_test

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveLogType
import com.fensara.live.biz.live.logger.ResultEventData
import com.fensara.live.biz.live.socket.WebSocketService
import com.fensara.live.biz.live.utils.IPAddressUtils
import com.fensara.live.network.ServerConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkTestVM : ViewModel() {

    companion object

    /**
     * Holds one host's outcome. output stays null until ping stores the packet-summary line or the
     * captured error text.
     */
    class PingResult(val domain: String) {
        var output: String? = null
    }

    /**
     * start sets this to 1 when it launches and to 2 after both flows have emitted; nothing here
     * sets it back to 0.
     */
    val loadingState = MutableStateFlow(0) // 0未开始，1进行中，2已完成
    val resultsFlow = MutableSharedFlow<List<PingResult>>()
    val reportFlow = MutableSharedFlow<String>()

    /**
     * 执行 ping 测试并收集结果
     */
    fun start() {
        viewModelScope.launch {
            loadingState.emit(1) // 测试开始
            val results: MutableList<PingResult> = ArrayList()
            val apiServiceHost = ServerConfig.getLiveApiServiceHost(true)
            val apiServiceHostDomain = apiServiceHost.replace("http(s)?://".toRegex(), "")
            val tasks = listOf(
                apiServiceHostDomain,
                "api.backup.example", "www.swiggy.com", "in.yahoo.com", "www.amazon.in", "www.google.com"
            ).map {
                // Each ping starts at once as its own async job, so all six run in parallel, each
                // on the IO dispatcher inside ping.
                viewModelScope.async {
                    ping(it)
                }
            }

            // The DNS lookup runs alongside the pings; if resolution fails it yields null, and the
            // report then shows the text null.
            val taskDns = viewModelScope.async(Dispatchers.IO) {
                try {
                    InetAddress.getAllByName(apiServiceHostDomain)

                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

            }
            // Awaiting in list order keeps results in the same order as the host list, whichever
            // ping finishes first.
            tasks.forEach { results.add(it.await()) }

            val msg = StringBuilder()
            msg.append("timeZone : ").append(TimeZone.getDefault().id)
            msg.append("\n").append("userId : ").append(AccountModel.instance.userId)
            msg.append("\n").append("phoneMessage : ").append(android.os.Build.MODEL)
            msg.append("\n").append("appName : ").append("1.9.5")
            msg.append("\n").append("networkState : ")
                .append(
                    when (NetworkUtils.getNetworkType()) {
                        NetworkUtils.NetworkType.NETWORK_ETHERNET -> "Ethernet"
                        NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
                        NetworkUtils.NetworkType.NETWORK_5G -> "5G"
                        NetworkUtils.NetworkType.NETWORK_4G -> "4G"
                        NetworkUtils.NetworkType.NETWORK_3G -> "3G"
                        NetworkUtils.NetworkType.NETWORK_2G -> "2G"
                        NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "Unknown"
                        NetworkUtils.NetworkType.NETWORK_NO -> "No Internet"
                    }
                )
            msg.append("\n").append("androidName : ").append(Build.VERSION.RELEASE)
            msg.append("\n").append(
                "dns : ",
            ).append(
                taskDns.await()?.filter { it.hostAddress != null }?.joinToString(" / ") { it.hostAddress!! }
            )
            msg.append("\n")
                .append("country : ").append(AccountModel.instance.country)
                .append("\n").append("domain : ").append(apiServiceHostDomain)
                .append("\n").append("socketConnect : ").append(WebSocketService.instance.worker?.socket?.connected() == true)
                .append("\n").append("ipAddress : ")
                .append(
                    try {
                        // From Android Q onward the address comes from ipAddressV29. Older
                        // versions choose a helper by the active network type, and any other type
                        // or any exception gives null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            IPAddressUtils.IPAddressV29.ipAddress
                        } else {
                            val networkInfo = (App.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                            when (networkInfo?.type) {
                                ConnectivityManager.TYPE_MOBILE-> IPAddressUtils.localIpAddress
                                ConnectivityManager.TYPE_WIFI -> IPAddressUtils.getWifiIpAddress()
                                else -> null
                            }
                        }
                    } catch (e: Exception) {
                        null
                    }
                )
            // Each ping result adds one "domain : output" line; a host with no output shows null.
            msg.append("\n").append(
                results.joinToString("\n") {
                    "${it.domain} : ${it.output}"
                }
                )
            val baseInfoValue = msg.toString()
            reportFlow.emit(baseInfoValue)
            resultsFlow.emit(results)
            loadingState.emit(2) // 测试结束
            // The log call runs after loadingState reaches 2, so observers see completion before
            // logging.
            LiveLogHelper.getInstance().log(LiveLogType.NetworkTestResult, ResultEventData(baseInfoValue))
        }
    }

    private suspend fun ping(domain: String): PingResult {
        // -w 10 gives ping a 10-second deadline, which limits how long each async task takes.
        val cmd = "ping -w 10 $domain"
        return withContext(Dispatchers.IO) {
            val pingResult = PingResult(domain)
            // Only a line containing "N packets transmitted" is kept; if several lines match, the
            // last one wins.
            val pattern = Pattern.compile("\\d+ packets transmitted")
            val ping = try {
                Runtime.getRuntime().exec(cmd)
            } catch (e: Exception) {
                e.printStackTrace()
                pingResult.output = e.message
                return@withContext pingResult
            }
            BufferedReader(InputStreamReader(ping.inputStream))
                .use { reader ->
                    try{
                        var isInput = false
                        while (true) {
                            val line = reader.readLine() ?: break
                            if (pattern.matcher(line).find()) {
                                pingResult.output = line
                            }
                            // This is set after any stdout line, even one that does not match, so
                            // stderr is read only when stdout was completely empty.
                            isInput = true
                        }
                        if (!isInput) {
                            // Nothing on stdout: collect up to 20 lines of the error output instead
                            val errorBuilder = StringBuilder()
                            val error = BufferedReader(InputStreamReader(ping.errorStream))
                            // Reading stops after 20 lines or at the first empty or missing line;
                            // the lines are joined with no separator.
                            for (i in 0 until 20) {
                                val line = error.readLine()
                                if (line.isNullOrEmpty()) break
                                errorBuilder.append(line)
                            }
                            pingResult.output = errorBuilder.toString()
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        pingResult.output = e.message
                    } finally {
                        ping.errorStream.close()
                        ping.destroy()
                    }

                }
            // Returned whether or not the read block threw, so output may still be null.
            pingResult
        }
    }
}

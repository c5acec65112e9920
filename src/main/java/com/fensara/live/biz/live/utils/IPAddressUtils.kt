/*
 * Finds the device's IP address in two ways: reading the local network state, and asking the
 * server, which is stored in ip. Wi-Fi addresses come from WifiManager, and other addresses come
 * from walking the network interfaces. IPAddressV29 picks between the two from the active
 * network's transport. startGetIpTask is the only writer of ip, so ip stays null until its first
 * successful response.
 */
package com.fensara.live.biz.live.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.fensara.live.App
import com.fensara.live.biz.live.LiveApiService
import com.fensara.live.biz.live.UserIPResp
import com.fensara.live.biz.live.party.adapter.FunctionConsumer
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.utils.isSuccess
import io.reactivex.Observable
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.concurrent.TimeUnit

object IPAddressUtils {
    /**
     * Holds the last IP the server reported. It is set from the polling callback and read directly
     * by other code.
     */
    @JvmField
    var ip: String? = null

    @JvmStatic
    fun getWifiIpAddress(): String? {
        val wifiManagerObj = App.appContext?.applicationContext?.getSystemService(Context.WIFI_SERVICE)
        val wifiManager = if (wifiManagerObj is WifiManager) wifiManagerObj else null
        val wifiInfo = wifiManager?.connectionInfo ?: return null
        var ipInt = wifiInfo.ipAddress
        // WifiManager stores the first octet in the lowest byte. For example, ipInt 0x0201A8C0
        // gives 0xC0=192, 0xA8=168, 1 and 2, which is 192.168.1.2.
        return "${(ipInt and 255)}.${(ipInt shr 8 and 255)}.${(ipInt shr 16 and 255)}.${(ipInt shr 24 and 255)}"
    }

    // First non-loopback IPv4 address of any network interface
    @JvmStatic
    val localIpAddress: String?
        @Throws(SocketException::class)
        get() {
            val networkInterfaceEnumeration = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in networkInterfaceEnumeration) {
                // Interfaces that report no address list are skipped rather than failing the walk.
                val addresses = intf.inetAddresses ?: continue
                val addressEnumeration = Collections.list(addresses)
                for (inetAddress in addressEnumeration) {
                    // The first match in enumeration order wins, so on a device with several
                    // interfaces the result depends on that order.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress
                    }
                }
            }
            return null
        }

    // Polls the server for the user's IP once a minute
    @SuppressLint("CheckResult")
    fun startGetIpTask() {
        // The zero initial delay sends the first request at once, and later ones follow every
        // 60000 ms.
        Observable.interval(0L, 60000L, TimeUnit.MILLISECONDS)
            .subscribe(FunctionConsumer({ _ ->
                    LiveApiService.getUserIp(object : Callback<BaseResponse<UserIPResp?>?>() {
                        // Failures are ignored, so ip keeps its previous value until a later poll
                        // succeeds.
                        override fun onError(th: Throwable) {
                        }

                        override fun onSuccess(baseResponse: BaseResponse<UserIPResp?>?) {
                            if (baseResponse.isSuccess() && baseResponse != null) {
                                val userIPResp = baseResponse.data
                                // ip is replaced only when the call succeeds with a data object;
                                // it takes that object's ip as it is.
                                if (userIPResp != null) {
                                    IPAddressUtils.ip = userIPResp.ip
                                }
                            }
                        }
                    })
                    },
                    15))
    }

    object IPAddressV29 {
        val ipAddress: String?
            @Throws(SocketException::class)
            get() {
                val connectivityManager =
                    App.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // Having no active network, or no capabilities for it, gives null.
                if (networkCapabilities == null) {
                    return null
                }
                // Wi-Fi is checked before cellular, so a network with both transports is read
                // through WifiManager.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return getWifiIpAddress()
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return localIpAddress
                }
                return null
            }
    }

    class IPAddressV23
}

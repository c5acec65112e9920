package com.ralvovo.util;

import java.net.NetworkInterface;
import java.util.Collections;

public class WifiUtil {

    /**
     * MAC address of the wlan0 interface as "aa:bb:..", or empty text when the device does not
     * expose it.
     */
    public static String getMacAddress() throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                continue;
            }
            byte[] mac = nif.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
        return "";
    }
}

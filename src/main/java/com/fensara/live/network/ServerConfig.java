package com.fensara.live.network;

import android.text.TextUtils;

import com.fensara.live.biz.live.utils.SharedPreferenceUtil;

/**
 * Holds only empty nested marker types.
 */
public class ServerConfig {

    /**
     * The live API host: with stored true, the domain LiveDomainManger chose and saved under
     * "apiDomainService" when there is one; else the default host.
     */
    public static String getLiveApiServiceHost(boolean stored) {
        String host = stored ? SharedPreferenceUtil.getPreferences().getString("apiDomainService", "") : "";
        return TextUtils.isEmpty(host) ? "https://api.service.example" : host;
    }

    public static String getHttpHost(boolean stored) {
        return getLiveApiServiceHost(stored);
    }

    public interface ApiServiceHost {
    }

    public interface H5Host {
    }

    public interface LiveApiServiceHost {
    }

    public interface LiveLogServerHost {
    }

    public interface LiveWebSocketServiceHost {
    }

    public interface LogServerHost {
    }

    public static class LocalConfigInput {
    }

    public interface WebSocketHost {
    }
}

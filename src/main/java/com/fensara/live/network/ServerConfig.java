package com.fensara.live.network;

/**
 * Holds only empty nested marker types.
 */
public class ServerConfig {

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

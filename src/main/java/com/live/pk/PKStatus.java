package com.live.pk;

/**
 * Stages of a PK round: not started, in progress, settling, ended.
 */
public enum PKStatus {
    NO_START,
    PKING,
    SETTLEMENT,
    END
}

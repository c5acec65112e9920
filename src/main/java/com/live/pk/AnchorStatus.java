package com.live.pk;

/**
 * Anchor states: normal, loading, or having left.
 */
public enum AnchorStatus {
    NORMAL,
    LOADING,
    LEAVE
}

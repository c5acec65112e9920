/*
 * Three account states: still loading, none found, or loaded.
 */
package com.fensara.live.app;

public enum AccountState {
    loading,

    noAccount,

    loaded
}

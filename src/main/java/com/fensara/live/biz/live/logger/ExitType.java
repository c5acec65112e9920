/*
 * Declares five exit kinds, the last being Unknown.
 */
package com.fensara.live.biz.live.logger;

public enum ExitType {
    Next,
    Back,
    Pause,
    Stop,
    Unknown
}

/*
 * Seven fixed event constants; each constant's ordinal() follows its declaration position, so
 * reordering changes it.
 */
package com.fensara.live.biz.live.logger;

public enum AnchorLoginRegisterEvent {
    Login_Click,
    Login_Fail,
    Login_Successful,
    Go_Register,
    Register_Fail,
    Register_Successful,
    Verify_Guide
}

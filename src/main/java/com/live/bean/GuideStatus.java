/*
 * Lists the stages of a guided onboarding flow, each tied to a fixed lowercase string returned by
 * getValue.
 */
package com.live.bean;

import org.jetbrains.annotations.NotNull;

public enum GuideStatus {
    @NotNull
    REGISTERED_WAIT_UPLOAD_INFO("registered_wait_upload_info"),
    @NotNull
    UPLOADED_INFO_WAIT_ACCOUNT_AUDIT("uploaded_info_wait_account_audit"),
    @NotNull
    ACCOUNT_AUDIT_FAILED("account_audit_failed"),
    @NotNull
    TRAIL_WAIT("trail_wait"),
    @NotNull
    TRAIL_AUDIT("trail_audit"),
    @NotNull
    PROBATION_PERIOD("probation_period"),
    @NotNull
    PROTECT_PERIOD("protect_period"),
    /**
     * The constant name and its string differ: INFORM_PERIOD carries "formal_period", so matching
     * a received string must compare getValue(), not name() or valueOf.
     */
    @NotNull
    INFORM_PERIOD("formal_period"),
    @NotNull
    INFLUENCE_PERIOD("influence_period"),
    @NotNull
    TRAIL_AUDIT_NO_PASS("trail_audit_no_pass");
    
    @NotNull
    private final String value;

    GuideStatus(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}

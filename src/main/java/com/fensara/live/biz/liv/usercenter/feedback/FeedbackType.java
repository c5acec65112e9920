/*
 * Two feedback categories, each carrying a fixed lowercase alias that getAlias returns; for
 * example, REPORT_COMPLAINTS gives "report_complaints".
 */
package com.fensara.live.biz.liv.usercenter.feedback;

import org.jetbrains.annotations.NotNull;

public enum FeedbackType {
    CUSTOMER_SERVICE("customer_service"),
    REPORT_COMPLAINTS("report_complaints");

    FeedbackType(String alias) {
        this.alias = alias;
    }

    @NotNull
    public final String getAlias() {
        return alias;
    }
    @NotNull
    private final String alias;
}

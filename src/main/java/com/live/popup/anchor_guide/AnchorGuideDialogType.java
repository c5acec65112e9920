/*
 * Lists the anchor guide dialog kinds; each constant's ordinal follows declaration order, starting
 * at zero with WelcomeMinglive.
 */
package com.live.popup.anchor_guide;

public enum AnchorGuideDialogType {
    WelcomeMinglive,
    VideoReview,
    WelcomeBack,
    Rewards,
    CloseLive,
    CancelRecord,
    ProbationPeriod,
    ProtectPeriod,
    InformPeriod;

    AnchorGuideDialogType() {
    }
}

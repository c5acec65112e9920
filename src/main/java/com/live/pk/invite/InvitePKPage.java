package com.live.pk.invite;

/**
 * Pages of the PK invite screen: invite, search, record and setting.
 */
public enum InvitePKPage {
    INVITE,
    SEARCH,
    RECORD,
    SETTING
}

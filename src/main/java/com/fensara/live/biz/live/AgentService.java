/*
 * Holds one agent's contact entry: user id, name, a WhatsApp number string and link, and a nested
 * UserInfo. It is a mutable holder; every field starts null, and no setter checks its value or
 * derives one field from another.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;
import com.fensara.live.biz.entity.UserInfo;

@StabilityInferred(parameters = 0)
@KeepNotProguard
public final class AgentService {
    public static final int $stable = 8;
    private String userId;
    private String name;
    private String whatsapp;
    /**
     * Stored separately from whatsapp. Nothing here builds the link from the number, so setting
     * one leaves the other unchanged.
     */
    private String whatsappLink;
    private UserInfo userInfo;

    public final String getName() {
        return this.name;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final String getWhatsapp() {
        return this.whatsapp;
    }

    public final String getWhatsappLink() {
        return this.whatsappLink;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public final void setWhatsappLink(String whatsappLink) {
        this.whatsappLink = whatsappLink;
    }
}

/*
 * Response holding two nullable lists of domain strings, one for the API and one for sockets. No
 * setters are shown, and either list may be null or empty.
 */
package com.fensara.live.biz.live;

import androidx.compose.runtime.internal.StabilityInferred;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
@StabilityInferred(parameters = 0)
public final class LiveDomainResp {
    public static final int $stable = 8;

    @Nullable
    private List<String> apiDomainList;

    @Nullable
    private List<String> socketDomainList;

    @Nullable
    public final List<String> getApiDomainList() {
        return this.apiDomainList;
    }

    @Nullable
    public final List<String> getSocketDomainList() {
        return this.socketDomainList;
    }

}

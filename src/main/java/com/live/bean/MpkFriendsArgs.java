/*
 * Carries a page number and a page size limit as two plain ints, set together by the constructor
 * and changeable later through setters.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public final class MpkFriendsArgs {
    private int limit;
    private int page;

    /**
     * No bounds check is made, so zero or negative values are stored as given.
     */
    public MpkFriendsArgs(int limit, int page) {
        this.limit = limit;
        this.page = page;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setPage(int page) {
        this.page = page;
    }
}

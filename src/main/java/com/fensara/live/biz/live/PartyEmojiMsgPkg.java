/*
 * Wraps a nullable list of PartyEmojiMsg entries under the name message; setMessage stores the
 * caller's list reference and getMessage returns it unchanged.
 */
package com.fensara.live.biz.live;

import com.galderen.base.annotation.KeepNotProguard;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@KeepNotProguard
public final class PartyEmojiMsgPkg {
    @Nullable
    private List<PartyEmojiMsg> message;

    @Nullable
    public final List<PartyEmojiMsg> getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable List<PartyEmojiMsg> message) {
        this.message = message;
    }
}

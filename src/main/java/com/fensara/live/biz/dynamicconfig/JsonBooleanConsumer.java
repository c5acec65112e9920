/*
 * Receives, on the main thread, the Boolean from the background task that fetchConfig starts,
 * together with the raw config JSON passed at construction; the two switch branches do the same
 * work.
 */
package com.fensara.live.biz.dynamicconfig;

import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class JsonBooleanConsumer implements Consumer {
    /**
     * fetchConfig passes 0, and any other value falls to the default branch.
     */
    public final int kind;
    public final JsonObject jsonObject;

    public JsonBooleanConsumer(JsonObject jsonObject, int n) {
        this.kind = n;
        this.jsonObject = jsonObject;
    }

    // every kind only touches the parsed config; the boolean result is not used
    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                JsonObject config = this.jsonObject;
                Boolean result = (Boolean) object;
                Objects.toString(config);
                return;
            }
            default: {
                JsonObject config = this.jsonObject;
                Boolean result = (Boolean) object;
                Objects.toString(config);
                return;
            }
        }
    }
}

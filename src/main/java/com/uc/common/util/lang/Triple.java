/*
 * Triple holds no fields: any two instances compare equal, all hash to 0, and toString returns one
 * fixed string.
 */
package com.uc.common.util.lang;

public class Triple<F, S, T> {

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Triple) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Triple{null null null}";
    }
}

/*
 * Two helpers for characters and radixes: one reads a char as a decimal digit or null, the other
 * checks that a radix lies in the inclusive range 2 to 36 and throws otherwise.
 */
package kotlin.text;

import StringBuilderHelper.ComposeNodeHelper;

import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.Nullable;

public final class CharsKt extends CharsKt__CharKt {
    @SinceKotlin
    @WasExperimental
    @Nullable
    public static Integer FQtfp(char c) {
        // Character.digit returns -1 for non-digits, so '7' gives 7 while 'a' gives null.
        Integer num;
        Integer valueOf = Integer.valueOf(Character.digit((int) c, 10));
        if (valueOf.intValue() >= 0) {
            num = valueOf;
        } else {
            num = null;
        }
        return num;
    }

    @PublishedApi
    public static int Iil(int i) {
        if (new IntRange(2, 36).contains(i)) {
            return i;
        }
        StringBuilder build = ComposeNodeHelper.build("radix ", i, " was not in valid range ");
        build.append(new IntRange(2, 36));
        throw new IllegalArgumentException(build.toString());
    }
}

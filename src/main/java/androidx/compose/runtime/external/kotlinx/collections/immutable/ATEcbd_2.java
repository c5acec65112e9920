/*
 * Wraps the given list and both indices in a new ImmutableList.SubList and returns it.
 */
package androidx.compose.runtime.external.kotlinx.collections.immutable;

import org.jetbrains.annotations.NotNull;

public final class ATEcbd_2<E> {
    @NotNull
    public static ImmutableList ATEcbd(ImmutableList immutableList, int fromIndex, int toIndex) {
        return new ImmutableList.SubList<>(immutableList, fromIndex, toIndex);
    }
}

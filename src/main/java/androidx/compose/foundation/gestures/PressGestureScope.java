/*
 * Gesture scope with Density conversions that offers two continuation-based waits for release, one
 * with no result and one with a Boolean.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PressGestureScope extends Density {

    public final class DefaultImpls {
    }

    @Nullable
    Object awaitRelease(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object tryAwaitRelease(@NotNull Continuation<? super Boolean> continuation);
}

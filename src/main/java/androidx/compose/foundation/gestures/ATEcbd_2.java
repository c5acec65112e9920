/*
 * Static forwarding helpers that each take an extra mask and marker. One calls the transform
 * scope's no-argument ATEcbd. The other two start a drag or a scroll at MutatePriority.Default,
 * whatever priority the caller passes.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.ui.geometry.Offset;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ATEcbd_2 {
    public static void Iil(TransformScope transformScope, float first, long offset, float second, int mask, Object marker) {
        // The default offset is read when bit 2 of the mask is set but is not passed on
        if ((mask & 2) != 0) {
            Offset.Companion companion = Offset.Companion;
            long defaultOffset = Offset.Iil;
        }
        // The values first, offset and second never reach the scope.
        transformScope.ATEcbd();
    }

    public static Object ATEcbd(DraggableState draggableState, MutatePriority mutatePriority, Function2 block, Continuation continuation, int mask, Object marker) {
        MutatePriority defaultPriority = MutatePriority.Default;
        // Only a DefaultDraggableState is accepted; any other implementation fails the cast with
        // ClassCastException.
        return ((DefaultDraggableState) draggableState).drag(defaultPriority, block, continuation);
    }

    public static Object EVCzZv(ScrollableState scrollableState, MutatePriority mutatePriority, Function2 block, Continuation continuation, int mask, Object marker) {
        return scrollableState.scroll(MutatePriority.Default, block, continuation);
    }
}

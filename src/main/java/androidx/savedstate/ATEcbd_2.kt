/*
 * Lifecycle observer that sets the shared flag IcObJ true on ON_START and false on ON_STOP.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ATEcbd_2(
    @JvmField val oMAttW: SavedStateRegistry,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                app.evlarel.click.IcObJ = true
            }
            Lifecycle.Event.ON_STOP -> {
                app.evlarel.click.IcObJ = false
            }
            else -> {
                // Every other event leaves IcObJ unchanged.
                return
            }
        }
    }
}

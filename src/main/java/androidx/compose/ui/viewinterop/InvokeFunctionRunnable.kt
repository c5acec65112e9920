/*
 * Wraps an action as a Runnable; every mode, zero or not, just calls the action.
 */
package androidx.compose.ui.viewinterop

class InvokeFunctionRunnable(
    val action: () -> Any?,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> action()
            else -> { action() }
        }
    }
}

/*
 * Wraps a Kotlin lambda as a Runnable that calls it when run.
 */
package androidx.constraintlayout.compose

class ATEcbd_2(@JvmField val action: () -> Unit) : Runnable {
    override fun run() = action()
}

/*
 * Runnable that recomputes a ComputableLiveData value guarded by the shared flags Aek and FQtfp.
 * It claims Aek, drains FQtfp by computing, passes the last result to Iil.JsIFW, releases Aek, and
 * repeats if FQtfp was set again meanwhile.
 */
package androidx.lifecycle

class ATEcbd_2(
    @JvmField val oMAttW: ComputableLiveData<Any?>,
    i: Int,
) : Runnable {

    // Recomputes the value while it is invalidated and posts the latest result.
    override fun run() {
        var compute: Boolean
        do {
            compute = false
            // Only one runner computes at a time; if Aek is already taken, this run exits without
            // computing.
            if (app.evlarel.click.Aek.compareAndSet(false, true)) {
                var value: Any? = null
                try {
                    // Each true-to-false swap of FQtfp consumes one invalidation, so invalidations
                    // arriving during compute cause another pass.
                    while (app.evlarel.click.FQtfp.compareAndSet(true, false)) {
                        compute = true
                        value = oMAttW.compute()
                    }
                    if (compute) {
                        app.evlarel.click.Iil.JsIFW(value)
                    }
                } finally {
                    app.evlarel.click.Aek.set(false)
                }
            }
        } while (compute && app.evlarel.click.FQtfp.get())
    }
}

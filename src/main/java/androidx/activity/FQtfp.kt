/*
 * Runs one of four tasks, picked by the index oMAttW, against the target HEO, which each branch
 * casts to the type that task needs, so a mismatched target throws ClassCastException when run.
 */
package androidx.activity

// Shared runnable; oMAttW selects which task runs on HEO.
class FQtfp(
    target: Any,
    index: Int
) : Runnable {

    @JvmField
    val oMAttW: Int = index

    @JvmField
    val HEO: Any = target

    override fun run() {
        when (oMAttW) {
            0 -> {
                val impl = HEO as ComponentActivity.ReportFullyDrawnExecutorApi16Impl
                val runnable = impl.mRunnable
                // Runs the pending runnable at most once, then clears it; nothing happens if it is
                // already null.
                if (runnable != null) {
                    runnable.run()
                    impl.mRunnable = null
                }
            }
            1 -> (HEO as ComponentActivity).invalidateMenu()
            2 -> ComponentDialog.EVCzZv(HEO as ComponentDialog)
            else -> {
                // Any index other than 0, 1 or 2 lands here.
                val reporter = HEO as FullyDrawnReporter
                // Under the reporter's lock, clears the posted flag and reports fully drawn only
                // when no reporters remain and no report has been made yet.
                synchronized(reporter.lock) {
                    reporter.reportPosted = false
                    if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                        reporter.reportFullyDrawn.invoke()
                        reporter.fullyDrawnReported()
                    }
                }
            }
        }
    }
}

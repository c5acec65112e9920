/*
 * Tells whether code is running in the app's main process by comparing the current process name
 * with the package name, and caches the answer after the first call.
 */
package com.fensara.live.app

import com.uc.common.util.lang.AssertUtil
import com.uc.common.util.os.ApplicationContext
import com.uc.common.util.os.ProcessUtil

object ProcessTools {
    private var mainProcessCache: Boolean? = null
    private var daemonCache: Boolean? = null
    private val daemonSuffixes = arrayOf<String>(":daemon")

    fun isMainProcess(): Boolean {
        // The first call needs ApplicationContext to be set, which AssertUtil checks; later calls
        // return the cached value without using the context.
        if (mainProcessCache == null) {
            AssertUtil.assertValid(
                ApplicationContext.getContext(),
                "initialize context first"
            )
            // A secondary process is named as the package plus a suffix, such as
            // com.fensara.live:daemon, so only the main process matches exactly.
            mainProcessCache =
                (ApplicationContext.getContext().packageName == ProcessUtil.getCurrentProcessName())
        }
        return mainProcessCache!!
    }
}

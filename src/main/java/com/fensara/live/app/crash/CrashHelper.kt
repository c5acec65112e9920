/*
 * Turns an uncaught exception into text by printing the stack trace of the exception, and then of
 * each cause in its chain, into one buffer, and writes that text to standard error.
 */
package com.fensara.live.app.crash

import java.io.PrintWriter
import java.io.StringWriter

class CrashHelper : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val crashReport = StringBuffer()
        val w = StringWriter()
        val pw = PrintWriter(w)
        var cause: Throwable? = ex
        do {
            cause!!.printStackTrace(pw)
            cause = cause.cause
        } while (cause != null)
        pw.close()
        val exceptionStr = w.toString()
        crashReport.append(exceptionStr).append("\n")

        System.err.print(crashReport)
    }

    companion object

    inner class CustomException(message: String?) : Exception(message)
}

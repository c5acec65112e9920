/*
 * Holds one shared, mutable threshold, level, and a set of logging entry points that all reduce to
 * four base methods. Those methods format the arguments only when level is at most Log.VERBOSE (2
 * on Android) and at least one argument is given. Each base method tests against Log.VERBOSE
 * whatever its name, and the tag is never read. With the default level 0 formatting happens; after
 * setLevel(3), 3 <= 2 fails and every call returns at once.
 */
package com.galderen.base

import android.util.Log

class FLog {
    companion object {
        @JvmField
        var level = 0

        // Each logger only formats the message; nothing is written out.
        @JvmStatic
        fun verbose(tag: String, format: String?, vararg args: Any?) {
            // A null format is dereferenced only when args is non-empty, where the !! throws; a
            // mismatch such as format "%d" with argument "x" throws from String.format.
            if (level <= Log.VERBOSE && args.isNotEmpty()) {
                String.format(format!!, *args)
            }
        }

        @JvmStatic
        fun debug(tag: String, format: String?, vararg args: Any?) {
            if (level <= Log.VERBOSE && args.isNotEmpty()) {
                String.format(format!!, *args)
            }
        }

        @JvmStatic
        fun logFormat(format: String?, vararg args: Any?) {
            if (level <= Log.VERBOSE && args.isNotEmpty()) {
                String.format(format!!, *args)
            }
        }

        @JvmStatic
        fun info(tag: String, format: String?, vararg args: Any?) {
            if (level <= Log.VERBOSE && args.isNotEmpty()) {
                String.format(format!!, *args)
            }
        }
    
        @JvmStatic
        fun setLevel(level: Int) {
            // Here this is the companion, so the parameter writes the same static field that
            // @JvmField exposes to Java.
            this.level = level
        }

        @JvmStatic
        fun v(tag: String, format: String?, vararg args: Any?) = verbose(tag, format, *args)

        @JvmStatic
        fun d(tag: String, format: String?, vararg args: Any?) = debug(tag, format, *args)

        @JvmStatic
        fun level(tag: String, format: String?, vararg args: Any?) = debug(tag, format, *args)

        @JvmStatic
        fun log(tag: String, format: String?, vararg args: Any?) = debug(tag, format, *args)

        @JvmStatic
        fun show(tag: String, format: String?, vararg args: Any?) = debug(tag, format, *args)

        @JvmStatic
        fun i(tag: String, format: String?, vararg args: Any?) = info(tag, format, *args)

        @JvmStatic
        fun e(tag: String, format: String?, vararg args: Any?) = info(tag, format, *args)

        @JvmStatic
        fun error(tag: String, format: String?, vararg args: Any?) = info(tag, format, *args)

        @JvmStatic
        fun logError(tag: String, format: String?, vararg args: Any?) = info(tag, format, *args)
    }
}

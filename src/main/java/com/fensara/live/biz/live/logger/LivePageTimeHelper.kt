/*
 * Keeps, per activity class, a stack of PageTime records that PageTimeLifecycleCallbacks pushes on
 * create, updates on resume and stop, and pops on destroy. A class is tracked only after a stack
 * has been put here for it.
 */
package com.fensara.live.biz.live.logger

import java.util.HashMap
import java.util.Stack

object LivePageTimeHelper {

    // 记录页面停留时间的栈
    val pageTimeStacks: HashMap<Class<*>, Stack<PageTime>> = HashMap<Class<*>, Stack<PageTime>>()

    class PageTime {
        // -1 means no visible interval is running. The stop callback resets it to -1 after adding
        // the interval to totalTime.
        var startTime: Long = -1
        var totalTime: Long = 0
        override fun toString(): String {
            return "PageTime(start=$startTime, total=$totalTime)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageTime) return false

            if (startTime != other.startTime) return false
            if (totalTime != other.totalTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = startTime.hashCode()
            result = 31 * result + totalTime.hashCode()
            return result
        }
    }
}

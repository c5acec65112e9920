/*
 * Tracks the connecting phase as DNS, then connect. Each advance call marks only the first
 * unfinished step as succeeded, both steps must be set first, and once both finish it does
 * nothing.
 */
package com.fensara.live.network

/**
 * Connecting阶段的基于{@link Step#}的状态机实现
 */
class ConnnectingStep {
    /**
     * DNS执行块
     */
    var dnsStep: Step? = null

    /**
     * 连接的执行块
     */
    var connectStep: Step? = null


    /**
     * 步骤推进，一次只完成第一个未完成的步骤
     * step1 -> step2 -> stepDone
     */
    internal fun advance() {
        if(!dnsStep!!.isFinished()) {
            dnsStep?.markSucceeded()
            return
        }

        if(!connectStep!!.isFinished()) {
            connectStep?.markSucceeded()
            return
        }
    }

    override fun toString(): String {
        return "{dns=$dnsStep, connect=$connectStep}"
    }


}

/*
 * Tracks the connected phase as four ordered steps: head, optional body, packet head and packet
 * body. Each advance call marks only the first unfinished step as succeeded, so the phase moves
 * forward one step per call. readBody is skipped when null, but the other three must be set or
 * advance throws.
 */
package com.fensara.live.network

/**
 * Connected阶段的基于{@link Step#}的状态机实现
 */
class ConnnectedStep {
    /**
     * 读头
     */
    var readHead: Step? = null

    /**
     * 读信息体，可为空，为空时跳过
     */
    var readBody: Step? = null


    /**
     * 读包头
     */
    var readPacketHead: Step? = null


    /**
     * 读包体
     */
    var readPacketBody: Step? = null


    /**
     * 步骤推进，一次只完成第一个未完成的步骤
     * step1 -> step2 -> stepDone
     */
    internal fun advance() {
        // Example: if the head is finished, the body is null and the packet head is open, the
        // packet head is marked. Once all steps finish, the call does nothing.
        if (!readHead!!.isFinished()) {
            readHead?.markSucceeded()
            return
        }

        if (readBody != null && !readBody!!.isFinished()) {
            readBody?.markSucceeded()
            return
        }

        if (!readPacketHead!!.isFinished()) {
            readPacketHead?.markSucceeded()
            return
        }

        if (!readPacketBody!!.isFinished()) {
            readPacketBody?.markSucceeded()
            return
        }
    }


    override fun toString(): String {
        return "{rh=$readHead, rb=$readBody, rph=$readPacketHead, rpb=$readPacketBody}"
    }

}

/*
 * Turns an elapsed tick count into what remains of time: time 60 and tick 15 give 45.
 */
package com.fensara.live.biz.login.pwd

class PwdLoginVMOpenInterval1(private val time: Long, ) : (Long) -> Long {
    
    override fun invoke(p1: Long): Long {
        return time - p1
    }
}

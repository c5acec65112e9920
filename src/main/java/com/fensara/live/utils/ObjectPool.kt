/*
 * Reuses objects made by a GenerateFactory. acquire returns the first FREE tracked object or
 * creates a new one. release marks the matching tracked object FREE and always calls the factory's
 * release. At most 5 objects are tracked, and objects created beyond that are handed out
 * untracked.
 */
package com.fensara.live.utils

class ObjectPool<T>(private val factory: GenerateFactory<T>) {
    
    private val maxSize = 5
    
    private val beans = ArrayList<PoolBean<T>>()
    
    fun acquire(): T {
        val bean = beans.firstOrNull { it.state == State.FREE }
        if (bean == null) {
            val obj = factory.create()
            if (beans.size < maxSize) beans.add(PoolBean(obj, State.USING))
            return obj
        }
        bean.state = State.USING
        return bean.bean
    }
    
    fun release(obj: T) {
        // The match uses ==, which calls equals. An untracked object skips the state change and
        // only goes through factory.release.
        val bean = beans.firstOrNull { it.bean == obj }
        if (bean != null) bean.state = State.FREE
        factory.release(obj)
    }
    
}

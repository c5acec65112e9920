/*
 * Adapts a Kotlin function to an RxJava Consumer: every emitted item, null included, goes straight
 * to the callback, whatever the sceneFlag value.
 */
package com.fensara.live.biz.live.party.widget

import io.reactivex.functions.Consumer

/**
 * @class: FunctionConsumer, 订阅者
 * Note : 函数式接口 作为 RxJava 的 Consumer（IoC - 控制反转）
 * */
class FunctionConsumer(private val callback: (datas: Any?)-> Unit,
                       private val sceneFlag: Int
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        when(sceneFlag) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            else -> callback(t)
        }
    }
}

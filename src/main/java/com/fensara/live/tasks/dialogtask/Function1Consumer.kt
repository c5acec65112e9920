/*
 * Consumer that passes each value to the wrapped function; every rowId leads to the same call.
 */
package com.fensara.live.tasks.dialogtask

import io.reactivex.functions.Consumer

class Function1Consumer<T>(private val function : (T) -> Unit, private val rowId : Int) :
    Consumer<T> {
    override fun accept(t: T) {
        when(rowId){
            0,1,2 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}

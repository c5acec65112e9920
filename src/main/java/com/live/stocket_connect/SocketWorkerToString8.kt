/*
 * A singleton function object that returns the toString() text of any value.
 */
package com.live.stocket_connect

internal object SocketWorkerToString8 : Function1<Any, CharSequence> {
    
    override public operator fun invoke(it: Any): CharSequence{
        return it.toString()
    }

}

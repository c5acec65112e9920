/*
 * Lifecycle observer whose only action is to unregister itself from the fragment's lifecycle once
 * the destroy event arrives.
 */
package com.fensara.live.biz.live.game

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class GameRoomFragmentInitRoomLeave2(
    private val fragment: GameRoomFragment
) : LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event==Lifecycle.Event.ON_DESTROY){
            fragment.lifecycle.removeObserver(this)
        }
    }

}

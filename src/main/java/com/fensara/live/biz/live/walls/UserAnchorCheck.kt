/*
 * Looks up a user synchronously: it starts fetchUserInfo with a UserTypeCallback that shares a
 * flag and a latch, waits on the latch, then returns the flag.
 */
package com.fensara.live.biz.live.walls

import com.fensara.live.App
import com.fensara.live.biz.contact.ContactModel

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

object UserAnchorCheck : (String) -> Boolean {

  override operator fun invoke(item: String): Boolean {
    val result = Ref.BooleanRef()
    val latch = CountDownLatch(1)
    ContactModel.getInstance().fetchUserInfo(App.instance!!, item, false, UserTypeCallback(result, latch))
    latch.await()
    return result.element
  }
}

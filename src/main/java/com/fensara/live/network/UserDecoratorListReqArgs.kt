/*
 * Pairs an optional decorator type with a user id list that starts empty and is never null.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class UserDecoratorListReqArgs(
    var decoratorType: Int? = null,
    var userIdList: ArrayList<String> = ArrayList()
)

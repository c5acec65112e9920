/*
 * Complaint request naming a broadcaster, a category and a sub-category, all empty by default.
 */
package com.fensara.live.network

import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
class ComplainArgs(
    var broadcasterId: String? = "",
    var complainCategory: String? = "",
    var complainSub: String? = "",
)

/*
 * Orders profile images by ascending sort and treats a missing sort as Int.MAX_VALUE, so sorts 2,
 * null, 0 come out as 0, 2, null.
 */
package com.fensara.live.biz.live.personal

import com.fensara.live.biz.live.UserProfileImg

class SortedByComparator : Comparator<UserProfileImg> {
    override fun compare(left: UserProfileImg, right: UserProfileImg): Int {
        val leftSort: Int = left.sort ?: Int.MAX_VALUE
        val rightSort: Int = right.sort ?: Int.MAX_VALUE
        return compareValues(leftSort, rightSort)
    }
}

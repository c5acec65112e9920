/*
 * Holds one equity together with whether the user owns it; both fields are mutable.
 */
package com.fensara.live.biz.live.aristocrat

import com.fensara.live.biz.live.AristocratEquity

class AristocratEquityUI(
    var equity: AristocratEquity, var owned: Boolean
)

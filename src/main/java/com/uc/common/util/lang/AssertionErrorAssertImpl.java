/*
 * Package-private IAssert implementation offering only a public no-argument constructor.
 */
package com.uc.common.util.lang;

class AssertionErrorAssertImpl implements AssertUtil.IAssert {

    public AssertionErrorAssertImpl() {
    }
}

/*
 * Declares a final class with no members, so it holds no state or behaviour.
 */
package com.coloros.ocs.base.util;

public final class EmptyHolder {
}

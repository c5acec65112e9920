/*
 * Declares an empty class with no fields or methods.
 */
package com.live.bean;

import com.galderen.base.annotation.KeepNotProguard;

@KeepNotProguard
public final class ToUser {
}

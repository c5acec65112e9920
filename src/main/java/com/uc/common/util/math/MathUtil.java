package com.uc.common.util.math;

/**
 * Final and memberless, so it can be neither subclassed nor usefully instantiated.
 */
public final class MathUtil {
	
}

/*
 * Declares an empty public class that has no fields or methods.
 */
package com.uc.common.util.device;

public class LowPerformanceManager {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvovo.util;

public class PermissionChecker {
}

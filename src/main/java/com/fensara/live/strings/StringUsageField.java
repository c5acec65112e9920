/*
 * Marker annotation allowed only on fields; with SOURCE retention the compiler drops it, so
 * reflection cannot see it at runtime.
 */
package com.fensara.live.strings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.SOURCE)
public @interface StringUsageField {
}

/*
 * An empty class with no fields or methods beyond the default constructor.
 */
package com.fensara.live.biz.dynamicconfig;

public class DynamicConfigDef {
}

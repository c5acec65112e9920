/*
 * Declares an interface with no methods, which FloatingView implements.
 */
package com.renrotec.floatingview;

public interface IFloatingView {


}

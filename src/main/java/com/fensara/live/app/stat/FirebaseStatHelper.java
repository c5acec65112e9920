/*
 * Public class with no fields, methods or declared constructor.
 */
package com.fensara.live.app.stat;

public class FirebaseStatHelper
{
}

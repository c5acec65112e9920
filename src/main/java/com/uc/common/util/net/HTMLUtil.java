package com.uc.common.util.net;

/**
 * Declares no members; only the default constructor exists.
 */
public class HTMLUtil {

}

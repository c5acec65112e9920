package com.uc.common.util.log;

/**
 * Declares no members; only the default constructor exists.
 */
public class Logger {

}

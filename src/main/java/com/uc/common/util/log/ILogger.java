package com.uc.common.util.log;

/**
 * Marker type with no members; implementations carry no required behaviour.
 */
public interface ILogger {

}

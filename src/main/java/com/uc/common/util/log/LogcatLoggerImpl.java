package com.uc.common.util.log;

/**
 * Package-private, so instances can only be created within this package.
 */
class LogcatLoggerImpl implements ILogger {

	public LogcatLoggerImpl() {
	}

}

package io.rong.imageloader.core.exception;

/**
 * Describes http error exception.
 *
 */
public class HttpErrorException extends RuntimeException {
	/** Error code */
	private int httpCode;

	/**
	 * Constructor
	 *
	 * @param httpCode
	 *            Error code
	 */
	public HttpErrorException(int httpCode, Throwable e) {
		// The cause is kept so the underlying failure stays attached; a null cause leaves none.
		super(e);
		this.httpCode = httpCode;
	}

	/** Returns error code */
	public int getHttpCode() {
		return httpCode;
	}
}

/*
 * An IOException for encrypted content that cannot be read, whose constructor wraps the given name
 * into a fixed message about the missing password.
 */
package org.apache.commons.sudcompress;

import java.io.IOException;

import helpers.StringConcat;

public class PasswordRequiredException extends IOException {
    private static final long serialVersionUID = 1391070005491684483L;

    public PasswordRequiredException(String str) {
        super(StringConcat.concat("Cannot read encrypted content from ", str, " without a password."));
    }
}

/*
 * An ArchiveException for a format that cannot be read as a stream, keeping the format string
 * apart from the built message.
 */
package org.apache.commons.sudcompress.archivers;

import helpers.StringConcat;

public class StreamingNotSupportedException extends ArchiveException {
    private static final long serialVersionUID = 1;
    private final String format;

    public StreamingNotSupportedException(String str) {
        super(StringConcat.concat("The ", str, " doesn't support streaming."));
        // The raw argument is kept so callers can read the format through getFormat without
        // parsing the message.
        this.format = str;
    }

    public String getFormat() {
        return this.format;
    }
}

/*
 * Reads an InputStream to its end in 4096-byte chunks, returning null on IOException, and closes
 * Closeables while swallowing any exception. readStream closes only its own buffer, not the
 * caller's input.
 */
package com.uc.common.util.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtil {

    public static byte[] readStream(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream(4096);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while (-1 != (len = input.read(buffer))) {
                output.write(buffer, 0, len);
            }

            output.flush();
            return output.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            IOUtil.closeQuietly(output);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {

            }
        }
    }
}

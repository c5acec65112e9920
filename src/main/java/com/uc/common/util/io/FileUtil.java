/*
 * File helpers that report failure through return values, except writeBytes, which throws
 * IOException. recreateFile and its alias createFile delete any existing file, create missing
 * parent directories and an empty file, and return the File even when creation failed. readBytes
 * and writeBytes rely on IOUtil to read whole streams and close quietly.
 */
package com.uc.common.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

    /**
     * Children are deleted depth-first and their results ignored, so the return only reflects
     * deleting f itself, which fails while any child remains; null gives false.
     */
    public static boolean deleteRecursively(File f) {
        if (f != null) {
            if (f.isDirectory() && f.isDirectory()) {
                File[] files = f.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteRecursively(file);
                    }
                }
            }
            try {
                return f.delete();
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static File recreateFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                }

                file.createNewFile();
            } catch (Exception e) {
            }
        }

        return file;
    }

    public static void writeBytes(File file, byte[] bytes, int length) throws IOException {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // Writes only the first length bytes over any existing content, and the finally closes
            // the stream even when writing throws.
            output.write(bytes, 0, length);
            output.flush();
        } finally {
            IOUtil.closeQuietly(output);
        }
    }

    public static boolean tryWriteBytes(File file, byte[] bytes, int length) {
        try {
            writeBytes(file, bytes, length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] readBytes(File file) {
        FileInputStream input = null;
        try {
            // A missing file and a read error both give null, while an existing empty file gives a
            // zero-length array.
            if (!file.exists()) {
                return null;
            }

            input = new FileInputStream(file);
            return IOUtil.readStream(input);
        } catch (Exception e) {
            return null;
        } finally {
            IOUtil.closeQuietly(input);
        }
    }

    public static File createFile(String path) {
        return recreateFile(path);
    }
}

/*
 * Computes MD5 digests as hex strings for a file or a string, and checks a file against an
 * expected digest. fileMd5 streams the file through a 16 KB buffer and returns an empty string
 * once hashing runs past its time limit. verifyFileMd5 returns false for that empty result, for a
 * missing file and for an empty expected value. A missing MD5 provider is rethrown as
 * IllegalArgumentException.
 */
package com.fensara.live.utils;

import android.text.TextUtils;

import com.uc.common.util.codec.Hex;
import com.uc.common.util.io.IOUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class DigestTools {
    public DigestTools() {
    }

    public static String fileMd5(File file) throws IOException {
        // Start time for the time limit checked on each pass of the read loop below.
        long startTime = System.currentTimeMillis();
        MessageDigest mDigest = null;

        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }

        FileInputStream inputStream = null;
        BufferedInputStream bis = null;

        String result;
        try {
            inputStream = new FileInputStream(file);
            bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[16384];

            int count;
            // read returns -1 at end of file; it returns 0 only for a zero-length buffer, so the
            // loop runs until the whole file is read.
            while((count = bis.read(buffer)) > 0) {
                // give up on files that take longer than 30 seconds to hash
                if (System.currentTimeMillis() - startTime > 30000L) {
                    // reset drops the partial state so the digest object holds nothing from this
                    // file.
                    mDigest.reset();
                    return "";
                }

                mDigest.update(buffer, 0, count);
            }

            byte[] digest = mDigest.digest();
            // Hex gives lower-case digits; verifyFileMd5 compares them against a lowercased
            // expected value.
            result = Hex.encode(digest);
        } finally {
            // Runs on every exit, including the early timeout return and a read exception, so both
            // streams are closed each time.
            IOUtil.closeQuietly(bis);
            IOUtil.closeQuietly(inputStream);
        }

        return result;
    }

    public static String stringMd5(String content) {
        byte[] unencryptedBytes = null;

        try {
            if (content == null) {
                unencryptedBytes = null;
            } else {
                // Encoding as UTF-8 gives the same bytes, and so the same digest, whatever the
                // device's default charset. The fallback below runs only if UTF-8 is unsupported.
                unencryptedBytes = content.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            unencryptedBytes = content.getBytes();
        }

        MessageDigest mainDigest = null;

        try {
            mainDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }

        // digest(byte[]) hashes and resets in one call; the 16-byte MD5 result encodes to 32 hex
        // characters.
        byte[] encryptedBytes = mainDigest.digest(unencryptedBytes);
        return Hex.encode(encryptedBytes);
    }

    public static boolean verifyFileMd5(File file, String md5) {
        // A null file, a path that does not exist or a directory returns false before any hashing.
        if (file != null && file.exists() && file.isFile()) {
            if (TextUtils.isEmpty(md5)) {
                return false;
            } else {
                String fileMd5 = "";

                try {
                    fileMd5 = fileMd5(file);
                    if (TextUtils.isEmpty(fileMd5)) {
                        return false;
                    }
                } catch (IOException e) {
                    // On a read error the exception is printed and fileMd5 stays empty, so the
                    // comparison below runs against an empty string.
                    e.printStackTrace();
                }

                // The expected value is trimmed and lowercased with a fixed English locale, so
                // upper-case hex or surrounding whitespace still matches the lower-case computed
                // digest.
                return md5.trim().toLowerCase(Locale.ENGLISH).equals(fileMd5);
            }
        } else {
            return false;
        }
    }
}

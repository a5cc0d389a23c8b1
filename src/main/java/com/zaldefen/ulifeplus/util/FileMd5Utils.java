/*
 * Computes the MD5 digest of a file on disk and renders it as an uppercase hexadecimal string.
 * getFileMd5 streams the file through the digest, and toHexString formats the 16 resulting bytes.
 */
package com.zaldefen.ulifeplus.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileMd5Utils {

    /**
     * @param fileLocation 文件路径
     */
    public static String getFileMd5(String fileLocation) {
        File file = new File(fileLocation);
        FileInputStream inputStream = null;
        // Missing or zero-length files skip hashing entirely and fall through to return null.
        if (file.exists() && file.length() > 0) {
            try {
                // Reading in 10 KB chunks hashes large files without loading them whole into
                // memory.
                byte[] buffer = new byte[1024 * 10];
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                inputStream = new FileInputStream(file);
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    // Only the first len bytes are fed in, since the final read usually fills the
                    // buffer partially.
                    messageDigest.update(buffer, 0, len);
                }

                return toHexString(messageDigest.digest());

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Null comes back for a missing or empty file, and for any I/O or algorithm failure, which
        // prints its stack trace instead of throwing.
        return null;
    }

    static String toHexString(byte[] b) {
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder ret = new StringBuilder(2 * b.length);
        for (byte aB : b) {
            // The unsigned shift plus mask takes the high nibble. For byte 0xA7 (-89) it gives
            // index 10, so 'A', and the low nibble 7 gives '7', producing "A7".
            ret.append(hexChar[(aB >>> 4) & 0xf]);
            ret.append(hexChar[aB & 0xf]);
        }
        return ret.toString().toUpperCase().trim();
    }
}

/*
 * Compresses an entire input stream into an in-memory gzip buffer.
 */
package com.belratix.android.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /** Gzips the whole stream. */
    public static ByteArrayOutputStream compress(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            gzip.write(buf, 0, n);
        }
        // Closing the gzip stream writes the gzip trailer, so the buffer is complete only after
        // this. The caller's input stream is closed too.
        gzip.close();
        in.close();
        return out;
    }
}

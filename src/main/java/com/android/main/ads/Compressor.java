/*
 * Turns a string into bytes for sending, deflating it only when its default-charset encoding is
 * longer than 100 bytes. The result carries no marker saying whether it was compressed, so the
 * reader must apply the same length rule. A null argument throws NullPointerException before the
 * try block is reached.
 */
package com.android.main.ads;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * 压缩工具
 */
public final class Compressor {

    public static byte[] compress(String result) {

        byte[] output = null;
        // Byte threshold, measured on the encoded string rather than on its character count.
        int b = 100;
        /**
         * 这么短的内容，不压缩
         */
        if (result.getBytes().length <= b) {
            // For example, a 100-byte string comes back as its raw bytes, while a 101-byte string
            // is deflated.
            return result.getBytes();
        }

        try {
            /**
             * 压缩
             */
            byte[] input = result.getBytes();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
            // A Deflater built with no arguments writes zlib-wrapped output, with a header and
            // checksum, not raw deflate.
            Deflater df = new Deflater();
            df.setLevel(Deflater.BEST_COMPRESSION);
            df.setInput(input, 0, input.length);
            // finish() must come before the loop: without it deflate() holds back the trailing
            // data and finished() never turns true.
            df.finish();
            byte[] buff = new byte[1024];
            while (!df.finished()) {
                int count = df.deflate(buff);
                bos.write(buff, 0, count);
            }
            // end() frees the Deflater's native memory, which no finalizer releases promptly.
            df.end();
            output = bos.toByteArray();
            bos.close();
            return output;

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields null, because output is only assigned after deflating succeeds.
            return output;
        }
    }
}
